/*
 * Stores the sell screen's pending order and opens the sell-completed route. The OrderModel is
 * read from the State at run time and written as JSON under "sell_completed", the key
 * RestoreSellOrderCoroutine later reads and parses back. Navigation starts only after the save.
 */
package ui.screen.order;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.state.SellPendingUiState;
import com.google.gson.Gson;
import com.py.hquc.hiwallet.model.OrderModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SaveSellCompletedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavController $navController;
    public final SavedStateViewModel $savedStateViewModel;
    public final State<SellPendingUiState> $sellState$delegate;

    public SaveSellCompletedCoroutine(State<SellPendingUiState> state, SavedStateViewModel savedStateViewModel, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.$sellState$delegate = state;
        this.$savedStateViewModel = savedStateViewModel;
        this.$navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope is not kept; a new instance gets the same State, view model and NavController.
        SavedStateViewModel savedStateViewModel = this.$savedStateViewModel;
        NavController navController = this.$navController;
        return new SaveSellCompletedCoroutine(this.$sellState$delegate, savedStateViewModel, navController, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveSellCompletedCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        OrderModel orderModel = this.$sellState$delegate.getValue().pendingOrderModel;
        // A null pendingOrderModel becomes the text null. That text passes the check here, but it
        // later makes the null check in RestoreSellOrderCoroutine throw.
        String jsonResult = new Gson().toJson(orderModel);
        Intrinsics.checkNotNull(jsonResult);
        this.$savedStateViewModel.saveValue("sell_completed", jsonResult);
        // The route name matches the saved key; NavActionLambda.sellCompletedNavOptions supplies
        // the navigation options.
        this.$navController.navigate("sell_completed", NavActionLambda.sellCompletedNavOptions);
        return Unit.INSTANCE;
    }
}
