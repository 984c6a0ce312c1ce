package com.py.hquc.hiwallet.viewmodel

import app.state.copy
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.r_2
import com.py.hquc.hiwallet.model.CertifiedTypeModel
import com.py.hquc.hiwallet.model.ErrorModel
import app.api.AccountRepository
import app.api.AppApiCalls
import app.api.VideoUploadApi
import app.state.RealVerifiedUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RealVerifiedViewModel : ViewModel() {

    private val state = MutableStateFlow(
        RealVerifiedUiState(
            scanSuc = false,
            certArea = 0,
            certificate = "",
            certificateEn = "",
            signing = "",
            signingName = "",
            author = "",
            isSubmitEnabled = false,
            countDown = 0L,
            canClick = false,
            areaList = emptyList(),
            certifiedType = CertifiedTypeModel(),
            showBirthday = false,
            authorCertificate = "",
            hint = "",
            inDistribution = "",
            requesting = false,
            confirmed = false,
            model = ErrorModel(),
            requested = false,
            uiState = ErrorModel(),
            genderShow = false
        )
    )
    val stateFlow: StateFlow<RealVerifiedUiState> = state.asStateFlow()

    private val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    private val certRepository = AccountRepository()
    private val uploadRepository = VideoUploadApi()
    private val navigator = r_2()
    private val verifyRepository = AppApiCalls()

    /**
     * 上传图片
     */
    fun uploadImage(context: Context, uri: Uri?, type: Int) {
        viewModelScope.launch {
            UploadVerifiedMediaTask(context, uri, this@RealVerifiedViewModel, type)
        }
    }

    /**
     * 提交证书
     */
    fun submitVerification(uiState: RealVerifiedUiState) {
        viewModelScope.launch {
            submitVerificationTask(this@RealVerifiedViewModel, uiState)
        }
    }

    private val imageHandler: (Bundle) -> Unit = handler@{ data ->
        if (data.isEmpty) return@handler
        val videoPath = data.getString("videoPath") ?: return@handler
        val state = this@RealVerifiedViewModel.state.value.copy(
            signing = videoPath,
            signingName = videoPath.substringAfterLast('/'),
            scanSuc = true,
            certificate = "",
            certificateEn = "",
            isSubmitEnabled = true
        )
        updateState(state)
    }

    private fun updateState(newState: RealVerifiedUiState) =state.update{ newState }
}
