package app.finance.ui;

import kotlin.ResultKt;

import com.py.hquc.hiwallet.model.OrderSavedModel;
import com.py.hquc.hiwallet.model.OrderStatusSavedModel;
import com.py.hquc.hiwallet.model.PendingSubOrderModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;

import core.UnitValue;

import coroutine.SuspendBlock;

import runtime.NullChecks;
import runtime.SuspendCallback;

import scope.TaskScope;

import uifunc.NodeSetter;

public final class OrderNavigationRetryEffect extends SuspendBlock implements NodeSetter {
    public final PendingSubOrderModel subOrder;
    public final PendingSubOrderModel statusOrder;
    public final SavedStateViewModel savedState;
    public final androidx.navigation.f0_2 navigator;

    public OrderNavigationRetryEffect(PendingSubOrderModel pendingSubOrderModel, PendingSubOrderModel pendingSubOrderModel2, SavedStateViewModel savedStateViewModel, androidx.navigation.f0_2 navigator, SuspendCallback continuation) {
        super(2, continuation);
        this.subOrder = pendingSubOrderModel;
        this.statusOrder = pendingSubOrderModel2;
        this.savedState = savedStateViewModel;
        this.navigator = navigator;
    }


    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new OrderNavigationRetryEffect(this.subOrder, this.statusOrder, this.savedState, this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderNavigationRetryEffect orderNavigationRetryEffect = (OrderNavigationRetryEffect) create((TaskScope) obj, (SuspendCallback) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        orderNavigationRetryEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PendingSubOrderModel pendingSubOrderModel = this.subOrder;
        int subOrderId = pendingSubOrderModel.getSubOrderId();
        int orderType = pendingSubOrderModel.getOrderType();
        int status = this.statusOrder.getStatus();
        androidx.navigation.q_2 navController = this.navigator;
        SavedStateViewModel savedStateViewModel = this.savedState;
        if (status == 1 || status == 2) {
            String json = new com.google.gson.Gson().toJson(new OrderStatusSavedModel(subOrderId, 1, orderType == 3 ? 1 : 0));
            NullChecks.checkNotNull(json);
            savedStateViewModel.saveValue("order_status", json);
            navController.n("order_status", ApiService.RETRY_ORDER_STATUS_OPTIONS);
        } else {
            String json = new com.google.gson.Gson().toJson(new OrderSavedModel(subOrderId, orderType == 3 ? 1 : 0));
            NullChecks.checkNotNull(json);
            savedStateViewModel.saveValue("order", json);
            navController.n("order", ApiService.RETRY_ORDER_OPTIONS);
        }
        return UnitValue.INSTANCE;
    }
}
