/*
 * Holds a ColumnScope, a label, two flag integers and two callbacks, and replays them into
 * showNewbieStep each time the object is invoked.
 */
package app.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class ColumnContentLambda(
    private val scope: ColumnScope,
    private val label: String,
    private val startFlags: Int,
    private val endFlags: Int,
    private val leadingContent: () -> Unit,
    private val trailingContent: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Every argument is forwarded in constructor order, unaltered.
        showNewbieStep(
            scope,
            label,
            startFlags,
            endFlags,
            leadingContent,
            trailingContent
        )
    }
}
