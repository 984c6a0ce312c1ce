/*
 * Dispatches on type: 0 selects and 1 deselects a blockade in BlockUiState through
 * viewModel.update, while other values render blockList into a LazyListScope.
 */
package app.safety

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.chat.ListItemMapper
import app.state.BlockUiState
import app.ui.member.LazyItemContent
import com.py.hquc.hiwallet.model.BlockadeModel
import com.py.hquc.hiwallet.viewmodel.BlockViewModel

class BlockadeListLambda(val type: Int, val blockades: State<BlockUiState>, val viewModel: BlockViewModel) : (Any?) -> Unit {
    fun invoke(it: BlockadeModel) {
        when (type) {
            0 ->  {
                // The map is copied so the current state is never mutated in place; a repeated
                // blockadeId just replaces its entry.
                val selectMap = HashMap(blockades.value.selectMap)
                selectMap[it.blockadeId] = it
                viewModel.update(blockades.value.copy(selectMap = selectMap))
            }

            else ->  {
                val selectMap = HashMap(blockades.value.selectMap)
                // Removing an absent id leaves the copy unchanged, yet update still runs.
                selectMap.remove(it.blockadeId)
                viewModel.update(blockades.value.copy(selectMap = selectMap))
            }
        }
    }

    override fun invoke(o: Any?) {
        when (type) {
            0, 1 -> invoke(o as BlockadeModel)
            else -> {
                // Any type other than 0 or 1 must receive a LazyListScope, or this cast throws
                // ClassCastException.
                val scope = o as LazyListScope
                val blockList = blockades.value.blockList
                // Passing a null key leaves items keyed by position; the count is read from
                // blockList each time this runs.
                scope.items(blockList.size, null, ListItemMapper(24, blockList, NavOptionsConfigurer.nullResult), LazyItemContent(blockList, blockades, viewModel, 2))
            }
        }
    }
}
