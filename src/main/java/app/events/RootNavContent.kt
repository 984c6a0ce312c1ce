/*
 * Maps an integer, fixed when the object is built, to one of thirty screen composables for the
 * root navigation host. Each screen gets the same controller and saved-state view model. Indices 0
 * through 28 each name one screen, and any other value shows EditContactUserInfoScreen. Only index
 * 17 reads the back-stack entry, taking a string argument from it. Every other branch ignores both
 * invoke parameters, so one instance always renders the same screen.
 */
package app.events

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat.AddContactScreen
import app.chat.EditContactScreen
import app.chat.ChatScreen as chatScreen
import app.chat.ui.CustomerServiceScreen
import app.finance.ui.RecordDetailScreen
import app.safety.AboutScreen
import app.ui.home.MainScreen
import app.ui.home.ProfileScreen
import app.ui.member.CUsedAccountManagerScreen as AccountManagerScreen
import app.ui.member.BankCardManagerScreen
import app.ui.member.CUsedAddScreen
import app.ui.member.CUsedEditScreen
import app.ui.member.CUsedSelectScreen
import app.ui.member.EditBankCard
import app.ui.member.EditContactUserInfoScreen
import app.ui.member.LoginScreen
import app.ui.member.OriginalPhoneScreen
import app.ui.member.PhoneManagerScreen
import app.ui.member.RealVerifiedReviewScreen
import app.ui.notification.AnnouncementScreen
import app.ui.notification.NotificationHistoryScreen
import app.ui.notification.NotificationScreen
import ui.screen.order.BuyCurrencyScreen
import ui.screen.order.OrderScreen
import ui.screen.order.OrderStatusScreen
import ui.screen.order.PendingBuyOrderCompletedScreen
import ui.screen.order.PendingOrderDetailScreen
import ui.screen.order.PendingSellOrderCompletedScreen
import ui.screen.order.SellCurrencyScreen as sellCurrencyScreen
import account.ScanQrcodeScreen
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

/**
 * Content of the root navigation host's destinations; [index] selects the destination.
 */
class RootNavContent(
    private val navController: NavHostController,
    private val savedStateViewModel: SavedStateViewModel,
    private val index: Int
) {
    /**
     * Called with the destination's animation scope and back-stack entry. The scope is never used,
     * and the entry is read only in the index 17 branch.
     */
    @Composable
    operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry
    ) {
        // The index values must stay in step with the values callers pass when they build
        // instances. Inserting or reordering a branch shifts which screen every later index shows.
        when (index) {
            0 -> CustomerServiceScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            // BuyCurrencyScreen at 1 and its completion screen at 2 mirror the sell flow at 3 and
            // 4.
            1 -> BuyCurrencyScreen(
                navController,
                savedStateViewModel = savedStateViewModel,
            )

            2 -> PendingBuyOrderCompletedScreen(
                navController,
                savedStateViewModel
            )

            // sellCurrencyScreen and chatScreen are import aliases, so these lowercase names refer
            // to SellCurrencyScreen and ChatScreen.
            3 -> sellCurrencyScreen(
                navController,
                savedStateViewModel = savedStateViewModel,
            )

            4 -> PendingSellOrderCompletedScreen(
                navController,
                savedStateViewModel
            )

            5 -> ScanQrcodeScreen(
                navController,
                savedStateViewModel
            )

            6 -> OrderScreen(
                navController,
                savedStateViewModel = savedStateViewModel,
            )

            7 -> OrderStatusScreen(
                navController,
                savedStateViewModel = savedStateViewModel,
            )

            8 -> PendingOrderDetailScreen(
                navController,
                savedStateViewModel = savedStateViewModel,
            )

            9 -> ProfileScreen(
                navController,
                savedStateViewModel = savedStateViewModel,
            )

            10 -> AnnouncementScreen(
                navController,
                savedStateViewModel = savedStateViewModel,
            )

            11 -> NotificationHistoryScreen(
                navController,
                savedStateViewModel
            )

            12 -> NotificationScreen(
                navController,
                savedStateViewModel
            )

            13 -> chatScreen(
                navController,
                savedStateViewModel
            )

            14 -> RecordDetailScreen(
                navController,
                savedStateViewModel = savedStateViewModel,
            )

            15 -> MainScreen(
                navController,
                savedStateViewModel
            )

            16 -> RealVerifiedReviewScreen(
                navController,
                savedStateViewModel = savedStateViewModel,
            )

            17 -> {
                // Shown only when a non-blank "data" argument was passed.
                val data = p2.arguments?.getString("data")
                // A missing arguments bundle or a missing key gives null, and let then skips the
                // screen. A route opened with no data argument renders nothing.
                data?.let {
                    // A blank value, such as an empty or whitespace-only string, also renders
                    // nothing because the if has no else. Any other value goes unchanged to
                    // PhoneManagerScreen as its third argument.
                    if (it.isNotBlank()) PhoneManagerScreen(
                        navController,
                        savedStateViewModel,
                        it
                    )
                }
            }

            18 -> OriginalPhoneScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            // AccountManagerScreen is an import alias for CUsedAccountManagerScreen.
            19 -> AccountManagerScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            20 -> CUsedSelectScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            21 -> CUsedAddScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            22 -> LoginScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            23 -> CUsedEditScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            24 -> BankCardManagerScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            25 -> EditBankCard(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            // Unlike most branches, AboutScreen takes both arguments by position.
            26 -> AboutScreen(navController, savedStateViewModel)

            27 -> AddContactScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            // This is the last explicit case. An index of 29 or -1 passes it and reaches the else
            // branch below.
            28 -> EditContactScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )

            else -> EditContactUserInfoScreen(
                navController,
                savedStateViewModel = savedStateViewModel
            )
        }
    }
}
