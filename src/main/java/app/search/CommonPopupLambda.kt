/*
 * Builds the body of a popup as a composable function object whose title and background color are
 * fixed when it is constructed. When invoked with a composer and a change mask, it either skips or
 * emits a column holding a 200dp card with the title in white caption text, then a small downward
 * triangle.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.qiyi.hiwallet.R
import kotlin.jvm.internal.Lambda
import theme.AppTypography
import util.scaledDp

/** Content of the common popup: a rounded card with the title and a downward triangle. */
class CommonPopupLambda(
    private val changed: Int,
    private val title: String,
    private val backgroundColor: Long
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, value: Int) {
        // When the masked change bits equal 2 and the composer reports skipping, nothing is
        // emitted again and the earlier output is kept.
        if ((value and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This padding offsets the whole popup, card and triangle together.
            val outerModifier = Modifier.padding(top = 8.dp, end = 16.dp)
            // The card's background Long is turned into a Compose Color bit for bit as its packed
            // value, not read as a plain ARGB integer.
            Column(
                modifier = outerModifier,
                verticalArrangement = Arrangement.Top
            ) {
                // Popup card
                Box(
                    modifier = Modifier
                        .width(200.dp)
                        .background(Color(backgroundColor.toULong()), RoundedCornerShape(8.dp))
                        .padding(9.dp)
                ) {
                    Text(
                        text = title,
                        style = AppTypography.typography.caption,
                        color = Color.White
                    )
                }
                // Triangle indicator below the card, aligned to the start of the column
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_triangle_down),
                    contentDescription = "ic_triangle_down",
                    modifier = with(this@Column) {
                        // Wrapping this in with(this@Column) makes the column scope's align
                        // available here, and the start padding applies before the start
                        // alignment.
                        Modifier.padding(start = scaledDp(16f)).align(Alignment.Start)
                    }.size(8.dp)
                )
            }
        }
    }
}
