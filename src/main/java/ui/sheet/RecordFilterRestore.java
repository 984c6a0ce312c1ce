/*
 * Restores a RecordFilterRequest from the saved-state store key "record_filter_request" into a
 * Compose state each time this coroutine body runs, with no check of any sheet position. create
 * builds a fresh instance sharing the same store and state for the given continuation. invoke runs
 * create and then invokeSuspend with Unit. invokeSuspend parses the JSON with a new Gson instance
 * and completes without suspending.
 */
package ui.sheet;

import androidx.compose.runtime.MutableState;

import com.google.gson.Gson;
import com.py.hquc.hiwallet.model.request.RecordFilterRequest;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RecordFilterRestore extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<RecordFilterRequest> filterState;
    public final SavedStateViewModel savedState;

    public RecordFilterRestore(SavedStateViewModel savedStateViewModel, MutableState<RecordFilterRequest> filterState, Continuation continuation) {
        super(2, continuation);
        this.savedState = savedStateViewModel;
        this.filterState = filterState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only references are passed on, so each run writes into the caller's own filterState.
        return (Continuation) new RecordFilterRestore(this.savedState, this.filterState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RecordFilterRestore) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result on resume; the call from invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        String savedValue = this.savedState.getSavedValue("record_filter_request");
        // Empty or whitespace-only text is skipped like a missing entry, so the earlier filter
        // remains.
        if (savedValue != null && !StringsKt.isBlank(savedValue)) {
            Gson gson = new Gson();
            Object parse = gson.fromJson(savedValue, RecordFilterRequest.class);
            // Gson yields null for a JSON null literal; this turns that into a
            // NullPointerException instead of a null filter.
            Intrinsics.checkNotNullExpressionValue(parse, "fromJson(...)");
            this.filterState.setValue((RecordFilterRequest) parse);
        }
        return Unit.INSTANCE;
    }
}
