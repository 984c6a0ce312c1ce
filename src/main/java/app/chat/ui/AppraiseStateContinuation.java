/*
 * A coroutine body that sets the chat UI state according to whether the chat is eligible for
 * appraisal. It reads status and appraise from the current chat model, builds a copy of the state
 * and hands it to the view model's updateState. It runs to completion in one invokeSuspend call.
 * Unlike the reset lambda, it writes state on every run, whichever branch is taken.
 */
package app.chat.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.CustomerChatUiState;

import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class AppraiseStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CustomerChatViewModel chatViewModel;
    public final State chatState;

    public AppraiseStateContinuation(
            State chatState,
            CustomerChatViewModel chatViewModel,
            Continuation continuation
    ) {
        super(2, continuation);
        this.chatState = chatState;
        this.chatViewModel = chatViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance bound to the given continuation, sharing the same state and view model;
        // invoke relies on this to run a fresh body each time.
        return new AppraiseStateContinuation(
                chatState,
                chatViewModel,
                continuation
        );
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope)coroutineScope;
        return ((AppraiseStateContinuation)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CustomerChatUiState copyState;
        ResultKt.throwOnFailure(obj);
        // The chat is eligible only when status is exactly 1 and appraise is 0. For example,
        // status 1 with appraise 2, or status 0 with appraise 0, goes to the else branch.
        if (((CustomerChatUiState)chatState.getValue()).model.getStatus() == 1 && ((CustomerChatUiState)chatState.getValue()).model.getAppraise() == 0) {
            // This copy is identical to the else-branch copy except for the seventh flag argument,
            // which is true here.
            copyState = CustomerChatUiState.copy((CustomerChatUiState)chatState.getValue(), false,
                    false, false, null, null, null, true, null, null, false,
                    null, 0, null, false, false, false, 0.0F, 0, false, 1048511);
            this.chatViewModel.updateState(copyState);
        } else {
            // Writes the same shape with the seventh flag false, so a chat that stops being
            // eligible has that flag cleared on the next run.
            CustomerChatUiState closedState = CustomerChatUiState.copy((CustomerChatUiState)chatState.getValue(), false,
                    false, false, null, null, null, false, null, null, false,
                    null, 0, null, false, false, false, 0.0F, 0, false, 1048511);
            this.chatViewModel.updateState(closedState);
        }

        return Unit.INSTANCE;
    }
}
