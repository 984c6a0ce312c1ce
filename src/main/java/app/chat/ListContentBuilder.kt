/*
 * Turns one UI state list into Compose lazy items. invoke picks a path from mode and casts the
 * untyped argument to the matching receiver. buildLazyColumn or buildGrid then reads a list from
 * state.value and registers one item per element, each with a ListItemMapper content type and a
 * renderer. Mode 11 is different: its argument is the chosen CurrencyModel, and the builder stores
 * transfer data in the SavedStateViewModel when needed and then navigates. Both the state type and
 * the argument type must fit the mode, because each `as` cast throws ClassCastException on a
 * mismatch.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import com.py.hquc.hiwallet.model.IssueModel
import app.record.ui.RecordLambdas
import app.service.ui.ServiceLambdas
import app.state.AnnouncementUiState
import app.state.ChatUiState
import app.state.CUsedAccountManagerUiState
import app.state.CustomerServiceUiState
import app.state.MediaRootUiState
import app.state.MerchantManagerUiState
import app.state.MyPendingUiState
import app.state.NotificationUiState
import app.state.PaymentSettingUiState
import app.state.RecordUiState
import app.state.SelectCurrencyTypeUiState
import app.ui.member.AddBankCardArgs
import app.ui.member.ContactSortOrder
import app.ui.notification.IssueAction
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.model.QrcodeModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import ui.screen.order.NavigationActions
import ui.screen.order.NavRouteLambda

/**
 * 根据 mode 构建列表内容
 *   mode  0~10  → LazyListScope 路径
 *   mode  11    → 选择币种后导航（CurrencyModel）
 *   mode  12~16 → LazyListScope 路径
 *   mode  其余  → LazyGridScope 路径
 */
