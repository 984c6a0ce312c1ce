package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel

internal suspend fun thirdPaymentSettingLoad(viewModel: ThirdPaymentSettingViewModel): BaseResponse? {
    val setting = viewModel.state.value.paymentSetting
    return viewModel.repository.savePaymentStatus2(setting)
}
