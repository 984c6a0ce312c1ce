/*
 * Ignoring its argument, kind 0 wraps the back-press callback in ClearEffectLambda with code 3,
 * and any other kind returns the callback itself.
 */
package account

import androidx.activity.OnBackPressedCallback
import app.nav.ClearEffectLambda

private class QrcodeEffectLambda(private val callbacks: OnBackPressedCallback, private val kind: Int) : Function1<Any, Any> {
    override operator fun invoke(it: Any) = when (kind) { 0 -> ClearEffectLambda(callbacks, 3); else -> callbacks }
}
