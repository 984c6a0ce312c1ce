/*
 * Runs once as a coroutine body. It reads a JSON string saved under "edit_bank_card" in the
 * saved-state handle, parses it into a BankCardModel, and writes it into the edit-bank-card view
 * model's UI state. The view models and the State captured at construction are passed on through
 * create, so each run uses a fresh instance with the same targets. Nothing in the body suspends,
 * so invokeSuspend completes on its first call.
 */
package app.ui.member;

import androidx.compose.runtime.State;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.state.EditBankCardUiState;
import util.StringUtils;
import modifiers.LayoutHelpers;
import com.py.hquc.hiwallet.model.BankCardModel;
import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;

public final class EditBankCardLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SavedStateViewModel savedStateViewModel;

    public final EditBankCardViewModel editBankCardViewModel;

    public final State state;

    public EditBankCardLoader(SavedStateViewModel savedStateViewModel, EditBankCardViewModel editBankCardViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.savedStateViewModel = savedStateViewModel;
        this.editBankCardViewModel = editBankCardViewModel;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EditBankCardLoader(this.savedStateViewModel, this.editBankCardViewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create makes a fresh copy bound to the given continuation, and its body runs at once.
        // Whatever invokeSuspend returns is discarded, and Unit is always returned.
        EditBankCardLoader editBankCardLoader = (EditBankCardLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        editBankCardLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure. invoke always passes Unit, so this
        // only matters for other resumption paths.
        ResultKt.throwOnFailure(result);

        SavedStateViewModel savedStateViewModel = this.savedStateViewModel;
        String str = (String) savedStateViewModel.savedStateHandle.get("edit_bank_card");
        // A missing or blank entry leaves the UI state untouched, so a screen opened without a
        // saved card keeps its current values.
        if (str != null) {
            if (!StringUtils.isBlank(str)) {
                BankCardModel bankCardModel = (BankCardModel) LayoutHelpers.fromJson(str, BankCardModel.class);
                EditBankCardUiState editBankCardUiState = (EditBankCardUiState) this.state.getValue();

                // Throws if fromJson yielded null, which ends the coroutine with an exception
                // instead of putting a null card into the state.
                Intrinsics.checkNotNull(bankCardModel);
                // Builds on the current state read from the compose State. It sets the parsed card
                // and passes the inverse of getPreset, so a preset card gives false and any other
                // card gives true. The remaining flags, the null and 121 are handed to copy
                // unchanged.
                this.editBankCardViewModel.updateState(EditBankCardUiState.copy(editBankCardUiState, bankCardModel, !bankCardModel.getPreset(), false, false, false, null, 121));

            }
        }

        return Unit.INSTANCE;
    }
}
