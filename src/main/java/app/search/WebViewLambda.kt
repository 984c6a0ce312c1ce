/*
 * Embeds an Android web view in composition: a factory builds it with progress, permission and
 * error state, and an update object tied to the url applies later changes.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.nav.PermissionRequester
import theme.AppColors
import webview.WebViewFactoryUpdate

/** Hosts the web view of the basic web view screen, updated whenever the url changes. */
@Composable
fun WebViewLambda(
    url: String,
    enableProgress: Boolean,
    progress: MutableState<Float>,
    launcher: PermissionRequester,
    onError: MutableState<Any?>
) {
    // Full width with the theme background, so the area behind the page matches the app.
    val modifier = Modifier.fillMaxWidth().background(AppColors.background)
    // This factory is built on every composition, but AndroidView runs its factory only when the
    // view is first created.
    val factoryLambda = WebViewFactory(enableProgress, progress, launcher, onError)
    // Keyed on url, so the same update object survives recompositions and is replaced only when
    // the url changes.
    val updateState = remember(url) { WebViewFactoryUpdate(url, 5) }
    AndroidView(factory = factoryLambda, modifier = modifier, update = updateState)
}
