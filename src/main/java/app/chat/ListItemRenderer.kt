/*
 * Draws a single row of a list or grid from an untyped item list, using an integer mode to pick
 * both the row composable and the element type. The first invoke checks the mode: for 0..14 it
 * casts the scope to LazyItemScope and calls the second overload, and for any other mode it draws
 * a grid cell. The second overload casts items[index] to the model type that belongs to the mode.
 * It then builds a click handler with a code for that mode, and some modes add a 1dp divider after
 * the row. If the mode and the element type disagree, the cast throws ClassCastException, and
 * index must be a valid position in items.
 */
package app.chat

import app.state.copy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.chat.ui.MediaRootItem
import app.chat.ui.MediaScrollableClickAction
import app.chat.ui.ChatIssueClickHandler
import app.ui.item.AnnouncementItem
import app.ui.item.ChatOrderItem
import app.ui.item.IssueItem
import app.ui.item.MerchantOrderItem
import app.ui.item.NotificationItem
import app.ui.item.PaymentSettingItem
import app.ui.item.RecordItem
import app.ui.item.renderCUsedAccountItem
import app.ui.item.MyPendingItem
import com.py.hquc.hiwallet.model.BulletinModel
import com.py.hquc.hiwallet.model.CUsedAccountModel
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.ChatOrderModel
import com.py.hquc.hiwallet.model.IssueModel
import com.py.hquc.hiwallet.model.MerchantCreditOrderModel
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.PendingOrderModel
import com.py.hquc.hiwallet.model.RecordModel
import com.py.hquc.hiwallet.model.UserNotifyModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import theme.AppColors

/**
 * Draws one row of a list; [mode] selects which list the row belongs to.
 * Modes 0..14 are lazy-list rows, any other mode is a chat grid cell.
 */
