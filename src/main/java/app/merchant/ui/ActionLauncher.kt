/*
 * Wraps a choice among bottom-sheet tasks as a no-argument function, so a caller can pass it
 * straight in as a click handler. Each call launches a new coroutine in the given scope, and that
 * coroutine runs the task picked by index against the shared sheet state. invoke returns at once
 * and never waits for the task to finish.
 */
package app.merchant.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.screen.order.hideModalSheet
import trade.screen.hideSheetCloseJob
import trade.screen.hideSheetJob
import trade.screen.HideSheetOnly
import trade.screen.hideSheetOnlyJob
import trade.screen.HideSheetThenSellFast
import trade.screen.hideThenBuyFastAltJob
import trade.screen.hideThenBuyFastJob
import app.chat.ui.showBottomSheetEffect
import ui.screen.order.showBottomSheetJob
import ui.screen.order.BottomSheetHideEffect
import ui.screen.order.HideSheetEffect
import ui.screen.order.HideSheetEffectAlt

import sheet.BottomSheetTask

// index 决定在 scope 中启动哪个底部弹窗任务
class ActionLauncher(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val index: Int
) : () -> Unit {
    /**
     * Every call launches a fresh coroutine. Repeated clicks can therefore leave several tasks
     * running at the same time on one sheet state.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                scope.launch { HideBottomSheet(sheetState) }
            }

            1 -> {
                scope.launch { ShowBottomSheet(sheetState) }
            }

            2 -> {
                scope.launch { HideSheetSuspendLambda(sheetState) }
            }

            3 -> {
                scope.launch { HideSheetEffect(sheetState) }
            }

            4 -> {
                // BottomSheetTask is built with a null second argument. It is then invoked with
                // the launched coroutine's own scope as its argument.
                scope.launch { BottomSheetTask(sheetState, null)(this) }
            }

            5 -> {
                scope.launch { BottomSheetHideEffect(sheetState) }
            }

            6 -> {
                scope.launch { HideSheetEffectAlt(sheetState) }
            }

            7 -> {
                // Indexes 7 and 8 start the same call.
                scope.launch { hideModalSheet(sheetState) }
            }

            8 -> {
                scope.launch { hideModalSheet(sheetState) }
            }

            9 -> {
                scope.launch { showBottomSheetEffect(sheetState) }
            }

            10 -> {
                scope.launch { showBottomSheetJob(sheetState) }
            }

            11 -> {
                scope.launch { hideSheetJob(sheetState) }
            }

            12 -> {
                scope.launch { hideSheetOnlyJob(sheetState) }
            }

            13 -> scope.launch { hideThenBuyFastJob(sheetState) }

            14 -> {
                scope.launch {
                    hideThenBuyFastAltJob(sheetState)
                }
            }

            15 -> {
                scope.launch { hideSheetCloseJob(sheetState) }
            }

            16 -> {
                scope.launch { HideSheetThenSellFast(sheetState) }
            }

            else -> {
                // Any index outside 0 to 16, negative ones included, falls back to this branch.
                // For example, index 42 runs HideSheetOnly.
                scope.launch { HideSheetOnly(sheetState) }
            }
        }
    }
}
