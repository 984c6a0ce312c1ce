/*
 * Moves the finance screen on to the next tab when the current currency type is not 0. invoke
 * creates a fresh instance for the continuation and runs invokeSuspend at once. That body makes
 * its decision from the current value of uiState and changes nothing else.
 */
package app.finance.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.FinanceUiState;

import com.py.hquc.hiwallet.viewmodel.FinanceViewModel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class RecordPageAdvanceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State uiState;
    public final FinanceViewModel model;

    public RecordPageAdvanceEffect(State state, FinanceViewModel financeViewModel, Continuation continuation) {
        super(2, continuation);
        this.uiState = state;
        this.model = financeViewModel;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordPageAdvanceEffect(this.uiState, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordPageAdvanceEffect recordPageAdvanceEffect = (RecordPageAdvanceEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recordPageAdvanceEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        // currencyType 0 leaves the tab unchanged. Otherwise the tab index goes up by one; for
        // example, tabIndex 1 becomes switchTab(2), and no upper bound is checked here.
        if (((FinanceUiState) state.getValue()).currencyType != 0) {
            this.model.switchTab(((FinanceUiState) state.getValue()).tabIndex + 1);
        }
        return Unit.INSTANCE;
    }
}
