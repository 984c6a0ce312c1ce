/*
 * Runs once as a coroutine body tied to a modal bottom sheet's current position. A hidden sheet
 * clears a text state. A fully expanded sheet reloads a SellFastRequest saved under
 * "sell_fast_request" into a Compose state. create copies the four captured references into a
 * fresh instance bound to the new continuation. invoke runs create and then invokeSuspend, which
 * does all its work without suspending.
 */
package ui.sheet;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.MutableState;

import modifiers.LayoutHelpers;
import com.py.hquc.hiwallet.model.request.SellFastRequest;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SellFastRestore extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the restored request; it keeps its previous value when the sheet is not expanded or
     * nothing usable is saved.
     */
    public final MutableState<SellFastRequest> sellFastState;
    public final ModalBottomSheetState sheetState;
    public final SavedStateViewModel savedState;
    public final MutableState<String> textState;

    public SellFastRestore(ModalBottomSheetState mst, MutableState<String> textState, SavedStateViewModel savedStateViewModel, MutableState<SellFastRequest> sellFastState, Continuation continuation) {
        super(2, continuation);
        this.sheetState = mst;
        this.textState = textState;
        this.savedState = savedStateViewModel;
        this.sellFastState = sellFastState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // New instances share the caller's sheet, text and request states, so writes land in those
        // same objects.
        return (Continuation) new SellFastRestore(this.sheetState, this.textState, this.savedState, this.sellFastState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SellFastRestore) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result; invoke passes Unit on the normal path.
        ResultKt.throwOnFailure(obj);
        // The position is read once per check. Hidden and Expanded cannot both match, and a
        // half-expanded sheet leaves every state as it was.
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Hidden) {
            this.textState.setValue("");
        }
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Expanded) {
            String savedValue = this.savedState.getSavedValue("sell_fast_request");
            // A null, empty or whitespace-only value such as "  " skips parsing and keeps the
            // current request.
            if (savedValue != null && !StringsKt.isBlank(savedValue)) {
                Object objectOrNull = LayoutHelpers.fromJson(savedValue, SellFastRequest.class);
                // A null from the helper throws a NullPointerException here instead of reaching
                // sellFastState.
                Intrinsics.checkNotNull(objectOrNull);
                this.sellFastState.setValue((SellFastRequest) objectOrNull);
            }
        }
        return Unit.INSTANCE;
    }
}
