/*
 * Builds the screen shown after a real-name verification is submitted. From top to bottom it shows
 * a title, a success icon, a success message and an explanatory text, then a full-width button
 * pinned to the bottom. The only state it touches is the NavHostController passed in. The button
 * hands that controller to NavActionLambda, which decides where tapping it goes, so this screen
 * holds no logic of its own beyond layout.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.rules.clickableSingle
import app.ui.member.NavActionLambda
import theme.AppColors
import theme.AppTypography
import androidx.compose.ui.res.vectorResource
import modifiers.LayoutHelpers
import com.qiyi.hiwallet.R

/**
 * Family: RealVerifiedCompletedUi
 * Role: Displays submission success state and a back-to-main button for the real-name verification flow.
 */
@Composable
fun RealVerifiedCompletedScreen(
    rootController: NavHostController
){
    // The outer column fills the whole screen and paints the background, so the bottom button can
    // be pushed to the screen's lower edge by the weighted spacer below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The inner column holds all visible content with 16dp side and 24dp vertical padding, so
        // the button below also sits inside this inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal =16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The title sits in a fixed 48dp-high box, so the content below starts at the same
            // height whatever the title's font metrics.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                contentAlignment = Alignment.Center
            ){
                Text(
                    text = stringResource(R.string.real_verified_label),
                    color = AppColors.titleText,
                    fontWeight = FontWeight.W500,
                    style = AppTypography.typography.h2
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ){
                // The icon is drawn at a fixed 64dp square, whatever size the vector resource
                // declares.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_success),
                    contentDescription = "ic_success",
                    modifier = Modifier.size(64.dp)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.submit_success),
                color = AppColors.titleText,
                style = AppTypography.typography.h2
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Centered alignment keeps a message that wraps over several lines balanced under the
            // icon.
            Text(
                text= stringResource(R.string.real_verify_completed_content),
                color= AppColors.secondaryText,
                textAlign = TextAlign.Center,
                style = AppTypography.typography.body1
            )

            // The weight gives this spacer all the height the other children leave over, which
            // pushes the button down to the bottom of the padded area.
            Spacer(Modifier.weight(1f))

            // The button's rounded shape comes from LayoutHelpers.rounded wrapping the width and
            // height modifier, and the primary background is added after it. The click is wired
            // through clickableSingle with NavActionLambda built from rootController, so
            // navigation behaviour lives in those helpers, not here.
            Box(
                modifier= LayoutHelpers.rounded(9,
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                ).background(AppColors.primary)
                    // Navigates from the completion screen back to the main flow.
                    .clickableSingle(false, NavActionLambda(rootController, 18))
                ,
                contentAlignment = Alignment.Center
            ){
                Text(
                    text= stringResource(R.string.back_to_main),
                    color= Color.White,
                    style= AppTypography.typography.button
                )
            }
        }
    }
}
