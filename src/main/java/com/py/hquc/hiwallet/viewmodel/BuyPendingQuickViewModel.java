/*
 * Holds the UI state for a quick buy-pending screen in one MutableStateFlow, exposed read-only
 * through state, plus an event stream with no replay. Callers pass a whole new
 * BuyPendingQuickUiState to updateState. It stores that value, then at once rewrites one boolean
 * in it from the selected payment's pay type and the flowUrls list, so that flag is always derived
 * here rather than taken from the caller. The four api-typed fields and navController are created
 * along with the view model; none of the methods here use them.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.navigation.r_2;

import com.py.hquc.hiwallet.model.AlarmSpanModel;
import com.py.hquc.hiwallet.model.ErrorModel;
import com.py.hquc.hiwallet.model.PaymentSettingModel;
import com.py.hquc.hiwallet.model.PermissionSettingModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

import app.api.AccountRepository;
import app.api.TradeApi;
import app.api.TradeApi2;
import app.api.VideoUploadApi;

import kotlin.collections.CollectionsKt;

import app.state.BuyPendingQuickUiState;

public final class BuyPendingQuickViewModel extends ViewModel {

    public final AccountRepository messageEvent = new AccountRepository();
    public final TradeApi2 navigationEvent = new TradeApi2();
    public final TradeApi dialogEvent = new TradeApi();
    public final VideoUploadApi loadingEvent = new VideoUploadApi();

    /**
     * Only this class should write mutableState; state wraps the same flow as a read-only view, so
     * collectors see every value stored here.
     */
    public final MutableStateFlow<BuyPendingQuickUiState> mutableState;
    public final StateFlow<BuyPendingQuickUiState> state;

    {
        // The state starts with every boolean false, both ErrorModel slots at their defaults and
        // both lists empty.
        mutableState = StateFlowKt.MutableStateFlow(new BuyPendingQuickUiState(false, false,
                new ErrorModel(),
                false, new AlarmSpanModel(),
                CollectionsKt.emptyList(), new PermissionSettingModel(),
                CollectionsKt.emptyList(), new PaymentSettingModel(),
                new ErrorModel()));
        state = FlowKt.asStateFlow(mutableState);
    }

    public final r_2 navController = new r_2();

    /**
     * No replay and no extra buffer: an emitted event reaches only collectors active at that
     * moment, emit suspends until they take it, and a later subscriber never sees it.
     */
    public final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final Flow events = FlowKt.asSharedFlow(mutableEvents);

    public final StateFlow<BuyPendingQuickUiState> getState() {
        return state;
    }

    /**
     * There are two steps. First a compare-and-set loop installs newState; the retry matters only
     * if another writer changed the value between the read and the swap. Then a second loop writes
     * the derived flag by copying whatever value is current on each retry. A write made between
     * the two steps is kept, but the flag decided before the loop is applied on top of it.
     */
    public final void updateState(BuyPendingQuickUiState newState) {
        BuyPendingQuickUiState oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(oldValue, newState));

        // The fourth copy argument becomes true only when payType is nonzero and the list check
        // passes. payType 0 gives false, and payType 1 with empty flowUrls gives false. payType 1
        // with at least one url, or another nonzero payType such as 2, gives true.
        if (((BuyPendingQuickUiState) state.getValue()).selPayment.getPayType() != 0) {
            if (((BuyPendingQuickUiState) state.getValue()).selPayment.getPayType() == 1 && ((BuyPendingQuickUiState) state.getValue()).flowUrls.isEmpty()) {
                do {
                    setValue = mutableState.getValue();
                } while (!mutableState.compareAndSet(setValue,
                        BuyPendingQuickUiState.copy(((BuyPendingQuickUiState) setValue),
                                false, false, null, false, null,
                                null, null, null, null, null, 1015)));
            } else {
                do {
                    setValue = mutableState.getValue();
                } while (!mutableState.compareAndSet(setValue,
                        BuyPendingQuickUiState.copy(((BuyPendingQuickUiState) setValue),
                                false, false, null, true, null,
                                null, null, null, null, null, 1015)));
            }
        } else {
            do {
                setValue = mutableState.getValue();
            } while (!mutableState.compareAndSet(setValue,
                    BuyPendingQuickUiState.copy(((BuyPendingQuickUiState) setValue),
                            false, false, null, false, null,
                            null, null, null, null, null, 1015)));
        }
    }

}
