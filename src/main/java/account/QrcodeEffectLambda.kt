package account

import androidx.activity.OnBackPressedCallback as ScanCallbacks
import app.nav.ClearEffectLambda

private class QrcodeEffectLambda(private val callbacks: ScanCallbacks, private val kind: Int) : Function1<Any, Any> {
    override operator fun invoke(it: Any) = when (kind) { 0 -> ClearEffectLambda(callbacks, 3); else -> callbacks }
}
