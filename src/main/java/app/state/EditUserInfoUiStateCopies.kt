package app.state

import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.UserInfoModel

// Kotlin-style copy(name = ...) for the Java EditUserInfoUiState: every parameter defaults to the current value.
fun EditUserInfoUiState.copy(
    isLoading: Boolean = this.isLoading,
    userInfo: UserInfoModel = this.userInfo,
    canSave: Boolean = this.canSave,
    error: ErrorModel = this.error
): EditUserInfoUiState = EditUserInfoUiState(isLoading, userInfo, canSave, error)
