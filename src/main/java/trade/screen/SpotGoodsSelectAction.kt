/*
 * Callback that writes a selected item into the spot goods UI state, with the target field picked
 * by a fixed index.
 */
package trade.screen

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import app.state.SpotGoodsUiState
import app.state.copy

class SpotGoodsSelectAction(
    private val spotGoodsViewModel: SpotGoodsViewModel,
    private val state: State<SpotGoodsUiState>,
    private val index: Int
) : (Any?) -> Unit {
    /**
     * Index 0 expects a CurrencyModel and stores its code as currencyType; any other index expects
     * a Number, e.g. 2.0 becomes tabIndex 2.
     */
    override fun invoke(data: Any?) {
        when (index) {
            0 -> {
                spotGoodsViewModel.updateState(
                    state.value.copy(
                        currencyType = (data as CurrencyModel).code
                    )
                )
            }
            else -> {
                spotGoodsViewModel.updateState(
                    state.value.copy(
                        tabIndex = (data as Number).toInt()
                    )
                )
            }
        }
    }
}
