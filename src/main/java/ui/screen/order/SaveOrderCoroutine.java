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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SaveOrderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UiEvent $orderSource;
    public final NavController $navController;
    public final SavedStateViewModel $savedStateViewModel;

    public SaveOrderCoroutine(UiEvent uiEvent, SavedStateViewModel savedStateViewModel, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.$orderSource = uiEvent;
        this.$savedStateViewModel = savedStateViewModel;
        this.$navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SavedStateViewModel savedStateViewModel = this.$savedStateViewModel;
        NavController navController = this.$navController;
        return new SaveOrderCoroutine(this.$orderSource, savedStateViewModel, navController, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveOrderCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        OrderSavedModel orderSavedModel = new OrderSavedModel(((OrderSubmittedEvent) this.$orderSource).getSubOrderId(), 0);
        String jsonResult = new Gson().toJson(orderSavedModel);
        Intrinsics.checkNotNull(jsonResult);
        this.$savedStateViewModel.saveValue("order", jsonResult);
        NavRouteLambda route0 = NavRouteLambda.orderNavOptions;
        this.$navController.navigate("order", route0);
        return Unit.INSTANCE;
    }
}
