package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.gson.Gson

/** Helpers the release build outlined from the screens' layouts, the state classes' hashCode and the saved-JSON reads. */
object LayoutHelpers {

    /** One step of a data class's hashCode: (hash of [value] + [hash]) * [multiplier]. */
    @JvmStatic
    fun f(value: Any?, hash: Int, multiplier: Int): Int = ((value?.hashCode() ?: 0) + hash) * multiplier

    /** [modifier] clipped to corners of [radius] dp (cards, tabs, rows). */
    fun rounded(radius: Number, modifier: Modifier): Modifier =
        modifier.clip(RoundedCornerShape(radius.toFloat().dp))

    /** [modifier] clipped to corners of [radius] dp and filled with [color]. */
    fun roundedBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
        modifier.clip(RoundedCornerShape(radius.dp)).background(color)

    /** Children [space] apart, centred across the row. */
    fun horizontalArrangement(alignment: Alignment.Companion, arrangement: Arrangement, space: Dp): Arrangement.Horizontal =
        arrangement.spacedBy(space, alignment.CenterHorizontally)

    /** The object of class [clazz] that [json] holds. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = Gson().fromJson(json, clazz)
}
