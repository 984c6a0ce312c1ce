/*
 * Stores every text attribute once, so a marquee container can draw the text later by invoking
 * this object with a modifier of its own. Each call emits one Text with all the stored values
 * passed by name.
 */
package app.search

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

// Single-line text drawn with the modifier handed in by the marquee container.
class MarqueeTextContent(val text: String, val color: Color, val fontSize: TextUnit,
        val fontStyle: FontStyle?, val fontWeight: FontWeight?, val fontFamily: FontFamily?,
        val letterSpacing: TextUnit, val textDecoration: TextDecoration?,
        val textAlign: TextAlign?, val lineHeight: TextUnit, val overflow: TextOverflow,
        val softWrap: Boolean, val onTextLayout: (TextLayoutResult) -> Unit, val textStyle: TextStyle)  {
    /**
     * The modifier is a call argument rather than a field, so each invocation can supply a
     * different one while the styling stays fixed.
     */
    @Composable
    operator fun invoke(localModifier: Modifier) {
    // maxLines is always 1 whatever softWrap holds, and colour, size and the other values here
    // take precedence over the same attributes in textStyle when they are specified.
    Text(text = text, modifier = localModifier, color = color, fontSize = fontSize, fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = 1, onTextLayout = onTextLayout, style = textStyle)
    }}
