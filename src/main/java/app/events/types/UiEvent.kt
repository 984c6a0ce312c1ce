package app.events.types

import android.net.Uri
import androidx.biometric.BiometricPrompt
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.UserActivityModel
import com.py.hquc.hiwallet.model.VersionModel

/**
 * One-shot events for the UI: sent on the app-wide bus ([factory.SessionManager], collected by
 * app.events.EventCollector) or on a view model's own event flow, collected by its screen.
 */
interface UiEvent

/** The server replied 10007: the session is over; the root collector logs out. */
object SessionExpiredEvent : UiEvent

/** The app-wide events; TokenExpired is the session expiry. */
object UiGlobalEvent {
    val TokenExpired: UiEvent get() = SessionExpiredEvent
}

/** A tapped notification: its business [type] and its data json ([id]), from the intent extras. */
data class NotificationEvent(val type: String, val id: String) : UiEvent

/** Asks the root to check the network and load the start parameters. */
object LoadParams : UiEvent

data class ToastEvent2(val message: String) : UiEvent

/** Opens the root route [argument] from the main screen. */
data class ToastEvent(val argument: String) : UiEvent

/** The user's pro awards ([award]), shown in the main screen's pro award sheet. */
data class ProAwardEvent(val award: List<UserActivityModel>) : UiEvent

/** The profile's card type changed; "bankcard" opens the payment settings. */
data class CardTypeChangedEvent(val type: String) : UiEvent

/** Text was copied to the clipboard. */
class CopyEvent : UiEvent

/** Shares an image [uri] with a [text]. */
data class ShareEvent(val uri: Uri, val text: String) : UiEvent

object OrderConfirmEvent : UiEvent

object CancelSubOrderEvent : UiEvent

object OrderRefreshEvent : UiEvent

/** Opens the order's chat. */
object ChatDisabledEvent : UiEvent

object ChatEnabledEvent : UiEvent

class AddMerchantSuccessEvent : UiEvent

/** Opens the fast-trade payment page at [url]. */
data class BuyFastPayUrlEvent(val payUrl: String) : UiEvent {
    val url: String get() = payUrl
}

/** A pending or fast trade of [kind] ("buy_fast", "sell_fast", "buy_pending", "sell_pending") to submit. */
data class PendingEvent(val kind: String, val payload: Boolean) : UiEvent {
    val useBiometric: Boolean get() = payload
}

/** A request's json that the screen submits. */
data class ResultSuccess(val json: String) : UiEvent {
    val data: String get() = json
}

/** A customer-service message arrived on the socket. */
class SendMessageEvent3 : UiEvent

/** Asks the screen to show the biometric prompt: BiometricPrompt(activity, [callback]).authenticate([promptInfo]). */
data class BiometricPromptEvent(
    val promptInfo: BiometricPrompt.PromptInfo,
    val callback: BiometricPrompt.AuthenticationCallback,
) : UiEvent {
    val info: BiometricPrompt.PromptInfo get() = promptInfo
    val payload: BiometricPrompt.PromptInfo get() = promptInfo
    val prompt: BiometricPrompt.AuthenticationCallback get() = callback
    val target: BiometricPrompt.AuthenticationCallback get() = callback
}

/** Opens the bottom sheet of [route]. */
data class SheetRoute(val route: String) : UiEvent

/** A chat message of the user was sent (by the media upload). */
data class ChatMessageEvent(val model: ChatModel) : UiEvent

/** The upload of a chat video: its [status] and [progress] in the chat [recentListId]. */
data class VideoStatusEvent(val recentListId: Int, val status: Int, val progress: Float) : UiEvent

/** The server has a newer app version. */
data class VersionUpdateEvent(val data: VersionModel) : UiEvent

/** No network at start. */
object NetworkUnavailableEvent : UiEvent

object LoginSuccessEvent : UiEvent

/** A request failed with [code] (shown as error_1019). */
class ErrorEvent(@JvmField val code: Int) : UiEvent

object ResetEvent : UiEvent

object RefreshEvent : UiEvent

object EditUserInfoSaved : UiEvent

object EditContactUserInfoSuccessEvent : UiEvent

object TransferOutSuccessEvent : UiEvent

object RealVerifiedSuccessEvent : UiEvent

object CertificationEvent : UiEvent

object BuyOrderEvent : UiEvent

object FaceCheckEvent : UiEvent

object SaveRequestEvent : UiEvent

object FastTradeConfirmEvent : UiEvent

object ShowSheetEvent : UiEvent

object RequestCameraPermissionEvent : UiEvent

data class OrderSubmittedEvent(val subOrderId: Int) : UiEvent

data class SendImageSuccessEvent(val chatRecentListId: Int) : UiEvent

/** A page of media loaded with [size] items. */
data class MediaPageLoaded(val size: Int) : UiEvent
