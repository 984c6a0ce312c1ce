/*
 * Runs as a coroutine body that, while a modal bottom sheet is hidden, copies four values from the
 * current MerchantManagerUiState into four editable Compose states. statusIndex and timeIndex go
 * into the two integer states, and startDate and endDate go into the two text states. In any other
 * sheet position nothing changes. create rebinds all six captured references to a new
 * continuation, and invoke chains create into invokeSuspend, which finishes without suspending.
 */
package ui.sheet;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.state.MerchantManagerUiState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProfileFieldSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Integer> firstIntState;
    public final MutableState<String> firstTextState;
    public final State<MerchantManagerUiState> infoState;
    public final MutableState<Integer> secondIntState;
    public final MutableState<String> secondTextState;
    public final ModalBottomSheetState sheetState;

    /**
     * Parameter order differs from field order: ms becomes firstIntState and ms2 becomes
     * firstTextState, and create passes the fields back in this same order.
     */
    public ProfileFieldSync(ModalBottomSheetState mst, MutableState<Integer> ms, State<MerchantManagerUiState> infoState, MutableState<Integer> secondIntState, MutableState<String> ms2, MutableState<String> secondTextState, Continuation continuation) {
        super(2, continuation);
        this.sheetState = mst;
        this.firstIntState = ms;
        this.infoState = infoState;
        this.secondIntState = secondIntState;
        this.firstTextState = ms2;
        this.secondTextState = secondTextState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Arguments are passed in constructor order, so firstTextState fills the ms2 slot and each
        // field maps back onto itself.
        return (Continuation) new ProfileFieldSync(this.sheetState, this.firstIntState, this.infoState, this.secondIntState, this.firstTextState, this.secondTextState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProfileFieldSync) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result; invoke supplies Unit.
        ResultKt.throwOnFailure(obj);
        // Once the sheet is hidden, reset the editable fields to the current UI state.
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Hidden) {
            // infoState is read anew for each of the four fields rather than once, and each
            // integer is boxed explicitly before being stored.
            this.firstIntState.setValue(new Integer(this.infoState.getValue().statusIndex));
            this.secondIntState.setValue(new Integer(this.infoState.getValue().timeIndex));
            this.firstTextState.setValue(this.infoState.getValue().startDate);
            this.secondTextState.setValue(this.infoState.getValue().endDate);
        }
        return Unit.INSTANCE;
    }
}
