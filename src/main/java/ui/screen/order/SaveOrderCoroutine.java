/*
 * Records a submitted order and then navigates to the order route. It takes the sub-order id from
 * the event, wraps it in an OrderSavedModel and saves that as JSON under "order" in the
 * SavedStateViewModel. It then navigates to "order" using the options lambda the caller passed in.
 */
package ui.screen.order;

import androidx.navigation.NavController;
import com.google.gson.Gson;
import com.py.hquc.hiwallet.model.OrderSavedModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import app.events.types.OrderSubmittedEvent;
import app.events.types.UiEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SaveOrderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Declared as a UiEvent, but cast to an OrderSubmittedEvent when the coroutine runs.
     */
    public final UiEvent $orderSource;
    public final NavController $navController;
    public final SavedStateViewModel $savedStateViewModel;
    public final Function1 $navOptions;

    public SaveOrderCoroutine(UiEvent uiEvent, SavedStateViewModel savedStateViewModel, NavController navController, Function1 navOptions, Continuation continuation) {
        super(2, continuation);
        this.$orderSource = uiEvent;
        this.$savedStateViewModel = savedStateViewModel;
        this.$navController = navController;
        this.$navOptions = navOptions;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every captured value is handed on unchanged; the scope argument is not used.
        SavedStateViewModel savedStateViewModel = this.$savedStateViewModel;
        NavController navController = this.$navController;
        return new SaveOrderCoroutine(this.$orderSource, savedStateViewModel, navController, this.$navOptions, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveOrderCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The cast throws ClassCastException for any other UiEvent subtype, before anything is
        // saved; the 0 is passed to the model as given.
        OrderSavedModel orderSavedModel = new OrderSavedModel(((OrderSubmittedEvent) this.$orderSource).getSubOrderId(), 0);
        String jsonResult = new Gson().toJson(orderSavedModel);
        Intrinsics.checkNotNull(jsonResult);
        // The value is saved before navigate is called, so it is already in place when the order
        // route opens.
        this.$savedStateViewModel.saveValue("order", jsonResult);
        this.$navController.navigate("order", this.$navOptions);
        return Unit.INSTANCE;
    }
}
