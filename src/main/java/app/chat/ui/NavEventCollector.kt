/*
 * Turns UI events from a flow into navigation, sheet and state changes for three screens, chosen
 * by index. The untyped fields are cast per event according to index, so wrong arguments throw
 * ClassCastException when a matching event arrives. Events that a mode does not handle are
 * dropped.
 */
package app.chat.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.events.types.CardTypeChangedEvent
import app.events.types.SheetRoute
import app.state.copy
import app.events.types.OrderConfirmEvent
import app.event.SendMessageEvent2
import app.events.types.UiEvent
import app.state.SpotGoodsUiState
import com.google.gson.Gson
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SpotGoodsViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import trade.screen.NavBuilderAction
import trade.screen.showSheet

/** 界面事件收集器；[index] 决定 [receiver]、[target]、[extra] 的含义。 */
class NavEventCollector(
    val receiver: Any,
    val target: Any,
    val extra: Any,
    val index: Int,
) : FlowCollector<UiEvent> {

    /**
     * Both branches call handleEvent, so index has no effect here.
     */
    override suspend fun emit(value: UiEvent) =
        when (this.index) {
            0 -> {
                this.handleEvent(value)
            }

            else -> {
                this.handleEvent(value)
            }
        }

    @Suppress("UNCHECKED_CAST")
    private suspend fun handleEvent(event: UiEvent) {
        when (this.index) {
            // In mode 0, receiver is a SavedStateViewModel, target is a NavHostController and
            // extra is a ModalBottomSheetState. On OrderConfirmEvent, hide suspends the collection
            // until it returns.
            0 -> {
                if (event is SendMessageEvent2) {
                    // The payload is stored as Gson JSON under "send_image" before the single-top
                    // navigation to that route.
                    val json = Gson().toJson(event.payload)
                    (this.receiver as SavedStateViewModel).saveValue("send_image", json!!)
                    (this.target as NavHostController).navigate(
                        "send_image",
                        NavOptions.navOptions10 as NavOptionsBuilder.() -> Unit
                    )
                } else if (event == OrderConfirmEvent) {
                    (this.extra as ModalBottomSheetState).hide()
                }
            }

            // In mode 1, receiver is the State<SpotGoodsUiState>, target is the NavHostController
            // and extra is the SpotGoodsViewModel. Only "buy" and "sell" act. With
            // authenticationStatus 2 they navigate and restore state, and any other status sets
            // the KYC flag. For example, "sell" with status 1 sets showKyc, and any other type
            // returns with no change.
            1 -> {
                if (event is CardTypeChangedEvent) {
                    val cardType = event.type
                    val uiState = this.receiver as State<SpotGoodsUiState>
                    if (cardType == "buy") {
                        if (uiState.value.userInfo.authenticationStatus == 2) {
                            (this.target as NavHostController).navigate(
                                "buy_currency",
                                NavBuilderAction.navigateRestoreState as NavOptionsBuilder.() -> Unit
                            )
                            return
                        }
                    } else {
                        if (cardType != "sell") {
                            return
                        }
                        if (uiState.value.userInfo.authenticationStatus == 2) {
                            (this.target as NavHostController).navigate(
                                "sell_currency",
                                NavBuilderAction.navigateRestoreState as NavOptionsBuilder.() -> Unit
                            )
                            return
                        }
                    }
                    // 未通过认证时只更新状态，不跳转
                    (this.extra as SpotGoodsViewModel).updateState(
                        uiState.value.copy(showKyc = true)
                    )
                }
            }

            else -> {
                // In other modes, receiver is a TradeRootViewModel, target is a CoroutineScope and
                // extra is the sheet state. The route is stored first, then showSheet is launched
                // in the target scope, so emit does not wait for the sheet.
                if (event is SheetRoute) {
                    (this.receiver as TradeRootViewModel).updateState(event.route)
                    (this.target as CoroutineScope).launch(
                        block = { showSheet(this@NavEventCollector.extra as ModalBottomSheetState) }
                    )
                }
            }
        }
    }
}
