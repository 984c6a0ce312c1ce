/*
 * Two dropdown selectors are built from the same parts: a tappable row that shows the chosen text
 * or a placeholder next to a down arrow, and a DropdownMenu whose items come from
 * StickyVariantStore. Each spinner keeps two remembered states, the label text and the open flag,
 * and passes both, together with onSelect, into StickyVariantStore, which is the only link between
 * the row and the menu. Tapping the row only sets the open flag. Dismissing the menu clears it.
 * GeneralSpinner also picks a starting item once, on first composition, and sizes its menu from
 * the screen width.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.rules.clickableSingle
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

@Composable
fun CertifiedSpinner(
    modifier: Modifier = Modifier,
    items: List<SpinnerItem>,
    placeholder:String="",
    color: Color = AppColors.hintText,
    onSelect: (SpinnerItem) -> Unit
) {
    val context = LocalContext.current
    // The label starts empty, so the placeholder shows until the shared state passed to
    // StickyVariantStore holds a non-blank value.
    val selectedText = remember { mutableStateOf("") }
    val expanded = remember {
        mutableStateOf(false)
    }
    // The caller's modifier goes on the Row, not this Box, so sizing and padding from the caller
    // apply to the tappable area only.
    Box(
        modifier = Modifier

    ) {
        Row(
            modifier = modifier
                .clickableSingle {
                    expanded.value = true
                },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A blank label, including one of only spaces, falls back to the placeholder and is
            // drawn in the hint colour whatever color was passed.
            Text(
                text = selectedText.value.run {
                    if (isBlank()) placeholder
                    else this
                },
                color = if (selectedText.value.isBlank()) AppColors.hintText else color,
                style= AppTypography.typography.body2
            )
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                contentDescription = "ic_arrow_down",
                modifier = Modifier.size(16.dp)
            )
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .background(AppColors.mainColor)
        ) {
            StickyVariantStore(items, expanded, selectedText, onSelect)
        }
    }
}
@Composable
fun GeneralSpinner(
    modifier: Modifier = Modifier,
    items: List<SpinnerItem>,
    placeholder:String="",
    color: Color = AppColors.mainColor,
    onSelect: (SpinnerItem) -> Unit,
    selectedVariant: String = "",
    autoSelectIfSameVariant: Boolean= true
) {
    // The state is seeded from selectedVariant only on first composition. Because remember has no
    // key, a later change to that argument does not reset the label.
    val selectedText = remember { mutableStateOf(selectedVariant) }
    val expanded = remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    // The width is captured once from the screen width. The menu below is drawn 32 dp narrower
    // than the screen and shifted 16 dp left and 16 dp down from its anchor.
    val dropdownWidth = remember { mutableStateOf(configuration.screenWidthDp.dp) }
    // Keyed on Unit, this runs once and not when items change. With variants A and B, a seed of B
    // keeps B. A seed of X, or an empty seed, matches nothing, so index 0 is chosen and the label
    // becomes A. With no items the target is -1 and the label is left as it was.
    LaunchedEffect(Unit) {
        val currentIndex = items.indexOfFirst { it.variant == selectedText.value }
        val targetIndex = when {
            currentIndex in items.indices -> currentIndex
            items.isNotEmpty() -> 0
            else -> -1
        }
        // The auto-pick only writes the label. It never calls onSelect.
        if (targetIndex != -1 && autoSelectIfSameVariant) {
            selectedText.value = items[targetIndex].variant
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableSingle {
                    expanded.value = true
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = selectedText.value.run {
                    if (isBlank()) placeholder
                    else this
                },
                color = if (selectedText.value.isBlank()) AppColors.hintText else color,
                style= AppTypography.typography.h3
            )


            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
                contentDescription = "ic_arrow_down",
                modifier = Modifier.size(16.dp)
            )
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .width(with(LocalDensity.current) { dropdownWidth.value - 32.dp }),
            offset = with(LocalDensity.current) { DpOffset(x = (-(16).dp), y = (16).dp) }
        ) {


            StickyVariantStore(items,expanded, selectedText, onSelect)
        }
    }
}
