/*
 * Reads phoneNumber and phoneVerifyCode from one stateFlow snapshot and returns the
 * verifyPhoneCode response unchanged for the caller to interpret.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

/**
 * 以当前状态中的手机号与验证码执行实名认证提交。
 */
suspend fun RealVerifiedViewModel.submitRealVerified(): BaseResponse<*> {
    val state = stateFlow.value
    return verifyRepository.verifyPhoneCode(state.phoneNumber, state.phoneVerifyCode)
}
