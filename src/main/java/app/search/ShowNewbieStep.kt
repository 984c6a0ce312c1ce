package app.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import uifunc.Action

/** One step of a newbie guide in [scope]: [NewbieStepView] with its skip and next listeners. */
@Composable
fun showNewbieStep(
    scope: ColumnScope,
    text: String,
    index: Int,
    stepSum: Int,
    skipListener: Action,
    nextListener: Action
) {
    with(scope) {
        NewbieStepView(text, index, stepSum, skipListener, nextListener)
    }
}
