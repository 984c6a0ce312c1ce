/*
 * Keeps the edit-bank-card form in a StateFlow and works out whether it can be saved. updateState
 * stores the caller's state, then writes canSave, which is true only when the bank card model's
 * remark has text. events is a shared flow with no replay and no buffer, so only collectors active
 * when an event is emitted receive it.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.model.ErrorModel;

import util.StringUtils;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.api.AccountRepository;

import app.state.EditBankCardUiState;

public final class EditBankCardViewModel extends ViewModel {

    /**
     * The form starts with the second boolean true and the others false.
     */
    public final MutableStateFlow<EditBankCardUiState> mutableState = StateFlowKt.MutableStateFlow(new EditBankCardUiState(false,
            new BankCardModel(),
            true,false, false, false,
            new ErrorModel()));
    public final StateFlow<EditBankCardUiState> state = FlowKt.asStateFlow(mutableState);

    public final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final Flow events = FlowKt.asSharedFlow(mutableEvents);

    public final AccountRepository messageEvent = new AccountRepository();

    public final void updateState(EditBankCardUiState newState) {
        Object oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditBankCardUiState) oldValue, newState));

        // Only the remark counts: a card with every other field set but an empty remark cannot be
        // saved.
        boolean canSave = !StringUtils.isEmpty(((EditBankCardUiState) state.getValue()).bankCardModel.getRemark());
        // The copy is rebuilt from the latest value on each retry, so a write made between the two
        // loops keeps its fields and only gains the new flag.
        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet((EditBankCardUiState) setValue,
                EditBankCardUiState.copy(((EditBankCardUiState) setValue), null,
                        false, canSave, false, false, null,
                        119)));
    }

}
