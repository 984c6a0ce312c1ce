package app.finance.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.RecordUiState;

import collections.ListUtils;

import com.py.hquc.hiwallet.model.WalletModel;
import com.py.hquc.hiwallet.viewmodel.RecordViewModel;

import core.UnitValue;

import coroutine.SuspendBlock;

import runtime.SuspendCallback;

import scope.TaskScope;

import uifunc.NodeSetter;

public final class RecordPagerEffect extends SuspendBlock implements NodeSetter {
    public final State uiState;
    public final PagerState pagerState;
    public final RecordViewModel model;

    public RecordPagerEffect(State state, PagerState pagerState, RecordViewModel recordViewModel, SuspendCallback continuation) {
        super(2, continuation);
        this.uiState = state;
        this.pagerState = pagerState;
        this.model = recordViewModel;
    }


    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new RecordPagerEffect(this.uiState, this.pagerState, this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordPagerEffect recordPagerEffect = (RecordPagerEffect) create((TaskScope) obj, (SuspendCallback) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        recordPagerEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        WalletModel walletModel = (WalletModel) ListUtils.getOrNull(this.pagerState.getCurrentPage(), ((RecordUiState) state.getValue()).walletList);
        if (walletModel != null) {
            RecordViewModel recordViewModel = this.model;
            recordViewModel.updateState(RecordUiState.copy$default((RecordUiState) state.getValue(), false, null, walletModel, null, null, null, 0, false, null, null, null, 4091));
            recordViewModel.loadRecords(true);
        }
        return UnitValue.INSTANCE;
    }
}
