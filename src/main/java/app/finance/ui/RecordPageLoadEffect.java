/*
 * Asks for the next page of records when the list is visible and more data may exist. invoke
 * creates a fresh instance bound to the continuation and runs invokeSuspend immediately. That body
 * reads uiState and visible once and calls model.loadRecords(false) only when every condition
 * holds.
 */
package app.finance.ui;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.RecordUiState;

import com.py.hquc.hiwallet.viewmodel.RecordViewModel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class RecordPageLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State uiState;
    public final State visible;
    public final RecordViewModel model;

    public RecordPageLoadEffect(State state, State state2, RecordViewModel recordViewModel, Continuation continuation) {
        super(2, continuation);
        this.uiState = state;
        this.visible = state2;
        this.model = recordViewModel;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordPageLoadEffect(this.uiState, this.visible, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordPageLoadEffect recordPageLoadEffect = (RecordPageLoadEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recordPageLoadEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        // All four must hold: not loading, visible, not the last page, and page greater than 1, so
        // page 1 or less never loads from here. For example, page 2 with isLoading false, visible
        // true and isLastPage false calls loadRecords(false), unlike the loadRecords(true) calls
        // made after a filter or wallet change.
        if (!((RecordUiState) state.getValue()).isLoading && ((Boolean) this.visible.getValue()).booleanValue() && !((RecordUiState) state.getValue()).isLastPage && ((RecordUiState) state.getValue()).page > 1) {
            this.model.loadRecords(false);
        }
        return Unit.INSTANCE;
    }
}
