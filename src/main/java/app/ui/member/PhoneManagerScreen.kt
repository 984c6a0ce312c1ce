/*
 * Screen showing the phone number already bound to the account, received as the phone argument,
 * with a button to start changing it. Before navigating to the original_phone route, the button
 * wraps that number in an EditPhoneRequest, serializes it to JSON with Gson and stores it in the
 * shared SavedStateViewModel under a key of the same name. The title bar arrow pops back to the
 * previous entry.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.search.baseV3TitleBar
import app.search.CustomRowView.commonRow
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.request.EditPhoneRequest
import app.search.CustomButtons.outlineButton
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppColors

@Composable
fun PhoneManagerScreen(rootController: NavHostController,savedStateViewModel: SavedStateViewModel,phone: String) {
    val coroutineScope = rememberCoroutineScope()
    Box(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                leftText = stringResource(R.string.phone_number_label),
                backgroundColor = AppColors.titleBar,
                contentColor = Color.White,
                resLeft = R.drawable.ic_arrow_back2,
                backPress = { rootController.popBackStack() },
            )

            Spacer(modifier = Modifier.height(16.dp))
            // The phone number is shown exactly as it was passed in; no formatting or masking
            // happens here.
            commonRow(
                title = stringResource(R.string.already_bind_phone_number),
                content = phone
            )
            // The weighted spacer fills the remaining height, pushing the change button to the
            // bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            outlineButton(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                borderText = stringResource(R.string.change_phone_number)
            ) {
                // The value is saved before navigate runs, so it is already stored when the
                // destination opens. The storage key and the route are the same literal,
                // "original_phone".
                savedStateViewModel.saveValue("original_phone", Gson().toJson(EditPhoneRequest(phone = phone)))
                rootController.navigate("original_phone")
            }

        }

    }
}
