/*
 * Stores the transfer model from the transfer-out state and then opens the transfer-out-completed
 * route. The model is read from the State when the coroutine runs, serialized with Gson and saved
 * under "transfer_out_completed". Navigation to the route with that same name follows the save.
 */
package ui.screen.order;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;
import app.state.TransferOutUiState;
import com.google.gson.Gson;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SaveTransferOutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavController $navController;
    public final SavedStateViewModel $savedStateViewModel;
    public final State<TransferOutUiState> $transferOutState$delegate;

    public SaveTransferOutCoroutine(State<TransferOutUiState> state, SavedStateViewModel savedStateViewModel, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.$transferOutState$delegate = state;
        this.$savedStateViewModel = savedStateViewModel;
        this.$navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create keeps the captured references and drops the scope argument, so repeated runs
        // share the same State and NavController.
        SavedStateViewModel savedStateViewModel = this.$savedStateViewModel;
        NavController navController = this.$navController;
        return new SaveTransferOutCoroutine(this.$transferOutState$delegate, savedStateViewModel, navController, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveTransferOutCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only transferModel is saved, not the whole TransferOutUiState; a null model is written
        // as the text null.
        String jsonResult = new Gson().toJson(this.$transferOutState$delegate.getValue().transferModel);
        Intrinsics.checkNotNull(jsonResult);
        this.$savedStateViewModel.saveValue("transfer_out_completed", jsonResult);
        // Navigation runs after saveValue, so the stored value exists when the route opens; the
        // options come from NavActionLambda.Companion.getACTION_15().
        this.$navController.navigate("transfer_out_completed", NavActionLambda.Companion.getACTION_15());
        return Unit.INSTANCE;
    }
}
