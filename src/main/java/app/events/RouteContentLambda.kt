/*
 * Maps a fixed route index to the screen composable shown for one destination of the root
 * navigation host. Each instance holds the shared NavHostController and its own index. When the
 * host composes the destination, it calls invoke with the animation scope and the back-stack
 * entry. The when then draws exactly one screen and passes it the controller so that screen can
 * navigate onward. Only route 1 reads an argument from the entry.
 */
package app.events

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.safety.AlarmScreen
import app.safety.BlockScreen
import app.safety.SecurityScreen
import app.safety.TermsOfServiceScreen
import app.splash.SplashScreen
import app.ui.member.AccountLockedScreen
import app.ui.member.AddBankCardScreen
import app.ui.member.EditLoginPwdScreen
import app.ui.member.EditPhoneScreen
import app.ui.member.EditTradePwdScreen
import app.ui.member.EditUserInfoScreen
import app.ui.member.ForgetPwdScreen
import app.ui.member.ForgetTradePwdScreen
import app.ui.member.OfflineDepositScreen
import app.ui.member.PasswordManagerScreen
import app.ui.member.RealVerifiedCompletedScreen
import app.ui.member.RealVerifiedScreen
import app.ui.member.RegisterScreen
import kotlin.jvm.internal.Lambda

/** Content of one route of the root navigation host, chosen by [routeIndex]. */
class RouteContentLambda(
    val navController: NavHostController,
    val routeIndex: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Any index outside 0 to 16, including negative values, falls to the else branch and shows
        // the offline deposit screen.
        when(routeIndex){
            0 -> SplashScreen(navController)
            1 -> {
                // A missing arguments bundle and a missing "data" key both become an empty string,
                // so they take the same path as an empty value.
                val data = entry.arguments?.getString("data")?:""
                // Blank data, such as "" or "   ", draws nothing, so the destination shows empty
                // content and the account-locked screen never appears.
                if (!data.isBlank()){
                    AccountLockedScreen(navController, data = data)
                }
            }
            2 -> RealVerifiedScreen(navController)
            3 -> RealVerifiedCompletedScreen(navController)
            4 -> EditUserInfoScreen(navController)
            5 -> PasswordManagerScreen(navController)
            6 -> EditLoginPwdScreen(navController)
            7 -> EditTradePwdScreen(navController)
            8 -> ForgetTradePwdScreen(navController)
            9 -> EditPhoneScreen(navController)
            10 -> AddBankCardScreen(navController)
            11 -> AlarmScreen(navController)
            12 -> BlockScreen(navController)
            13 -> RegisterScreen(navController)
            14 -> TermsOfServiceScreen(navController)
            15 -> SecurityScreen(navController)
            16 -> ForgetPwdScreen(navController)
            else -> OfflineDepositScreen(navController)
        }
    }
}
