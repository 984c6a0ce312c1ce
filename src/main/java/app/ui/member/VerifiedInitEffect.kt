package app.ui.member

import app.state.copy
import com.py.hquc.hiwallet.model.CertifiedTypeModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import com.qiyi.hiwallet.R

/** Step two opens with the certificate types to choose from: the identity card and the passport. */
fun VerifiedInitEffect(viewModel: RealVerifiedViewModel) {
    val state = viewModel.stateFlow.value
    if (state.certifiedTypeList.isEmpty()) {
        viewModel.updateState(
            state.copy(certifiedTypeList = listOf(CertifiedTypeModel(0, R.string.identity_card), CertifiedTypeModel(1, R.string.passport)))
        )
    }
}
