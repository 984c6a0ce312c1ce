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
        when(routeIndex){
            0 -> SplashScreen(nav = navController)
            1 -> {
                val data = entry.arguments?.getString("data")?:""
                if (!data.isBlank()){
                    AccountLockedScreen(nav = navController,data = data)
                }
            }
            2 -> RealVerifiedScreen(nav = navController)
            3 -> RealVerifiedCompletedScreen(nav = navController)
            4 -> EditUserInfoScreen(nav = navController)
            5 -> PasswordManagerScreen(nav = navController)
            6 -> EditLoginPwdScreen(nav = navController)
            7 -> EditTradePwdScreen(nav = navController)
            8 -> ForgetTradePwdScreen(nav = navController)
            9 -> EditPhoneScreen(nav = navController)
            10 -> AddBankCardScreen(nav = navController)
            11 -> AlarmScreen(nav = navController)
            12 -> BlockScreen(nav = navController)
            13 -> RegisterScreen(nav = navController)
            14 -> TermsOfServiceScreen(nav = navController)
            15 -> SecurityScreen(nav = navController)
            16 -> ForgetPwdScreen(nav = navController)
            else -> OfflineDepositScreen(nav = navController)
        }
    }
}
