/*
 * Suspend wrapper that returns the result of orderEvents.fetchConfig on the view model.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel

class SpotGoodsFetchTask(
    private val viewModel: SpotGoodsViewModel
) {
    suspend operator fun invoke() =
        viewModel.orderEvents.fetchConfig()
}
