/*
 * Holds the identity review state, a false flag and a default UserInfoModel, in a MutableStateFlow
 * exposed read-only through stateFlow. There are no methods, so only the public state field can
 * change it.
 */
package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.UserInfoModel;

import app.state.RealVerifiedReviewUiState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 实名认证审核ViewModel
 */

public final class RealVerifiedReviewViewModel extends ViewModel {
    public final MutableStateFlow<RealVerifiedReviewUiState> state = StateFlowKt.MutableStateFlow(new RealVerifiedReviewUiState(false, new UserInfoModel()));
    public final StateFlow<RealVerifiedReviewUiState> stateFlow = FlowKt.asStateFlow(state);
}
