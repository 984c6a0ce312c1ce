/*
 * Turns UI events from the quick-trade and order-status screens into screen actions. These actions
 * are writes to saved state, navigation, bottom-sheet routes, the system security settings and
 * biometric prompts. Behaviour depends on `mode`: 0 is the buy flow, 1 is the sell flow, and any
 * other value is the order-status flow. The private constructor keeps `state` and `viewModel` as
 * `Any` because their meaning changes with the mode. In modes 0 and 1 they hold a Compose `State`
 * and a `TradeRootViewModel`. In the order-status mode they hold a `CoroutineScope` and a
 * `ModalBottomSheetState`. Data for the next screen is always saved as a string under a key before
 * the route or sheet that reads it is opened.
 */
package ui.screen.order

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.biometric.BiometricPrompt
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.events.types.AddMerchantSuccessEvent
import app.events.types.BiometricPromptEvent
import app.events.types.BuyFastPayUrlEvent
import app.events.types.FastTradeConfirmEvent
import app.events.types.OrderStatusEvent
import app.events.types.PendingQuickBankEvent
import app.events.types.SheetRoute
import app.events.types.ShowSheetEvent
import app.events.types.UiEvent
import androidx.navigation.NavOptionsBuilder
import app.state.BuyPendingQuickUiState
import app.state.SellPendingQuickUiState
import com.py.hquc.hiwallet.model.OrderStatusSavedModel
import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.model.request.SellFastRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Fields are cast back to concrete types inside each branch, so a caller that passes the wrong
 * kind of object for a mode fails only when a matching event arrives.
 */
