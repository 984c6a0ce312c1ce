/*
 * Handles picker results for filter screens through two shared MutableState holders, and what they
 * hold depends on kind. The untyped invoke reads its argument as epoch milliseconds for every kind
 * but 2 and forwards it to the Long overload. Kind 2 reads it as search text instead. The Long
 * overload formats the date, writes it into the start or end field of a request copy, and then
 * resets the picker pair.
 */
package ui.sheet

import androidx.compose.runtime.MutableState
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest
import com.py.hquc.hiwallet.model.request.MyPendingRequest
import com.py.hquc.hiwallet.model.request.RecordFilterRequest
import java.text.SimpleDateFormat
import java.util.Locale

// Kind 2 filters the list held in pickerState by text; the other kinds store a picked date in a filter request.
class DateSelectCallback(
    val pickerState: MutableState<Any?>,
    val requestState: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(v1: Any?) {
        when (kind) {
            0 -> invoke((v1 as Number).toLong())
            1 -> invoke((v1 as Number).toLong())
            // Here pickerState holds the full option list and requestState receives the filtered
            // result. Matching is a case-sensitive substring test, so "ab" keeps "cab" but drops
            // "AB".
            2 -> {
                val text = v1 as String
                requestState.value = (pickerState.value as List<String>).filter { item ->
                    item.contains(text)
                }
            }
            else -> invoke((v1 as Number).toLong())
        }
    }

    // The picker's second value tells whether the start (0) or the end date was picked.
    fun invoke(millis: Long) {
        when (kind) {
            0 -> {
                // The default time zone decides the calendar day, so a millis value near midnight
                // can give different dates on different devices.
                val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val date = formatter.format(millis)
                val currentRequest = requestState.value as FinanceFilterRequest
                // Any second value other than 0 updates the end date, and copy keeps the other
                // request fields unchanged.
                requestState.value = if (((pickerState.value as Pair<*, *>).second as Number).toInt() == 0) {
                    currentRequest.copy(startDate = date)
                } else {
                    currentRequest.copy(endDate = date)
                }
                // The reset comes after the request update, which needed the old second value. The
                // next pick targets the start date unless the caller sets it again.
                pickerState.value = Pair(false, 0)
            }

            1 -> {
                val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val date = formatter.format(millis)
                val currentRequest = requestState.value as RecordFilterRequest
                requestState.value = if (((pickerState.value as Pair<*, *>).second as Number).toInt() == 0) {
                    currentRequest.copy(startDate = date)
                } else {
                    currentRequest.copy(endDate = date)
                }
                pickerState.value = Pair(false, 0)
            }

            else -> {
                val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val date = formatter.format(millis)
                val currentRequest = requestState.value as MyPendingRequest
                requestState.value = if (((pickerState.value as Pair<*, *>).second as Number).toInt() == 0) {
                    currentRequest.copy(startDate = date)
                } else {
                    currentRequest.copy(endDate = date)
                }
                pickerState.value = Pair(false, 0)
            }
        }
    }
}
