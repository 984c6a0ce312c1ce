package app.nav

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

/** A back handler's onDispose: takes its callback off the dispatcher again. */
class ClearEffectLambda(private val callback: Any, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        (callback as OnBackPressedCallback).remove()
    }
}
