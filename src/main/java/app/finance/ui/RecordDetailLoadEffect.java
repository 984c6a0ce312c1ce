package app.finance.ui;

import androidx.compose.runtime.State;

import app.proto.AppContainer;
import kotlin.ResultKt;
import app.socket.WebSocketClient;
import app.state.RecordDetailUiState;

import com.py.hquc.hiwallet.model.RecordModel;
import com.py.hquc.hiwallet.viewmodel.RecordDetailViewModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;

import core.LazyValue;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import modifiers.LayoutHelpers;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import util.StringUtils;

import kotlin.jvm.functions.Function2;

public final class RecordDetailLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SavedStateViewModel savedState;
    public final RecordDetailViewModel detailModel;
    public final State uiState;

    public RecordDetailLoadEffect(SavedStateViewModel savedStateViewModel, RecordDetailViewModel recordDetailViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.savedState = savedStateViewModel;
        this.detailModel = recordDetailViewModel;
        this.uiState = state;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordDetailLoadEffect(this.savedState, this.detailModel, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordDetailLoadEffect recordDetailLoadEffect = (RecordDetailLoadEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        recordDetailLoadEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.savedState.savedStateHandle.get("record_detail");
        if (str != null && !StringUtils.isBlank(str)) {
            RecordModel recordModel = (RecordModel) LayoutHelpers.fromJson(str, RecordModel.class);
            RecordDetailUiState updated = RecordDetailUiState.copy$default((RecordDetailUiState) this.uiState.getValue(), null, recordModel, 1);
            RecordDetailViewModel recordDetailViewModel = this.detailModel;
            MutableStateFlow stateHolder = recordDetailViewModel.state;
            do {
                value = stateHolder.getValue();
            } while (!stateHolder.compareAndSet(value, updated));
            LazyValue lazy = WebSocketClient.sharedLazy;
            AppContainer.getInstance().refresh();
        }
        return Unit.INSTANCE;
    }
}
