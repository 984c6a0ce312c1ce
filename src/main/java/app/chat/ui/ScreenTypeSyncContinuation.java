/*
 * A coroutine body that turns the customer service tab index into a screen type code and asks the
 * view model to load service info for it. Only the tab index is read from the UI state, and the
 * body finishes without suspending.
 */
package app.chat.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.CustomerServiceUiState;

import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ScreenTypeSyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CustomerServiceViewModel customerServiceViewModel;
    public final State uiState;

    public ScreenTypeSyncContinuation(
            State state,
            CustomerServiceViewModel customerServiceViewModel,
            Continuation continuation
    ) {
        super(2, continuation);
        this.uiState = state;
        this.customerServiceViewModel = customerServiceViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenTypeSyncContinuation(
                uiState,
                customerServiceViewModel,
                continuation
        );
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope)coroutineScope;
        return ((ScreenTypeSyncContinuation)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int screenType;
        // The index is read once and has no bounds check, so values such as 2 or -1 reach the
        // innermost else branch.
        int tabIndex = ((CustomerServiceUiState)this.uiState.getValue()).tabIndex;
        // tab 0 -> 99, tab 1 -> 3, any other tab -> 1
        if (tabIndex != 0) {
            if (tabIndex == 1) {
                screenType = 3;
            } else {
                screenType = 1;
            }
        } else {
            screenType = 99;
        }

        // Called on every run, even when the screen type equals the one loaded last time.
        this.customerServiceViewModel.loadServiceInfo(screenType);
        return Unit.INSTANCE;
    }
}
