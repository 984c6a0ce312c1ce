/*
 * Holds five untyped arguments and a kind. When called with a Composer, it casts them to the
 * parameter types of one composable and calls it: kind 0 the finance screen, 1 the customer chat
 * screen, 2 the add-merchant sheet, 3 the sub-order sheet, and anything else the transfer-out
 * sheet. Slot types are checked only at that moment, so a mismatched argument fails with a
 * ClassCastException during composition, not at construction.
 */
package app.finance.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.f0_2
import app.chat.ui.CustomerChatScreen
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.FinanceViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope
import ui.sheet.AddMerchantSheet
import sheets.SubOrderSheet
import ui.sheet.TransferOutSheet

@Suppress("UNCHECKED_CAST")
class FinanceComposableAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val changedBits: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * Builds a kind 1 instance. The modifier goes into the fifth slot and the saved-state view
     * model into the fourth, matching how the kind 1 branch reads them back.
     */
    constructor(
        navController: f0_2,
        chatViewModel: CustomerChatViewModel,
        sheetState: ModalBottomSheetState,
        modifier: Modifier,
        savedViewModel: SavedStateViewModel,
        changedBits: Int
    ) : this(navController, chatViewModel, sheetState, savedViewModel, modifier, changedBits, 1)

    /**
     * Every branch ORs bit 0 into changedBits before updateChangedFlags, so the callee always sees
     * that bit set; for example, changedBits 6 is passed on as 7.
     */
    override fun invoke(composer: Composer, i: Int){
        when (kind) {
            0 -> financeScreen(
                first as f0_2,
                second as CoroutineScope,
                third as FinanceViewModel,
                fourth as SavedStateViewModel,
                fifth as MainViewModel,
                composer,
                updateChangedFlags(changedBits or 1)
            )

            1 ->   CustomerChatScreen(
                first as f0_2,
                second as CustomerChatViewModel,
                third as ModalBottomSheetState,
                fifth as Modifier,
                fourth as SavedStateViewModel,
                composer,
                updateChangedFlags(changedBits or 1)
            )

            // Sheet kinds 2 and 3 expect a two-argument callback in the fourth slot, while the
            // transfer-out branch expects a one-argument one.
            2 ->    AddMerchantSheet(
                first as ModalBottomSheetState,
                second as AddMerchantRequest,
                third as () -> Unit,
                fourth as (Any?, Any?) -> Unit,
                fifth as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1)
            )

            3 ->    SubOrderSheet(
                first as ModalBottomSheetState,
                second as SubOrderModel,
                third as () -> Unit,
                fourth as (Any?, Any?) -> Unit,
                fifth as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1)
            )

            else ->          TransferOutSheet(
                first as ModalBottomSheetState,
                second as TransferOutRequest,
                third as () -> Unit,
                fourth as (Any?) -> Unit,
                fifth as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1)
            )
        }
    }
}
