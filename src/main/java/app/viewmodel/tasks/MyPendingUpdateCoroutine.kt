/*
 * Applies a status change to the sub-order whose subOrderId matches the given id, searching buy
 * orders first and then sell orders. Both lists are copied out of state, and the matching order is
 * rebuilt with a copied sub-order list. The result goes to updateList on the main dispatcher, with
 * null for the list that is left unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.OrderStatusModel
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun myPendingUpdateCoroutine(viewModel: MyPendingViewModel, orderStatus: OrderStatusModel) {
    // Copies are made first, so state is not touched until updateList is called.
    val curBuyList = ArrayList(viewModel.stateFlow.value.buyList as List<PendingOrderModel>)
    val curSellList = ArrayList(viewModel.stateFlow.value.sellList as List<PendingOrderModel>)
    for ((index, order) in curBuyList.withIndex()) {
        val curSubList = ArrayList(order.myOrderListVoList)
        // Within one order, find stops at the first sub-order with that id.
        curSubList.find { it.subOrderId == orderStatus.id }?.let {
            curSubList[curSubList.indexOf(it)] = it.copy(status = orderStatus.status)
            curBuyList[index] = order.copy(myOrderListVoList = curSubList)
            withContext(Dispatchers.Main) {
                viewModel.updateList(null, curBuyList)
            }
            // Returning after the first buy match means sell orders are never searched once a buy
            // order matches.
            return
        }
    }
    // Every matching sell order is updated, not only the first one
    for ((index, order) in curSellList.withIndex()) {
        val curSubList = ArrayList(order.myOrderListVoList)
        curSubList.find { it.subOrderId == orderStatus.id }?.let {
            curSubList[curSubList.indexOf(it)] = it.copy(status = orderStatus.status)
            curSellList[index] = order.copy(myOrderListVoList = curSubList)
            withContext(Dispatchers.Main) {
                // updateList runs once per matching sell order, each time with a list that already
                // holds the earlier changes.
                viewModel.updateList(curSellList, null)
            }
        }
    }
}
