package androidx.navigation.compose

import androidx.navigation.NavHostController
import app.ui.member.AddBankCardArgs
import app.actions.NavigationHelper

class NavigationAction(val navController: NavHostController, val kind : Int) : () -> Unit {

    override fun invoke() {
        when(kind){
            0 -> navController.navigateUp()
            6 -> NavigationHelper.navigate(navController, 6, "profile")
            7 -> NavigationHelper.navigate(navController, 7, "notification")
            8 -> NavigationHelper.navigate(navController, 8, "announcement")
            10 -> NavigationHelper.navigate(navController, 19, "edit_user_info")
            11 -> NavigationHelper.navigate(navController, 20, "alarm")
            12 -> NavigationHelper.navigate(navController, 21, "merchant_manager")
            13 -> NavigationHelper.navigate(navController, 22, "common_used_account_manager")
            14 -> NavigationHelper.navigate(navController, 23, "block_user")
            15 -> NavigationHelper.navigate(navController, 24, "safety")
            16 -> NavigationHelper.navigate(navController, 25, "about_us")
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
