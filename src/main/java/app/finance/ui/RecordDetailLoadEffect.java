/*
 * Restores a record passed in through saved state and shows it on the detail screen. invoke builds
 * a fresh instance for the given continuation and runs invokeSuspend at once. That body reads the
 * "record_detail" string and parses it as a RecordModel. It then writes a copied
 * RecordDetailUiState into detailModel.state and asks the AppContainer instance to refresh.
 */
package app.finance.ui;

import androidx.compose.runtime.State;

import app.rules.AppContainer;
import app.rules.ResultChecks;
import app.socket.WebSocketClient;
import app.state.RecordDetailUiState;

import com.py.hquc.hiwallet.model.RecordModel;
import com.py.hquc.hiwallet.viewmodel.RecordDetailViewModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;

import core.LazyValue;
import core.UnitValue;

import coroutine.SuspendBlock;

import flow.MutableStateHolder;

import helpers.LayoutHelpers;

import runtime.SuspendCallback;

import scope.TaskScope;

import text.StringUtils;

import uifunc.NodeSetter;

public final class RecordDetailLoadEffect extends SuspendBlock implements NodeSetter {
    public final SavedStateViewModel savedState;
    public final RecordDetailViewModel detailModel;
    public final State uiState;

    public RecordDetailLoadEffect(SavedStateViewModel savedStateViewModel, RecordDetailViewModel recordDetailViewModel, State state, SuspendCallback continuation) {
        super(2, continuation);
        this.savedState = savedStateViewModel;
        this.detailModel = recordDetailViewModel;
        this.uiState = state;
    }


    @Override
    public final SuspendCallback create(Object obj, SuspendCallback continuation) {
        return new RecordDetailLoadEffect(this.savedState, this.detailModel, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecordDetailLoadEffect recordDetailLoadEffect = (RecordDetailLoadEffect) create((TaskScope) obj, (SuspendCallback) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        recordDetailLoadEffect.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        // Rethrows when the resumed value is a failure.
        ResultChecks.throwOnFailure(obj);
        String str = (String) this.savedState.savedStateHandle.get("record_detail");
        // A missing or blank string skips the parse, the state update and the refresh alike.
        if (str != null && !StringUtils.isBlank(str)) {
            RecordModel recordModel = (RecordModel) LayoutHelpers.fromJson(str, RecordModel.class);
            // updated is built once, from the current uiState snapshot with the parsed recordModel
            // passed in.
            RecordDetailUiState updated = RecordDetailUiState.copy$default((RecordDetailUiState) this.uiState.getValue(), null, recordModel, 1);
            RecordDetailViewModel recordDetailViewModel = this.detailModel;
            MutableStateHolder stateHolder = recordDetailViewModel.state;
            // compareAndSet is retried until the holder still holds the value just read. Because
            // updated is fixed before the loop, every attempt writes that same value, whatever the
            // holder held.
            do {
                value = stateHolder.getValue();
            } while (!stateHolder.compareAndSet(value, updated));
            LazyValue lazy = WebSocketClient.sharedLazy;
            // The refresh runs only after the new state has been stored.
            AppContainer.getInstance().refresh();
        }
        return UnitValue.INSTANCE;
    }
}
