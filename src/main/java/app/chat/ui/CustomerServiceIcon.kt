/*
 * Draws a 48 dp customer service icon whose tap hands the saved-state view model and nav
 * controller to SavedStateAction in mode 8.
 */
package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.home.SavedStateAction
import app.rules.GeneralUtils
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R

@Composable
fun CustomerServiceIcon(
    navController: NavHostController,
    viewModel: SavedStateViewModel,
) {
    // safeDebounce = false goes to GeneralUtils.clickableSingle along with the sized modifier. Its
    // result is the image's only modifier.
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_customer_service4),
        contentDescription = null,
        modifier = GeneralUtils.clickableSingle(
            modifier = Modifier.size(48.dp),
            safeDebounce = false,
            onClick = SavedStateAction(viewModel, navController, 8),
        ),
    )
}
