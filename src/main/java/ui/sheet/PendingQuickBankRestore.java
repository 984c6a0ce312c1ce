/*
 * Runs once as a coroutine body and reacts to a modal bottom sheet's position. A hidden sheet
 * clears a text state. A fully expanded sheet reloads a list of strings from the saved-state store
 * key "pending_quick_bank" into two Compose states at once. The target type for Gson comes from
 * the type field of StringListToken. create rebinds all five captured references to a new
 * continuation, and invoke runs create then invokeSuspend, which completes without suspending.
 */
package ui.sheet;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import androidx.compose.runtime.MutableState;

import com.google.gson.Gson;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class PendingQuickBankRestore extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<List<String>> pendingBanks;
    /**
     * Gets the very same list object as pendingBanks on each restore, so the two states start out
     * equal.
     */
    public final MutableState<List<String>> pendingBanksMirror;
    public final ModalBottomSheetState sheetState;
    public final SavedStateViewModel savedState;
    public final MutableState<String> textState;

    /**
     * Parameter order differs from the other sheet restorers: the saved-state store comes before
     * the text state here.
     */
    public PendingQuickBankRestore(ModalBottomSheetState mst, SavedStateViewModel savedStateViewModel, MutableState<String> textState, MutableState<List<String>> pendingBanks, MutableState<List<String>> pendingBanksMirror, Continuation continuation) {
        super(2, continuation);
        this.sheetState = mst;
        this.savedState = savedStateViewModel;
        this.textState = textState;
        this.pendingBanks = pendingBanks;
        this.pendingBanksMirror = pendingBanksMirror;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new PendingQuickBankRestore(this.sheetState, this.savedState, this.textState, this.pendingBanks, this.pendingBanksMirror, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PendingQuickBankRestore) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result passed on resume; invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        // Hidden and Expanded are checked with separate reads. At most one applies, and a
        // half-expanded sheet leaves all three states alone.
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Hidden) {
            this.textState.setValue("");
        }
        if (this.sheetState.getCurrentValue() == ModalBottomSheetValue.Expanded) {
            String savedValue = this.savedState.getSavedValue("pending_quick_bank");
            // A missing or blank entry such as "  " skips the restore, keeping both lists as they
            // were.
            if (savedValue != null && !StringsKt.isBlank(savedValue)) {
                StringListToken stringListToken = new StringListToken();
                Gson gson = new Gson();
                Object parse = gson.fromJson(savedValue, stringListToken.type);
                // A JSON null would make Gson return null; this throws a NullPointerException
                // rather than storing null.
                Intrinsics.checkNotNull(parse);
                this.pendingBanks.setValue((List) parse);
                // Both setValue calls receive the same parsed object, so neither state holds a
                // separate copy.
                this.pendingBanksMirror.setValue((List) parse);
            }
        }
        return Unit.INSTANCE;
    }
}
