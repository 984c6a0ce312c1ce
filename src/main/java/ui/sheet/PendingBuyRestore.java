/*
 * Runs once as a coroutine body and keys its work to a modal bottom sheet's current position. A
 * hidden sheet clears a text state. A fully expanded sheet reloads a PendingBuyOrderRequest saved
 * under "pending_buy_request" into a Compose state. create copies the four captured references
 * into a new instance tied to the given continuation. invoke runs create and then invokeSuspend,
 * which never suspends.
 */
package ui.sheet;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.MutableState;

import modifiers.LayoutHelpers;
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PendingBuyRestore extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the restored order request; it keeps its earlier value when the sheet is not
     * expanded or nothing usable is saved.
     */
    public final MutableState<PendingBuyOrderRequest> pendingBuyState;
    public final ModalBottomSheetState sheetState;
    public final SavedStateViewModel savedState;
    public final MutableState<String> textState;

    public PendingBuyRestore(ModalBottomSheetState mst, MutableState<String> textState, SavedStateViewModel savedStateViewModel, MutableState<PendingBuyOrderRequest> pendingBuyState, Continuation continuation) {
        super(2, continuation);
        this.sheetState = mst;
        this.textState = textState;
        this.savedState = savedStateViewModel;
        this.pendingBuyState = pendingBuyState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Fresh instances still share the caller's sheet, text and request states, so all writes
        // reach those same objects.
        return (Continuation) new PendingBuyRestore(this.sheetState, this.textState, this.savedState, this.pendingBuyState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PendingBuyRestore) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result; invoke supplies Unit on the normal path.
        ResultKt.throwOnFailure(obj);
        // Each check reads the sheet position again. Only one of Hidden and Expanded can match,
        // and a half-expanded sheet changes nothing.
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Hidden) {
            this.textState.setValue("");
        }
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Expanded) {
            String savedValue = this.savedState.getSavedValue("pending_buy_request");
            // A null, empty or whitespace-only saved value skips parsing and leaves the current
            // request as it was.
            if (savedValue != null && !StringsKt.isBlank(savedValue)) {
                Object objectOrNull = LayoutHelpers.fromJson(savedValue, PendingBuyOrderRequest.class);
                // A null result from the helper throws a NullPointerException here instead of
                // becoming the state value.
                Intrinsics.checkNotNull(objectOrNull);
                this.pendingBuyState.setValue((PendingBuyOrderRequest) objectOrNull);
            }
        }
        return Unit.INSTANCE;
    }
}
