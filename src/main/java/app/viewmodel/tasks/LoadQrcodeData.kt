/*
 * Returns whatever accountRepository.fetchCurrencyRates yields, with no state update or
 * response-code handling here.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel

class LoadQrcodeData(private val viewModel: QrcodeViewModel) {

    suspend operator fun invoke() = viewModel.accountRepository.fetchCurrencyRates()

}
