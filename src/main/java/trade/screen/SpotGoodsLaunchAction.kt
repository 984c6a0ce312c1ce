/*
 * This click handler launches one of two spot-goods coroutines in the given scope, picked by
 * launchKind.
 */
package trade.screen

import androidx.compose.runtime.State
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SpotGoodsLaunchAction(
    private val scope: CoroutineScope,
    private val viewModel: SpotGoodsViewModel,
    private val state: State<*>,
    private val launchKind: Int,
) : () -> Unit {

    override fun invoke() {
        // Only 0 shows the error, and every other value runs SpotGoodsStep. invoke returns before
        // either coroutine finishes.
        when (launchKind) {
            0 -> scope.launch { ShowSpotGoodsError(state, viewModel) }
            else -> scope.launch { SpotGoodsStep(state, viewModel) }
        }
    }
}
