/*
 * Reads a JSON QR-code payload saved under "transfer_out", parses it into a QrcodeModel and copies
 * its account, type and currency into the transfer-out UI state. Platform-order types also get the
 * amount and a PlatformModel built from the scan, and are submitted at once, while type 1 only
 * pre-fills the form. A missing or blank value leaves state untouched.
 */
package ui.screen.order

import app.state.copy
import app.viewmodel.tasks.refreshCurrencies
import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.PlatformModel
import com.py.hquc.hiwallet.model.QrcodeModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import modifiers.LayoutHelpers
import app.state.TransferOutUiState

class TransferOutHandler(
    val savedStateViewModel: SavedStateViewModel,
    val viewModel: TransferOutViewModel,
    val state: State<TransferOutUiState>,
) : CoroutineUseCase {
    override suspend fun execute() {
        savedStateViewModel.savedStateHandle.get<String>("transfer_out")?.let { json ->
            if (!json.isBlank()) {
                val model = LayoutHelpers.fromJson(json, QrcodeModel::class.java)
                val tradeAccount = model.account
                val type = model.type
                // A currency string that is not a whole number, such as "abc", becomes 0, while
                // "3" becomes 3; the raw string still goes into the PlatformModel.
                val currencyType = model.currencyType.toIntOrNull() ?: 0
                when (type) {
                    // These types carry a platform order; type 0 is shown as type 2.
                    0, 2, 3 -> {
                        val amountText = model.amount
                        // The platform DTO copies the scanned order fields in this constructor's
                        // positional order, so reordering either side silently swaps values.
                        val transferModel = PlatformModel(
                            model.account,
                            model.amount,
                            model.callBackUrl,
                            model.createTime,
                            model.orderNumber,
                            model.currencyType,
                            model.sign,
                            model.platformUser,
                            model.realName,
                        )
                        val finalType = if (type == 0) 2 else type
                        // The full scanned JSON is kept as qrcode alongside the parsed fields.
                        val st = state.value
                        viewModel.updateState(
                            st.copy(
                                type = finalType,
                                currencyType = currencyType,
                                tradeAccount = tradeAccount,
                                amountText = amountText,
                                platformDto = transferModel,
                                qrcode = json,
                            ),
                        )
                        // Submitting directly after storing the parsed order means platform-order
                        // scans need no further user input.
                        viewModel.submitTransfer(false)
                    }
                    // Type 1 sets only account, currency and qrcode, leaving the amount and
                    // platform DTO as they were, and any type outside 0 to 3 changes no state.
                    1 -> {
                        val st = state.value
                        viewModel.updateState(
                            st.copy(
                                type = type,
                                currencyType = currencyType,
                                tradeAccount = tradeAccount,
                                qrcode = json,
                            ),
                        )
                    }
                }
                // Runs for every non-blank payload, including types that matched no branch.
                viewModel.refreshCurrencies()
            }
        }
    }
}
