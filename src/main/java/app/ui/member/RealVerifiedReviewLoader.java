/*
 * Runs once as a coroutine body. It loads a user record saved as JSON under "real_verify_review",
 * parses it into a UserInfoModel, and installs a new RealVerifiedReviewUiState in the review view
 * model. Unlike the other loaders, it builds the new state directly and writes it into the view
 * model's MutableStateFlow. It does not call an update method. The body has no suspension point.
 */
package app.ui.member;

import androidx.compose.runtime.State;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.state.RealVerifiedReviewUiState;
import util.StringUtils;
import modifiers.LayoutHelpers;
import com.py.hquc.hiwallet.model.UserInfoModel;
import com.py.hquc.hiwallet.viewmodel.RealVerifiedReviewViewModel;
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel;

public final class RealVerifiedReviewLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SavedStateViewModel savedStateViewModel;

    public final RealVerifiedReviewViewModel realVerifiedReviewViewModel;

    public final State state;

    public RealVerifiedReviewLoader(SavedStateViewModel savedStateViewModel, RealVerifiedReviewViewModel realVerifiedReviewViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.savedStateViewModel = savedStateViewModel;
        this.realVerifiedReviewViewModel = realVerifiedReviewViewModel;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RealVerifiedReviewLoader(this.savedStateViewModel, this.realVerifiedReviewViewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Returns whatever invokeSuspend yields, which in the shown body is always Unit.
        return ((RealVerifiedReviewLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result. invoke always passes Unit.
        ResultKt.throwOnFailure(result);

        String str = (String) this.savedStateViewModel.savedStateHandle.get("real_verify_review");

        // A null or blank string leaves the view model's state as it is.
        if (str != null && !StringUtils.isBlank(str)) {
            UserInfoModel userInfoModel = (UserInfoModel) LayoutHelpers.fromJson(str, UserInfoModel.class);

            RealVerifiedReviewUiState realVerifiedReviewUiState = (RealVerifiedReviewUiState) this.state.getValue();
            // Throws if parsing gave null, so a null user never reaches the new state.
            Intrinsics.checkNotNull(userInfoModel);

            // Keeps isLoading from the current compose State and swaps in the parsed user.
            RealVerifiedReviewUiState newState = new RealVerifiedReviewUiState(realVerifiedReviewUiState.isLoading, userInfoModel);
            RealVerifiedReviewViewModel realVerifiedReviewViewModel = this.realVerifiedReviewViewModel;
            // getClass throws NullPointerException if the view model reference is null, before its
            // state field is read.
            realVerifiedReviewViewModel.getClass();
            MutableStateFlow mutableStateFlow = realVerifiedReviewViewModel.state;
            Object value;
            // Retries compareAndSet until newState is stored. newState does not depend on the
            // value read, so a concurrent writer's value is simply overwritten and the loop always
            // ends with newState in place.
            do {
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.compareAndSet(value, newState));

        }
        return Unit.INSTANCE;
    }
}
