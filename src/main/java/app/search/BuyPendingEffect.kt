/*
 * Lays out the label-and-value rows that the trade, transfer and settings screens stack. Every row
 * is a Row with SpaceBetween, so the label sits at the start and the value at the end. The fuller
 * rows add a fixed 48dp height, 9dp rounded clipping and a background. Only the info row keeps
 * state of its own, a flag that opens its hint popup. The CustomRowView object and the top-level
 * wrappers only map alias arguments onto the base rows, taking the first non-null or non-zero
 * alias, so layout changes belong in the base functions.
 */
package app.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.rules.HintPopup
import app.rules.clickableSingle
import theme.AppColors
import theme.AppTypography

/**
 * Draws a rounded white card row: the label, an optional currency icon and an optional vector
 * image are grouped at the start, and content sits at the far end in color. Zero in iconRes or
 * extraIcon means that icon is not drawn. Android never assigns resource id 0, so zero is free to
 * serve as "none".
 */
@Composable
fun CommonImageRowV2(
    label: String,
    @DrawableRes iconRes: Int = 0,
    content: String,
    color: Color = AppColors.primaryText,
    extraIcon: Int = 0
) {
    // Clip comes before background so the white fill follows the 9dp corners rather than a square
    // box. Padding comes last so the 16dp inset is inside the coloured area, not outside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner Row keeps the label and its icons together with 2dp gaps, so the outer
        // SpaceBetween splits only two children: this group and the content text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = AppColors.primaryText,
                style = AppTypography.typography.h2
            )
            // The currency icon is composed before the image, so it sits directly after the label
            // text.
            if (extraIcon != 0) {
                LabelIcon(extraIcon)
            }
            if (iconRes != 0) {
                // Any non-zero iconRes must name a vector drawable, because it is loaded through
                // ImageVector.vectorResource. The empty contentDescription treats the image as
                // decorative.
                Image(
                    imageVector = ImageVector.vectorResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
            }
        }

        Text(
            text = content,
            color = color,
            style = AppTypography.typography.h2
        )
    }
}

/**
 * A full-width row with no height, shape or background of its own, meant to sit inside a container
 * that supplies them. A non-null icon becomes a tap target that toggles a hint popup. Blank
 * content is swapped for fallbackText in fallbackColor.
 */
@Composable
fun CommonNoBgPopInfoRow(
    label: String,
    content: String,
    @DrawableRes icon: Int? = null,
    hint: String = "",
    hintColor: Color,
    contentColor: Color = AppColors.primaryText,
    popOffset: IntOffset = IntOffset(0, 0),
    fallbackText: String = "",
    fallbackColor: Color = AppColors.secondaryText
) {
    // remember keeps the popup flag across recompositions. The flag goes back to false when the
    // row leaves composition, so the popup never reopens by itself.
    val showInfoPop = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label and the info icon stay together with a 4dp gap, while the value is pushed to
        // the far end.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = AppColors.primaryText,
                style = AppTypography.typography.body2
            )

            // With icon null, no Box is composed, so there is no tap target and the popup can
            // never open, whatever hint holds.
            icon?.let {
                Box(
                    modifier = Modifier.clickableSingle {
                        // Toggling rather than setting to true means a second tap on the icon
                        // closes an open popup.
                        showInfoPop.value = !showInfoPop.value
                    }
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(it),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                    // The popup is composed inside the icon's Box and only while the flag is true.
                    // Clearing the flag from either path removes it on the next recomposition.
                    if (showInfoPop.value) {
                        // The trailing lambda is HintPopup's way to close itself. It clears the
                        // same flag the icon toggles, so both paths stay in step.
                        HintPopup(hint, hintColor, popOffset) {
                            showInfoPop.value = false
                        }
                    }
                }
            }
        }

        // isBlank is true for "" and for whitespace-only text such as "  ", so both show the
        // fallback. With the default fallbackText of "", the end slot is simply empty.
        if (content.isBlank()) {
            Text(
                text = fallbackText,
                color = fallbackColor,
                style = AppTypography.typography.body2
            )
        } else {
            Text(
                text = content,
                color = contentColor,
                style = AppTypography.typography.body2
            )
        }
    }
}

/**
 * The same 48dp rounded card as CommonImageRowV2, except that the background and label colour are
 * parameters and the label uses h3. Blank content falls back as in the info row.
 */
