package app.ui.member

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.f0_2
import com.py.hquc.hiwallet.viewmodel.OriginalPhoneViewModel
import kotlinx.coroutines.flow.collectLatest
import app.chat.OriginalPhoneCollector

@Composable
fun LoadOriginalPhoneCoroutine(viewModel: OriginalPhoneViewModel, navController: f0_2) {

    LaunchedEffect(Unit) {
        viewModel.eventFlow.collectLatest(OriginalPhoneCollector(navController))
    }
}
