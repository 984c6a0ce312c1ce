/*
 * Draws the post-registration confirmation screen: a title bar, a centred success icon with two
 * lines of text, and two full-width buttons held at the bottom. The buttons pass the same
 * SavedStateViewModel and NavHostController to SavedStateAction with modes 1 and 2, so what each
 * button does is decided there, not here.
 */
package app.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.search.CustomButtons
import app.search.baseV3TitleBar
import app.ui.home.SavedStateAction
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R

@Composable
fun RegisterCompletedScreen(navHostController: NavHostController, viewModel: SavedStateViewModel) {
    val savedStateViewModel = viewModel
    Box(modifier = Modifier
        .fillMaxSize()
        .background(theme.AppColors.screenBackground)) {
        // Padding is start 16, top 8, end 16 and bottom 24 dp, which leaves a larger gap under the
        // buttons than above the title.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp, 16.dp, 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Named arguments come before a positional one here. Kotlin accepts this only while
            // modifier and title sit in their declared positions, so reordering them breaks the
            // call.
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = stringResource(id = R.string.login_title_text_register),
                theme.AppColors.textPrimary
            )
            Spacer(modifier = Modifier.height(34.dp))
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The literal "ic_success" is the content description that accessibility services
                // read for the image.
                Image(
                    ImageVector.vectorResource(id = R.drawable.ic_success),
                    "ic_success",
                    modifier = Modifier.size(64.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.login_text_sign_up_done),
                color = theme.AppColors.textPrimary,
                style = theme.AppTypography.typography.h2
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.login_text_sign_up_done_msg),
                color = theme.AppColors.textSecondary,
                style = theme.AppTypography.typography.body1
            )
            // The weighted spacer takes all the height the fixed-size children leave over, which
            // pushes the button column to the bottom edge. The Box's fillMaxSize is what bounds
            // that height.
            Spacer(modifier = Modifier.weight(1F))
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A new SavedStateAction is built on every recomposition, and the two buttons
                // differ only in the mode number: 1 here and 2 below.
                CustomButtons.colorButton(
                    onClick = SavedStateAction(savedStateViewModel, navHostController, 1),
                    inputModel = stringResource(id = R.string.verify_to),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                )

                Spacer(modifier = Modifier.height(16.dp))
                CustomButtons.outlineButton(
                    onClick = SavedStateAction(savedStateViewModel, navHostController, 2),
                    inputModel = stringResource(id = R.string.login_now),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                )
            }
        }
    }
}