@Composable
fun CommonRow(
    label: String,
    background: Color = Color.White,
    content: String,
    contentColor: Color = AppColors.primaryText,
    labelColor: Color = AppColors.primaryText,
    fallbackText: String = "",
    fallbackColor: Color = AppColors.secondaryText
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(background)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = labelColor,
            style = AppTypography.typography.h3
        )

        // The fallback and the real content share the body2 style and differ only in colour, so
        // the row height does not change when the value arrives.
        if(content.isBlank()) {
            Text(
                text = fallbackText,
                color = fallbackColor,
                style = AppTypography.typography.body2
            )
        } else {
            Text(
                text = content,
                color = contentColor,
                style = AppTypography.typography.body2
            )
        }
    }
}

/**
 * Has no size or shape of its own; the caller's modifier decides them. Without a width such as
 * fillMaxWidth, the Row wraps its content and SpaceBetween has no spare room, so the label and
 * value end up side by side.
 */
@Composable
fun CommonRowV2(
    modifier: Modifier = Modifier,
    label: String,
    content: String,
    contentColor: Color = AppColors.primaryText,
    fallbackText: String = "",
    fallbackColor: Color = AppColors.secondaryText
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = AppColors.primaryText,
            style = AppTypography.typography.body2
        )

        if(content.isBlank()) {
            Text(
                text = fallbackText,
                color = fallbackColor,
                style = AppTypography.typography.body2
            )
        } else {
            Text(
                text = content,
                color = contentColor,
                style = AppTypography.typography.body2
            )
        }
    }
}

/**
 * A plain full-width 48dp row with no clipping or background, for use inside a container that
 * already draws the card.
 */
@Composable
fun NoRoundedRow(
    label: String,
    content: String,
    color: Color = AppColors.primaryText,
    isLinethrou: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = AppColors.primaryText,
            style = AppTypography.typography.h3
        )

        // weight(1f) gives the value all the width the label leaves over, and TextAlign.End keeps
        // it flush right. A long value therefore wraps within that span instead of squeezing the
        // label. The strike-through variant copies contentTypography's body2 and only adds
        // LineThrough.
        Text(
            text = content,
            color = color,
            style = if(isLinethrou) AppTypography.contentTypography.body2.copy(
                textDecoration = TextDecoration.LineThrough,
            ) else AppTypography.contentTypography.body2,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Shows a label and, at the end, a 4dp-spaced strip of vector icons, each drawn at iconSize in
 * list order. An empty list leaves only the label.
 */
@Composable
fun NoRoundedWithMultipleImageRow(
    modifier: Modifier = Modifier,
    label: String,
    icons: List<Int>,
    iconSize: Dp = 16.dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = AppColors.primaryText,
            style = AppTypography.typography.h3
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For example, icons [a, b, 0, c] draws a and b; c is never reached. Because Row is
            // inline, the return leaves this whole function, not just the loop.
            for(value in icons) {
                // A zero entry ends the whole row early.
                if(value == 0) return
                Image(
                    imageVector = ImageVector.vectorResource(value),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize)
                )
            }
        }
    }
}


/**
 * Shows a label, then content with one clickable icon that sits before the content when iconFirst
 * is true and after it otherwise. Only one of the two Image blocks ever runs. The icon is always
 * clickable; with iconAction null, a tap does nothing.
 */
@Composable
fun NoRoundedWithSizeImageRow(
    modifier: Modifier = Modifier,
    label: String,
    content: String,
    color: Color = AppColors.primaryText,
    @DrawableRes iconRes: Int,
    iconSize: Dp = 16.dp,
    iconAction: (() -> Unit)? = null,
    iconFirst: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = AppColors.primaryText,
            style = AppTypography.typography.h3
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This branch and the one after the Text test opposite values of the same flag, so
            // exactly one icon is composed.
            if(iconFirst) {
                Image(
                    imageVector = ImageVector.vectorResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize).clickableSingle {
                        iconAction?.invoke()
                    }
                )
            }

            // weight(1f, false) lets the text take only the width it needs, up to what is left.
            // The icon therefore stays right next to the text instead of being pushed to the edge,
            // and long text wraps before it reaches the icon.
            Text(
                text = content,
                color = color,
                style = AppTypography.contentTypography.body2,
                textAlign = TextAlign.End,
                modifier = Modifier.weight(1f, false)
            )

            if(!iconFirst) {
                Image(
                    imageVector = ImageVector.vectorResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize).clickableSingle {
                        iconAction?.invoke()
                    }
                )
            }
        }
    }
}

