/*
 * Draws rounded, tappable boxes with centred text in the button style, in three looks: a solid
 * colour, a brush such as a gradient, or an outline. Only the three full composables draw
 * anything. Every other overload renames its arguments and forwards them, using the first non-null
 * of several alternative names. If none is given it falls back to enabled true, empty text or a
 * click that does nothing. For example, label = "Buy" with title = "Pay" shows "Buy", because
 * label is checked first. Every tap goes through clickableSingle, which receives the built
 * modifier, the enabled flag and the callback.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.rules.clickableSingle
import theme.AppColors
import theme.AppTypography

/** The app's buttons: filled with a colour, filled with a gradient, outlined. */
object CustomButtons {
    /**
     * Draws the solid button that every colorButton overload and FilledButton end up in. The
     * enabled flag does two jobs: it chooses between enabledColor and disabledColor for the fill,
     * and it is handed to clickableSingle along with onClick. So the fill colour and the value
     * clickableSingle gets always come from the same flag.
     */
    @Composable
    fun colorButton(
        modifier: Modifier = Modifier,
        paddings: PaddingValues = PaddingValues(),
        enabled: Boolean = true,
        enabledColor: Color = AppColors.primary,
        disabledColor: Color = AppColors.secondary,
        cornerRadius: Dp = 9.dp,
        text: String,
        textColor: Color = Color.White,
        onClick: () -> Unit,
    ) {
        // Modifiers apply in order, so clip comes before background to give the fill rounded
        // corners; with cornerRadius 9.dp the colour is cut to 9.dp corners, whereas painting
        // first would leave square corners. The paddings are chained onto what clickableSingle
        // returns, so the fill also covers the padded space around the text.
        Box(modifier = clickableSingle(modifier.clip(shape = RoundedCornerShape(
                cornerRadius)).background(if (enabled) enabledColor else disabledColor),
                enabled,
                onClick).padding(paddings), contentAlignment = Alignment.Center) {
            // Only the fill reacts to enabled; the text keeps textColor either way, white by
            // default.
            Text(text = text,
                    style = AppTypography.styles.button,
                    color = textColor)
        }
    }

    /** [colorButton] as the real-name step names its arguments: [enable], [onListener] on a tap. */
    @Composable
    fun colorButton(modifier: Modifier = Modifier, text: String, enable: Boolean, onListener: () -> Unit) =
        colorButton(modifier = modifier, enabled = enable, text = text, onClick = onListener)

    /**
     * [colorButton] as other pages name its arguments: [enable], [isEnable] or [enabled] enables it; [strRid], [buttonText],
     * [btnText], [inputModel], [label], [content] or [title] is its text.
     */
    @Composable
    fun colorButton(
        modifier: Modifier = Modifier,
        enable: Boolean? = null,
        isEnable: Boolean? = null,
        strRid: String? = null,
        buttonText: String? = null,
        btnText: String? = null,
        inputModel: String? = null,
        label: String? = null,
        enabled: Boolean? = null,
        content: String? = null,
        title: String? = null,
        onClick: () -> Unit,
    ) = colorButton(
        modifier = modifier, enabled = enable ?: isEnable ?: enabled ?: true,
        text = strRid ?: buttonText ?: btnText ?: inputModel ?: label ?: content ?: title ?: "", onClick = onClick
    )

    /** [colorButton] as the biometric page names its arguments: [onclick] on a tap. */
    @Composable
    fun colorButton(modifier: Modifier = Modifier, text: String, onclick: () -> Unit) =
        colorButton(modifier = modifier, text = text, onClick = onclick)

    /** [colorButton] as the newbie guide names its arguments: [contentPadding] inside it. */
    @Composable
    fun colorButton(contentPadding: PaddingValues, cornerRadius: Dp = 9.dp, text: String, onClick: () -> Unit) =
        colorButton(paddings = contentPadding, cornerRadius = cornerRadius, text = text, onClick = onClick)

    /** [colorButton] as the quick-buy page names its arguments: [enable], [actionCallback] on a tap. */
    @Composable
    fun colorButton(modifier: Modifier = Modifier, enable: Boolean, text: String, actionCallback: () -> Unit) =
        colorButton(modifier = modifier, enabled = enable, text = text, onClick = actionCallback)

    /** [colorButton] as the rating sheet names its arguments: raised by [elevation], [onAction] on a tap. */
    @Composable
    fun colorButton(modifier: Modifier = Modifier, elevation: Dp = 0.dp, text: String, onAction: () -> Unit) =
        colorButton(modifier = modifier.shadow(elevation, RoundedCornerShape(9.dp)), text = text, onClick = onAction)

    /** [colorButton] as the about page names its arguments: filled with [backgroundColor], [action] on a tap. */
    @Composable
    fun colorButton(modifier: Modifier = Modifier, text: String, textColor: Color = Color.White, backgroundColor: Color, action: () -> Unit) =
        colorButton(modifier = modifier, enabledColor = backgroundColor, text = text, textColor = textColor, onClick = action)

