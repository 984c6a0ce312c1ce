package androidx.navigation.compose

import androidx.navigation.NavHostController
import app.ui.member.AddBankCardArgs
import routes.navigateTo

class NavigationAction(val navController: NavHostController, val kind : Int) : () -> Unit {

    override fun invoke() {
        when(kind){
            0 -> navController.navigateUp()
            6 -> navController.navigateTo(6, "profile")
            7 -> navController.navigateTo(7, "notification")
            8 -> navController.navigateTo(8, "announcement")
            10 -> navController.navigateTo(19, "edit_user_info")
            11 -> navController.navigateTo(20, "alarm")
            12 -> navController.navigateTo(21, "merchant_manager")
            13 -> navController.navigateTo(22, "common_used_account_manager")
            14 -> navController.navigateTo(23, "block_user")
            15 -> navController.navigateTo(24, "safety")
            16 -> navController.navigateTo(25, "about_us")
            20->{
                navController.navigate("add_bank_card",
                    AddBankCardArgs.navOptions
                )
            }
            else ->{
                navController.popBackStack()
            }
        }

    }
}
