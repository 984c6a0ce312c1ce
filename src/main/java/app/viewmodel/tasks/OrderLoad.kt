/*
 * Loads orders through a job on the IO dispatcher. Its only effect is setting the
 * is_face_perception preference to false after a 200 reply.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OrderLoad(viewModel: OrderViewModel) {
    val response = withContext(Dispatchers.IO) {
        OrderLoadJob(viewModel).run()
    }
    when (response.code) {
        200 -> {
            AppPrefs.putValue(AppPrefs.instance(), "is_face_perception", false)
        }
        else -> {}
    }
}
