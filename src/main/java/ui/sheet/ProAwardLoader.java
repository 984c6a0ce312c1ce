/*
 * Loads a saved list of UserActivityModel into a Compose state each time this coroutine body runs,
 * with no sheet position checked. It reads the saved-state store key "pro_award" and parses the
 * value with Gson against the type held by UserActivityListToken. create rebinds the two captured
 * references to a new continuation. invoke runs create and then invokeSuspend with Unit, which
 * completes without suspending.
 */
package ui.sheet;

import androidx.compose.runtime.MutableState;

import com.google.gson.Gson;
import com.py.hquc.hiwallet.model.UserActivityModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class ProAwardLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<List<UserActivityModel>> listState;
    public final SavedStateViewModel savedState;

    public ProAwardLoader(SavedStateViewModel savedStateViewModel, MutableState<List<UserActivityModel>> listState, Continuation continuation) {
        super(2, continuation);
        this.savedState = savedStateViewModel;
        this.listState = listState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Every run shares the caller's store and list state, so the loaded list replaces the one
        // the caller sees.
        return (Continuation) new ProAwardLoader(this.savedState, this.listState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProAwardLoader) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result passed on resume; invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        String savedValue = this.savedState.getSavedValue("pro_award");
        // A missing, empty or whitespace-only entry leaves the current list in listState
        // unchanged.
        if (savedValue != null && !StringsKt.isBlank(savedValue)) {
            UserActivityListToken userActivityListToken = new UserActivityListToken();
            Gson gson = new Gson();
            Object parse = gson.fromJson(savedValue, userActivityListToken.type);
            // A JSON null would make Gson return null; this check throws a NullPointerException
            // instead of storing it.
            Intrinsics.checkNotNull(parse);
            // Unchecked cast to a raw List; the element type depends on the type captured by the
            // token.
            this.listState.setValue((List) parse);
        }
        return Unit.INSTANCE;
    }
}
