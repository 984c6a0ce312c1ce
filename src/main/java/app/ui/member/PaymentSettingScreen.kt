/*
 * Shows the payment settings screen. It collects PaymentSettingViewModel's stateFlow as Compose
 * State and starts a load once when the screen enters composition. It then lays out a fixed title
 * bar above a lazy list. The list content comes from ListContentBuilder, which receives the State
 * object itself, not a snapshot, along with the saved-state view model and root controller. The
 * back action and list content are function objects built from the controller, so the navigation
 * logic lives in those classes.
 */
package app.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

import app.chat.ListContentBuilder
import app.search.baseV3TitleBar
import theme.AppColors
import com.py.hquc.hiwallet.viewmodel.PaymentSettingViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R

/**
 * By default, viewModel() returns the instance scoped to the nearest ViewModelStoreOwner. The same
 * model therefore survives recomposition, and the load below does not reset state kept by that
 * owner.
 */
@Composable
fun PaymentSettingScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    model: PaymentSettingViewModel = viewModel()
) {
    val viewModel = model
    // Each new stateFlow emission updates this State. Readers of its value inside the list
    // recompose.
    val paymentSettingUiState = viewModel.stateFlow.collectAsState()
    // Because the key is Unit, the load runs once per entry into composition and is not restarted
    // on recomposition. It is cancelled if the screen leaves composition before finishing.
    LaunchedEffect(key1 = Unit) {
        PaymentSettingLoadCoroutine(viewModel).run()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                title = stringResource(id = R.string.payment_setting),
                backgroundColor = AppColors.title,
                titleColor = Color.White,
                iconRes = R.drawable.ic_arrow_back2,
                onAction = NavActionLambda(rootController, 16)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Items are spaced 8.dp apart. The column fills the space remaining below the title
            // bar and 16.dp spacer.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = ListContentBuilder(paymentSettingUiState, savedStateViewModel, rootController, 5)
            )
        }
    }

}
