/*
 * Drives a multi-step identity verification form: personal data and a phone code, then a
 * certificate type with three uploaded images, then a face check. Every change goes through
 * updateState, which stores the new state and then recomputes step1Next, step2Next, canSubmit and
 * canPhoneVerifyCode from it, so callers never set those flags themselves. Uploads and the final
 * submit run in viewModelScope through UploadVerifiedMediaTask and realVerifySubmitCoroutine. A
 * countdown timer lives until onCleared cancels it.
 */
package com.py.hquc.hiwallet.viewmodel

import app.state.copy
import android.content.Context
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.r_2
import com.py.hquc.hiwallet.model.CertifiedTypeModel
import com.py.hquc.hiwallet.model.ErrorModel
import app.api.AccountRepository
import app.api.AppApiCalls
import app.api.VideoUploadApi
import app.state.RealVerifiedUiState
import app.viewmodel.tasks.CodeCountdownTimer
import app.viewmodel.tasks.UploadVerifiedMediaTask
import app.viewmodel.tasks.realVerifySubmitCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealVerifiedViewModel : ViewModel() {

    @JvmField
    val uiState = MutableStateFlow(
        RealVerifiedUiState(
            false, // isLoading
            0, // step
            "", // realName
            "", // identityNumber
            "", // birth
            "", // phoneNumber
            "", // phoneVerifyCode
            false, // canPhoneVerifyCode
            0L, // tickTime
            false, // step1Next
            emptyList<CertifiedTypeModel>(), // certifiedTypeList (VerifiedInitEffect fills it)
            CertifiedTypeModel(), // selectCertifiedType
            false, // step2Next
            "", // frontUrl
            "", // backUrl
            "", // holdingUrl
            false, // canSubmit
            false, // verifySuccess
            ErrorModel(), // error
            false, // showDatePicker
            ErrorModel(), // alarm
            false // showPermissionSetting
        )
    )
    // The one state flow under the names the tasks use.
    val state get() = uiState
    val _state get() = uiState
    val _uiState get() = uiState
    val mutableState get() = uiState

    /**
     * A read-only view over the same uiState.
     */
    val stateFlow: StateFlow<RealVerifiedUiState> = uiState.asStateFlow()

    val events = MutableSharedFlow<Any>()
    val _events get() = events
    val eventsFlow = events.asSharedFlow()

    val certRepository = VideoUploadApi()
    val uploadRepository = AppApiCalls()
    val navigator = r_2()
    val verifyRepository = AccountRepository()

    // Counts down the 60 s until a new phone code may be asked for.
    val imageHandler = CodeCountdownTimer(this, 5)

    /**
     * 上传图片
     */
    fun uploadImage(context: Context, uri: Uri, type: Int) {
        // The type value is passed unchanged to the task, together with the context, the Uri and
        // this view model.
        viewModelScope.launch {
            UploadVerifiedMediaTask(context, uri, this@RealVerifiedViewModel, type)
        }
    }

    /**
     * 提交证书
     */
    fun submitVerification(uiState: RealVerifiedUiState) {
        // This only stores the given state through updateState, which also recomputes the flags.
        viewModelScope.launch {
            updateState(uiState)
        }
    }

    fun updateState(newState: RealVerifiedUiState) {
        // The new state is stored first and then read back, so the flags below come from it and
        // overwrite whatever values newState carried for them.
        uiState.update { newState }
        val st = uiState.value
        // step one needs every field and the six-digit code; the code can be asked for while no countdown runs
        val step1Next = st.realName.isNotBlank() && st.identityNumber.isNotBlank() && st.birth.isNotBlank() &&
            st.phoneNumber.isNotBlank() && st.phoneVerifyCode.length == 6
        // A certificate type counts only when its strRes is non-zero, and all three image URLs
        // must be non-blank. The same result feeds both step2Next and canSubmit.
        val canSubmit = st.selectCertifiedType.strRes != 0 && st.frontUrl.isNotBlank() && st.backUrl.isNotBlank() &&
            st.holdingUrl.isNotBlank()
        // the code can be asked for a valid phone number while no countdown runs
        val canCode = if (st.tickTime > 0) st.canPhoneVerifyCode else Patterns.PHONE.matcher(st.phoneNumber).matches()
        uiState.update { it.copy(step1Next = step1Next, step2Next = canSubmit, canSubmit = canSubmit, canPhoneVerifyCode = canCode) }
    }

    /** The face SDK's result: a passed liveness check submits the verification, anything else shows the failure. */
    fun onVerifyResult(result: Any?): Any? {
        // Only a Boolean true submits. null, false or any other object sets alarm to
        // ErrorModel(true).
        if (result == true) {
            viewModelScope.launch { realVerifySubmitCoroutine(this@RealVerifiedViewModel) }
        } else {
            uiState.update { it.copy(alarm = ErrorModel(true)) }
        }
        return Unit
    }

    override fun onCleared() {
        // The timer is cancelled before super.onCleared, so it stops together with the view model.
        imageHandler.cancel()
        super.onCleared()
    }
}
