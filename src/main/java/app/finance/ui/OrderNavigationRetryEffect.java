/*
 * Opens the detail route for a pending sub-order with the same steps as the first-launch variant,
 * but with the third and fourth single-top navigation options. invoke builds a new instance for
 * the continuation and runs invokeSuspend at once. The body reads id and type from subOrder and
 * the status from statusOrder. It saves a Gson-serialised model in savedState, then navigates.
 */
package app.finance.ui;

import kotlin.ResultKt;

import com.py.hquc.hiwallet.model.OrderSavedModel;
import com.py.hquc.hiwallet.model.OrderStatusSavedModel;
import com.py.hquc.hiwallet.model.PendingSubOrderModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class OrderNavigationRetryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PendingSubOrderModel subOrder;
    public final PendingSubOrderModel statusOrder;
    public final SavedStateViewModel savedState;
    public final androidx.navigation.NavHostController navigator;

    public OrderNavigationRetryEffect(PendingSubOrderModel pendingSubOrderModel, PendingSubOrderModel pendingSubOrderModel2, SavedStateViewModel savedStateViewModel, androidx.navigation.NavHostController navigator, Continuation continuation) {
        super(2, continuation);
        this.subOrder = pendingSubOrderModel;
        this.statusOrder = pendingSubOrderModel2;
        this.savedState = savedStateViewModel;
        this.navigator = navigator;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OrderNavigationRetryEffect(this.subOrder, this.statusOrder, this.savedState, this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderNavigationRetryEffect orderNavigationRetryEffect = (OrderNavigationRetryEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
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
        androidx.navigation.NavController navController = this.navigator;
        SavedStateViewModel savedStateViewModel = this.savedState;
        // Only status 1 or 2 selects order_status; any other status selects order. Example: status
        // 1 with orderType 5 stores OrderStatusSavedModel(subOrderId, 1, 0).
        if (status == 1 || status == 2) {
            String json = new com.google.gson.Gson().toJson(new OrderStatusSavedModel(subOrderId, 1, orderType == 3 ? 1 : 0));
            // A null result from toJson makes checkNotNull throw NullPointerException before
            // anything is saved.
            Intrinsics.checkNotNull(json);
            // Saving comes before navigate, so the key matching the route already holds the JSON
            // when the destination is shown.
            savedStateViewModel.saveValue("order_status", json);
            navController.navigate("order_status", NavOptionsLambda.Companion.getSingleTopOption3());
        } else {
            // orderType 3 maps to 1 and every other type to 0, matching the status branch.
            String json = new com.google.gson.Gson().toJson(new OrderSavedModel(subOrderId, orderType == 3 ? 1 : 0));
            Intrinsics.checkNotNull(json);
            savedStateViewModel.saveValue("order", json);
            navController.navigate("order", NavOptionsLambda.Companion.getSingleTopOption4());
        }
        return Unit.INSTANCE;
    }
}