class FastTradeEventCollector private constructor(
    private val mode: Int,
    private val state: Any,
    private val savedState: SavedStateViewModel,
    private val viewModel: Any,
    private val navController: NavController,
    private val launcher: ActivityResultLauncher<Intent>,
    private val activity: FragmentActivity,
) : FlowCollector<UiEvent> {

    /**
     * For mode 0, `state` must hold a `BuyPendingQuickUiState`, and for mode 1 it must hold a
     * `SellPendingQuickUiState`. The casts in the confirm handlers depend on this.
     */
    constructor(
        state: State<*>,
        savedState: SavedStateViewModel,
        viewModel: TradeRootViewModel,
        navController: NavController,
        launcher: ActivityResultLauncher<Intent>,
        activity: FragmentActivity,
        mode: Int,
    ) : this(mode, state, savedState, viewModel, navController, launcher, activity)

    // Mode 2 shows the order status and its bottom sheet
    constructor(
        launcher: ActivityResultLauncher<Intent>,
        sheetState: ModalBottomSheetState,
        activity: FragmentActivity,
        navController: NavController,
        savedState: SavedStateViewModel,
        scope: CoroutineScope,
    ) : this(2, scope, savedState, sheetState, navController, launcher, activity)

    /**
     * Events are handled one per call, first by mode and then by event type. Event types a mode
     * does not list are ignored.
     */
    private suspend fun handleEvent(event: UiEvent) {
        when (mode) {
            0 -> {
                when (event) {
                    // `FastTradeConfirmEvent` is matched by equality, so it is a singleton. The
                    // request is built from the state's value at the moment the event arrives, not
                    // from when this collector was created.
                    FastTradeConfirmEvent -> {
                        val quickState = state as State<*>
                        val buyFastRequest = BuyFastRequest(
                            (quickState.value as BuyPendingQuickUiState).selPayment,
                            (quickState.value as BuyPendingQuickUiState).flowUrls as List<String>,
                            1
                        )
                        // The request is stored as JSON before the sheet route is sent, so the
                        // "buy_fast" sheet can read it from saved state when it opens.
                        val json = Gson().toJson(buyFastRequest)
                        savedState.saveValue("buy_fast_request", json)
                        (viewModel as TradeRootViewModel).sendAction(SheetRoute("buy_fast"))
                    }
                    is BuyFastPayUrlEvent -> {
                        savedState.saveValue("bottom_to_top_web_view", event.url)
                        // The URL is saved under the same key as the route name, and the
                        // destination reads it back from there.
                        navController.navigate("bottom_to_top_web_view", buyWebViewNavOptions)
                    }
                    is AddMerchantSuccessEvent -> {
                        // The security settings screen is opened only on API 30 (Android 11) and
                        // later. On older devices the event does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            launcher.launch(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        }
                    }
                    is BiometricPromptEvent -> {
                        // The authentication result goes to the callback carried by the event, not
                        // back through this collector.
                        BiometricPrompt(activity, event.callback).authenticate(event.promptInfo)
                    }
                    is PendingQuickBankEvent -> {
                        // The bank is serialized before the "available_bank" sheet is requested,
                        // so the sheet finds it in saved state.
                        val json = Gson().toJson(event.bank)
                        savedState.saveValue("pending_quick_bank", json)
                        (viewModel as TradeRootViewModel).sendAction(SheetRoute("available_bank"))
                    }
                    else -> {}
                }
            }
            // This branch mirrors mode 0 with the sell request type, the "sell_fast_request" key,
            // the "sell_fast" route and sell-side navigation options. The web-view key is shared
            // with the buy flow.
            1 -> {
                when (event) {
                    FastTradeConfirmEvent -> {
                        val quickState = state as State<*>
                        val sellFastRequest = SellFastRequest(
                            (quickState.value as SellPendingQuickUiState).selPayment,
                            (quickState.value as SellPendingQuickUiState).flowUrls as List<String>,
                            1
                        )
                        val json = Gson().toJson(sellFastRequest)
                        savedState.saveValue("sell_fast_request", json)
                        (viewModel as TradeRootViewModel).sendAction(SheetRoute("sell_fast"))
                    }
                    is BuyFastPayUrlEvent -> {
                        savedState.saveValue("bottom_to_top_web_view", event.url)
                        navController.navigate("bottom_to_top_web_view", sellWebViewNavOptions)
                    }
                    is AddMerchantSuccessEvent -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            launcher.launch(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        }
                    }
                    is BiometricPromptEvent -> {
                        BiometricPrompt(activity, event.callback).authenticate(event.promptInfo)
                    }
                    is PendingQuickBankEvent -> {
                        val json = Gson().toJson(event.bank)
                        savedState.saveValue("pending_quick_bank", json)
                        (viewModel as TradeRootViewModel).sendAction(SheetRoute("available_bank"))
                    }
                    else -> {}
                }
            }
            else -> {
                // Any mode other than 0 or 1 lands here. That includes the secondary constructor
                // that fixes the mode at 2.
                when (event) {
                    is OrderStatusEvent -> {
                        // Only the order id comes from the event. The other two fields are always
                        // 0 here.
                        val orderStatusModel = OrderStatusSavedModel(event.orderId, 0, 0)
                        val json = Gson().toJson(orderStatusModel)
                        savedState.saveValue("order_status", json)
                        // The order-status screen reads the saved JSON under "order_status", which
                        // was written just before this call.
                        navController.navigate(
                            "order_status",
                            NavRouteLambda.route1 as NavOptionsBuilder.() -> Unit
                        )
                    }
                    is AddMerchantSuccessEvent -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            launcher.launch(Intent(Settings.ACTION_SECURITY_SETTINGS))
                        }
                    }
                    is BiometricPromptEvent -> {
                        BiometricPrompt(activity, event.callback).authenticate(event.promptInfo)
                    }
                    // `show()` suspends until the sheet animation ends. Launching it in the stored
                    // scope lets `emit` return at once, so later events are not held back.
                    ShowSheetEvent -> {
                        (state as CoroutineScope).launch {
                            (viewModel as ModalBottomSheetState).show()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * A flow calls `emit` for one value at a time, so a handler that suspends delays the handling
     * of the next event.
     */
    override suspend fun emit(value: UiEvent) {
        handleEvent(value)
    }
}
