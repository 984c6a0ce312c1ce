package app.ui.member

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import app.callbacks.ScrollHelper
import kotlinx.coroutines.Job

class AccountListState(
    val lazyListState: LazyListState,
    val scrollHelper: ScrollHelper,
) {
    private val _offset = mutableStateOf(0f)
    val draggedItem = mutableStateOf<LazyListItemInfo?>(null)
    val draggedIndex = mutableStateOf<Int?>(null)
    val scrollJob = mutableStateOf<Job?>(null)

    val offset: Float
        get() = _offset.value
}
