/*
 * Writes a given list into the pending screen's state. The body matches LoadPendingItems argument
 * for argument: a compareAndSet loop copies the current MyPendingUiState with $items in the sixth
 * field argument. The loop retries until the swap succeeds against an unchanged value, so a
 * concurrent update is never replaced by a stale copy.
 */
package app.viewmodel.tasks;

import kotlin.ResultKt;
import app.state.MyPendingUiState;
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Holds the view model and the list until the single run that applies them.
 */
public final class ReloadPendingItems extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyPendingViewModel this$0;
    public final List $items;

    public ReloadPendingItems(MyPendingViewModel $receiver, List $items, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
        this.$items = $items;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ReloadPendingItems(this.this$0, this.$items, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create builds a new instance, which is run immediately with Unit.
        return ((ReloadPendingItems) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        MutableStateFlow mutableStateFlow;
        Object current;
        MyPendingUiState myPendingUiStateCopy;
        ResultKt.throwOnFailure($result);
        MutableStateFlow $this$update$iv = this.this$0.getState();
        List items = this.$items;
        // A failed compareAndSet sends the loop back to read the newer value and rebuild the copy.
        do {
            mutableStateFlow = $this$update$iv;
            current = mutableStateFlow.getValue();
            // Same arguments and last value as LoadPendingItems, so both leave the state in the
            // same shape.
            myPendingUiStateCopy = MyPendingUiState.copy((MyPendingUiState) current, null, null, 0, 0, null, items, null, false, false, 0, 0, false, false, null, 65471);
        } while (!mutableStateFlow.compareAndSet(current, myPendingUiStateCopy));
        return Unit.INSTANCE;
    }
}
