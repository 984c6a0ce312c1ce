/*
 * Runs as a coroutine body and, when the filter state's currencyType is non-zero, asks the view
 * model to switch to the tab after the current one. The State's value is read when the coroutine
 * runs, not when it is created, so it sees the latest filter.
 */
package ui.screen.order;

import androidx.compose.runtime.State;
import app.state.MyPendingUiState;
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadNextPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State<MyPendingUiState> $filterState$delegate;
    public final MyPendingViewModel $viewModel;

    public LoadNextPageCoroutine(State<MyPendingUiState> state, MyPendingViewModel myPendingViewModel, Continuation continuation) {
        super(2, continuation);
        this.$filterState$delegate = state;
        this.$viewModel = myPendingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadNextPageCoroutine(this.$filterState$delegate, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadNextPageCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A currencyType of 0 skips the call entirely; any other value, including a negative one,
        // goes on to switch tabs.
        if (this.$filterState$delegate.getValue().currencyType != 0) {
            // The index comes from the same State as the check, so with tabIndex 2 this calls
            // switchTab(3); no upper bound is checked here.
            this.$viewModel.switchTab(this.$filterState$delegate.getValue().tabIndex + 1);
        }
        return Unit.INSTANCE;
    }
}
