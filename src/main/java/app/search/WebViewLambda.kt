package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.jvm.internal.Lambda
import theme.AppColors
import web.WebViewController
import webview.WebViewFactoryUpdate

/** Hosts the web view of the basic web view screen, updated whenever the url changes. */
class WebViewLambda(
    private val url: String,
    changed: Int,
    private val enabled: Boolean,
    private val webViewState: MutableState<*>,
    private val onLoad: WebViewController,
    private val errorState: MutableState<*>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, value: Int) {
        if ((value and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.fillMaxWidth().background(AppColors.background)
            val factoryLambda = WebViewFactory(enabled, webViewState, onLoad, errorState)
            val updateState = remember(url) { WebViewFactoryUpdate(url, 5) }
            AndroidView(factory = factoryLambda, modifier = modifier, update = updateState)
        }
    }
}
