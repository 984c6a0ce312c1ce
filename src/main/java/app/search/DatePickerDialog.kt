package app.search

import androidx.compose.runtime.Composable
import app.support.DateUtils
import dialog.DatePickerDialogs

/** [DatePickerDialogs.show] as the real-name page calls it: opened at [date] (yyyy-MM-dd); the picked day's millis go to [onConfirm]. */
@Composable
fun DatePickerDialog(date: String, onConfirm: (Long) -> Unit, onDismiss: () -> Unit) =
    DatePickerDialogs.show(DateUtils.parseDate(date, "-"), onConfirm, onDismiss)

/** The record sheet's date picker. */
object DatePicker {
    /** Opened at [selectedDateMillis]; the picked day goes to [selectedValue] written yyyy.MM.dd. */
    @Composable
    fun show(selectedDateMillis: Long, selectedValue: (String) -> Unit, onDismissRequest: () -> Unit) =
        DatePickerDialogs.show(selectedDateMillis, { selectedValue(DateUtils.formatMillis(it, ".")) }, onDismissRequest)
}
