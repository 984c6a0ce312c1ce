/*
 * Runs as a DisposableEffect body, so sync is called each time the effect enters composition.
 * Index 1 and every other non-zero index take the same branch. The onDispose block is empty, so
 * leaving composition does not undo the colour set here.
 */
package app.chat.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.rules.EffectHost
import theme.AppColors

/**
 * DisposableEffect body that applies [AppColors.primary] (index 0) or
 * [AppColors.secondary] (any other index) to [state] with [enabled].
 */
class ReadStateDisposableEffect(
    private val state: EffectHost,
    private val enabled: Boolean,
    private val index: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (index) {
            0 -> {
                state.sync(AppColors.primary, enabled)
            }
            1 -> {
                state.sync(AppColors.secondary, enabled)
            }
            else -> {
                state.sync(AppColors.secondary, enabled)
            }
        }
        return scope.onDispose {
        }
    }
}
