/*
 * A coroutine body that keeps a local dialog flag in step with an activation status and tells the
 * chat view model when the status turns active. Both states hold ActivationState values. The body
 * compares them and changes dialogState only on a transition, so running it again with the same
 * values does nothing. The chat state copy is sent only on the inactive-to-active edge.
 */
package app.chat.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.rules.ResultKt;
import app.search.ActivationState;
import app.search.ActiveState;
import app.search.InactiveState;
import app.state.CustomerChatUiState;

import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel;

import concurrent.CoroutineScope;

import kotlin.Unit;

import runtime.Continuation;
import runtime.Intrinsics;

import coroutines.SuspendLambda;

import uifunc.NodeSetter;

public final class ChatStatusToggleContinuation extends SuspendLambda implements NodeSetter {

    public final MutableState dialogState;
    public final CustomerChatViewModel chatViewModel;
    public final State statusState;
    public final State chatState;


    public ChatStatusToggleContinuation(
            CustomerChatViewModel chatViewModel,
            State chatState,
            State statusState,
            MutableState dialogState,
            Continuation continuation
    ) {
        super(2, continuation);
        this.chatViewModel = chatViewModel;
        this.chatState = chatState;
        this.statusState = statusState;
        this.dialogState = dialogState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatStatusToggleContinuation(
                chatViewModel,
                chatState,
                statusState,
                dialogState,
                continuation
        );
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope)coroutineScope;
        return ((ChatStatusToggleContinuation)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The status is tested by type, so any ActiveState instance counts. The dialog checks
        // below compare against the singleton instances by equality instead.
        if (((ActivationState)this.statusState.getValue()) instanceof ActiveState) {
            // The dialog must currently be InactiveState. If it is already active, or holds some
            // other ActivationState, neither the flag nor the chat state changes.
            if (Intrinsics.areEqual((ActivationState)this.dialogState.getValue(),  InactiveState.INSTANCE)) {
                // The flag is set before the state update, so a later run with the status still
                // active finds ActiveState and does not send the copy again.
                this.dialogState.setValue( ActiveState.INSTANCE);
                // Uses the trailing int 1047551, not the 1048511 used by the appraise lambdas,
                // with every other argument false, null or zero.
                CustomerChatUiState copyState = CustomerChatUiState.copy((CustomerChatUiState)this.chatState.getValue(), false,
                        false, false, null, null, null, false, null, null, false,
                        null, 0, null, false, false, false, 0.0F, 0, false, 1047551);
                this.chatViewModel.updateState(copyState);
            }
        } else {
            // When the status is not active, the flag goes back to InactiveState only if it was
            // ActiveState, and the chat state is never touched in this direction.
            if (Intrinsics.areEqual((ActivationState)this.dialogState.getValue(),  ActiveState.INSTANCE)) {
                this.dialogState.setValue( InactiveState.INSTANCE);
            }
        }

        return Unit.INSTANCE;
    }
}
