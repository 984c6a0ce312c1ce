/*
 * Chooses between two composable bodies using an integer index and runs the chosen one through a
 * single invoke operator. The receiver passed to invoke is never read. Every input comes from the
 * constructor fields, which are cast to concrete types only when the content is composed.
 */
package app.events

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import app.safety.UpdateVersion
import app.viewmodel.tasks.customerChatContinuation
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.sheet.CustomerStarSheet

class BottomSheetContent(
    val index: Int,
    val viewModel: ViewModel,
    val target: Any?,
) {
    // Index 0 is a route's content (receiver is the back stack entry),
    // any other index is the customer chat bottom sheet (receiver is its column scope).
    @Composable
    operator fun invoke(receiver: Any) {
        when (index) {
            0 -> UpdateVersion(target as NavHostController, viewModel as SavedStateViewModel)

            else -> {
                // Nothing checks the field types beforehand: these casts assume target and
                // viewModel match the index, and a mismatch throws ClassCastException during
                // composition.
                val scope = target as CoroutineScope
                val chatViewModel = viewModel as CustomerChatViewModel
                CustomerStarSheet { star ->
                    scope.launch {
                        // This runs inside a coroutine launched from the sheet's callback, and
                        // each star selection starts its own coroutine in the passed scope.
                        customerChatContinuation(star, chatViewModel)
                    }
                }
            }
        }
    }
}
