/*
 * Implements a composable function object that renders one trade sheet picked by kind, handing
 * each sheet the same sheet state, view model and three callbacks. Kinds 0, 1 and 2 select fixed
 * sheets, and every other value, negatives included, falls through to TradeSheetFourth.
 */
package ui.sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

// Shows one of the trade sheets, chosen by kind.
class BottomSheetContentComposable(
    val sheetState: ModalBottomSheetState,
    val viewModel: SavedStateViewModel,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val onThird: () -> Unit,
    val flags: Int,
    val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = when (kind) {
        // Every sheet gets the callbacks in the same order, so each sheet decides what first,
        // second and third mean.
        0 -> TradeSheetFirst(
            sheetState,
            viewModel,
            onFirst,
            onSecond,
            onThird
        )

        1 -> TradeSheetSecond(
            sheetState,
            viewModel,
            onFirst,
            onSecond,
            onThird
        )

        2 -> TradeSheetThird(
            sheetState,
            viewModel,
            onFirst,
            onSecond,
            onThird
        )

        else -> TradeSheetFourth(
            sheetState,
            viewModel,
            onFirst,
            onSecond,
            onThird
        )
    }
}
