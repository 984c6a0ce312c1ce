/*
 * Restores a FinanceFilterRequest into a Compose state from the saved-state store key
 * "finance_filter_request" each time this coroutine body runs, with no check of any sheet
 * position. create rebinds the two captured references to a new continuation. invoke runs create
 * and then invokeSuspend with Unit. invokeSuspend parses the saved JSON with a new Gson instance
 * and writes the result, completing without suspending.
 */
package ui.sheet;

import androidx.compose.runtime.MutableState;

import com.google.gson.Gson;
import com.py.hquc.hiwallet.model.request.FinanceFilterRequest;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FinanceFilterRestore extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<FinanceFilterRequest> requestState;
    public final SavedStateViewModel savedState;

    public FinanceFilterRestore(SavedStateViewModel savedStateViewModel, MutableState<FinanceFilterRequest> requestState, Continuation continuation) {
        super(2, continuation);
        this.savedState = savedStateViewModel;
        this.requestState = requestState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance shares the caller's store and state, so the restored value is seen by
        // whoever reads requestState.
        return (Continuation) new FinanceFilterRestore(this.savedState, this.requestState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FinanceFilterRestore) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result passed on resume; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        String savedValue = this.savedState.getSavedValue("finance_filter_request");
        // A missing, empty or whitespace-only entry leaves requestState untouched.
        if (savedValue != null && !StringsKt.isBlank(savedValue)) {
            Gson gson = new Gson();
            Object parse = gson.fromJson(savedValue, FinanceFilterRequest.class);
            // Gson returns null for a JSON null literal; this check turns that into a
            // NullPointerException rather than a null state value.
            Intrinsics.checkNotNullExpressionValue(parse, "fromJson(...)");
            this.requestState.setValue((FinanceFilterRequest) parse);
        }
        return Unit.INSTANCE;
    }
}
