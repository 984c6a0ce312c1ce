/*
 * Builds the body of a dropdown menu as a three-argument composable lambda. It emits one
 * DropdownMenuItem per string in items, each labelled through TabLabelLambda. An empty list emits
 * no rows.
 */
package app.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.chat.ui.TabLabelLambda
import kotlin.jvm.internal.Lambda
import uifunc.ModifierMaterializer
import uifunc.ValueCallback2

class DropdownMenuContentLambda(
    val items: List<String>,
    val selectedState: MutableState<String>,
    val expandedState: MutableState<Boolean>,
    val onSelect: ValueCallback2,
) : Lambda<Unit>(3), ModifierMaterializer {
    @Composable
    override fun invoke(
        scope: ColumnScope,
        composer: Composer?,
        changed: Int
    ) {
        items.forEach { item ->
            DropdownMenuItem(
                onClick = {
                    selectedState.value = item
                    onSelect.invoke(item)
                    expandedState.value = false
                },
                content = TabLabelLambda(item, 1)
            )
        }
    }
}
