/*
 * Adapts a three-argument content lambda into a two-argument one. It calls the content with the
 * bare Modifier, the incoming composer and a fixed changed value of 54.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import uifunc.ModifierMaterializer
import uifunc.NodeSetter

class MarqueeTextInnerLambda(
    val content: ModifierMaterializer
) : Lambda<Unit>(2), NodeSetter {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        content(Modifier, composer, 54)
    }
}
