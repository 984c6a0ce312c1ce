/*
 * Holds the form state for placing a buy pending order and checks it. The screen replaces the
 * whole BuyPendingUiState through updateState, which then works out whether every required field
 * has text and stores that as isFinish. isValid works on whatever updateState last stored. It
 * parses the numbers, checks ranges that depend on currencyType, and on the first failure writes
 * an ErrorModel with a specific code into the state. Both methods read the latest value of the
 * same MutableStateFlow and write back with compare-and-set loops.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.navigation.r_2;

import com.py.hquc.hiwallet.model.ErrorModel;

import util.NumberParser;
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
import app.api.TradeApi2;

import app.state.BuyPendingUiState;

/**
 * 买入挂单
 */
public final class BuyPendingViewModel extends ViewModel {

    public final AccountRepository messageEvent = new AccountRepository();
    public final TradeApi2 navigationEvent = new TradeApi2();

    public final r_2 navController = new r_2();

    /**
     * The state starts from the state class's defaulted constructor; every later value comes
     * through updateState or the copy calls below.
     */
    public final MutableStateFlow<BuyPendingUiState> mutableState = StateFlowKt.MutableStateFlow(new BuyPendingUiState(0, 0, null, 536870911));
    public final StateFlow<BuyPendingUiState> state = FlowKt.asStateFlow(mutableState);

    /**
     * No replay and no extra buffer: only collectors active when an event is emitted receive it,
     * and emit suspends until they do.
     */
    public final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final Flow events = FlowKt.asSharedFlow(mutableEvents);

    /** What the view model asks of the screen itself (ui.screen.order.buypending.BuyPendingEffect). */
    public final MutableSharedFlow<Object> effects = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final StateFlow<BuyPendingUiState> getState() {
        return state;
    }

