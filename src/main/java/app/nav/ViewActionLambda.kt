/*
 * Holds up to five captured values and, when called with one argument, runs the action that kind
 * selects. These actions are registering an activity-result launcher, adding a navigation
 * back-stack entry, handling a permission result for scanning or saving a QR code, or adding chat
 * message items to a lazy list. The constructors only fill fields. The type each field holds
 * depends on kind, and invoke casts the fields back, so a kind that does not match its fields
 * fails with ClassCastException. The Boolean overload handles the two permission-result kinds.
 */
package app.nav

import account.QrcodeNavOptions
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.rules.ResultContract
import app.state.CustomerChatUiState
import app.state.QrcodeUiState
import app.ui.member.ChatItemContent
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.QrcodeScanSavedModel
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import list.IndexedItemLambda

/**
 * Single-argument lambda shared by several call sites; [kind] selects which body runs
 * and how the captured values are interpreted.
 */
class ViewActionLambda : Lambda<Any?>, (Any?) -> Any? {
    /**
     * Chooses the branch in both invoke overloads: 0 registers a launcher, 1 restores a back-stack
     * entry, 2 scans, 3 saves, and any other value builds the chat list.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a State for most kinds, but holds the Bundle? of arguments for back-stack restore.
     */
    @JvmField
    val extra: Any?

    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    @JvmField
    val quaternary: Any?

    constructor(
        state: State<*>,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        kind: Int,
    ) : super(1) {
        this.kind = kind
        extra = state
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Fixes kind to 3, so the instance only runs the save branch; note that tertiary holds the
     * View and quaternary holds the PagerState.
     */
    constructor(
        density: Density,
        viewModel: QrcodeViewModel,
        state: State<*>,
        view: View,
        pagerState: PagerState,
    ) : super(1) {
        kind = KIND_SAVE_QRCODE
        primary = density
        secondary = viewModel
        extra = state
        tertiary = view
        quaternary = pagerState
    }

    /**
     * Unlike the first constructor it does not require a State for extra, so it also serves the
     * back-stack kind, whose extra is a Bundle?.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Serializable?,
        quaternary: Any?,
        extra: Any?,
        kind: Int,
    ) : super(1) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Registers under the key in tertiary, stores the launcher in the holder, and returns
            // a LauncherDisposer for that holder instead of Unit.
            KIND_REGISTER_LAUNCHER -> {
                val holder = primary as LauncherHolder
                holder.launcher = (secondary as ActivityResultRegistry).register(
                    tertiary as String,
                    quaternary as ResultContract,
                    StateResultCallback(extra as State<*>)
                )
                return LauncherDisposer(holder, 0)
            }

            KIND_RESTORE_ENTRY -> {
                val entry = p1 as NavBackStackEntry
                (primary as Ref.BooleanRef).element = true
                val entries = secondary as List<NavBackStackEntry>
                val entryIndex = entries.indexOf(entry)
                // Pass every entry between the last restored one and this one.
                val restoredEntries: List<NavBackStackEntry> = if (entryIndex != -1) {
                    // lastIndex keeps the start position between calls: with lastIndex 0 and the
                    // entry at index 2, entries 0..2 are passed and lastIndex becomes 3. subList
                    // needs lastIndex.element to be no greater than end, or it throws
                    // IndexOutOfBoundsException.
                    val lastIndex = tertiary as Ref.IntRef
                    val end = entryIndex + 1
                    val subEntries = entries.subList(lastIndex.element, end)
                    lastIndex.element = end
                    subEntries
                } else {
                    // An entry that is not in the list adds no extra entries and leaves lastIndex
                    // unchanged.
                    emptyList()
                }
                (quaternary as NavController).addEntryToBackStack(
                    entry.destination,
                    extra as Bundle?,
                    entry,
                    restoredEntries
                )
            }

            // p1 must be a non-null Boolean, such as a permission result, and the call is
            // forwarded to the Boolean overload.
            KIND_SCAN_QRCODE -> invoke(p1 as Boolean)

            KIND_SAVE_QRCODE -> invoke(p1 as Boolean)

            else -> {
                // Reads the messages from the State once, so the item count comes from that
                // snapshot. No item keys are given, IndexedItemLambda fills the contentType slot,
                // and ChatItemContent renders each item.
                val scope = p1 as LazyListScope
                val state = extra as State<*>
                val messages = (state.value as CustomerChatUiState).messages
                val savedStateViewModel = primary as SavedStateViewModel
                val navController = secondary as NavHostController
                val action = tertiary as ChatItemAction
                val chatViewModel = quaternary as CustomerChatViewModel
                scope.items(
                    messages.size,
                    null,
                    IndexedItemLambda(messages, 3),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        ChatItemContent(messages, state, savedStateViewModel, navController, action, chatViewModel, 2)
                    )
                )
            }
        }
        // Every branch except launcher registration returns Unit.
        return Unit
    }

    fun invoke(granted: Boolean) {
        when (kind) {
            KIND_SCAN_QRCODE -> {
                // When permission is granted, a scan model for the account on the current pager
                // page is saved as Gson JSON under "qrcode_scan", and the app then navigates to
                // that route. If permission is denied, permissionDenied is only set in a copy of
                // the current QrcodeUiState.
                if (granted) {
                    val accounts = ((extra as State<*>).value as QrcodeUiState).accounts
                    // getOrNull returns null when the current page is past the end of the account
                    // list, and then nothing happens.
                    val model: WalletAccountModel? = accounts.getOrNull((primary as PagerState).currentPage)
                    if (model != null) {
                        val savedStateViewModel = tertiary as SavedStateViewModel
                        val navController: NavController = quaternary as NavHostController
                        val currencyType = model.currencyType
                        val scanModel = QrcodeScanSavedModel(1, currencyType, "qrcode")
                        val json = Gson().toJson(scanModel)
                        savedStateViewModel.saveValue("qrcode_scan", json)
                        navController.navigate("qrcode_scan", QrcodeNavOptions.SCAN)
                    }
                } else {
                    (secondary as QrcodeViewModel)
                        .updateState(((extra as State<*>).value as QrcodeUiState).copy(permissionDenied = true))
                }
            }

            else -> {
                if (granted) {
                    val density = primary as Density
                    val view = tertiary as View
                    val state = extra as State<*>
                    val pagerState = quaternary as PagerState
                    val viewModel = secondary as QrcodeViewModel
                    // The captured Density converts dp to pixels: at density 2.0 the offset is
                    // 160f and the height is 776. The width is the View's current width in pixels.
                    val offset = with(density) { 80.dp.toPx() }
                    val width = view.width
                    val height = with(density) { 388.dp.toPx() }.toInt()
                    val accounts = (state.value as QrcodeUiState).accounts
                    val account: WalletAccountModel? = accounts.getOrNull(pagerState.currentPage)
                    // Nothing is saved when the current pager page has no matching account.
                    if (account != null) {
                        viewModel.saveQrcodeImage(view, account.account, width, height, offset)
                    }
                } else {
                    (secondary as QrcodeViewModel)
                        .updateState(((extra as State<*>).value as QrcodeUiState).copy(permissionDenied = true))
                }
            }
        }
    }

    /**
     * Any kind not listed here falls through to the chat-list branch of invoke(Any?) and to the
     * save branch of invoke(Boolean).
     */
    private companion object {
        private const val KIND_REGISTER_LAUNCHER = 0
        private const val KIND_RESTORE_ENTRY = 1
        private const val KIND_SCAN_QRCODE = 2
        private const val KIND_SAVE_QRCODE = 3
    }
}
