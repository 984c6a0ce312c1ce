package app.ui.member

import androidx.navigation.f0_2
import app.chat.NavigationCollector
import com.py.hquc.hiwallet.viewmodel.CUsedEditViewModel

suspend fun CUsedEditCollector(viewModel: CUsedEditViewModel, navController: f0_2) {
    viewModel.events.collect(NavigationCollector(navController, 1))
}
