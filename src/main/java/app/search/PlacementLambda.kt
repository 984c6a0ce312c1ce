/*
 * Runs the placement step of a custom layout, placing up to three measured children whose
 * Placeables were stored in shared refs earlier.
 */
package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import uifunc.ValueCallback2

class PlacementLambda(
    val placeable: Ref.ObjectRef<Placeable?>,
    val iconPlaceable: Ref.ObjectRef<Pair<Placeable, Int>?>,
    val textPlaceable: Ref.ObjectRef<Placeable?>,
    val widthState: MutableState<Int>
) : Lambda<Unit>(1), ValueCallback2<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The main placeable is offset by widthState.value. The optional icon goes at the x stored
        // in its pair, and the text goes at the origin. The main and text refs must already be
        // set, or the !! throws.
        with(scope) {
            // 布局内容
            placeable.element!!.place(widthState.value, 0)

            // 布局 Icon
            iconPlaceable.element?.run {
                first.place(second, 0)
            }

            // 布局文字
            textPlaceable.element!!.place(0, 0)
        }
    }
}
