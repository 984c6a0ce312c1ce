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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.rules.HintPopup
import app.rules.clickableSingle
import theme.AppColors
import theme.AppTypography

@Composable
fun CommonImageRowV2(
    label: String,
    @DrawableRes iconRes: Int = 0,
    content: String,
    color: Color = AppColors.primaryText,
    extraIcon: Int = 0
) {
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
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = AppColors.primaryText,
                style = AppTypography.typography.h2
            )
            if (extraIcon != 0) {
                LabelIcon(extraIcon)
            }
            Image(
                imageVector = ImageVector.vectorResource(iconRes),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
        }

        Text(
            text = content,
            color = color,
            style = AppTypography.typography.h2
        )
    }
}

@Composable
fun CommonNoBgPopInfoRow(
    label: String,
    content: String,
    @DrawableRes icon: Int? = null,
    hint: String = "",
    hintColor: Color,
    contentColor: Color = AppColors.primaryText,
    fallbackText: String = "",
    fallbackColor: Color = AppColors.secondaryText
) {
    val showInfoPop = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                color = AppColors.primaryText,
                style = AppTypography.typography.body2
            )

            icon?.let {
                Box(
                    modifier = Modifier.clickableSingle {
                        showInfoPop.value = !showInfoPop.value
                    }
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(it),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                    if (showInfoPop.value) {
                        HintPopup(hint, hintColor) {
                            showInfoPop.value = false
                        }
                    }
                }
            }
        }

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

@Composable
fun CommonRow(
    label: String,
    background: Color = Color.White,
    content: String,
    contentColor: Color = AppColors.primaryText,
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
            color = AppColors.primaryText,
            style = AppTypography.typography.h3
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
            if(iconFirst) {
                Image(
                    imageVector = ImageVector.vectorResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize).clickableSingle {
                        iconAction?.invoke()
                    }
                )
            }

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
    @Composable
    fun commonImageRowV2(label: String, @DrawableRes iconRes: Int = 0, content: String, color: Color = AppColors.primaryText, extraIcon: Int = 0) =
        CommonImageRowV2(label, iconRes, content, color, extraIcon)

    @Composable
    fun commonNoBgPopInfoRow(
        label: String, content: String, @DrawableRes icon: Int? = null, hint: String = "", hintColor: Color,
        contentColor: Color = AppColors.primaryText, fallbackText: String = "", fallbackColor: Color = AppColors.secondaryText
    ) = CommonNoBgPopInfoRow(label, content, icon, hint, hintColor, contentColor, fallbackText, fallbackColor)

    @Composable
    fun commonRow(
        label: String, background: Color = Color.White, content: String, contentColor: Color = AppColors.primaryText,
        fallbackText: String = "", fallbackColor: Color = AppColors.secondaryText
    ) = CommonRow(label, background, content, contentColor, fallbackText, fallbackColor)

    @Composable
    fun commonRowV2(
        modifier: Modifier = Modifier, label: String, content: String, contentColor: Color = AppColors.primaryText,
        fallbackText: String = "", fallbackColor: Color = AppColors.secondaryText
    ) = CommonRowV2(modifier, label, content, contentColor, fallbackText, fallbackColor)

    @Composable
    fun noRoundedWithSizeImageRow(
        modifier: Modifier = Modifier, label: String, content: String, color: Color = AppColors.primaryText, @DrawableRes iconRes: Int,
        iconSize: Dp = 16.dp, iconAction: (() -> Unit)? = null, iconFirst: Boolean = false,
    ) = NoRoundedWithSizeImageRow(modifier, label, content, color, iconRes, iconSize, iconAction, iconFirst)

    @Composable
    fun noRoundedWithSizeRow(modifier: Modifier = Modifier, label: String, content: String, color: Color = AppColors.primaryText, isLinethrou: Boolean = false) =
        NoRoundedWithSizeRow(modifier, label, content, color, isLinethrou)

    @Composable
    fun spinnerRowV2(modifier: Modifier = Modifier, list: List<String>, color: Color = AppColors.primaryText, onSelect: (String) -> Unit) =
        SpinnerRowV2(modifier, list, color, onSelect)
}
