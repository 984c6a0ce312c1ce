/*
 * Suspend lambda that collects SendImageViewModel's effects and passes each item to an
 * ImageSendEventHandler holding the saved-state model and the navigation controller.
 */
package app.chat

import androidx.navigation.NavController
import app.handler.ImageSendEventHandler
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SendImageViewModel
import kotlinx.coroutines.CoroutineScope

/** Collects the send-image effects and hands each one to [ImageSendEventHandler]. */
class ImageSendCollector(
    val sendImageModel: SendImageViewModel,
    val savedStateModel: SavedStateViewModel,
    val navController: NavController
) : suspend (CoroutineScope) -> Unit {

    /**
     * The handler is built on each invocation, so every launch of this lambda gets a fresh one
     * bound to the same models.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val value = sendImageModel.effects
        val switchbackCleanup = ImageSendEventHandler(
            savedStateModel,
            navController,
            2
        )
        value.collect(switchbackCleanup)
    }
}
