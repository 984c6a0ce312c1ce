/*
 * A coroutine body that restores the customer service screen type from a JSON string kept in a
 * saved state handle. It reads the string and parses it into a saved model. It then copies the
 * current UI state with the restored screen type, pushes that copy to the customer service view
 * model and empties the stored string. The run completes without suspending.
 */
package app.chat.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.CustomerServiceUiState;

import com.py.hquc.hiwallet.model.CustomerServiceSavedModel;
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;

import util.StringUtils;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import modifiers.LayoutHelpers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class CustomerServiceRestoreContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final State stateHolder;
    public final CustomerServiceViewModel customerServiceViewModel;
    public final SavedStateViewModel savedStateViewModel;

    public CustomerServiceRestoreContinuation(
            SavedStateViewModel savedStateViewModel,
            CustomerServiceViewModel customerServiceViewModel,
            State state,
            Continuation continuation
    ) {
        super(2, continuation);
        this.savedStateViewModel = savedStateViewModel;
        this.customerServiceViewModel = customerServiceViewModel;
        this.stateHolder = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CustomerServiceRestoreContinuation(
                savedStateViewModel,
                customerServiceViewModel,
                stateHolder,
                continuation
        );
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope)coroutineScope;
        return ((CustomerServiceRestoreContinuation)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The key customer_service is also the one overwritten below, so the read and the clear
        // must use the same key.
        String savedJson = (String)this.savedStateViewModel.savedStateHandle.get("customer_service");
        // A null, empty or whitespace-only value means there is nothing to restore, and the whole
        // block is skipped.
        if (savedJson != null && !StringUtils.isBlank(savedJson)) {
            // If parsing throws, the exception leaves invokeSuspend before the clear below, so the
            // string stays stored.
            CustomerServiceSavedModel model = (CustomerServiceSavedModel) LayoutHelpers.fromJson(savedJson, CustomerServiceSavedModel.class);
            // Only the screen type comes from the saved model. The other arguments are null, false
            // or zero, with the trailing int 255.
            CustomerServiceUiState copyState = CustomerServiceUiState.copy((CustomerServiceUiState)this.stateHolder.getValue(), null, false, null, 0, null, null, null, model.getScreenType(), 255);
            this.customerServiceViewModel.updateState(copyState);
            // Storing an empty string, which the blank check rejects, makes the restore happen
            // only once; a later run finds nothing to apply.
            this.savedStateViewModel.savedStateHandle.set("customer_service", "");
        }

        return Unit.INSTANCE;
    }
}
