package app.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import theme.AppColors
import theme.AppTypography

/** One choice of a spinner: [variant] is the text it shows and the value it selects. */
data class SpinnerItem(val variant: String)

/** The spinner's drop-down rows: picking one keeps its text as the selection, closes the menu and reports it. */
@Composable
fun ColumnScope.StickyVariantStore(
    items: List<SpinnerItem>,
    expanded: MutableState<Boolean>,
    selectedText: MutableState<String>,
    onSelect: (SpinnerItem) -> Unit
) {
    items.forEach { item ->
        DropdownMenuItem(onClick = {
            selectedText.value = item.variant
            expanded.value = false
            onSelect(item)
        }) {
            Text(
                text = item.variant,
                color = if (item.variant == selectedText.value) AppColors.primary else AppColors.textPrimary,
                style = AppTypography.typography.body2
            )
        }
    }
}
