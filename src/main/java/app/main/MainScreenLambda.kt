/*
 * Supplies the main activity's composable content by wrapping the main content lambda in
 * ThemeSurface; INSTANCE is the shared two-argument instance.
 */
package app.main

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import theme.ThemeSurface

/** Main activity content: the main screen content inside the app theme. */
class MainScreenLambda(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, value: Int) {
        // When the masked change bits equal 2 and the composer reports skipping, the previous
        // output is kept and the whole group is skipped.
        if ((value and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The theme flag is passed with its default bit set, so the theme uses its own default
            ThemeSurface(false, MainContentLambda.INSTANCE, composer, 48, 1)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = MainScreenLambda(2)
    }
}
