package com.py.hquc.hiwallet.viewmodel;

import androidx.lifecycle.ViewModel;

import com.py.hquc.hiwallet.model.UserInfoModel;

import app.state.RealVerifiedReviewUiState;

import i9.h1_2;
import i9.p0_2;
import i9.u0_2;

/**
 * 实名认证审核ViewModel
 */

public final class RealVerifiedReviewViewModel extends ViewModel {
    public final h1_2 state = u0_2.b(new RealVerifiedReviewUiState(false, new UserInfoModel(0, null, 0, null, null, null, 0,
            null, 0, 0, 0, null, null, null, null,
            null, 0, 0, null, false, 1048575, null)));
    public final p0_2 stateFlow = new p0_2(state);
}
