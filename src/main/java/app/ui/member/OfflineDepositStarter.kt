package app.ui.member

import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.OfflineDepositLoader
import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel
import kotlinx.coroutines.launch

/**
 * Runs OfflineDepositLoader on the view model's scope and returns at once, so the load is
 * cancelled when the view model is cleared.
 */
fun OfflineDepositStarter(viewModel: OfflineDepositViewModel) {
    viewModel.viewModelScope.launch {
        OfflineDepositLoader(viewModel)
    }
}