    /**
     * [outlineButton] as other pages name its arguments: [borderColor], [color] or [borderNormalColor] is the outline's
     * colour; [label], [inputModel], [buttonText], [borderText] or [text] its text; [canClick] enables it; [clickEvent],
     * [onClick], [onButtonClick] or [action] runs on a tap.
     */
    @Composable
    fun outlineButton(
        modifier: Modifier = Modifier,
        borderColor: Color = AppColors.primary,
        textColor: Color = AppColors.primary,
        label: String? = null,
        inputModel: String? = null,
        buttonText: String? = null,
        canClick: Boolean = true,
        clickEvent: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        color: Color? = null,
        borderNormalColor: Color? = null,
        borderText: String? = null,
        text: String? = null,
        onButtonClick: (() -> Unit)? = null,
        action: (() -> Unit)? = null,
    ) = outlineButton(
        modifier = modifier, enabled = canClick, contentColor = color ?: borderNormalColor ?: borderColor, textColor = textColor,
        text = label ?: inputModel ?: buttonText ?: borderText ?: text ?: "",
        onClick = clickEvent ?: onClick ?: onButtonClick ?: action ?: {}
    )

    /** [outlineButton] as the sold-order page names it: [navigationAction] on a tap. */
    @Composable
    fun BorderButton(modifier: Modifier = Modifier, text: String, navigationAction: () -> Unit) =
        outlineButton(modifier = modifier, text = text, onClick = navigationAction)

    /** [colorButton] as the sold-order page names it: [navigationAction] on a tap. */
    @Composable
    fun FilledButton(modifier: Modifier = Modifier, text: String, navigationAction: () -> Unit) =
        colorButton(modifier = modifier, text = text, onClick = navigationAction)

    /**
     * Draws the brush-filled button, reached by the two forwarding gradientButton overloads.
     * Unlike colorButton, it has no disabled fill and no paddings, so enabled is only passed to
     * clickableSingle and the brush looks the same in both states.
     */
    @Composable
    fun gradientButton(
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        brush: Brush,
        cornerRadius: Dp = 9.dp,
        text: String,
        textColor: Color = Color.White,
        onClick: () -> Unit,
    ) {
        // The clip again comes before background(brush), so a horizontal gradient follows the
        // rounded corners. Nothing is chained after clickableSingle here, so the text sits
        // directly against the box's edges unless the caller's modifier sizes it.
        Box(modifier = clickableSingle(modifier.clip(shape = RoundedCornerShape(
                cornerRadius)).background(brush), enabled, onClick), contentAlignment = Alignment.Center) {
            // Uses the same button text style as the other two looks, so the solid, gradient and
            // outlined buttons match in type.
            Text(text = text,
                    style = AppTypography.styles.button,
                    color = textColor)
        }
    }

    /** [gradientButton] as the buy page names its arguments: [enable], in the primary gradient, [onButtonClick] on a tap. */
    @Composable
    fun gradientButton(modifier: Modifier = Modifier, enable: Boolean, text: String, onButtonClick: () -> Unit) =
        gradientButton(
            modifier = modifier, enabled = enable,
            brush = Brush.horizontalGradient(listOf(AppColors.primaryGradientStart, AppColors.primaryGradientEnd)),
            text = text, onClick = onButtonClick
        )

    /** [gradientButton] as the trade item names its arguments: [backgroundBrush], [title], [action] on a tap. */
    @Composable
    fun gradientButton(modifier: Modifier = Modifier, backgroundBrush: Brush, cornerRadius: Dp = 9.dp, title: String, action: () -> Unit) =
        gradientButton(modifier = modifier, brush = backgroundBrush, cornerRadius = cornerRadius, text = title, onClick = action)

    /**
     * Draws the outlined button, reached by the outlineButton overload with alternative names and
     * by BorderButton. When enabled, the inside is transparent, so only the outline and text show
     * over what lies behind. When disabled, it is filled with containerColor, while the outline
     * and text keep their colours.
     */
    @Composable
    fun outlineButton(
        modifier: Modifier = Modifier,
        paddings: PaddingValues = PaddingValues(),
        enabled: Boolean = true,
        containerColor: Color = AppColors.secondary,
        borderWidth: Dp = 1.dp,
        contentColor: Color = AppColors.primary,
        cornerRadius: Dp = 9.dp,
        text: String,
        textColor: Color = AppColors.primary,
        onClick: () -> Unit,
    ) {
        // Clip, background and border are applied in that order before clickableSingle, with the
        // border borderWidth wide in contentColor. So contentColor is the outline's colour, not
        // the text's; the alternative-name overload maps color or borderNormalColor onto it. The
        // paddings again come after clickableSingle, inside the outlined shape.
        Box(modifier = clickableSingle(modifier.clip(shape = RoundedCornerShape(cornerRadius)).background(if (enabled) Color.Transparent else containerColor).border(width = borderWidth,
                color = contentColor,
                shape = RoundedCornerShape(9.dp)),
                enabled,
                onClick).padding(paddings), contentAlignment = Alignment.Center) {
            // textColor is set apart from contentColor, so changing only the outline colour leaves
            // the text primary unless textColor is passed too.
            Text(text = text,
                    style = AppTypography.styles.button,
                    color = textColor)
        }
    }
}
