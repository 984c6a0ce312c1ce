/*
 * Follows the wallet pager. Each time it runs, it picks the wallet at the pager's current page,
 * stores it in the record UI state and reloads the records with loadRecords(true). invoke creates
 * a new instance bound to the continuation and runs invokeSuspend immediately.
 */
package app.finance.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.RecordUiState;

import kotlin.collections.CollectionsKt;

import com.py.hquc.hiwallet.model.WalletModel;
import com.py.hquc.hiwallet.viewmodel.RecordViewModel;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

public final class RecordPagerEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State uiState;
    public final PagerState pagerState;
    public final RecordViewModel model;

    public RecordPagerEffect(State state, PagerState pagerState, RecordViewModel recordViewModel, Continuation continuation) {
        super(2, continuation);
        this.uiState = state;
        this.pagerState = pagerState;
        this.model = recordViewModel;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordPagerEffect(this.uiState, this.pagerState, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordPagerEffect recordPagerEffect = (RecordPagerEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recordPagerEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        // getOrNull returns null when the current page is past the end of walletList, for example
        // page 3 of a two-wallet list, and then neither the state nor the records change.
        WalletModel walletModel = (WalletModel) CollectionsKt.getOrNull(((RecordUiState) state.getValue()).walletList, this.pagerState.getCurrentPage());
        if (walletModel != null) {
            RecordViewModel recordViewModel = this.model;
            // The copy passes walletModel in, and the trailing mask tells copy which passed
            // arguments to ignore in favour of the current values. Updating before
            // loadRecords(true) puts the new wallet in state first.
            recordViewModel.updateState(RecordUiState.copy((RecordUiState) state.getValue(), false, null, walletModel, null, null, null, 0, false, null, null, null, 4091));
            recordViewModel.loadRecords(true);
        }
        return Unit.INSTANCE;
    }
}
