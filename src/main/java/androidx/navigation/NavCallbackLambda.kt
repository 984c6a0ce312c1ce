package androidx.navigation

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.events.RootLifecycleObserver
import com.py.hquc.hiwallet.viewmodel.RootViewModel

/** The root's lifecycle effect: registers RootLifecycleObserver while the root content is shown. */
class NavCallbackLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val rootViewModel: RootViewModel,
    private val navController: NavHostController,
    private val context: Context,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = RootLifecycleObserver(rootViewModel, navController, context)
        lifecycleOwner.lifecycle.addObserver(observer)
        return scope.onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
