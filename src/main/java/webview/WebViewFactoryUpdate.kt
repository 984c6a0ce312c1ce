package webview

import android.webkit.WebView

/** The update block of the web view's AndroidView: loads [url] (remembered per url, so once for each url). */
class WebViewFactoryUpdate(private val url: String, private val kind: Int) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        webView.loadUrl(url)
    }
}
