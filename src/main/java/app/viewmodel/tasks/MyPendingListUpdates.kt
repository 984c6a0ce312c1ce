package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel

/** Puts the updated buy orders into the state of my pending orders. */
fun UpdateBuyOrders(viewModel: MyPendingViewModel, buyList: List<PendingOrderModel>) {
    viewModel.updateState(viewModel.stateFlow.value.copy(buyList = buyList))
}

/** Puts the updated sell orders into the state of my pending orders. */
fun UpdateSellOrders(viewModel: MyPendingViewModel, sellList: List<PendingOrderModel>) {
    viewModel.updateState(viewModel.stateFlow.value.copy(sellList = sellList))
}
