/*
 * Draws a full-screen page with a title bar on top and an embedded web view filling the rest. The
 * navigation controller is its only input and goes to the back arrow's listener.
 */
package app.safety

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.search.BasicWebView
import app.search.baseV3TitleBar
import com.qiyi.hiwallet.R
import theme.AppColors
import ui.screen.order.NavigationAction2

/** The privacy-policy page of the "privacy_policy" route, in the form of [TermsOfServiceScreen]. */
@Composable
fun SecurityScreen(nav: NavHostController) {
    val rootController = nav
    // The outer box paints the page background across the whole screen, so it shows through the
    // padding around the column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
    ) {
        // Bottom padding is zero, so the web view reaches the screen's lower edge, and the
        // children are spaced 8 dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The back arrow's listener is built from the controller and a fixed code.
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = stringResource(R.string.privacy_policy),
                textColor = AppColors.titleColor,
                backgroundColor = Color.White,
                leftIcon = R.drawable.ic_arrow_back2,
                leftListener = NavigationAction2(rootController, 18),
            )
            // Weight 1 gives the web view all height left after the 48 dp bar and the 8 dp gap,
            // and it always loads one fixed address.
            BasicWebView(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                url = "https://www.baidu.com/",
            )
        }
    }
}
