/*
 * Shows a splash screen with transparent system bars, waits two seconds, then navigates to the
 * login or main route depending on whether a token is stored. The navigation uses
 * NavigationAction.NAVIGATE_TO_SPLASH, so the splash route is removed from the back stack and Back
 * cannot return to it.
 */
package app.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import app.rules.AppPrefs
import theme.AppTypography
import theme.BackgroundColor

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.qiyi.hiwallet.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun SplashScreen(rootController: NavHostController) {
    // Dark bar icons are requested only when the system is in light theme.
    val useDarkIcons = !isSystemInDarkTheme()
    val systemUiController = rememberSystemUiController()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the bar colors are set once when the screen enters composition, and
    // nothing is restored on dispose.
    DisposableEffect(Unit) {
        systemUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = useDarkIcons
        )
        onDispose { }
    }
    LaunchedEffect(Unit)
    {
        // The delay and navigation run in the remembered composition scope, so both are cancelled
        // if the screen leaves composition before they finish.
        coroutineScope.launch {
            withContext(Dispatchers.Default)
            {
                // Waits 2 * 1000 = 2000 ms before choosing a route.
                delay(2 * 1000L)
            }

            // Without a stored token the user has to log in first
            val token = AppPrefs.sharedPreferences.getString("token", "") as String
            // A missing key yields the empty default, and a token of only spaces is also blank, so
            // both cases go to login.
            val route = if (token.isBlank()) "login" else "main"
            rootController.navigate(route, NavigationAction.NAVIGATE_TO_SPLASH)
        }

    }
    // Fills the screen with the background color, draws the splash image full-width below a 103 dp
    // top inset, and centers the logo and message over it.
    Box(
        modifier = Modifier.fillMaxSize().background(BackgroundColor)
    ) {
        Image(
            painter = painterResource(R.mipmap.bg_splash_middle),
            contentDescription = "bg_splash_middle",
            modifier = Modifier.padding(top = 103.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_app_logo),
                contentDescription = "icon",
                modifier = Modifier.size(90.dp, 64.dp)
            )
            Text(
                text = stringResource(R.string.splash_msg),
                color = Color.White,
                style = AppTypography.h1
            )
        }
    }
}