/**
 * The same as NoRoundedRow, except that the caller's modifier sets the size instead of a fixed
 * full-width 48dp.
 */
@Composable
fun NoRoundedWithSizeRow(
    modifier: Modifier = Modifier,
    label: String,
    content: String,
    color: Color = AppColors.primaryText,
    isLinethrou: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = AppColors.primaryText,
            style = AppTypography.typography.h3
        )


        // fill = true here, unlike the image row, so the value always spans the leftover width and
        // TextAlign.End is what keeps it flush right.
        Text(
            text = content,
            color = color,
            style = if(isLinethrou) AppTypography.contentTypography.body2.copy(
                textDecoration = TextDecoration.LineThrough,
            ) else AppTypography.contentTypography.body2,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f)
        )

    }
}

/**
 * Turns each string into a SpinnerItem for GeneralSpinner, which fills the width of the row. On a
 * selection, onSelect receives the chosen item's variant rather than the SpinnerItem itself, so
 * callers only deal in strings.
 */
@Composable
fun SpinnerRowV2(
    modifier: Modifier = Modifier,
    list: List<String>,
    color: Color = AppColors.primaryText,
    onSelect: (String) -> Unit
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        GeneralSpinner(
            modifier = Modifier.fillMaxWidth(),
            items = list.map { SpinnerItem(it) },
            color = color,
            onSelect = { onSelect(it.variant) }
        )
    }
}

/** Beside the label: the currency (every caller of [CommonImageRowV2] hands its currency type there), as the trade forms show it. */
@Composable
private fun LabelIcon(currencyType: Int) = CurrencyTypeDisplayTextView(currencyType)

/** The rows above under the names their callers use. */
object CustomRowView {
    /**
     * [CommonNoBgPopInfoRow]; the buy page names [label] [start], [content] [end], [hint] [infoLabel] and [fallbackText]
     * [endSub]. The hint pops up at [popOffset] from its icon.
     */
    @Composable
    fun commonNoBgPopInfoRow(
        label: String = "", content: String = "", @DrawableRes icon: Int? = null, hint: String = "", hintColor: Color = AppColors.textPrimary,
        contentColor: Color = AppColors.primaryText, fallbackText: String = "", fallbackColor: Color = AppColors.secondaryText,
        start: String? = null, end: String? = null, infoLabel: String? = null, popOffset: IntOffset = IntOffset(0, 0),
        endSub: String? = null,
    ) = CommonNoBgPopInfoRow(
        start ?: label, end ?: content, icon, infoLabel ?: hint, hintColor, contentColor, popOffset,
        fallbackText = endSub ?: fallbackText, fallbackColor = fallbackColor
    )

    /** [CommonRow]; the phone page names [label] [title]. */
    @Composable
    fun commonRow(
        label: String = "", background: Color = Color.White, content: String, contentColor: Color = AppColors.primaryText,
        fallbackText: String = "", fallbackColor: Color = AppColors.secondaryText, title: String? = null,
    ) = app.search.CommonRow(title ?: label, background, content, contentColor, fallbackText = fallbackText, fallbackColor = fallbackColor)

    /** [commonRow] as the account page names its arguments: [leftText] the label, [rightText] the value. */
    @Composable
    fun commonRow(leftText: String, rightText: String) = app.search.CommonRow(label = leftText, content = rightText)

    /** [commonRow] as the payment-setting page names its arguments: [left] the label, in [labelColor]; [rightText] the value. */
    @Composable
    fun CommonRow(left: String, rightText: String, labelColor: Color) =
        app.search.CommonRow(label = left, content = rightText, labelColor = labelColor)

    /** [CommonRowV2]; the buy page names [label] [start], [content] [end] and [fallbackText] [endSub]. */
    @Composable
    fun commonRowV2(
        modifier: Modifier = Modifier, label: String = "", content: String = "", contentColor: Color = AppColors.primaryText,
        fallbackText: String = "", fallbackColor: Color = AppColors.secondaryText,
        start: String? = null, end: String? = null, endSub: String? = null,
    ) = CommonRowV2(modifier, start ?: label, end ?: content, contentColor, endSub ?: fallbackText, fallbackColor)

