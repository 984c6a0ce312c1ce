/*
 * Supports a marquee text line with faded edges. marqueeText keeps two remembered states, a text
 * width and a nullable ProgressRange, and shares both with AnimateRangeLoop, which a
 * LaunchedEffect restarts whenever the range changes. It also shares them with
 * SpinnerLayoutMeasure, which measures the Text content inside a SubcomposeLayout and receives the
 * gradient colour. gradient and gradientEdge draw a row with a 10 dp colour-to-transparent strip
 * at each end.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Fills the parent's height with a 10 dp wide strip that blends horizontally from startColor on
 * the left to endColor on the right.
 */
@Composable
fun gradientEdge(startColor: Color, endColor: Color) {
    Box(
        modifier = Modifier
            .width(10.dp)
            .fillMaxHeight()
            .background(
                brush = Brush.horizontalGradient(0.0f to startColor, 1.0f to endColor)
            )
    )
}

/**
 * 带渐变边缘的文本跑马灯。
 */
@Composable
fun marqueeText(
    text: String,
    modifier: Modifier = Modifier,
    gradientColor: Color = Color.White,
    // text
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
    // anim
    delayMillis: Long = 0L,
) {
    // Starts at 0 and is the same state object given to both the animation loop and the measure
    // policy, so they read and write one shared value.
    val textWidth = remember { mutableStateOf(0) }
    // Null until a range is assigned; every new value relaunches the effect below.
    val totalWidth = remember { mutableStateOf<ProgressRange?>(null) }
    // Keying on the range value cancels any running loop and starts a fresh one whenever the range
    // changes.
    LaunchedEffect(totalWidth.value) {
        // The effect's own coroutine scope is passed in, so the loop is cancelled together with
        // this effect.
        AnimateRangeLoop(
            rangeState = totalWidth, delayMillis = delayMillis,
            valueState = textWidth, scope = this,
        )
    }
    // Built as a composable lambda so the measure policy can subcompose the text itself; each text
    // parameter is forwarded as given.
    val content: @Composable (Modifier) -> Unit = {
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            onTextLayout = onTextLayout,
            style = style
        )
    }
    // clipToBounds stops anything placed outside this layout's measured size from being drawn.
    SubcomposeLayout(
        modifier = modifier.clipToBounds(),
        measurePolicy = remember(content, totalWidth, textWidth, gradientColor) {
            // Remembered against its four keys, so the policy is rebuilt only when one of them
            // differs from the previous composition, for example a new gradientColor.
            SpinnerLayoutMeasure(totalWidth, content, textWidth, gradientColor)
        },
    )
}

/**
 * Lays out an edge fading from color to transparent on the left and one fading from transparent to
 * color on the right, with the middle left clear.
 */
@Composable
fun gradient(color: Color) {
    Row(
        horizontalArrangement = Arrangement.Start,
    ) {
        gradientEdge(color, Color.Transparent)
        // The weighted spacer takes all remaining width, pushing the second edge to the far end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        gradientEdge(Color.Transparent, color)
    }
}
