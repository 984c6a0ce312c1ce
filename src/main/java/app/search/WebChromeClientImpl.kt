package app.search

import android.Manifest
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.nav.PermissionRequester

/**
 * Chrome client of [BasicWebView]: reports the loading progress (0..1) to [progressState] and opens the
 * file chooser for file inputs: it keeps the page's [ValueCallback] in [filePathState] (answered by the
 * chooser's result) and asks for the photo permission through [permissionLauncher], whose result opens
 * the chooser or the permission-settings prompt.
 */
class WebChromeClientImpl(
    private val progressState: MutableState<Float>,
    private val permissionLauncher: PermissionRequester,
    private val filePathState: MutableState<Any?>
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progressState.value = newProgress / 100f
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        filePathState.value = filePathCallback
        permissionLauncher.launch(
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
        return true
    }
}
