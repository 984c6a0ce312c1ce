/*
 * Restores the currency-selection screen from saved state. It reads a JSON string stored under
 * "select_currency_type", turns it into a saved model, and writes that model's title and next
 * route into the view model's state flow. When the entry is missing or blank nothing is written,
 * and the current state stays as it is.
 */
package ui.screen.order;

import androidx.compose.runtime.State;
import app.state.SelectCurrencyTypeUiState;
import com.py.hquc.hiwallet.model.SelectCurrencyTypeSavedModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import com.py.hquc.hiwallet.viewmodel.SelectCurrencyTypeViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import modifiers.LayoutHelpers;

public final class RestoreCurrencyTypeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SavedStateViewModel $savedStateViewModel;
    public final SelectCurrencyTypeViewModel $selectCurrencyViewModel;
    public final State<SelectCurrencyTypeUiState> $selectCurrencyState;

    public RestoreCurrencyTypeCoroutine(SavedStateViewModel savedStateViewModel, SelectCurrencyTypeViewModel selectCurrencyTypeViewModel, State<SelectCurrencyTypeUiState> state, Continuation continuation) {
        super(2, continuation);
        this.$savedStateViewModel = savedStateViewModel;
        this.$selectCurrencyViewModel = selectCurrencyTypeViewModel;
        this.$selectCurrencyState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreCurrencyTypeCoroutine(this.$savedStateViewModel, this.$selectCurrencyViewModel, this.$selectCurrencyState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RestoreCurrencyTypeCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String jsonResult = (String) this.$savedStateViewModel.savedStateHandle.get("select_currency_type");
        // Blank covers empty and whitespace-only strings, so these are skipped before any parsing
        // is tried.
        if (jsonResult != null && !StringsKt.isBlank(jsonResult)) {
            SelectCurrencyTypeSavedModel currencyModel = (SelectCurrencyTypeSavedModel) LayoutHelpers.fromJson(jsonResult, SelectCurrencyTypeSavedModel.class);
            // Title and next route come from the parsed model; every other field is based on the
            // Compose State's value at this moment, not on the flow's value.
            SelectCurrencyTypeUiState newState = SelectCurrencyTypeUiState.copy(this.$selectCurrencyState.getValue(), currencyModel.getTitle(), currencyModel.getNextRoute(), null, 9);
            SelectCurrencyTypeViewModel $this$updateState$iv = this.$selectCurrencyViewModel;
            // getClass() here only forces a NullPointerException if the view model is null, before
            // the flow is touched.
            $this$updateState$iv.getClass();
            MutableStateFlow $this$update$iv$iv = $this$updateState$iv.state;
            // Retry until the new state replaces the current value atomically
            Object oldValue$iv$iv;
            // newState does not depend on oldValue, so every pass tries to store the same object.
            // If another update lands between the read and compareAndSet, the loop just runs again
            // and that update is overwritten.
            do {
                oldValue$iv$iv = $this$update$iv$iv.getValue();
            } while (!$this$update$iv$iv.compareAndSet(oldValue$iv$iv, newState));
        }
        return Unit.INSTANCE;
    }
}
