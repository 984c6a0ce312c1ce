/*
 * Calls paymentRepository.uploadHandheldPhoto with an empty string and ignores its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OrderViewModel

suspend fun OrderViewModel.refreshOrder() {
    paymentRepository.uploadHandheldPhoto("")
}
