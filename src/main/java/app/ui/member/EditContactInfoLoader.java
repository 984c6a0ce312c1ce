/*
 * Runs once as a coroutine body. It reads a JSON string saved under "edit_contact_user_info" in
 * the saved-state handle, parses it into an EditContactUserInfoModel, and merges it into the
 * contact-editing view model's UI state. create copies the captured view models and State into a
 * new instance for each run. The body never suspends, so it finishes within the first
 * invokeSuspend call.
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
import app.state.EditContactUserInfoUiState;
import util.StringUtils;
import modifiers.LayoutHelpers;
import com.py.hquc.hiwallet.model.EditContactUserInfoModel;
import com.py.hquc.hiwallet.viewmodel.EditContactUserInfoViewModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;

public final class EditContactInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SavedStateViewModel savedStateViewModel;

    public final EditContactUserInfoViewModel editContactUserInfoViewModel;

    public final State state;

    public EditContactInfoLoader(SavedStateViewModel savedStateViewModel, EditContactUserInfoViewModel editContactUserInfoViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.savedStateViewModel = savedStateViewModel;
        this.editContactUserInfoViewModel = editContactUserInfoViewModel;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EditContactInfoLoader(this.savedStateViewModel, this.editContactUserInfoViewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The fresh instance runs immediately. Its invokeSuspend result is ignored and invoke
        // always returns Unit.
        EditContactInfoLoader editContactInfoLoader = (EditContactInfoLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        editContactInfoLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resumption result. From invoke the value is always Unit.
        ResultKt.throwOnFailure(result);

        SavedStateViewModel savedStateViewModel = this.savedStateViewModel;
        String str = (String) savedStateViewModel.savedStateHandle.get("edit_contact_user_info");
        if (str != null) {
            // Null or blank saved text skips the update entirely, so no default model is ever
            // written into the state.
            if (!StringUtils.isBlank(str)) {
                EditContactUserInfoModel editContactUserInfoModel = (EditContactUserInfoModel) LayoutHelpers.fromJson(str, EditContactUserInfoModel.class);
                EditContactUserInfoUiState editContactUserInfoUiState = (EditContactUserInfoUiState) this.state.getValue();

                // A null parse result throws here and aborts the update, rather than storing a
                // null model.
                Intrinsics.checkNotNull(editContactUserInfoModel);
                // Starts from the current value of the compose State and replaces the model. The
                // null and the 5 go to copy$default as they are, so the fields they cover come
                // from the existing state.
                this.editContactUserInfoViewModel.updateState(EditContactUserInfoUiState.copy$default(editContactUserInfoUiState, editContactUserInfoModel, null, 5));

            }
        }

        return Unit.INSTANCE;
    }
}
