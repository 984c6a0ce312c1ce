/*
 * Sets up the buy-pending screen state from the chosen currency by building a new
 * BuyPendingUiState and passing it to the view model. Both branches pass the currency's code and
 * payment hour; only the third argument and the trailing int differ.
 */
package ui.screen.order;

import app.state.BuyPendingUiState;
import com.py.hquc.hiwallet.model.CurrencyModel;
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitBuyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CurrencyModel $currency;
    public final BuyPendingViewModel $buyPendingViewModel;

    public SubmitBuyCoroutine(CurrencyModel currencyModel, BuyPendingViewModel buyPendingViewModel, Continuation continuation) {
        super(2, continuation);
        this.$currency = currencyModel;
        this.$buyPendingViewModel = buyPendingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitBuyCoroutine(this.$currency, this.$buyPendingViewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SubmitBuyCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        // A code of exactly 1 gets the string "1.0" as the third argument; every other code,
        // including 0 and negatives, gets null.
        if (this.$currency.getCode() == 1) {
            // The state is built new from the currency rather than copied from a current value,
            // unlike the copy-based updates elsewhere in this package.
            this.$buyPendingViewModel.updateState(new BuyPendingUiState(this.$currency.getCode(), this.$currency.getPaymentHour(), "1.0", 536869881));
        }else {
            this.$buyPendingViewModel.updateState(new BuyPendingUiState(this.$currency.getCode(), this.$currency.getPaymentHour(), (String) null, 536870905));
        }

        return Unit.INSTANCE;
    }
}
