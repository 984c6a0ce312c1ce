/*
 * Stores the buy screen's pending order and then opens the buy-completed route. The order is read
 * from the State when the coroutine runs and turned into JSON with Gson. It is saved in the
 * SavedStateViewModel under "buy_completed", and only then does navigation start, to a route with
 * the same name.
 */
package ui.screen.order;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.state.BuyPendingUiState;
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

public final class SaveBuyCompletedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<BuyPendingUiState> $buyState$delegate;
    public final NavController $navController;
    public final SavedStateViewModel $savedStateViewModel;

    public SaveBuyCompletedCoroutine(State<BuyPendingUiState> state, SavedStateViewModel savedStateViewModel, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.$buyState$delegate = state;
        this.$savedStateViewModel = savedStateViewModel;
        this.$navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; each run gets a fresh instance that shares the same
        // State, view model and NavController.
        SavedStateViewModel savedStateViewModel = this.$savedStateViewModel;
        NavController navController = this.$navController;
        return new SaveBuyCompletedCoroutine(this.$buyState$delegate, savedStateViewModel, navController, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveBuyCompletedCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        OrderModel orderModel = this.$buyState$delegate.getValue().pendingOrderModel;
        // Gson writes a null pendingOrderModel as the text null, so the check below never fails
        // and that text is what gets saved.
        String jsonResult = new Gson().toJson(orderModel);
        Intrinsics.checkNotNull(jsonResult);
        this.$savedStateViewModel.saveValue("buy_completed", jsonResult);
        // Saving comes first, so the value is already stored when the destination opens;
        // NavRouteLambda supplies the navigation options.
        this.$navController.navigate("buy_completed", NavRouteLambda.buyCompletedNavOptions);
        return Unit.INSTANCE;
    }
}
