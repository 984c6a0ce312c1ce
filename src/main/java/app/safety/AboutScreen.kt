/*
 * Shows an about page: a title bar with back navigation, a white card with the running version and
 * an optional update button, then divider-separated rows that open the terms and privacy routes.
 * The version text comes from the view model's state flow, which a one-time effect fills by
 * running a loader with the current context. The screen redraws whenever that state changes. Every
 * navigation goes through the passed root controller, and the update action also receives the
 * saved-state view model.
 */
package app.safety

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.AppPrefs
import app.search.CommonArrowRow
import app.search.CustomButtons
import app.search.baseV3TitleBar
import app.ui.home.SavedStateAction
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography
import ui.screen.order.NavigationAction2
import com.py.hquc.hiwallet.viewmodel.AboutViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R

@Composable
fun AboutScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    model: AboutViewModel = viewModel()
) {
    val context = LocalContext.current
    // Delegated collection means each new emission recomposes the screen; until loading finishes,
    // the flow's initial value is shown.
    val aboutState by model.uiState.collectAsState()

    // Keying on Unit runs the load once when the screen enters composition rather than on every
    // recomposition; leaving composition cancels it, and re-entering runs it again.
    LaunchedEffect(Unit) {
        AboutLoadCoroutine(context, model).load()
    }

    val typography = AppTypography.typography

    Box(
        modifier = Modifier.fillMaxSize().background(AppColors.screenBackground)
    ) {
        // The trailing positional 24.dp fills the bottom parameter, so content ends 24dp above the
        // screen edge.
        Column(
            modifier = Modifier.fillMaxSize().padding(start = 16.dp, top = 8.dp, end = 16.dp, 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            baseV3TitleBar(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                title = stringResource(R.string.about_us),
                backgroundColor = AppColors.titleBarBackground,
                titleColor = Color.White,
                iconResId = R.drawable.ic_arrow_back2,
                action = NavigationAction2(rootController, 0)
            )

            // 透明占位
            Spacer(modifier = Modifier.height(16.dp))

            // The corners are clipped before the white background is drawn, so the background
            // follows the rounded shape; the positional 8.dp is vertical padding inside it.
            Column(modifier = LayoutHelpers.rounded(9, Modifier.fillMaxWidth()).background(Color.White)
                .padding(horizontal = 0.dp, 8.dp), verticalArrangement = Arrangement.Top) {

                Row(
                    modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(R.string.use_version), color = AppColors.primaryText, style = typography.h3)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A literal "a" is appended to the loaded name, so a version name of 2.0
                        // displays as "2.0a".
                        Text("${aboutState.versionName}a", color = AppColors.secondaryText, style = typography.body2)
                        // This is plain string inequality, so any stored value other than exactly
                        // "1.5.0", such as "1.5.1", composes the button.
                        if (AppPrefs.latestVersion != "1.5.0") {
                            CustomButtons.colorButton(
                                Modifier.width(56.dp).height(24.dp),
                                text = stringResource(R.string.update_label),
                                textColor = AppColors.buttonText,
                                backgroundColor = AppColors.outline,
                                action = SavedStateAction(savedStateViewModel, rootController, 9)
                            )
                        }
                    }
                }
            }

            // The dividers and rows sit in the outer column, not inside the card, so they get the
            // 16dp side padding but no white background.
            Divider(color = AppColors.outline, thickness = 1.dp)
            // Navigation uses the route string, and the route must exist in the controller's graph
            // or navigate throws.
            CommonArrowRow(stringResource(R.string.terms_of_service), { rootController.navigate("terms_of_service") })
            Divider(color = AppColors.outline, thickness = 1.dp)
            CommonArrowRow(stringResource(R.string.privacy_policy), { rootController.navigate("privacy_policy") })
            Divider(color = AppColors.outline, thickness = 1.dp)
        }
    }
}
