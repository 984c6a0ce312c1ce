package app.viewmodel.tasks

import app.events.types.AddMerchantSuccessEvent
import com.py.hquc.hiwallet.viewmodel.AddMerchantViewModel

/** No biometrics are enrolled: the merchant order page offers the device's security settings (AddMerchantSuccessEvent). */
suspend fun AddMerchantEmitJob2(viewModel: AddMerchantViewModel) {
    viewModel.events.emit(AddMerchantSuccessEvent())
}
