/*
 * Packs many small UI actions into one Function0 object that picks its behaviour from the integer
 * kind and casts the untyped target and extra slots to whatever that branch expects. Kind 12 is a
 * pure check that returns a Boolean for paging a media grid. Every other kind runs through
 * dispatch for its side effects and returns Unit. Branches update view model state, launch work in
 * the view model's scope, navigate, or hand extra to a callback stored in target, and passing
 * types that don't match the kind fails at the cast when invoked.
 */
package app.ui.member

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.navigation.NavOptionsLambda
import app.rules.AppPrefs
import app.state.AnnouncementUiState
import app.state.BiometricUiState
import app.state.CustomerServiceUiState
import app.state.LoginUiState
import app.state.MediaRootUiState
import app.state.MyPendingUiState
import app.state.UpdateVersionUiState
import app.support.ErrorMessages
import app.support.PasswordPatterns
import app.viewmodel.tasks.AddTempChatMessage
import app.viewmodel.tasks.BiometricSetup
import app.viewmodel.tasks.LoginBiometricFlowCoroutine
import app.viewmodel.tasks.MyAccountTask
import app.viewmodel.tasks.OrderExpiredAlarmJob
import app.viewmodel.tasks.OrderNumberCopier
import com.py.hquc.hiwallet.model.CaseModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import com.py.hquc.hiwallet.viewmodel.AnnouncementViewModel
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.LoginViewModel
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import com.py.hquc.hiwallet.viewmodel.MyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.PendingOrderDetailViewModel
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import com.qiyi.hiwallet.R
import java.io.File
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * kind, target and extra are fixed at construction, so an instance always performs the same
 * action; the caller must pair each kind with the target and extra types its branch casts to.
 */
