/*
 * Packs about thirty unrelated one-argument callbacks into one function class. The caseIndex,
 * fixed at construction, picks the behaviour, and the three captured values supply what that
 * behaviour needs; their types and order differ from case to case. invoke(Any?) is the entry
 * point: it casts its argument to the type the case expects and forwards it to a typed helper,
 * which switches on caseIndex again. The helpers are buildNavGraph, applyPickedOption, or an
 * invoke overload for a DisposableEffectScope, KeyboardActionScope, Throwable or Boolean. Each
 * capture is read with a cast, so a capture of the wrong type throws ClassCastException when the
 * callback runs, not when the instance is built.
 */
package app.nav

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.navDeepLink
import androidx.navigation.Navigator
import androidx.activity.OnBackPressedCallback
import androidx.emoji2.emojipicker.EmojiPickerView
import app.chat.ChatInputEditText
import app.chat.EmojiPickedHandler
import app.chat.GridItemContent
import app.events.BottomSheetContent
import app.events.DatePickerContent
import app.events.MainNavContent
import app.events.NavRouteContent
import app.events.NotifyNavTarget
import app.events.RootNavContent
import app.events.RouteContentLambda
import app.rules.AmountFormatter
import app.state.AddBankCardUiState
import app.state.BuyCurrencyUiState
import app.state.BuyPendingQuickUiState
import app.state.BuyPendingUiState
import app.state.ChatUiState
import app.state.CustomerChatUiState
import app.state.OrderUiState
import app.state.RealVerifiedUiState
import app.state.SellCurrencyUiState
import app.state.SellPendingQuickUiState
import app.state.SellPendingUiState
import app.state.TransferOutUiState
import app.viewmodel.tasks.BuyCurrencyVerify
import app.viewmodel.tasks.BuyPendingQuickVerifyTask
import app.viewmodel.tasks.RealVerifiedSubmit2
import app.viewmodel.tasks.SellCurrencyVerifyAction
import app.viewmodel.tasks.SellPendingVerifyTask
import app.viewmodel.tasks.TransferOutVerifyTask
import app.viewmodel.tasks.VerifyTokenFetch
import app.viewmodel.tasks.VerifyTokenJob
import app.viewmodel.tasks.VerifyTokenJob2
import channels.ChannelBase
import channels.ChannelMarkers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import com.py.hquc.hiwallet.model.PermissionSettingModel
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.OrderViewModel
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SellCurrencyViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.py.hquc.hiwallet.viewmodel.TransferOutViewModel
import core.NavGraphBuilders
import lists.ContentTypeLambda
import navargs.RouteArgumentBuilder
import kotlin.coroutines.CoroutineContext
import sheet.BottomSheetTask
import util.NumberParser
import util.StringUtils
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared body for many one-argument callbacks; [caseIndex] selects which one runs,
 * and the captured values hold what that callback needs.
 */
class NavGraphLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
        /**
         * Registers destinations on the given NavGraphBuilder. Case 4 builds a four-route graph
         * from a NavHostController, a MainViewModel and a SavedStateViewModel. Every other index
         * builds the full graph from a NavHostController, a SavedStateViewModel and a deep-link
         * pattern String in captured3. invoke only sends indices 4 and 5 here, so 5 is the index
         * that reaches the else branch. The "order" route exists in both graphs, but they are
         * separate graphs, so the two registrations do not meet.
         */
        fun buildNavGraph(
            builder: NavGraphBuilder,
        ) {
            // Every method here copies the captures into locals first, and each case then reads
            // them by position with its own casts.
            val third = captured3
            val second = captured2
            val first = captured1
            when (caseIndex) {
                4 -> {
                    val navController = first as NavHostController
                    val model = second as MainViewModel
                    val savedStateModel = third as SavedStateViewModel
                    // The first three tabs share MainNavContent and differ only in the trailing
                    // index passed to it: 0 for home, 1 for order, 2 for record.
                    NavGraphBuilders.composable(builder, "home", null, null, null, { MainNavContent(navController, model, savedStateModel, 0)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "order", null, null, null, { MainNavContent(navController, model, savedStateModel, 1)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "record", null, null, null, { MainNavContent(navController, model, savedStateModel, 2)(this, it) }, 126)
                    // customer is built through routeContent with the SavedStateViewModel instead
                    // of MainNavContent, so that screen is not handed the MainViewModel.
                    NavGraphBuilders.composable(builder, "customer", null, null, null, ComposeNodeHelper.routeContent(navController, savedStateModel, 0, -1604868914, true), 126)
                    return
                }
                else -> {
                    // Both captures are cast before any route is shown, so a capture of the wrong
                    // type fails while the graph is being built, not when a user navigates.
                    val navController = first as NavHostController
                    NavGraphBuilders.composable(builder, "splash", null, null, null, { RouteContentLambda(navController, 0)(this, it) }, 126)
                    val model = second as SavedStateViewModel
                    // main uses RootNavContent with index 15; announcement below uses the same
                    // factory with index 10.
                    NavGraphBuilders.composable(builder, "main", null, null, null, { RootNavContent(navController, model, 15)(this, it) }, 126)
                    // login takes routeContent index 22, out of the sequence used by the later
                    // routeContent calls, which run 1 to 29. Each route gets its own index and its
                    // own distinct integer constant, and every call passes true last.
                    NavGraphBuilders.composable(builder, "login", null, null, null, ComposeNodeHelper.routeContent(navController, model, 22, -800745202, true), 126)
                    NavGraphBuilders.composable(builder, "register", null, null, null, { RouteContentLambda(navController, 13)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "register_completed", null, null, null, { NavRouteContent(navController, model, 13)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "forget_password", null, null, null, { RouteContentLambda(navController, 16)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "qrcode", null, null, null, { NavRouteContent(navController, model, 15)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "transfer_out", null, null, null, { NavRouteContent(navController, model, 8)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "transfer_out_completed", null, null, null, { NavRouteContent(navController, model, 19)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "buy_currency", null, null, null, ComposeNodeHelper.routeContent(navController, model, 1, 1587168085, true), 126)
                    NavGraphBuilders.composable(builder, "buy_completed", null, null, null, ComposeNodeHelper.routeContent(navController, model, 2, 1297150755, true), 126)
                    NavGraphBuilders.composable(builder, "sell_currency", null, null, null, ComposeNodeHelper.routeContent(navController, model, 3, 1024714468, true), 126)
                    NavGraphBuilders.composable(builder, "sell_completed", null, null, null, ComposeNodeHelper.routeContent(navController, model, 4, 752278181, true), 126)
                    NavGraphBuilders.composable(builder, "qrcode_scan", null, null, null, ComposeNodeHelper.routeContent(navController, model, 5, 479841894, true), 126)
                    NavGraphBuilders.composable(builder, "order", null, null, null, ComposeNodeHelper.routeContent(navController, model, 6, 207405607, true), 126)
                    NavGraphBuilders.composable(builder, "order_status", null, null, null, ComposeNodeHelper.routeContent(navController, model, 7, -65030680, true), 126)
                    NavGraphBuilders.composable(builder, "pending_order_detail", null, null, null, ComposeNodeHelper.routeContent(navController, model, 8, -337466967, true), 126)
                    // profile attaches a deep link built by RouteArgumentBuilder from the pattern
                    // String in captured3 with selector 1; customer_chat and merchant_order use 2
                    // and 3 on the same pattern. These three calls pass 122 as the trailing
                    // argument, where plain routes pass 126, so copy that value from a call of the
                    // same shape.
                    NavGraphBuilders.composable(builder, "profile", listOf(navDeepLink(RouteArgumentBuilder(third as String,
                            1))), null, null, ComposeNodeHelper.routeContent(navController, model, 9, -609903254, true), 122)
                    NavGraphBuilders.composable(builder, "announcement", null, null, null, { RootNavContent(navController, model, 10)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "announcement_detail", null, null, null, ComposeNodeHelper.routeContent(navController, model, 11, -1154775828, true), 126)
                    NavGraphBuilders.composable(builder, "notification", null, null, null, ComposeNodeHelper.routeContent(navController, model, 12, 1441560450, true), 126)
                    // {data} is a Navigation route argument. This destination matches only routes
                    // that fill it, such as "unlock_account/abc", and the value reaches the screen
                    // through the back-stack entry's arguments; phone_manager/{data} below works
                    // the same way.
                    NavGraphBuilders.composable(builder, "unlock_account/{data}", null, null, null, { RouteContentLambda(navController, 1)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "real_verified", null, null, null, { RouteContentLambda(navController, 2)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "real_verified_completed", null, null, null, { RouteContentLambda(navController, 3)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "chat", null, null, null, ComposeNodeHelper.routeContent(navController, model, 13, 351815302, true), 126)
                    NavGraphBuilders.composable(builder, "record_detail", null, null, null, ComposeNodeHelper.routeContent(navController, model, 14, 79379015, true), 126)
                    NavGraphBuilders.composable(builder, "edit_user_info", null, null, null, { RouteContentLambda(navController, 4)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "password_manager", null, null, null, { RouteContentLambda(navController, 5)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "edit_login_password", null, null, null, { RouteContentLambda(navController, 6)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "edit_trade_password", null, null, null, { RouteContentLambda(navController, 7)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "forget_trade_password", null, null, null, { RouteContentLambda(navController, 8)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "real_verify_review", null, null, null, ComposeNodeHelper.routeContent(navController, model, 16, 1313533858, true), 126)
                    NavGraphBuilders.composable(builder, "phone_manager/{data}", null, null, null, ComposeNodeHelper.routeContent(navController, model, 17, 1041097571, true), 126)
                    NavGraphBuilders.composable(builder, "original_phone", null, null, null, ComposeNodeHelper.routeContent(navController, model, 18, 768661284, true), 126)
                    NavGraphBuilders.composable(builder, "edit_phone", null, null, null, { RouteContentLambda(navController, 9)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "common_used_account_manager", null, null, null, ComposeNodeHelper.routeContent(navController, model, 19, 223788710, true), 126)
                    NavGraphBuilders.composable(builder, "common_used_select", null, null, null, ComposeNodeHelper.routeContent(navController, model, 20, -48647577, true), 126)
                    NavGraphBuilders.composable(builder, "common_used_add", null, null, null, ComposeNodeHelper.routeContent(navController, model, 21, -321083864, true), 126)
                    NavGraphBuilders.composable(builder, "common_used_edit", null, null, null, ComposeNodeHelper.routeContent(navController, model, 23, -593520151, true), 126)
                    NavGraphBuilders.composable(builder, "bank_card_manager", null, null, null, ComposeNodeHelper.routeContent(navController, model, 24, -865956438, true), 126)
                    NavGraphBuilders.composable(builder, "add_bank_card", null, null, null, { RouteContentLambda(navController, 10)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "edit_bank_card", null, null, null, ComposeNodeHelper.routeContent(navController, model, 25, 1457943553, true), 126)
                    NavGraphBuilders.composable(builder, "alarm", null, null, null, { RouteContentLambda(navController, 11)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "about_us", null, null, null, ComposeNodeHelper.routeContent(navController, model, 26, 913070979, true), 126)
                    NavGraphBuilders.composable(builder, "add_contact", null, null, null, ComposeNodeHelper.routeContent(navController, model, 27, 640634692, true), 126)
                    NavGraphBuilders.composable(builder, "edit_contact", null, null, null, ComposeNodeHelper.routeContent(navController, model, 28, 368198405, true), 126)
                    NavGraphBuilders.composable(builder, "edit_contact_user_info", null, null, null, ComposeNodeHelper.routeContent(navController, model, 29, 95762118, true), 126)
                    NavGraphBuilders.composable(builder, "block_user", null, null, null, { RouteContentLambda(navController, 12)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "terms_of_service", null, null, null, { RouteContentLambda(navController, 14)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "privacy_policy", null, null, null, { RouteContentLambda(navController, 15)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "send_image", null, null, null, { NavRouteContent(navController, model, 0)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "customer_service", null, null, null, { NavRouteContent(navController, model, 1)(this, it) }, 126)
                    // customer_chat and merchant_order build NavRouteContent with the model before
                    // the navController, the reverse of every other NavRouteContent call here.
                    // Keep that order when editing these two lines.
                    NavGraphBuilders.composable(builder, "customer_chat", listOf(navDeepLink(RouteArgumentBuilder(third as String,
                            2))), null, null, { NavRouteContent(model, navController, 2)(this, it) }, 122)
                    NavGraphBuilders.composable(builder, "my_account", null, null, null, { NavRouteContent(navController, model, 9)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "merchant_manager", null, null, null, { NavRouteContent(navController, model, 5)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "add_merchant", null, null, null, { NavRouteContent(navController, model, 4)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "merchant_order", listOf(navDeepLink(RouteArgumentBuilder(third as String,
                            3))), null, null, { NavRouteContent(model, navController, 7)(this, it) }, 122)
                    NavGraphBuilders.composable(builder, "select_currency_type", null, null, null, { NavRouteContent(navController, model, 12)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "trade", null, null, null, { NavRouteContent(navController, model, 3)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "biometric", null, null, null, { NavRouteContent(navController, model, 10)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "safety", null, null, null, { NavRouteContent(navController, model, 11)(this, it) }, 126)
                    // bottom_to_top_web_view is the only route that supplies enter and exit
                    // transitions, both taken from NotifyNavTarget, and it passes 102 as the
                    // trailing argument.
                    NavGraphBuilders.composable(builder, "bottom_to_top_web_view", null, NotifyNavTarget.webViewEnterTransition, NotifyNavTarget.webViewExitTransition, { NavRouteContent(navController, model, 20)(this, it) }, 102)
                    NavGraphBuilders.composable(builder, "payment_setting", null, null, null, { NavRouteContent(navController, model, 6)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "third_payment_setting", null, null, null, { NavRouteContent(navController, model, 14)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "offline_deposit", null, null, null, { RouteContentLambda(navController, 17)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "trade_root", null, null, null, { NavRouteContent(navController, model, 18)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "media_root", null, null, null, { NavRouteContent(navController, model, 16)(this, it) }, 126)
                    NavGraphBuilders.composable(builder, "media_scrollable", null, null, null, { NavRouteContent(navController, model, 17)(this, it) }, 126)
                    // update_version and connect_error are dialog destinations, shown over the
                    // current screen instead of replacing it. DialogProperties(false, false) means
                    // neither a back press nor a tap outside dismisses update_version, while
                    // connect_error's (true, true) allows both.
                    NavGraphBuilders.dialog(builder, "update_version", DialogProperties(false, false), { BottomSheetContent(0, model, navController)(it) })
                    NavGraphBuilders.dialog(builder, "connect_error", DialogProperties(true, true), { DatePickerContent(navController, 0)(it) })
                    return
                }
            }
        }

        /**
         * Sets a flag that says whether the picked option is the second entry of the captured
         * option list. Case 15 writes the flag into BuyPendingUiState through BuyPendingViewModel;
         * every other index writes it into SellPendingUiState, and invoke only sends 22 that way.
         * The current state is read from the State in captured3 at call time, rebuilt with copy
         * carrying the flag, and passed to updateState.
         */
        fun applyPickedOption(
            option: String,
        ) {
            val third = captured3
            val second = captured2
            val first = captured1
            when (caseIndex) {
                15 -> {
                    // indexOf returns the first match or -1. With options ["A", "B"], "B" gives
                    // true, "A" gives false, and "C" gives -1, so false. With ["A", "A"], "A"
                    // gives 0, so a duplicate of the first entry is never reported as second.
                    val isSecondOption = (first as List<Any?>).indexOf(option) == 1
                    (second as BuyPendingViewModel).updateState(BuyPendingUiState.`copy$default`((third as State<*>).value
                        as BuyPendingUiState, false, null, null, null, null, null, null, null, isSecondOption, null, null, false, null, null,
                            null, false, null, null, null, null, false, 536866815))
                    return
                }

                else -> {
                    // The sell side runs the same test. Here the flag is the third argument after
                    // the state in SellPendingUiState.copy, where the buy side passes it as the
                    // ninth.
                    val isSecondOption = (first as List<Any?>).indexOf(option) == 1
                    (second as SellPendingViewModel).updateState(SellPendingUiState.copy((third as State<*>).value
                        as SellPendingUiState, false, null, isSecondOption, null, null, null, null, null, null, null, null, null, false,
                            null, null, null, false, null, null, null, null, false, 16777199))
                    return
                }
            }
        }

        /**
         * Casts the argument by case. Indices 0 and 3 take a DisposableEffectScope; 1, 28 and any
         * unlisted index take a Throwable; 2 takes a NavBackStackEntry; 4 and 5 take a
         * NavGraphBuilder; 6 takes a Context; 8 takes a LazyListScope; 9, 14, 21 and 27 take a
         * KeyboardActionScope; 15 and 22 take a String; 26 takes a SelectTradeTypeModel; the rest
         * take a Boolean. Only 0, 2, 3 and 6 return a real value; all other cases return Unit.
         */
        override fun invoke(
            p1: Any?,
        ): Any? {
            val third = captured3
            val second = captured2
            val first = captured1
            when (caseIndex) {
                // Indices 0 and 3 both use the DisposableEffectScope overload, which sends 0 to
                // its back-press branch and 3 to its else branch.
                0 -> return invoke(p1 as DisposableEffectScope)
                1 -> {
                    // The Throwable overload returns nothing, so Unit is returned explicitly to
                    // satisfy the Function1<Any?, Any?> signature.
                    invoke(p1 as Throwable?)
                    return Unit
                }

                2 -> {
                    // Case 2 asks the captured Navigator to navigate to the entry's destination,
                    // passing the entry's arguments, the NavOptions in captured2 and the
                    // Navigator.Extras in captured3; both of those may be null.
                    val backStackEntry = p1 as androidx.navigation.NavBackStackEntry
                    var result: androidx.navigation.NavBackStackEntry? = null
                    val destination = backStackEntry.destination as? NavDestination
                    // A null destination skips navigation, and the case returns null.
                    if (destination != null) {
                        val navigator = first as Navigator<NavDestination>
                        ComposeNodeHelper.consume(third)
                        // In Navigation, navigate returns the destination to put on the back
                        // stack, or null when no entry should be added; a null result also leaves
                        // result as null.
                        val navigated = navigator.navigate(destination, backStackEntry.arguments, second as NavOptions?, third as Navigator.Extras?)
                        if (navigated != null) {
                            // If the navigator kept the same destination, compared with ==, the
                            // incoming entry is reused as it is, so its identity and arguments are
                            // preserved.
                            if (navigated == destination) {
                                result = backStackEntry
                            } else {
                                // the navigator's state (and its controller) is not public: the entry is made without them
                                val arguments = navigated.addInDefaultArgs(backStackEntry.arguments)
                                result = NavBackStackEntry.create(null, navigated, arguments)
                            }
                        }
                    }
                    return result
                }

                3 -> return invoke(p1 as DisposableEffectScope)
                4 -> {
                    // Both graph indices go through buildNavGraph, and the index chooses the graph
                    // there.
                    buildNavGraph(p1 as NavGraphBuilder)
                    return Unit
                }

                5 -> {
                    buildNavGraph(p1 as NavGraphBuilder)
                    return Unit
                }

                6 -> {
                    val context = p1 as Context
                    // Case 6 builds a new EmojiPickerView for the given Context on every call and
                    // returns it. The listener receives the two MutableStates and the
                    // ChatInputEditText from the captures, so those must be in place before the
                    // view is created.
                    val pickerView = EmojiPickerView(context)
                    val state = first as MutableState<*>
                    val secondState = second as MutableState<*>
                    val inputView = third as ChatInputEditText
                    pickerView.setOnEmojiPickedListener(EmojiPickedHandler(state, secondState,
                        inputView))
                    return pickerView
                }

                7 -> {
                    val granted = p1 as Boolean
                    // All Boolean cases share the permission-result overload, which chooses its
                    // branch by the same caseIndex.
                    invoke(granted)
                    return Unit
                }

                8 -> {
                    val scope = p1 as LazyListScope
                    val state = first as State<*>
                    // Case 8 reads chatList once, when the list-content lambda runs. The item
                    // count and the list handed to each item therefore come from the same value
                    // until that lambda runs again.
                    val messages = (state.value as ChatUiState).chatList
                    val model = second as ChatViewModel
                    val requester = third as PermissionRequester
                    // A null key makes the lazy list key items by position, so inserting a message
                    // at the front shifts remembered item state onto neighbouring messages.
                    // ContentTypeLambda supplies a content type per index from the same list.
                    scope.items(messages.size, null, ContentTypeLambda(messages, 1), { i -> GridItemContent(messages, state, model, requester, 0).invoke(this, i) })
                    return Unit
                }

                9 -> {
                    val keyboardActionScope = p1 as KeyboardActionScope
                    // Keyboard actions for cases 9, 14, 21 and 27 all use the KeyboardActionScope
                    // overload.
                    invoke(keyboardActionScope)
                    return Unit
                }

                10 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                11 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                12 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                13 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                14 -> {
                    val keyboardActionScope = p1 as KeyboardActionScope
                    invoke(keyboardActionScope)
                    return Unit
                }

                15 -> {
                    val option = p1 as String
                    // Picked options for cases 15 and 22 go to applyPickedOption, which chooses
                    // the buy or sell state.
                    applyPickedOption(option)
                    return Unit
                }

                16 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                17 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                18 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                19 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                20 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                21 -> {
                    val keyboardActionScope = p1 as KeyboardActionScope
                    invoke(keyboardActionScope)
                    return Unit
                }

                22 -> {
                    val option = p1 as String
                    applyPickedOption(option)
                    return Unit
                }

                23 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                24 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                25 -> {
                    val granted = p1 as Boolean
                    invoke(granted)
                    return Unit
                }

                26 -> {
                    val model = p1 as SelectTradeTypeModel
                    // Case 26 first stores the chosen trade type through
                    // TradeRootViewModel.updateState, then launches BottomSheetTask with the
                    // captured sheet state on the captured CoroutineScope. launch returns at once,
                    // so the state update has already been issued when the sheet task starts.
                    TradeRootViewModel.updateState(first as TradeRootViewModel, null, null, null, model, null, null, 55)
                    (second as CoroutineScope).launch(block = BottomSheetTask(third
                            as ModalBottomSheetState, null) as suspend CoroutineScope.() -> Unit)
                    return Unit
                }

                27 -> {
                    val keyboardActionScope = p1 as KeyboardActionScope
                    invoke(keyboardActionScope)
                    return Unit
                }

                28 -> {
                    val e = p1 as Throwable?
                    invoke(e)
                    return Unit
                }

                else -> {
                    // Case 28 and every unlisted index take the Throwable overload, whose else
                    // branch covers all indices other than 1 and 28.
                    val e = p1 as Throwable?
                    invoke(e)
                    return Unit
                }
            }
        }

        /**
         * Case 0 registers the back callback against the LifecycleOwner. The dispatcher then
         * delivers back presses only while the owner is at least STARTED, and it drops the
         * callback when the owner is destroyed. The returned ClearEffectLambda is the effect's
         * disposal, run when the effect leaves composition or its keys change. The else branch
         * serves case 3.
         */
        fun invoke(
        scope: DisposableEffectScope): DisposableEffectResult {
            val third = captured3
            val second = captured2
            val first = captured1
            return when (caseIndex) {
                0 -> {
                    val dispatcher = first as OnBackPressedDispatcher
                    val owner = second as LifecycleOwner
                    val callback = third as OnBackPressedCallback
                    dispatcher.addCallback(owner, callback)
                    ClearEffectLambda(callback, 1)
                }

                else -> {
                    // Case 3 adds the entry when the effect starts and removes it on dispose, so
                    // the snapshot list holds the entries whose effects are active and recomposes
                    // readers on each change. remove drops only the first equal element, so an
                    // entry added twice needs two disposals.
                    val list = first as SnapshotStateList<androidx.navigation.NavBackStackEntry>
                    val entry = second as androidx.navigation.NavBackStackEntry
                    list.add(entry)
                    val navigator = third as androidx.navigation.compose.DialogNavigator
                    object : DisposableEffectResult { override fun dispose() { list.remove(entry) } }
                }
            }
        }

        /**
         * Handles the IME action. The order of captures differs by case: case 9 takes a model, a
         * State and a FocusManager; cases 14 and 21 take a State, a FocusManager and a model; the
         * else branch takes a FocusManager, a String and a callback.
         */
        fun invoke(
        keyboardActionScope: KeyboardActionScope) {
            val third = captured3
            val second = captured2
            val first = captured1
            when (caseIndex) {
                // Case 9 writes a rebuilt AddBankCardUiState before clearing focus, so the state
                // change is issued while the field still has focus.
                9 -> {
                    (first as AddBankCardViewModel).updateState(AddBankCardUiState.`copy$default`((second as
                            State<*>).value as AddBankCardUiState, false, false, null, null, false, false, null, null, null, false, false,
                        196607))
                    (third as FocusManager).clearFocus()
                }

                14 -> {
                    val state = first as State<*>
                    // Case 14 parses the typed amount. Text such as "12.5" is parsed and replaced
                    // with AmountFormatter.format(amount, 2) as the fourth copy argument. Text
                    // that does not parse, such as "abc", leaves the state untouched, but focus is
                    // cleared either way.
                    val amount = NumberParser.parseOrNull((state.value as BuyPendingUiState).amountText)
                    if (amount != null) {
                        val model = third as BuyPendingViewModel
                        model.updateState(BuyPendingUiState.`copy$default`(state.value as BuyPendingUiState, false,
                            null, null, AmountFormatter.format(amount, 2), null, null, null, null, false, null, null, false, null,
                            null, null, false, null, null, null, null, false, 536870847))
                    }
                    (second as FocusManager).clearFocus()
                }

                21 -> {
                    val state = first as State<*>
                    // Case 21 is the sell-side version of the same step; there the formatted text
                    // is the sixth argument of SellPendingUiState.copy.
                    val amount = NumberParser.parseOrNull((state.value as SellPendingUiState).amountText)
                    if (amount != null) {
                        val model = third as SellPendingViewModel
                        model.updateState(SellPendingUiState.copy(state.value as SellPendingUiState, false,
                            null, false, null, null, AmountFormatter.format(amount, 2), null, null, null, null, null, null, false,
                            null, null, null, false, null, null, null, null, false, 16777087))
                    }
                    (second as FocusManager).clearFocus()
                }

                else -> {
                    (first as FocusManager).clearFocus()
                    // This branch serves case 27. Focus is cleared before the callback runs. The
                    // text is the String captured when the instance was built, so a new instance
                    // is needed to see later edits. Text that StringUtils.isBlank reports as blank
                    // skips the callback.
                    val text = second as String
                    if (!StringUtils.isBlank(text)) {
                        (third as Function1<Any?, Any?>).invoke(text)
                    }
                }
            }
        }

        /**
         * Handles failure and clean-up for channels. Case 1 closes a captured Channel and drains
         * it. Case 28 and the else branch each deliver one undelivered element to a callback. Any
         * exception the callback throws is caught and handed to handleCoroutineException with the
         * captured context instead of reaching the caller.
         */
        @OptIn(InternalCoroutinesApi::class)
        fun invoke(
        e: Throwable?) {
            val second = captured2
            val third = captured3
            val first = captured1
            when (caseIndex) {
                // Case 1 notifies the callback in captured1 with e before anything else, then
                // closes the channel with e as the cause. Sends made after close fail, so the
                // drain below sees no new elements.
                1 -> {
                    (first as Function1<Any?, Any?>).invoke(e)
                    val messageQueue = second as Channel<Any?>
                    messageQueue.close(e)
                    var result: Unit?
                    // hand every message still queued to the undelivered-element callback
                    do {
                        // After close, tryReceive yields the queued elements and then a failure,
                        // which getOrNull turns into null and the loop ends. A queued element that
                        // is itself null ends the loop as well, and any elements after it stay in
                        // the channel.
                        val element = messageQueue.tryReceive().getOrNull()
                        if (element == null) {
                            result = null
                        } else {
                            (third as Function2<Any?, Any?, Any?>).invoke(element, e)
                            result = Unit
                        }
                    } while (result != null)
                }

                28 -> {
                    // Case 28 holds the element in captured1, and ChannelMarkers.SENTINEL there
                    // means there is nothing to deliver. Otherwise the element goes to the
                    // onUndeliveredElement of the ChannelBase in captured2.
                    if (first !== ChannelMarkers.SENTINEL) {
                        val onUndeliveredElement = (second as ChannelBase).onUndeliveredElement
                        ComposeNodeHelper.consume(third)
                        val context = third as CoroutineContext
                        val exception = runCatching { (onUndeliveredElement as Function1<Any?, Any?>)(first) }.exceptionOrNull()
                        if (exception != null) {
                            handleCoroutineException(context, exception)
                        }
                    }
                }

                else -> {
                    // The else branch holds the callback in captured1 and the element in
                    // captured2. It has no sentinel check, so it always invokes the callback.
                    val onUndeliveredElement = first as Function1<Any?, Any?>
                    val context = third as CoroutineContext
                    val exception = runCatching { onUndeliveredElement(second) }.exceptionOrNull()
                    if (exception != null) {
                        handleCoroutineException(context, exception)
                    }
                }
            }
        }

        /**
         * Handles a permission result. Most cases launch a verification coroutine in the model's
         * viewModelScope when granted, and that coroutine is cancelled if the ViewModel is
         * cleared. When denied, they write a rebuilt UI state holding a
         * PermissionSettingModel(true, ...) or a true flag. Cases 7 and 25 upload a photo, and
         * cases 12 and 19 open an image picker.
         */
        fun invoke(
        granted: Boolean) {
            val third = captured3
            val second = captured2
            val first = captured1
            when (caseIndex) {
                7 -> {
                    if (granted) {
                        // Case 7 reads photoUri at call time. A denied permission or a null
                        // photoUri does nothing, so no error state is written.
                        val imageUri = ((first as State<*>).value as ChatUiState).photoUri
                        if (imageUri != null) {
                            (second as ChatViewModel).uploadImage(third as Context,
                                imageUri)
                        }
                    }
                }

                10 -> {
                    if (granted) {
                        val model = first as RealVerifiedViewModel
                        val context = second as Context
                        // When granted, case 10 launches RealVerifiedSubmit2 with the model and
                        // Context in viewModelScope.
                        model.viewModelScope.launch(block = RealVerifiedSubmit2(model, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        (first as RealVerifiedViewModel).submitVerification(RealVerifiedUiState.copy((third as State<*>)
                                .value as RealVerifiedUiState, false, 0, null, null, null, null, null, false, 0L, false, null, null, false, null,
                            null, null, false, false, null, false, null, true, 2097151))
                    }
                }

                11 -> {
                    if (granted) {
                        val model = first as BuyCurrencyViewModel
                        val context = second as Context
                        // When granted, case 11 launches BuyCurrencyVerify. When denied, it writes
                        // a PermissionSettingModel(true, ...) into BuyCurrencyUiState.
                        model.viewModelScope.launch(block = BuyCurrencyVerify(model, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        (first as BuyCurrencyViewModel).updateState(
                            BuyCurrencyUiState.`copy$default`((third as State<*>).value as BuyCurrencyUiState, null, null, false, null, null, null, null, null, false, null, null, null,
                        PermissionSettingModel(true, "\u76f8\u673a"), 32767))
                    }
                }

                12 -> {
                    if (granted) {
                        (first as PermissionRequester).launch("image/*")
                    } else {
                        (second as BuyPendingQuickViewModel)
                            .updateState(BuyPendingQuickUiState.copy((third as State<*>).value as BuyPendingQuickUiState, false, false, null, false, null, null, PermissionSettingModel(true, "\u5b58\u53d6\u76f8\u7247"), null, null, null, 959))
                    }
                }

                13 -> {
                    if (granted) {
                        val model = first as BuyPendingQuickViewModel
                        val context = second as Context
                        // Case 13 is the BuyPendingQuick camera path. When denied, it writes the
                        // same copy shape as case 12 but with a different PermissionSettingModel
                        // text.
                        model.viewModelScope.launch(block = BuyPendingQuickVerifyTask(model, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        (first as BuyPendingQuickViewModel)
                            .updateState(BuyPendingQuickUiState.copy((third as State<*>).value as BuyPendingQuickUiState, false, false, null, false, null, null, PermissionSettingModel(true, "\u76f8\u673a"), null, null, null, 959))
                    }
                }

                16 -> {
                    if (granted) {
                        val model = first as BuyPendingViewModel
                        val context = second as Context
                        // When granted, case 16 launches VerifyTokenFetch. When denied, it writes
                        // a BuyPendingUiState copy with true in the last flag position.
                        model.viewModelScope.launch(block = VerifyTokenFetch(model, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        (first as BuyPendingViewModel).updateState(BuyPendingUiState.`copy$default`((third as State<*>).value
                            as BuyPendingUiState, false, null, null, null, null, null, null, null, false, null, null, false, null,
                            null, null, false, null, null, null, null, true, 268435455))
                    }
                }

                17 -> {
                    if (granted) {
                        val model = first as SellCurrencyViewModel
                        val context = second as Context
                        // When granted, case 17 launches SellCurrencyVerifyAction. When denied, it
                        // writes a PermissionSettingModel(true, ...) into SellCurrencyUiState.
                        model.viewModelScope.launch(block = SellCurrencyVerifyAction(model, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        (first as SellCurrencyViewModel).updateState(
                            SellCurrencyUiState.copy((third as State<*>).value as SellCurrencyUiState, null, false, null, null, null, null, null, false, null, null, null, PermissionSettingModel(true, "\u76f8\u673a"), 16383))
                    }
                }

                18 -> {
                    if (granted) {
                        val model = first as OrderViewModel
                        val context = second as Context
                        // When granted, case 18 launches VerifyTokenJob. When denied, it writes an
                        // OrderUiState copy with a true flag.
                        model.viewModelScope.launch(block = VerifyTokenJob(model, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        (first as OrderViewModel).updateState(
                            OrderUiState.copy((third as State<*>).value as OrderUiState, false, 0, 0, null, null, false, false, false, false, null, null, false, true, null, 24575))
                    }
                }

                19 -> {
                    if (granted) {
                        (first as PermissionRequester).launch("image/*")
                    } else {
                        (second as SellPendingQuickViewModel)
                            .updateState(SellPendingQuickUiState.copy((third as State<*>).value as SellPendingQuickUiState, false, false, null, false, null, null, PermissionSettingModel(true, "\u5b58\u53d6\u76f8\u7247"), null, null, null, 959))
                    }
                }

                20 -> {
                    if (granted) {
                        val model = first as SellPendingQuickViewModel
                        val context = second as Context
                        // When granted, case 20 launches VerifyTokenJob2. When denied, it writes
                        // the same copy shape as case 19 with a different PermissionSettingModel
                        // text.
                        model.viewModelScope.launch(block = VerifyTokenJob2(model, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        (first as SellPendingQuickViewModel)
                            .updateState(SellPendingQuickUiState.copy((third as State<*>).value as SellPendingQuickUiState, false, false, null, false, null, null, PermissionSettingModel(true, "\u76f8\u673a"), null, null, null, 959))
                    }
                }

                23 -> {
                    if (granted) {
                        val model = first as SellPendingViewModel
                        val context = second as Context
                        // When granted, case 23 launches SellPendingVerifyTask. When denied, it
                        // writes a SellPendingUiState copy with true in the last flag position.
                        model.viewModelScope.launch(block = SellPendingVerifyTask(model, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        (first as SellPendingViewModel).updateState(SellPendingUiState.copy((third as State<*>).value
                            as SellPendingUiState, false, null, false, null, null, null, null, null, null, null, null, null, false, null,
                            null, null, false, null, null, null, null, true, 8388607))
                    }
                }

                24 -> {
                    if (granted) {
                        val model = first as TransferOutViewModel
                        val context = second as Context
                        // When granted, case 24 launches TransferOutVerifyTask. When denied, it
                        // writes a TransferOutUiState copy with a true flag.
                        model.viewModelScope.launch(block = TransferOutVerifyTask(model, context, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        (first as TransferOutViewModel)
                            .updateState(TransferOutUiState.copy((third as State<*>).value as TransferOutUiState, false, 0, null, 0, null, null, null, false, null, null, null, null, null, null, true, null, 98303))
                    }
                }

                else -> {
                    if (granted) {
                        // invoke reaches this branch only for case 25, the customer-chat version
                        // of case 7. It uploads the chosen photo only when permission is granted
                        // and photoUri is not null.
                        val imageUri = ((first as State<*>).value
                                as CustomerChatUiState).photoUri
                        if (imageUri != null) {
                            (second as CustomerChatViewModel)
                                .uploadImage(third as Context, imageUri)
                        }
                    }
                }
            }
        }
    }