    /**
     * Installs newState, then works out isFinish from it and writes that back with a second
     * compare-and-set loop. That loop copies the latest value, so a write made by another thread
     * between the two steps is kept.
     */
    public final void updateState(BuyPendingUiState newState) {
        BuyPendingUiState oldValue, setValue;
        do {
            oldValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(oldValue, newState));

        // These are emptiness checks only: text that does not parse still counts as filled, and
        // parsing is left to isValid.
        boolean isFinish;
        // With currencyType 1 only the amount text is required. Every other currencyType,
        // including 0, also needs amountPriceText. In both cases minPriceText is needed only when
        // isSplit is set, feeText only when canChangeFee is set, and selPaymentList must hold at
        // least one entry. Example: currencyType 2 with amount and price filled, isSplit false,
        // canChangeFee true and empty feeText gives false.
        if (((BuyPendingUiState) state.getValue()).currencyType == 1) {
            isFinish = !StringUtils.isEmpty(((BuyPendingUiState) state.getValue()).amountText) &&
                    ((!((BuyPendingUiState) state.getValue()).isSplit) || !StringUtils.isEmpty(((BuyPendingUiState) state.getValue()).minPriceText)) &&
                    ((!((BuyPendingUiState) state.getValue()).canChangeFee) || !StringUtils.isEmpty(((BuyPendingUiState) state.getValue()).feeText)) &&
                    !((BuyPendingUiState) state.getValue()).selPaymentList.isEmpty();
        } else {
            isFinish = !StringUtils.isEmpty(((BuyPendingUiState) state.getValue()).amountText) &&
                    !StringUtils.isEmpty(((BuyPendingUiState) state.getValue()).amountPriceText) &&
                    ((!((BuyPendingUiState) state.getValue()).isSplit) || !StringUtils.isEmpty(((BuyPendingUiState) state.getValue()).minPriceText)) &&
                    ((!((BuyPendingUiState) state.getValue()).canChangeFee) || !StringUtils.isEmpty(((BuyPendingUiState) state.getValue()).feeText)) &&
                    !((BuyPendingUiState) state.getValue()).selPaymentList.isEmpty();
        }
        // isFinish goes in as the twelfth copy argument. isValid passes false in that same slot
        // whenever it reports an error, so a failed check clears it until the next updateState.
        do {
            setValue = mutableState.getValue();
        } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                false, null, null, null, null, null, null, null, false,
                null, null, isFinish, null, null, null, false, null,
                null, null, null, false, 536346623)));
    }

    /**
     * Returns true only when every check passes. Each failure copies in an ErrorModel whose first
     * argument is true and whose code marks the check that failed, then returns at once, so only
     * the first problem is reported.
     */
    public final boolean isValid() {
        // A null result from NumberParser.parseOrNull counts as an unreadable amount and fails
        // with code 1007 before currencyType is looked at.
        Double amount = NumberParser.parseOrNull(((BuyPendingUiState) state.getValue()).amountText);
        BuyPendingUiState setValue;
        if (amount == null) {
            do {
                setValue = mutableState.getValue();
            } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                    false, null, null, null, null, null, null, null, false,
                    null, null, false, null, null,
                    new ErrorModel(true, 1007, "", 0), false, null,
                    null, null, null, false, 532676607)));
            return false;
        } else {
            int number = ((BuyPendingUiState) state.getValue()).currencyType;
            // For currencyType 1 the amount must lie in 100..50000 inclusive: 99.5 fails with
            // 1007, while 100 and 50000 pass. With isSplit, minPriceText must parse (else 1028)
            // and lie between 100 and the amount (else 1029); for example, amount 500 with minimum
            // 600 fails with 1029.
            if (number == 1) {
                if (amount.doubleValue() < 100.0d || amount.doubleValue() > 50000.0d) {
                    do {
                        setValue = mutableState.getValue();
                    } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                            false, null, null, null, null, null, null, null, false,
                            null, null, false, null, null,
                            new ErrorModel(true, 1007, "", 0), false, null,
                            null, null, null, false, 532676607)));
                    return false;
                } else if (((BuyPendingUiState) state.getValue()).isSplit) {
                    Double minPrice = NumberParser.parseOrNull(((BuyPendingUiState) state.getValue()).minPriceText);
                    if (minPrice == null) {
                        do {
                            setValue = mutableState.getValue();
                        } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                                false, null, null, null, null, null, null, null, false,
                                null, null, false, null, null,
                                new ErrorModel(true, 1028, "", 0), false, null,
                                null, null, null, false, 532676607)));
                        return false;
                    } else if (minPrice.doubleValue() < 100.0d || minPrice.doubleValue() > amount.doubleValue()) {
                        do {
                            setValue = mutableState.getValue();
                        } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                                false, null, null, null, null, null, null, null, false,
                                null, null, false, null, null,
                                new ErrorModel(true, 1029, "", 0), false, null,
                                null, null, null, false, 532676607)));
                        return false;
                    }
                }
            } else if (number == 2) {
                // currencyType 2 uses a lower floor: the amount must lie in 10..50000 (else 1025),
                // and amountPriceText must parse (else 1020) but gets no range check. With isSplit
                // the minimum must parse (else 1028) and lie between 10 and the amount (else
                // 1031). For example, amount 5 fails with 1025, and amount 20 with minimum 8 fails
                // with 1031.
                if (amount.doubleValue() < 10.0d || amount.doubleValue() > 50000.0d) {
                    do {
                        setValue = mutableState.getValue();
                    } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                            false, null, null, null, null, null, null, null, false,
                            null, null, false, null, null,
                            new ErrorModel(true, 1025, "", 0), false, null,
                            null, null, null, false, 532676607)));
                    return false;
                } else if (NumberParser.parseOrNull(((BuyPendingUiState) state.getValue()).amountPriceText) == null) {
                    do {
                        setValue = mutableState.getValue();
                    } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                            false, null, null, null, null, null, null, null, false,
                            null, null, false, null, null,
                            new ErrorModel(true, 1020, "", 0), false, null,
                            null, null, null, false, 532676607)));
                    return false;
                } else if (((BuyPendingUiState) state.getValue()).isSplit) {
                    Double minPrice = NumberParser.parseOrNull(((BuyPendingUiState) state.getValue()).minPriceText);
                    if (minPrice == null) {
                        do {
                            setValue = mutableState.getValue();
                        } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                                false, null, null, null, null, null, null, null, false,
                                null, null, false, null, null,
                                new ErrorModel(true, 1028, "", 0), false, null,
                                null, null, null, false, 532676607)));
                        return false;
                    } else if (minPrice.doubleValue() < 10.0d || minPrice.doubleValue() > amount.doubleValue()) {
                        do {
                            setValue = mutableState.getValue();
                        } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                                false, null, null, null, null, null, null, null, false,
                                null, null, false, null, null,
                                new ErrorModel(true, 1031, "", 0), false, null,
                                null, null, null, false, 532676607)));
                        return false;
                    }
                }
            }
        }
        // Reached when the amount checks passed, or when currencyType is neither 1 nor 2, which
        // skips every range and split check. feeText is parsed even when canChangeFee is false,
        // and the result is then not used.
        Double feeValue = NumberParser.parseOrNull(((BuyPendingUiState) state.getValue()).feeText);
        if (((BuyPendingUiState) state.getValue()).canChangeFee) {
            if (feeValue == null) {
                do {
                    setValue = mutableState.getValue();
                } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                        false, null, null, null, null, null, null, null, false,
                        null, null, false, null, null,
                        new ErrorModel(true, 1008, "", 0), false, null,
                        null, null, null, false, 532676607)));
                return false;
            } else if (feeValue.doubleValue() < 0.0d || feeValue.doubleValue() > 100.0d) {
                do {
                    setValue = mutableState.getValue();
                } while (!mutableState.compareAndSet(setValue, BuyPendingUiState.copy$default(((BuyPendingUiState) setValue),
                        false, null, null, null, null, null, null, null, false,
                        null, null, false, null, null,
                        new ErrorModel(true, 1008, "", 0), false, null,
                        null, null, null, false, 532676607)));
                return false;
            }
        }
        // Success writes nothing, so an ErrorModel left by an earlier failed call stays in the
        // state.
        return true;
    }

}
