/*
 * When the UI state holds a non-empty barcode, starts a QrCodeBitmapTask for it on the IO
 * dispatcher inside the view model's scope.
 */
package account

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import app.state.MyAccountUiState
import app.viewmodel.tasks.QrCodeBitmapTask
import util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun accountContentEffect(accountState: State<MyAccountUiState>, viewModel: MyAccountViewModel) {
	viewModel.run {
		if (!StringUtils.isEmpty(accountState.value.barcode)) {
			val content = accountState.value.barcode
			// The launch is not awaited, so this function returns at once and the task keeps
			// running in the view model's scope.
			viewModelScope.launch(
				Dispatchers.IO,
				block = QrCodeBitmapTask(1, content, 182, viewModel, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
			)
		}
	}
}
