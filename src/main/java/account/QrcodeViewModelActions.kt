package account

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.state.copy
import app.viewmodel.tasks.copyBarcode
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import kotlinx.coroutines.launch

/** The QrcodeScreen's calls on its view model: closing its dialogs and copying the shown address. */
fun QrcodeViewModel.dismissError() = updateState(stateFlow.value.copy(error = ErrorModel()))

fun QrcodeViewModel.dismissSaveSuccess() = updateState(stateFlow.value.copy(saveSuccess = false))

fun QrcodeViewModel.dismissPermissionSetting() = updateState(stateFlow.value.copy(showPermissionSetting = false))

fun QrcodeViewModel.copyAddress(context: Context, account: String) {
    viewModelScope.launch { copyBarcode(context, account) }
}
