/*
 * Turns UI events into screen actions for the trade order screens (modes 0 and 1) and for the main
 * screen (any other mode, set to 2 by the second constructor). The private constructor stores
 * several arguments as `Any`, and their meaning depends on the mode. In modes 0 and 1, `state`
 * holds the settings launcher, `activity` holds the `FragmentActivity` and `launcher` holds the
 * camera-permission launcher. In mode 2, `state` holds `State<MainUiState>`, `activity` holds the
 * root `NavController` and `launcher` holds the `MainViewModel`. Handlers cast these back inside
 * each branch. Data for a destination is saved as a string in `SavedStateViewModel` before the
 * navigation or sheet that reads it.
 */
package ui.screen.order

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.biometric.BiometricPrompt
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.actions.NavigationHelper
import app.events.types.AddMerchantSuccessEvent
import app.events.types.BiometricPromptEvent
import app.events.types.CardTypeChangedEvent
import app.events.types.OrderConfirmEvent
import app.events.types.ChatEnabledEvent
import app.events.types.OrderSubmittedEvent
import app.events.types.ProAwardEvent
import app.events.types.SheetRoute
import app.events.types.ToastEvent
import app.events.types.UiEvent
import app.state.MainUiState
import app.state.copy
import trade.screen.showSheet
import app.ui.member.NavigateOptionsBuilder
import com.py.hquc.hiwallet.model.QrcodeModel
import com.py.hquc.hiwallet.viewmodel.MainViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.google.gson.JsonObject
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The suppression covers the casts from `Any` to generic types such as
 * `ActivityResultLauncher<Intent>` and `State<MainUiState>`, which cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class TradeEventCollector private constructor(
    private val mode: Int,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val state: Any,
    private val activity: Any,
    private val launcher: Any,
    private val savedState: SavedStateViewModel,
    private val navController: NavController,
) : FlowCollector<UiEvent> {

    /**
     * Arguments are reordered into the private constructor, so `settingsLauncher` lands in `state`
     * and `permissionLauncher` lands in `launcher`.
     */
    constructor(
        sheetState: ModalBottomSheetState,
        scope: CoroutineScope,
        settingsLauncher: ActivityResultLauncher<Intent>,
        activity: FragmentActivity,
        permissionLauncher: ActivityResultLauncher<String>,
        savedState: SavedStateViewModel,
        navController: NavController,
        mode: Int,
    ) : this(mode, sheetState, scope, settingsLauncher, activity, permissionLauncher, savedState, navController)

    // Mode 2 handles the main screen's events
    constructor(
        state: State<MainUiState>,
        navController: NavController,
        mainViewModel: MainViewModel,
        savedState: SavedStateViewModel,
        rootNavController: NavController,
        scope: CoroutineScope,
        sheetState: ModalBottomSheetState,
    ) : this(2, sheetState, scope, state, rootNavController, mainViewModel, savedState, navController)

    /**
     * Events a mode does not list fall through to an empty branch and are dropped.
     */
    private suspend fun handleEvent(event: UiEvent) {
        when (mode) {
            0, 1 -> {
                when (event) {
                    is OrderConfirmEvent -> {
                        // This is called directly rather than launched, so `emit` suspends until
                        // the sheet is fully shown.
                        sheetState.show()
                    }
                    is OrderSubmittedEvent -> {
                        // Mode 0 (buy) and mode 1 (sell) differ only in the navigation options
                        // passed on. Both save and navigate in a coroutine on `scope`, so `emit`
                        // returns without waiting.
                        if (mode == 0) {
                            scope.launch { SaveOrderCoroutine(event, savedState, navController, NavRouteLambda.orderNavOptions, null).invokeSuspend(Unit) }
                        } else {
                            scope.launch { SaveOrderCoroutine(event, savedState, navController, NavigationActions.navAction29, null).invokeSuspend(Unit) }
                        }
                    }
                    is AddMerchantSuccessEvent -> {
                        // The security settings screen opens only on API 30 and later. On older
                        // devices the event is ignored.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            (state as ActivityResultLauncher<Intent>).launch(
                                Intent(Settings.ACTION_SECURITY_SETTINGS)
                            )
                        }
                    }
                    is BiometricPromptEvent -> {
                        // The prompt result goes to the event's callback, not back through this
                        // collector.
                        BiometricPrompt(activity as FragmentActivity, event.callback).authenticate(event.promptInfo)
                    }
                    // The permission result is delivered to the launcher's own registered
                    // callback.
                    ChatEnabledEvent -> {
                        (launcher as ActivityResultLauncher<String>).launch(Manifest.permission.CAMERA)
                    }
                    else -> {}
                }
            }
            else -> {
                // Mode 2 only uses the main-screen meanings of `state`, `activity` and `launcher`.
                when (event) {
                    is CardTypeChangedEvent -> {
                        val uiState = state as State<MainUiState>
                        // Each card action proceeds only when `authenticationStatus` is exactly 2.
                        // Otherwise it sets `showKyc` to true and leaves navigation alone. A type
                        // outside the four listed strings does nothing.
                        when (event.type) {
                            "buy" -> {
                                if (uiState.value.userInfo.authenticationStatus == 2) {
                                    // For buy this builds `{"tradeType":0}` and saves it under
                                    // "trade_root" before navigating to the route of the same
                                    // name.
                                    val tempMap = JsonObject()
                                    tempMap.addProperty("tradeType", 0)
                                    val jsonString = tempMap.toString()
                                    savedState.saveValue("trade_root", jsonString)
                                    navController.navigate("trade_root", NavigateOptionsBuilder(navController, 12))
                                } else {
                                    (launcher as MainViewModel).updateState(
                                        uiState.value.copy(
                                            showKyc = true
                                        )
                                    )
                                }
                            }
                            "sell" -> {
                                // Sell uses the same key and route as buy, with `tradeType` 1 and
                                // builder argument 13.
                                if (uiState.value.userInfo.authenticationStatus == 2) {
                                    val tempMap = JsonObject()
                                    tempMap.addProperty("tradeType", 1)
                                    val jsonString = tempMap.toString()
                                    savedState.saveValue("trade_root", jsonString)
                                    navController.navigate("trade_root", NavigateOptionsBuilder(navController, 13))
                                } else {
                                    (launcher as MainViewModel).updateState(
                                        uiState.value.copy(
                                            showKyc = true
                                        )
                                    )
                                }
                            }
                            "transfer" -> {
                                if (uiState.value.userInfo.authenticationStatus == 2) {
                                    // The `QrcodeModel` is serialized with Gson and saved under
                                    // "transfer_out" before navigating to that route.
                                    val params = QrcodeModel(type = 1)
                                    val jsonString = Gson().toJson(params)
                                    savedState.saveValue("transfer_out", jsonString)
                                    navController.navigate("transfer_out", NavigateOptionsBuilder(navController, 11))
                                } else {
                                    (launcher as MainViewModel).updateState(
                                        uiState.value.copy(
                                            showKyc = true
                                        )
                                    )
                                }
                            }
                            "qrcode" -> {
                                if (uiState.value.userInfo.authenticationStatus == 2) {
                                    // Nothing is saved for the qrcode route, and navigation is
                                    // left to the helper.
                                    NavigationHelper.navigate(navController, 10, "qrcode")
                                } else {
                                    (launcher as MainViewModel).updateState(
                                        uiState.value.copy(
                                            showKyc = true
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // Here `OrderConfirmEvent` is matched by equality, and the "main" entry is
                    // overwritten through the saved-state handle directly rather than through
                    // `saveValue`.
                    OrderConfirmEvent -> {
                        savedState.savedStateHandle.set("main", "")
                    }
                    is ToastEvent -> {
                        // Toasts are routed through the root `NavController` stored in `activity`,
                        // with the event's argument passed along.
                        NavigationHelper.navigate(activity as NavController, 14, event.argument)
                    }
                    is SheetRoute -> {
                        (launcher as MainViewModel).updateState(
                            (state as State<MainUiState>).value.copy(
                                sheetType = event.route
                            )
                        )
                        // `sheetType` is set before the sheet is shown, so the sheet opens on the
                        // requested route. The show is launched so that `emit` does not wait for
                        // the animation.
                        scope.launch {
                            showSheet(sheetState)
                        }
                    }
                    is ProAwardEvent -> {
                        // The award JSON is saved under "pro_award" before the sheet is requested,
                        // so the sheet can read it.
                        val userProfile = Gson().toJson(event.award)
                        savedState.saveValue("pro_award", userProfile)
                        (launcher as MainViewModel).showSheet("pro_award_sheet")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * `emit` only delegates to `handleEvent`, so events are processed in order. The
     * `OrderConfirmEvent` show in modes 0 and 1 holds back later events until it finishes.
     */
    override suspend fun emit(value: UiEvent) {
        handleEvent(value)
    }
}
