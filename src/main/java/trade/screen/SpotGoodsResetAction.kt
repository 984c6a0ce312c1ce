/*
 * Callback that resets part of the spot goods UI state, chosen by a fixed index: 0 and 1 clear
 * bankCardName, and any other value replaces error with a fresh ErrorModel.
 */
package trade.screen

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import app.state.SpotGoodsUiState

class SpotGoodsResetAction(
    private val spotGoodsViewModel: SpotGoodsViewModel,
    private val state: State<SpotGoodsUiState>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                reset()
            }
            1 -> {
                reset()
            }
            else -> {
                reset()
            }
        }
    }

    /**
     * Each update copies the current state value, so other fields keep what they held at call
     * time.
     */
    private fun reset() {
        when(index) {
            0 -> spotGoodsViewModel.updateState(state.value.copy(bankCardName = null))
            1 -> spotGoodsViewModel.updateState(state.value.copy(bankCardName = null))
            else -> spotGoodsViewModel.updateState(state.value.copy(error = ErrorModel()))
        }
    }
}
