/*
 * Packs the arguments of three different composables, two trade sheets and a title bar, into one
 * set of untyped fields, so a single composable lambda object can render any of them. Each public
 * constructor fixes or takes the kind and stores values in positional slots; invoke casts the
 * slots back to the types its branch needs. The meaning of a slot therefore depends on kind, and a
 * slot filled for one branch cannot be read by another.
 */
package ui.sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.model.UserInfoModel
import androidx.compose.ui.Modifier
import app.search.mainTitleBar

// kind 0 and 1 render the trade order sheets, any other kind renders the title bar
class SheetContentLambda private constructor(
    val kind: Int,
    val sheetState: Any,
    val tradeOrder: Any,
    val paymentSetting: Any,
    val onAction: () -> Unit,
    val extra: Any,
    val callback: Function<*>,
    val flags: Int
) : @Composable () -> Unit {

    /**
     * Trade-sheet constructor: the caller picks kind 0 for the buy sheet or 1 for the sell sheet.
     */
    constructor(
        sheetState: ModalBottomSheetState,
        tradeOrder: TradeOrderModel,
        paymentSetting: PaymentSettingModel,
        onAction: () -> Unit,
        extra: Function2<*, *, *>,
        callback: Function1<*, *>,
        flags: Int,
        kind: Int
    ) : this(kind, sheetState, tradeOrder, paymentSetting, onAction, extra, callback, flags)

    /**
     * Title-bar constructor always uses kind 2 and reorders its arguments: text goes to
     * tradeOrder, onSecondAction to paymentSetting, userInfo to extra and onThirdAction to
     * callback, which the else branch reads back as account, onPrivateKeyClick, balance and
     * onBuyClick.
     */
    constructor(
        modifier: Modifier,
        onAction: () -> Unit,
        text: String,
        onSecondAction: () -> Unit,
        userInfo: UserInfoModel,
        onThirdAction: () -> Unit,
        flags: Int
    ) : this(2, modifier, text, onSecondAction, onAction, userInfo, onThirdAction, flags)

    @Composable
    override fun invoke() {
        when (kind) {
            // Branches 0 and 1 pass the same slots with the same casts; only the sheet being drawn
            // differs.
            0 -> BuyCurrencySheet.Content(
                sheetState as ModalBottomSheetState,
                tradeOrder as TradeOrderModel,
                paymentSetting as PaymentSettingModel,
                onAction,
                extra as (Any?, Any?) -> Unit,
                callback as (Any?) -> Unit,
            )
            1 -> SellCurrencySheet.Content(
                sheetState as ModalBottomSheetState,
                tradeOrder as TradeOrderModel,
                paymentSetting as PaymentSettingModel,
                onAction,
                extra as (Any?, Any?) -> Unit,
                callback as (Any?) -> Unit,
            )
            else -> mainTitleBar(
                sheetState = sheetState as Modifier,
                refreshAccount = onAction,
                account = tradeOrder as String,
                onPrivateKeyClick = paymentSetting as () -> Unit,
                balance = extra as UserInfoModel,
                onBuyClick = callback as () -> Unit,
            )
        }
    }
}
