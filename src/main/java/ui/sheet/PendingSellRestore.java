/*
 * Runs once as a coroutine body that checks a modal bottom sheet's current position. When the
 * sheet is hidden it clears a text state. When the sheet is fully expanded it reloads a
 * PendingSellOrderRequest saved under "pending_sell_request" into a Compose state. create copies
 * the four captured references into a fresh instance for each continuation. invoke chains create
 * into invokeSuspend, which does everything in one pass without suspending.
 */
package ui.sheet;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.MutableState;

import modifiers.LayoutHelpers;
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PendingSellRestore extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the restored sell request; it is left as it was when the sheet is not expanded or the
     * saved text is unusable.
     */
    public final MutableState<PendingSellOrderRequest> pendingSellState;
    public final ModalBottomSheetState sheetState;
    public final SavedStateViewModel savedState;
    public final MutableState<String> textState;

    public PendingSellRestore(ModalBottomSheetState mst, MutableState<String> textState, SavedStateViewModel savedStateViewModel, MutableState<PendingSellOrderRequest> pendingSellState, Continuation continuation) {
        super(2, continuation);
        this.sheetState = mst;
        this.textState = textState;
        this.savedState = savedStateViewModel;
        this.pendingSellState = pendingSellState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance shares the caller's states, so restored values appear in the caller's
        // pendingSellState.
        return (Continuation) new PendingSellRestore(this.sheetState, this.textState, this.savedState, this.pendingSellState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PendingSellRestore) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure result; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        // The sheet position is read separately for each check. Hidden and Expanded exclude each
        // other, and a half-expanded sheet triggers neither branch.
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Hidden) {
            this.textState.setValue("");
        }
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Expanded) {
            String savedValue = this.savedState.getSavedValue("pending_sell_request");
            // A null, empty or whitespace-only saved value skips the restore entirely.
            if (savedValue != null && !StringsKt.isBlank(savedValue)) {
                Object objectOrNull = LayoutHelpers.fromJson(savedValue, PendingSellOrderRequest.class);
                // Throws a NullPointerException if the helper returns null, so the state never
                // receives null from this path.
                Intrinsics.checkNotNull(objectOrNull);
                this.pendingSellState.setValue((PendingSellOrderRequest) objectOrNull);
            }
        }
        return Unit.INSTANCE;
    }
}
