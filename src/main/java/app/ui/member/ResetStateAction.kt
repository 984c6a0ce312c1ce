package app.ui.member

private class ResetStateAction(private val state: AccountListState) : Function0<Unit> {
        override fun invoke() {
            state.offset.value = 0f
            state.expandedItem.value = null
            state.selectedTab.value = null
            state.pendingScroll.value?.cancel()
        }
    }
