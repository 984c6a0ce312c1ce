/*
 * Restores a completed sell order. It reads the JSON stored under "sell_completed" (the key
 * SaveSellCompletedCoroutine writes), parses it with Gson into an OrderModel and puts the result
 * into the screen's MutableState. A missing or blank value leaves the state unchanged.
 */
package ui.screen.order;

import androidx.compose.runtime.MutableState;
import com.google.gson.Gson;
import com.py.hquc.hiwallet.model.OrderModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class RestoreSellOrderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SavedStateViewModel $savedStateViewModel;
    public final MutableState<OrderModel> $sellOrderState;

    public RestoreSellOrderCoroutine(SavedStateViewModel savedStateViewModel, MutableState<OrderModel> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$savedStateViewModel = savedStateViewModel;
        this.$sellOrderState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreSellOrderCoroutine(this.$savedStateViewModel, this.$sellOrderState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RestoreSellOrderCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String savedValue = this.$savedStateViewModel.getSavedValue("sell_completed");
        // The blank check means Gson is never given empty or whitespace-only text.
        if (savedValue != null && !StringsKt.isBlank(savedValue)) {
            // Malformed JSON makes Gson throw here, and that exception propagates out of
            // invokeSuspend.
            OrderModel model = (OrderModel) new Gson().fromJson(savedValue, OrderModel.class);
            // The literal text null parses to a null model, and this check then throws a
            // NullPointerException instead of storing null in the state.
            Intrinsics.checkNotNullExpressionValue(model, "fromJson(...)");
            OrderModel sellOrder = model;
            this.$sellOrderState.setValue(sellOrder);
        }
        return Unit.INSTANCE;
    }
}
