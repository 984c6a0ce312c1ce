package app.merchant.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.screen.order.ModalSheetHideCoroutine
import trade.screen.HideSheetCloseJob
import trade.screen.HideSheetJob
import trade.screen.HideSheetOnly
import trade.screen.HideSheetOnlyJob
import trade.screen.HideSheetThenSellFast
import trade.screen.HideThenBuyFastAltJob
import trade.screen.HideThenBuyFastJob
import app.chat.ui.ShowBottomSheetEffect
import panel.ShowTradeSheetJob
import ui.screen.order.BottomSheetHideEffect
import ui.screen.order.HideSheetEffect
import ui.screen.order.HideSheetEffectAlt
import ui.screen.order.SheetHider
import sheet.SheetStateJob

// index 决定在 scope 中启动哪个底部弹窗任务
class ActionLauncher(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                scope.launch { HideBottomSheet(sheetState) }
            }

            1 -> {
                scope.launch { CustomerServiceScreens(sheetState) }
            }

            2 -> {
                scope.launch { HideSheetSuspendLambda(sheetState) }
            }

            3 -> {
                scope.launch { HideSheetEffect(sheetState) }
            }

            4 -> {
                scope.launch { SheetStateJob(sheetState) }
            }

            5 -> {
                scope.launch { BottomSheetHideEffect(sheetState) }
            }

            6 -> {
                scope.launch { HideSheetEffectAlt(sheetState) }
            }

            7 -> {
                scope.launch { SheetHider(sheetState) }
            }

            8 -> {
                scope.launch { ModalSheetHideCoroutine(sheetState) }
            }

            9 -> {
                scope.launch { ShowBottomSheetEffect(sheetState) }
            }

            10 -> {
                scope.launch { ShowTradeSheetJob(sheetState) }
            }

            11 -> {
                scope.launch { HideSheetJob(sheetState) }
            }

            12 -> {
                scope.launch { HideSheetOnlyJob(sheetState) }
            }

            13 -> scope.launch { HideThenBuyFastJob(sheetState) }

            14 -> {
                scope.launch {
                    HideThenBuyFastAltJob(sheetState)
                }
            }

            15 -> {
                scope.launch { HideSheetCloseJob(sheetState) }
            }

            16 -> {
                scope.launch { HideSheetThenSellFast(sheetState) }
            }

            else -> {
                scope.launch { HideSheetOnly(sheetState) }
            }
        }
    }
}
