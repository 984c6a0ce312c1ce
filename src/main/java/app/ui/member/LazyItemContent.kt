/*
 * Renders one row of a lazy list, choosing the row type and its click handlers by kind. The
 * instance holds the full list and picks the element by index on each call. The extra value is a
 * UI State for kinds 0 to 2 and a SpotGoodsViewModel for the last kind. The viewModel is cast to
 * the concrete type each kind expects, so callers must pair kind, list element type, view model
 * and extra consistently.
 */
package app.ui.member

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.lifecycle.ViewModel

import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.BlockadeModel
import com.py.hquc.hiwallet.model.TradeOrderModel
import com.py.hquc.hiwallet.theme.AppColors
import com.py.hquc.hiwallet.theme.AppTypography
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.BlockViewModel
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel

class LazyItemContent private constructor(
    private val kind: Int,
    private val items: List<Any?>,
    private val extra: Any?,
    private val viewModel: ViewModel
) {
    /**
     * Reorders its arguments into the private constructor, accepting the extra value typed as a
     * State. It serves the kinds whose extra is UI state.
     */
    constructor(items: List<Any?>, state: State<*>, viewModel: ViewModel, kind: Int) :
        this(kind, items, state, viewModel)

    /**
     * Takes extra as Any? in the third position, so it can also carry a non-State value such as
     * the view model used by the last kind.
     */
    constructor(items: List<Any?>, viewModel: ViewModel, extra: Any?, kind: Int) :
        this(kind, items, extra, viewModel)

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Reading extra's State value inside this composable makes the row recompose when that
        // state changes.
        when (kind) {
            0 -> {
                // For kind 0, list elements must be Strings. The same text is both displayed and
                // passed, with the State, to the click action.
                val itemValue = items.get(index) as String
                Row(
                    modifier = clickableSingle(
                        Modifier,
                        onClick = DeferredAction(
                            viewModel as AddBankCardViewModel,
                            extra as State<out Any?>,
                            itemValue,
                            5
                        )
                    ),
                    horizontalArrangement = Arrangement.Start
                ) {

                    Text(
                        text = itemValue,
                        color = AppColors.text,
                        style = AppTypography.h3,
                    )
                }
            }

            1 -> {
                // The card row compares this card against selectCard from the current state to
                // show the selection.
                val itemValue2 = items.get(index) as BankCardModel
                BankCardItem(
                    itemValue2,
                    (extra as State<OfflineDepositUiState>).value.selectCard,
                    DeferredAction(
                        viewModel as OfflineDepositViewModel,
                        extra as State<out Any?>,
                        itemValue2,
                        14
                    )
                )
            }

            2 -> {
                val itemValue3 = items.get(index) as BlockadeModel
                // Both handlers share the same State and BlockViewModel and differ only by the
                // first argument, 0 or 1. The isEdit value switches the row's display mode.
                ShowBlockItem(
                    itemValue3,
                    (extra as State<BlockUiState>).value.isEdit,
                    BlockadeListLambda(
                        0,
                        extra as State<out Any?>,
                        viewModel as BlockViewModel
                    ),
                    BlockadeListLambda(
                        1,
                        extra as State<out Any?>,
                        viewModel as BlockViewModel
                    )
                )
            }

            else -> {
                // Each trade row is given a copy with status set to 2. Every row in this list is
                // therefore rendered with status 2, whatever status the element holds.
                TradeItem(
                    (items[index] as TradeOrderModel).copy(status = 2),
                    TradeOrderSaver(
                        viewModel as SavedStateViewModel,
                        extra as SpotGoodsViewModel
                    )
                )
            }
        }
    }
}
