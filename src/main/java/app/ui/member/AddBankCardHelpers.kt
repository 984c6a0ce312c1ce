package app.ui.member

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.rules.clickableSingle
import app.state.AddBankCardUiState
import app.state.copy
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/** First load of the add-bank-card screen: the user's cards and the bank names to choose from. */
fun AddBankCardInitEffect(model: AddBankCardViewModel) = model.loadBankCards()

/**
 * Input handler of the add-bank-card fields: 0 remark, 1 default switch, 2 holder name, 3 bank name
 * (also filters the known bank names shown under the field), 4 done with the bank name (closes that list),
 * 5 branch, 6 account number.
 */
class AddBankCardFieldUpdater(
    private val model: AddBankCardViewModel,
    private val state: State<AddBankCardUiState>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val current = state.value
        val request = current.request
        when (kind) {
            0 -> model.updateState(current.copy(request = request.copy(remark = value as String)))
            1 -> model.updateState(current.copy(request = request.copy(preset = value as Boolean)))
            2 -> model.updateState(current.copy(request = request.copy(accountName = value as String)))
            3 -> {
                val name = value as String
                val found = current.bankCodeList.map { it.toString() }.filter { name.isNotBlank() && it.contains(name) }
                model.updateState(
                    current.copy(
                        request = request.copy(bankName = name),
                        searchBankList = found,
                        showSpinner = found.isNotEmpty() && !found.contains(name)
                    )
                )
            }
            4 -> model.updateState(current.copy(showSpinner = false))
            5 -> model.updateState(current.copy(request = request.copy(bankBranch = value as String)))
            else -> model.updateState(current.copy(request = request.copy(bankAccount = value as String)))
        }
    }
}

/** Done on the bank name field: closes the list of matching bank names. */
fun AddBankCardViewModel.userCheckSimilarBankName(state: AddBankCardUiState, manager: FocusManager) {
    manager.clearFocus()
    updateState(state.copy(showSpinner = false))
}

/** Submit: a bank name that is not among the known names is confirmed by the user first. */
fun probeChain(model: AddBankCardViewModel) {
    val state = model.uiState.value
    if (state.bankCodeList.isNotEmpty() && state.bankCodeList.none { it.toString() == state.request.bankName }) {
        model.updateState(state.copy(confirmBankWarning = true, showSpinner = false))
    } else {
        model.viewModelScope.launch { model.addAct() }
    }
}

/** One bank name of the search list; a tap puts it into the bank name field. */
@Composable
fun BankNameItem(name: String, viewModel: AddBankCardViewModel, state: State<AddBankCardUiState>) {
    Text(
        text = name,
        color = AppColors.text,
        style = AppTypography.h3,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickableSingle {
            val current = state.value
            viewModel.updateState(current.copy(request = current.request.copy(bankName = name), showSpinner = false))
        }
    )
}
