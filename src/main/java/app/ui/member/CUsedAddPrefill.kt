/*
 * Reads a JSON string saved under the "common_used_add" key and parses it into a
 * CUsedAccountAddModel. Its currency type, account and canChange flag are merged into a copy of
 * the current add-account UI state, which is then pushed to the view model. All other fields of
 * the existing model are carried over unchanged by the copies.
 */
package app.ui.member

import app.state.copy
import androidx.compose.runtime.State
import app.state.CUsedAddUiState
import com.py.hquc.hiwallet.model.CUsedAccountAddModel
import com.py.hquc.hiwallet.viewmodel.CUsedAddViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import util.StringUtils
import modifiers.LayoutHelpers

fun CUsedAddPrefill(
    savedStateViewModel: SavedStateViewModel,
    cUsedAddViewModel: CUsedAddViewModel,
    stateHolder: State<CUsedAddUiState>
) {
    val stringResource = savedStateViewModel.savedStateHandle.get<String>("common_used_add")
    // A missing or blank entry skips the whole block, so the state is left exactly as it was.
    if (stringResource != null && !StringUtils.isBlank(stringResource)) {
        val usedAccountAddModel = LayoutHelpers.fromJson(stringResource, CUsedAccountAddModel::class.java)
        val value = stateHolder.value
        val usedAccount = stateHolder.value.model
        val currencyType = usedAccountAddModel.currencyType
        val account = usedAccountAddModel.account
        val newState = value.copy(
            model = usedAccount.copy(currencyType = currencyType, tradeMemberAccount = account),
            canChange = usedAccountAddModel.canChange
        )
        cUsedAddViewModel.updateState(newState)
    }
}
