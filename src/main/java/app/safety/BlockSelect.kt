package app.safety

import app.state.copy
import com.py.hquc.hiwallet.model.BlockadeModel
import com.py.hquc.hiwallet.viewmodel.BlockViewModel

/** In edit mode a tap on a blocked user selects it for unblocking, a second tap unselects it. */
@Suppress("UNCHECKED_CAST")
fun BlockViewModel.toggleSelect(item: BlockadeModel) {
    val selectMap = HashMap(state.value.selectMap as HashMap<Int, BlockadeModel>)
    if (selectMap.containsKey(item.blockadeId)) selectMap.remove(item.blockadeId) else selectMap[item.blockadeId] = item
    update(state.value.copy(selectMap = selectMap))
}