class ListContentBuilder(
    val state: State<Any>,
    val viewModel: SavedStateViewModel,
    val navController: NavHostController,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * Fixes mode at 8, so an instance built this way always renders
     * NotificationUiState.notificationList; navController comes before viewModel here, the reverse
     * of the primary constructor.
     */
    constructor(
        state: State<Any>,
        navController: NavHostController,
        viewModel: SavedStateViewModel
    ) : this(state, viewModel, navController, 8)

    /**
     * Mode 11 receives the chosen item rather than a scope; modes 0 to 10 and 12 to 16 expect a
     * LazyListScope, and every other value, negatives included, expects a LazyGridScope.
     */
    override fun invoke(scope: Any?) {
        when (mode) {
            11 -> buildCurrencyTypeList(scope as CurrencyModel)
            in 0..10, in 12..16 -> buildLazyColumn(scope as LazyListScope)
            else -> buildGrid(scope as LazyGridScope)
        }
    }

    /**
     * Each branch reads one list from a state that must be of the UI state type named in its cast,
     * and registers list.size items, so an empty list adds nothing. The first ListItemMapper
     * argument and the renderer selector are separate numberings: mode 13, for example, passes 18
     * to the mapper and 11 to the renderer.
     */
    fun buildLazyColumn(scope: LazyListScope) {
        when (mode) {
            0 -> {
                val list = (state.value as ChatUiState).buyOrderList
                // With key null, Compose keys items by position, so per-item state follows the
                // index rather than the element.
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(0, list, NavOptionsLambda.POP_UP_TO_LAST),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 0).invoke(this, index) }
                )
            }

            1 -> {
                val list = (state.value as ChatUiState).sellOrderList
                // The sell list passes POP_UP_TO_SAVED where the buy list passes POP_UP_TO_LAST;
                // both entries return null when invoked, so neither configures navigation.
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(1, list, NavOptionsLambda.POP_UP_TO_SAVED),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 1).invoke(this, index) }
                )
            }

            2 -> {
                val list = (state.value as RecordUiState).recordsList
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(4, list, RecordLambdas.singleTopOption8),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 2).invoke(this, index) }
                )
            }

            3 -> {
                val list = (state.value as CUsedAccountManagerUiState).CNYTList
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(6, list, AddBankCardArgs.bankCardsArgs),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 3).invoke(this, index) }
                )
            }

            4 -> {
                val list = (state.value as CUsedAccountManagerUiState).USDTList
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(7, list, AddBankCardArgs.usdtArgs),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 4).invoke(this, index) }
                )
            }

            5 -> {
                val list = (state.value as PaymentSettingUiState).list
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(11, list, ContactSortOrder.defaultOrder),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 5).invoke(this, index) }
                )
            }

            6 -> {
                val list = (state.value as MerchantManagerUiState).list
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(12, list, NavOptionsLambda.POP_UP_TO_LAST),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 6).invoke(this, index) }
                )
            }

            7 -> {
                val list = (state.value as AnnouncementUiState).bulletinList
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(13, list, IssueAction.ACTION_1),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 7).invoke(this, index) }
                )
            }

            // Uses the ListItemRenderer overload that takes no selector, with navController placed
            // before viewModel.
            8 -> {
                val list = (state.value as NotificationUiState).notificationList
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(14, list, IssueAction.ACTION_2),
                    itemContent = { index -> ListItemRenderer(list, navController, viewModel).invoke(this, index) }
                )
            }

            9 -> {
                val list = (state.value as MyPendingUiState).buyList
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(15, list, NavRouteLambda.route18),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 9).invoke(this, index) }
                )
            }

            10 -> {
                val list = (state.value as MyPendingUiState).sellList
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(16, list, NavRouteLambda.route22),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 10).invoke(this, index) }
                )
            }

            // Unlike the other list modes, items here are drawn by GridItemContent with selector
            // 3, which also receives the state itself, cast to State<Any?>, besides the list.
            12 -> {
                val list = (state.value as SelectCurrencyTypeUiState).currencyList
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(17, list, NavOptionsLambda.POP_UP_TO_LAST),
                    itemContent = { index ->
                        GridItemContent(
                            list,
                            state as State<Any?>,
                            viewModel,
                            navController,
                            3
                        ).invoke(this, index)
                    }
                )
            }

            13 -> {
                val list = (state.value as CustomerServiceUiState).searchList
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(18, list, ServiceLambdas.NAV_D),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 11).invoke(this, index) }
                )
            }

            14 -> {
                val list = (state.value as CustomerServiceUiState).allIssues
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(19, list, ServiceLambdas.NAV_F),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 12).invoke(this, index) }
                )
            }

            15 -> {
                // Only issues with status 3 are kept; for statuses [3, 1, 3] the filtered list has
                // two elements, so count is 2 and indices 0 and 1 map to the first and third
                // issues.
                val list = (state.value as CustomerServiceUiState).processingIssues
                    .filter { (it as IssueModel).status == 3 }
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(20, list, ServiceLambdas.NAV_H),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 13).invoke(this, index) }
                )
            }

            else -> {
                // Through invoke this branch is reached only by mode 16. It keeps completed issues
                // whose status is 1, and because count and itemContent share the filtered list, an
                // index never points past it.
                val list = (state.value as CustomerServiceUiState).completedIssues
                    .filter { (it as IssueModel).status == 1 }
                scope.items(
                    count = list.size,
                    key = null,
                    contentType = ListItemMapper(21, list, ServiceLambdas.NAV_J),
                    itemContent = { index -> ListItemRenderer(list, viewModel, navController, 14).invoke(this, index) }
                )
            }
        }
    }

    /**
     * Every mode that invoke does not route to the list paths ends here, so all of them show
     * MediaRootUiState.mediaList. With span null, each item takes a single grid cell.
     */
    private fun buildGrid(scope: LazyGridScope) {
        val list = (state.value as MediaRootUiState).mediaList
        scope.items(
            count = list.size,
            key = null,
            span = null,
            contentType = ListItemMapper(23, list, ServiceLambdas.NAV_B),
            itemContent = { index -> ListItemRenderer(list, viewModel, navController, 15).invoke(this, index) }
        )
    }

    /** mode=11：目标为 transfer_out 时先写入 SavedState，再导航 */
    private fun buildCurrencyTypeList(model: CurrencyModel) {
        // The route is read from the current state when the item is picked, so the check uses
        // whatever nextRoute the state holds at that moment.
        val nextRoute = (state.value as SelectCurrencyTypeUiState).nextRoute
        if (nextRoute == "transfer_out") {
            // The currency code is the only field taken from the model; it is turned into a string
            // and passed as the fourth QrcodeModel argument before the model is serialised to
            // JSON.
            val qrJson = Gson().toJson(
                QrcodeModel(
                    "", 1, "", model.code.toString()
                )
            )
            // Saving comes before navigate, so the value is already in the SavedStateViewModel
            // when the destination opens; other routes navigate without writing anything.
            viewModel.saveValue("transfer_out", qrJson)
        }
        // launchSingleTop stops a second copy of the destination from being pushed when it is
        // already on top of the back stack.
        navController.navigate(
            (state.value as SelectCurrencyTypeUiState).nextRoute,
            { launchSingleTop = true }
        )
    }
}