class ListItemRenderer(
    val items: List<*>,
    val viewModel: SavedStateViewModel,
    val navController: NavHostController,
    val mode: Int,
) {

    /**
     * Fixes mode at 8, so every row is drawn as a notification row. Callers give navController
     * before viewModel here, which is the reverse of the primary constructor.
     */
    constructor(
        items: List<*>,
        navController: NavHostController,
        viewModel: SavedStateViewModel,
    ) : this(items, viewModel, navController, 8)

    /**
     * The scope is typed as Any so lazy-list and lazy-grid callers can share one entry point. For
     * example, mode 3 goes to the list overload, while mode 15 or -1 draws a chat grid cell.
     */
    @Composable
    fun invoke(scope: Any, index: Int) {
        when (mode) {
            in 0..14 -> invoke(scope as LazyItemScope, index)

            else -> {
                // This cast only checks the type, and the scope is not used after it. Passing a
                // list scope with a grid mode throws at this line.
                scope as LazyGridItemScope
                // In grid mode every element must be a ChatModel. The same model is given to both
                // the cell and its click action.
                val model = items[index] as ChatModel
                MediaRootItem(
                    model,
                    MediaScrollableClickAction(viewModel, model, navController)
                )
            }
        }
    }

    /**
     * This overload is public, so it can be called directly with any mode. Modes outside 0..13
     * reach the final else branch and are drawn as issue rows.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        when (mode) {
            // Modes 0 and 1 draw the same ChatOrderItem row with a divider. They differ only in
            // the code passed to NavigationHandler.
            0 -> {
                ChatOrderItem(
                    items[index] as ChatOrderModel,
                    NavigationHandler(
                        viewModel,
                        navController,
                        0
                    )
                )
                // Draws a 1dp line under the row. Modes 2 and 5 through 11 draw their rows without
                // one.
                Divider(
                    color = AppColors.divider,
                    thickness = 1.dp
                )
            }

            1 -> {
                ChatOrderItem(
                    items[index] as ChatOrderModel,
                    NavigationHandler(
                        viewModel,
                        navController, 1
                    )
                )
                Divider(
                    color = AppColors.divider,
                    thickness = 1.dp
                )
            }

            // Record rows have no divider.
            2 -> RecordItem(
                items[index] as RecordModel,
                NavigationHandler(
                    viewModel,
                    navController,
                    2
                )
            )

            // Modes 3 and 4 share renderCUsedAccountItem, as 0 and 1 share theirs, and differ only
            // in the handler code.
            3 -> {
                renderCUsedAccountItem(
                    items[index] as CUsedAccountModel,
                    NavigationHandler(
                        viewModel,
                        navController,
                        3
                    )
                )
                Divider(
                    color = AppColors.divider,
                    thickness = 1.dp
                )
            }

            4 -> {
                renderCUsedAccountItem(
                    items[index] as CUsedAccountModel,
                    NavigationHandler(
                        viewModel,
                        navController,
                        4
                    )
                )
                Divider(
                    color = AppColors.divider,
                    thickness = 1.dp
                )
            }

            5 -> {
                PaymentSettingItem(
                    items[index] as PaymentSettingModel,
                    NavigationHandler(
                        viewModel,
                        navController,
                        5
                    )
                )
            }

            6 -> MerchantOrderItem(
                items[index] as MerchantCreditOrderModel,
                NavigationHandler(
                    viewModel,
                    navController,
                    6
                )
            )

            7 -> AnnouncementItem(
                items[index] as BulletinModel,
                NavigationHandler(
                    viewModel,
                    navController,
                    7
                )
            )

            // Mode 8 uses the two-argument NavigationHandler constructor, which passes no code.
            // The argument order here is navController first.
            8 -> NotificationItem(
                items[index] as UserNotifyModel,
                NavigationHandler(
                    navController,
                    viewModel
                )
            )

            // Modes 9 and 10 both read a PendingOrderModel, but they pass it to the row with
            // tradeType set through copy, to 1 here and 2 in mode 10. Each row gets two handlers,
            // and their codes do not match the mode: mode 9 uses 9 and 10, and mode 10 uses 11 and
            // 12.
            9 -> {
                MyPendingItem(
                    (items[index] as PendingOrderModel).copy(tradeType = 1), NavigationHandler(
                        viewModel,
                        navController,
                        9
                    ), NavigationHandler(
                        viewModel,
                        navController,
                        10
                    )
                )
            }

            10 -> {
                MyPendingItem(
                    (items[index] as PendingOrderModel).copy(tradeType = 2), NavigationHandler(
                        viewModel,
                        navController,
                        11
                    ), NavigationHandler(
                        viewModel,
                        navController,
                        12
                    )
                )
            }

            // Modes 11 through 14 draw the same IssueItem. The ChatIssueClickHandler argument
            // after the model is mode minus 11, giving 0 to 3. Mode 11 has no divider, while 12 to
            // 14 draw the dividerAlt color.
            11 -> {
                val model = items[index] as IssueModel
                IssueItem(
                    model,
                    ChatIssueClickHandler(
                        viewModel,
                        navController,
                        model,
                        0,
                    )
                )
            }

            12 -> {
                val model = items[index] as IssueModel
                IssueItem(
                    model,
                    ChatIssueClickHandler(
                        viewModel,
                        navController,
                        model,
                        1,
                    )
                )
                Divider(
                    color = AppColors.dividerAlt,
                    thickness = 1.dp
                )
            }

            13 -> {
                val model = items[index] as IssueModel
                IssueItem(
                    model,
                    ChatIssueClickHandler(
                        viewModel,
                        navController,
                        model,
                        2
                    )
                )
                Divider(
                    color = AppColors.dividerAlt,
                    thickness = 1.dp
                )
            }

            else -> {
                // Through the first overload this branch handles only mode 14, and it passes 3 to
                // the handler.
                val model = items[index] as IssueModel
                IssueItem(
                    model,
                    ChatIssueClickHandler(
                        viewModel, navController, model,
                        3
                    )
                )
                Divider(
                    color = AppColors.dividerAlt,
                    thickness = 1.dp
                )
            }
        }
    }
}
