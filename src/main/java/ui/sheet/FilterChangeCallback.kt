/*
 * Wraps a Compose state holder as a no-argument callback that, when invoked, reads the state's
 * current value, casts it according to kind and hands it to onChange.
 */
package ui.sheet

import androidx.compose.runtime.MutableState
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest
import com.py.hquc.hiwallet.model.request.MyPendingRequest
import com.py.hquc.hiwallet.model.request.RecordFilterRequest

// kind tells which type the state holds before it is handed to onChange
class FilterChangeCallback(
    val kind: Int,
    val state: MutableState<*>,
    val onChange: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The value is read at call time rather than at construction, so each call passes whatever
        // the state holds at that moment.
        when (kind) {
            0 -> onChange(state.value as Int)
            1 -> onChange(state.value as FinanceFilterRequest)
            2 -> onChange(state.value as RecordFilterRequest)
            else -> onChange(state.value as MyPendingRequest)
        }
    }
}
