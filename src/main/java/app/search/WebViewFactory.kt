/*
 * Builds WebView instances for a Compose host; as a (Context) -> WebView function it can be passed
 * wherever a view factory is expected. Each call creates a new WebView that fills its parent, with
 * JavaScript set by the flag, DOM storage and file access on, and a chrome client that shares
 * progressState, urlState and chromeCallback with the caller.
 */
package app.search

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import app.nav.PermissionRequester

class WebViewFactory(
  val javaScriptEnabled: Boolean,
  val progressState: MutableState<Float>,
  val chromeCallback: PermissionRequester,
  val urlState: MutableState<Any?>
) : (Context) -> WebView {
  override fun invoke(context: Context): WebView {
    val webView = WebView(context)
    webView.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
    webView.settings.javaScriptEnabled = javaScriptEnabled
    // Together with loadWithOverviewMode, this zooms pages out so their full width fits the view.
    webView.settings.useWideViewPort = true
    webView.settings.loadWithOverviewMode = true
    webView.settings.domStorageEnabled = true
    webView.settings.allowFileAccess = true
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to an
    // external browser.
    webView.webViewClient = WebViewClient()
    webView.webChromeClient =
      WebChromeClientImpl(progressState, chromeCallback, urlState)
    return webView
  }
}
