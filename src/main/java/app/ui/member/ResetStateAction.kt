/*
 * Resets the account list's drag offset, dragged item and selected tab, then cancels any running
 * scroll job.
 */
package app.ui.member

class ResetStateAction(private val state: AccountListState, private val kind: Int) : Function0<Unit> {
        override fun invoke() {
            state.dragOffset.value = 0f
            state.draggingItem.value = null
            state.selectedTab.value = null
            state.scrollJob.value?.cancel()
        }
    }
