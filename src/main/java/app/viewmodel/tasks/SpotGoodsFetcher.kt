/*
 * Returns, untyped, the result of fetchUserDetail called on the view model's loadingEvents.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel

class SpotGoodsFetcher(private val viewModel: SpotGoodsViewModel) {

    suspend fun fetch(): Any? {
        return viewModel.loadingEvents.fetchUserDetail()
    }
}
