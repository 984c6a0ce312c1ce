package dialog

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.qiyi.hiwallet.R
import theme.AppColors

/** The date picker dialog of the filters. */
object DatePickerDialogs {

    /** Shows a date picker opened at [date] (epoch millis); confirming reports the picked day's millis to [onConfirm]. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun show(date: Long, onConfirm: (Long) -> Unit, onDismiss: () -> Unit) {
        val state = rememberDatePickerState(initialSelectedDateMillis = date)
        DatePickerDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = { onConfirm(state.selectedDateMillis ?: date) }) {
                    Text(stringResource(R.string.confirm), color = AppColors.primary)
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(stringResource(R.string.cancel), color = AppColors.textSecondary)
                }
            }
        ) {
            DatePicker(state = state)
        }
    }
}
