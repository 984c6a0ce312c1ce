/*
 * Resets the transfer-out form by building a copy of the current TransferOutUiState with cleared
 * values and passing it to the view model. The State's value is read when the coroutine runs, so
 * the copy starts from the latest state rather than from the state when the coroutine was created.
 */
package ui.screen.order;

import androidx.compose.runtime.State;
import app.state.TransferOutUiState;
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetTransferOutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<TransferOutUiState> $transferOutState$delegate;
    public final TransferOutViewModel $transferOutViewModel;

    public ResetTransferOutCoroutine(TransferOutViewModel transferOutViewModel, State<TransferOutUiState> state, Continuation continuation) {
        super(2, continuation);
        this.$transferOutViewModel = transferOutViewModel;
        this.$transferOutState$delegate = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetTransferOutCoroutine(this.$transferOutViewModel, this.$transferOutState$delegate, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetTransferOutCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Arguments to copy are positional, so the false, 0, null and empty-string values match
        // fields only by their order, and the trailing int is passed along with them. Adding or
        // reordering a field in TransferOutUiState means checking this call again.
        this.$transferOutViewModel.updateState(TransferOutUiState.copy(this.$transferOutState$delegate.getValue(), false, 0, null, 0, "", "", "", false, null, null, null, "", null, null, false, null, 126863));
        return Unit.INSTANCE;
    }
}