    /**
     * [NoRoundedWithSizeImageRow]; the order pages name [label] [title] or [itemStart], [content] [itemEnd], [iconRes]
     * [icon] or [imageId], and [iconAction] [onClickImage].
     */
    @Composable
    fun noRoundedWithSizeImageRow(
        modifier: Modifier = Modifier, label: String = "", content: String = "", color: Color = AppColors.primaryText,
        @DrawableRes iconRes: Int = 0, iconSize: Dp = 16.dp, iconAction: (() -> Unit)? = null, iconFirst: Boolean = false,
        title: String? = null, itemStart: String? = null, itemEnd: String? = null, @DrawableRes icon: Int = 0,
        @DrawableRes imageId: Int = 0, onClickImage: (() -> Unit)? = null,
    ) = NoRoundedWithSizeImageRow(
        modifier, title ?: itemStart ?: label, itemEnd ?: content, color, listOf(iconRes, icon, imageId).firstOrNull { it != 0 } ?: 0,
        iconSize, iconAction ?: onClickImage, iconFirst
    )

    /** [noRoundedWithSizeImageRow] as the sell result page names it: [key], [value], a copy icon [end_icon_image_resID] running [onClipboardCopyAction]. */
    @Composable
    fun IconValueRow(modifier: Modifier = Modifier, key: String, value: String, @DrawableRes end_icon_image_resID: Int, onClipboardCopyAction: () -> Unit) =
        NoRoundedWithSizeImageRow(modifier, key, value, AppColors.primaryText, end_icon_image_resID, 16.dp, onClipboardCopyAction, false)

    /** [noRoundedWithSizeRow] as the sell result page names it: [key], [value] in [color]. */
    @Composable
    fun ValueRow(modifier: Modifier = Modifier, key: String, value: String, color: Color = AppColors.primaryText) =
        NoRoundedWithSizeRow(modifier, key, value, color)

    /** [NoRoundedWithSizeRow]; the transfer result page names [label] [itemStart] and [content] [itemEnd]. */
    @Composable
    fun noRoundedWithSizeRow(
        modifier: Modifier = Modifier, label: String = "", content: String = "", color: Color = AppColors.primaryText,
        isLinethrou: Boolean = false, itemStart: String? = null, itemEnd: String? = null,
    ) = NoRoundedWithSizeRow(modifier, itemStart ?: label, itemEnd ?: content, color, isLinethrou)

    // Passes its arguments to SpinnerRowV2 unchanged; unlike the other members here, it takes no
    // alias names.
    @Composable
    fun spinnerRowV2(modifier: Modifier = Modifier, list: List<String>, color: Color = AppColors.primaryText, onSelect: (String) -> Unit) =
        SpinnerRowV2(modifier, list, color, onSelect)
}

/** [CommonRow] as the bank card page names it: [title] the label, [value] the value in [valueColor]. */
@Composable
fun SettingInfoItem(title: String, value: String, valueColor: Color = AppColors.primaryText) =
    CommonRow(label = title, content = value, contentColor = valueColor)

/**
 * [CommonImageRowV2] as the buy and sell pages name its arguments: [title], its [icon] or [imgRes]; [amount] or
 * [rightText] in [colorStr] or [rightColor]; the currency [currencyType] or [rightIcon] shows beside the label.
 */
@Composable
fun commonImageRowV2(
    title: String,
    @DrawableRes icon: Int = 0,
    @DrawableRes imgRes: Int = 0,
    amount: String? = null,
    rightText: String? = null,
    colorStr: Color = Color.Unspecified,
    rightColor: Color = Color.Unspecified,
    currencyType: Int = 0,
    rightIcon: Int = 0,
) = CommonImageRowV2(
    label = title,
    iconRes = if (icon != 0) icon else imgRes,
    content = amount ?: rightText ?: "",
    color = listOf(colorStr, rightColor).firstOrNull { it.isSpecified } ?: AppColors.primaryText,
    extraIcon = if (currencyType != 0) currencyType else rightIcon
)

/**
 * [CommonNoBgPopInfoRow] as the transfer page names its arguments: [value], an [infoIconRes] that pops [popupText] up
 * at [popupOffset], [placeholderText] while the value is blank.
 */
@Composable
fun CommonNoBgPopInfoRow(label: String, value: String, @DrawableRes infoIconRes: Int, popupText: String, popupOffset: IntOffset, placeholderText: String) =
    CommonNoBgPopInfoRow(label, value, infoIconRes, popupText, AppColors.primaryText, popOffset = popupOffset, fallbackText = placeholderText)

/** [CommonRowV2] as the transfer page names its arguments: [value], [placeholderText] while it is blank. */
@Composable
fun CommonRowV2(modifier: Modifier = Modifier, label: String, value: String, placeholderText: String) =
    CommonRowV2(modifier, label, value, fallbackText = placeholderText)