class UiActionLambda(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : Function0<Any> {

    /**
     * Returns Any so one class can serve both as a Boolean predicate for kind 12 and as an action
     * that yields Unit for the other kinds.
     */
    override fun invoke(): Any {
        if (kind == 12) {
            // True once the grid has scrolled to the end and another page can be requested
            val gridState = target as LazyGridState
            // Index just past the last visible item, e.g. first visible index 40 with 10 items
            // laid out gives 50, which is then compared with the loaded list size.
            val lastVisible = gridState.firstVisibleItemIndex +
                gridState.layoutInfo.visibleItemsInfo.size
            val stateValue = (extra as State<MediaRootUiState>).value
            // With 50 items loaded and lastVisible at 50 this is true, unless a load is already
            // running or the last page was reached; an empty list always yields false.
            val shouldLoadMore = lastVisible >= stateValue.mediaList.size &&
                stateValue.mediaList.isNotEmpty() &&
                !stateValue.isLoading &&
                !stateValue.isLast
            return shouldLoadMore
        }

        // Kind 12 returns before this point, so dispatch never sees it.
        dispatch()
        return Unit
    }

    private fun dispatch() {
        when (kind) {
            0 -> {
                val model = target as LoginViewModel
                val context = extra as Context
                // A saved password must exist before the biometric prompt is offered; the !!
                // throws if AppPrefs yields null rather than a string.
                val password = AppPrefs.getString("login_password", "")!!
                // A blank saved password puts an error code into the login state and returns
                // without building or showing a prompt.
                if (password.isBlank()) {
                    model.state.update {
                        it.copy(error = ErrorModel(true, 1036))
                    }
                    return
                }

                // The callback and prompt info are built on the calling thread and handed to the
                // coroutine launched below.
                val callback = AuthCallback(model, 2)
                // The subtitle embeds the saved email into a string resource. A negative button
                // text is required by BiometricPrompt when device credentials are not allowed, and
                // build() throws without it.
                val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                    setTitle(context.getString(R.string.biometric_login_title))
                    setSubtitle(
                        AppPrefs.getString("email", "")!!
                            .let { context.getString(R.string.biometric_login_subtitle, it) }
                            .let { String.format(it) }
                    )
                    setConfirmationRequired(false)
                    setNegativeButtonText(context.getString(R.string.cancel))
                }.build()

                // Launched in viewModelScope, so the flow is cancelled when the view model is
                // cleared.
                model.viewModelScope.launch {
                    LoginBiometricFlowCoroutine(model, promptInfo, callback)
                }
            }

            1 -> {
                val navController = target as NavHostController
                val email = (extra as State<LoginUiState>).value.email
                // The email is read from the state at click time and placed in the route path.
                navController.navigate("unlock_account/$email", FetchPageContinuation.K)
            }

            2 -> {
                val model = target as AnnouncementViewModel
                val state = (extra as State<AnnouncementUiState>).value
                // Shows the current state with the search text emptied, then asks the view model
                // to load announcements again.
                model.showAnnouncement(state.copy(searchText = ""))
                model.loadAnnouncements()
            }

            3 -> {
                val model = target as BuyPendingQuickViewModel
                val context = extra as Context
                model.viewModelScope.launch {
                    OrderExpiredAlarmJob(model, context)
                }
            }

            4 -> {
                val model = target as MyPendingViewModel
                val state = (extra as State<MyPendingUiState>).value
                // Writes back the current state with a fresh ErrorModel() in place of its error.
                model.updateState(state.copy(error = ErrorModel()))
            }

            5 -> {
                val model = target as PendingOrderDetailViewModel
                val context = extra as Context
                model.viewModelScope.launch {
                    OrderNumberCopier(context, model)
                }
            }

            6 -> {
                val navController = target as NavHostController
                // extra must be a String; it goes to NavOptionsLambda together with 4 to build the
                // navigation options.
                navController.navigate("main", NavOptionsLambda(extra as String, 4))
            }

            7 -> {
                val model = target as MyAccountViewModel
                val context = extra as Context
                model.viewModelScope.launch {
                    MyAccountTask(context, model)
                }
            }

            8 -> {
                // Despite the names, target holds an ErrorModel state and extra a Boolean state;
                // both are reset to defaults.
                val requestFocusState = target as MutableState<ErrorModel>
                val requestFocus = extra as MutableState<Boolean>
                requestFocusState.value = ErrorModel()
                requestFocus.value = false
            }

            9 -> {
                val model = target as CustomerServiceViewModel
                val state = (extra as State<CustomerServiceUiState>).value
                // Leaves search mode by clearing the text, the flag and the result list together,
                // so no stale results remain.
                model.updateState(
                    state.copy(
                        searchText = "",
                        isSearch = false,
                        searchList = emptyList()
                    )
                )
            }

            10 -> {
                val model = target as CustomerChatViewModel
                val inputState = extra as MutableState<String>
                // Sends before clearing; reversing the two lines would send an empty string.
                model.sendMessage(inputState.value)
                inputState.value = ""
            }

            11 -> {
                val model = target as CustomerChatViewModel
                val case = extra as CaseModel
                // id and name are read from the case before launching, so the coroutine uses the
                // values captured at click time.
                val caseId = case.id
                val caseName = case.name
                model.viewModelScope.launch {
                    AddTempChatMessage(model, caseName, caseId)
                }
            }

            13 -> {
                val model = target as BiometricViewModel
                val context = extra as Context
                // Validation reads from model.state.stateFlow, while errors below are written
                // through model.mutableState.
                val stateFlow = model.state.stateFlow
                // Biometric type 1 uses the strong password rule and any other type the basic
                // rule; each rule gets its own error code when it fails.
                val isValid = if (stateFlow.value.biometricModel.type == 1) {
                    PasswordPatterns.isStrongPassword(stateFlow.value.passwordText)
                } else {
                    PasswordPatterns.isBasicPassword(stateFlow.value.passwordText)
                }

                if (!isValid) {
                    val isStrong = stateFlow.value.biometricModel.type == 1
                    if (isStrong) {
                        model.mutableState.update {
                            it.copy(error = ErrorModel(true, 10001))
                        }
                    } else {
                        model.mutableState.update {
                            it.copy(error = ErrorModel(true, 10012))
                        }
                    }
                    return
                }

                // Setup starts only once the password has passed the rule for its type.
                model.viewModelScope.launch {
                    BiometricSetup(model, context)
                }
            }

            14 -> {
                val model = target as BiometricViewModel
                val state = (extra as State<BiometricUiState>).value
                model.updateState(state.copy(error = ErrorModel()))
            }

            15 -> {
                val model = target as UpdateVersionViewModel
                val context = extra as Context
                // "download" is the system service name for DownloadManager.
                val downloadManager = context.getSystemService("download") as DownloadManager
                // A stored id of 0 means no earlier download is recorded, so the install attempt
                // is skipped and only the status update below runs.
                val downloadId = AppPrefs.getLong("download_id", 0L)
                if (downloadId != 0L) {
                    val query = DownloadManager.Query().setFilterById(downloadId)
                    var cursor: Cursor? = null
                    try {
                        cursor = downloadManager.query(query)
                        var path = ""
                        // If the query returns no row, or the row has no usable path, path stays
                        // empty and control falls through to the status update.
                        if (cursor != null && cursor.moveToFirst()) {
                            val localUri = Uri.parse(
                                cursor.getString(cursor.getColumnIndexOrThrow("local_uri"))
                            )
                            val rawPath = localUri.path
                            if (rawPath != null) {
                                path = rawPath
                            }
                        }

                        // Install the already downloaded package if it is still on disk
                        if (!path.isBlank() && File(path).exists()) {
                            // The content URI comes from DownloadManager rather than the file
                            // path. The read-permission flag lets the installer open it, and
                            // NEW_TASK is needed because the context may not be an Activity.
                            val uri = downloadManager.getUriForDownloadedFile(downloadId)
                            val intent = Intent("android.intent.action.VIEW").apply {
                                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                setDataAndType(uri, "application/vnd.android.package-archive")
                            }
                            context.startActivity(intent)
                            return
                        }
                    } catch (exception: Exception) {
                        // Any failure during the query or the launch is only printed; control
                        // continues to the status update below.
                        exception.printStackTrace()
                    } finally {
                        // Runs on every path, including the early return after starting the
                        // installer, so the cursor is always released.
                        cursor?.close()
                    }
                }

                // Reached when no download is recorded, the file is missing, or the query threw. A
                // forceUpdate of 0 sets status 2, 1 sets status 1, and any other value leaves the
                // state unchanged.
                val forceUpdate = model.stateReader.stateFlow.value.versionModel.forceUpdate
                when (forceUpdate) {
                    0 -> {
                        model.state.update {
                            it.copy(status = 2)
                        }
                    }

                    1 -> {
                        model.state.update {
                            it.copy(status = 1)
                        }
                    }
                }
            }

            16 -> {
                val model = target as UpdateVersionViewModel
                val state = (extra as State<UpdateVersionUiState>).value
                // Hides the permission-settings prompt by writing back the current state with that
                // flag cleared.
                model.updateState(state.copy(showPermissionSetting = false))
            }

            17 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (AddMerchantRequest) -> Unit
                // Kinds 17 to 20 only forward extra to the typed callback held in target; the cast
                // is unchecked, so a wrong function type fails only when it is called.
                callback(extra as AddMerchantRequest)
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (SubOrderModel) -> Unit
                callback(extra as SubOrderModel)
            }

            19 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (SelectTradeTypeModel) -> Unit
                callback(extra as SelectTradeTypeModel)
            }

            20 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (TransferOutRequest) -> Unit
                callback(extra as TransferOutRequest)
            }

            21 -> {
                val datePickerState = target as DatePickerState
                val callback = extra
                @Suppress("UNCHECKED_CAST")
                val onDateSelected = callback as (Long) -> Unit
                // Null when no date is picked; in that case the callback is not called and nothing
                // happens.
                val selectedDate = datePickerState.selectedDateMillis
                if (selectedDate != null) {
                    onDateSelected.invoke(selectedDate)
                }
            }

            else -> {
                // Fallback for any kind without its own branch: message 1000 is resolved through
                // ErrorMessages using extra as the Context, and the text is passed to the callback
                // in target.
                val callback = target as (String) -> Unit
                callback(ErrorMessages.instance.resolveMessage(extra as Context, 1000))
            }
        }
    }
}
