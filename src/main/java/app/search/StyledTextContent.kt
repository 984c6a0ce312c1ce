/*
 * Each invocation emits MarqueeText with exactly the captured values; nothing is converted or
 * defaulted on the way.
 */
package app.search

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

// Calls MarqueeText again with the arguments it was last composed with.
class StyledTextContent(val text: String, val modifier: Modifier, val color: Color,
        val fontSize: TextUnit, val letterSpacing: TextUnit, val fontStyle: FontStyle?,
        val fontWeight: FontWeight?, val fontFamily: FontFamily?, val backgroundColor: Color,
        val textDecoration: TextDecoration?, val textAlign: TextAlign?,
        val lineHeight: TextUnit, val overflow: TextOverflow, val softWrap: Boolean,
        val onTextLayout: (TextLayoutResult) -> Unit, val textStyle: TextStyle, val shadowColor: Color)  {
    @Composable
    operator fun invoke() {
    // Arguments are positional and several neighbours share a type: fontSize and letterSpacing are
    // both TextUnit, and color, backgroundColor and shadowColor are Color. Reordering the fields
    // or parameters would therefore still compile but send values to the wrong slots.
    MarqueeText(text, modifier, color, fontSize, letterSpacing, fontStyle, fontWeight, fontFamily, backgroundColor, textDecoration, textAlign, lineHeight, overflow, softWrap, onTextLayout, textStyle, shadowColor)
    }}
