/*
 * Restores a MyPendingRequest from the saved-state store key "my_pending_request" into a Compose
 * state every time this coroutine body runs; no sheet position is involved. create builds a fresh
 * instance sharing the same store and state for each continuation. invoke runs create and then
 * invokeSuspend with Unit. invokeSuspend parses the JSON with Gson and finishes in one step
 * without suspending.
 */
package ui.sheet;

import androidx.compose.runtime.MutableState;

import com.google.gson.Gson;
import com.py.hquc.hiwallet.model.request.MyPendingRequest;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MyPendingRestore extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<MyPendingRequest> pendingState;
    public final SavedStateViewModel savedState;

    public MyPendingRestore(SavedStateViewModel savedStateViewModel, MutableState<MyPendingRequest> pendingState, Continuation continuation) {
        super(2, continuation);
        this.savedState = savedStateViewModel;
        this.pendingState = pendingState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the references are passed on, so every run writes into the same pendingState owned
        // by the caller.
        return (Continuation) new MyPendingRestore(this.savedState, this.pendingState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MyPendingRestore) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure result; the call from invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        String savedValue = this.savedState.getSavedValue("my_pending_request");
        // Blank text such as "" or "  " is treated like a missing entry, and the earlier request
        // is kept.
        if (savedValue != null && !StringsKt.isBlank(savedValue)) {
            Gson gson = new Gson();
            Object parse = gson.fromJson(savedValue, MyPendingRequest.class);
            // A saved JSON null would make Gson return null; this throws a NullPointerException
            // instead of storing it.
            Intrinsics.checkNotNullExpressionValue(parse, "fromJson(...)");
            this.pendingState.setValue((MyPendingRequest) parse);
        }
        return Unit.INSTANCE;
    }
}
