package com.py.hquc.hiwallet.viewmodel

/**
 * The sell-pending screen's own events (ui.screen.order.SellPendingScreen), sent on
 * [SellPendingViewModel.event] beside the app's events.
 */
sealed interface UiEvent : app.events.types.UiEvent {

    /** The face check passed or is not needed: [data] is the pending sell request (json) for the trade password sheet. */
    data class openFaceVerify(val data: String) : UiEvent

    /** An [action] the screen runs itself: "back", "open_gallery" or "open_camera". */
    data class ExtraAction(val action: String) : UiEvent
}
