/*
 * Fetches marquee items on the IO dispatcher and joins their contents into one string stored in
 * the home state. Only code 10007 gets any failure handling; every other code is ignored.
 */
package app.viewmodel.tasks

import app.proto.AppContainer
import com.py.hquc.hiwallet.model.MarqueeModel
import com.py.hquc.hiwallet.viewmodel.HomeViewModel
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy

suspend fun HomeMarqueeLoad(viewModel: HomeViewModel) {
    val response = withContext(Dispatchers.IO) {
        app.viewmodel.tasks.HomeRefreshJob(viewModel).run()
    }
    when (response.code) {
        200 -> {
            // A null list leaves the previous marqueeText unchanged.
            val result = response.data as List<MarqueeModel>?
            if (result != null) {
                val newsStringBuilder = StringBuilder()
                result.forEach {
                    newsStringBuilder.append(it.content)
                    // Five spaces follow every item, including the last: items "A" and "B" give "A
                    // B     ", and an empty list gives an empty string.
                    newsStringBuilder.append("     ")
                }
                viewModel.state.update {
                    it.copy(marqueeText = newsStringBuilder.toString())
                }
            }
        }
        10007 -> {
            AppContainer.sessionManager().handleExpired(SessionExpiredEvent)
        }
        else -> {}
    }
}
