/*
 * Clears a text state to the empty string each time this coroutine body runs while a modal bottom
 * sheet is hidden; for any other position it returns without writing. create builds a new instance
 * sharing the sheet and text references for the given continuation. invoke runs create then
 * invokeSuspend with Unit, finishing without suspending.
 */
package ui.sheet;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SheetHiddenTextWipe extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModalBottomSheetState sheetState;
    /**
     * Raw MutableState, so the compiler accepts writing "" regardless of the state's declared
     * value type.
     */
    public final MutableState textState;

    public SheetHiddenTextWipe(ModalBottomSheetState mst, MutableState ms, Continuation continuation) {
        super(2, continuation);
        this.sheetState = mst;
        this.textState = ms;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new SheetHiddenTextWipe(this.sheetState, this.textState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SheetHiddenTextWipe) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result passed on resume; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        // Read once per run; an expanded or half-expanded sheet keeps the current text.
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Hidden) {
            this.textState.setValue("");
        }
        return Unit.INSTANCE;
    }
}
