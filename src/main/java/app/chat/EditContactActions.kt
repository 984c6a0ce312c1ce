package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import app.state.EditContactUiState
import app.state.copy
import app.ui.dialog.WarningDialogContent
import app.viewmodel.tasks.ContactUpdatedEvent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.model.EditContactUserInfoModel
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import kotlinx.coroutines.flow.StateFlow

/** A confirm dialog over the screen: [title] and [content], cancel ([onDismiss]) and confirm ([onConfirm]). */
@Composable
fun WarningDialog(content: String = "", title: String = "", onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        WarningDialogContent(content, title, onDismiss, onConfirm)
    }
}

/** Opens the contact's page: the member id goes to the saved state under "edit_contact". */
fun ChatBaseModel.jumpContactDetail(navController: NavController, savedStateViewModel: SavedStateViewModel) {
    val json = JsonObject().also { it.addProperty("memberId", toMemberId) }
    savedStateViewModel.saveValue("edit_contact", json.toString())
    navController.navigate("edit_contact")
}

/** Takes the member id saved for "edit_contact" and loads that member and the chat with them. */
fun restoreEditContact(savedStateViewModel: SavedStateViewModel, viewModel: EditContactViewModel) {
    val json = savedStateViewModel.getSavedValue("edit_contact")
    if (json != null && !json.isBlank()) {
        val memberId = JsonParser.parseString(json).asJsonObject.get("memberId").asInt
        viewModel.updateState(viewModel.state.value.copy(memberId = memberId))
        EditContactLoader(viewModel).load()
    }
}

/** Rename: edit_contact_user_info gets the contact's icon, id and nickname. */
fun openEditNickname(state: EditContactUiState, savedStateViewModel: SavedStateViewModel, navController: NavController) {
    val json = Gson().toJson(EditContactUserInfoModel(state.chatRecentModel.icon, state.memberId, state.chatRecentModel.nickname))
    savedStateViewModel.saveValue("edit_contact_user_info", json)
    navController.navigate("edit_contact_user_info")
}

/** Leaves the page with [onDeleted] once the contact is deleted. */
suspend fun EditContactViewModel.reset(onDeleted: () -> Unit) {
    events.collect { if (it == ContactUpdatedEvent) onDeleted() }
}

/** Back from the chat: no dialog stays open. */
fun EditContactViewModel.reset() = resetDialog()

fun SavedStateViewModel.getSavedState(key: String): StateFlow<String?> = savedStateHandle.getStateFlow(key, null)

fun SavedStateViewModel.setSavedState(key: String, value: String?) {
    savedStateHandle[key] = value
}

fun EditContactViewModel.updateRemind(remind: Boolean) {
    val value = state.value
    updateState(value.copy(chatRecentModel = value.chatRecentModel.copy(remind = remind)))
}

private fun EditContactViewModel.current(): State<EditContactUiState> = object : State<EditContactUiState> {
    override val value: EditContactUiState get() = state.value
}

fun EditContactViewModel.showBlockDialog() = EditContactBlockHandler(this, current(), 0)()

fun EditContactViewModel.showUnblockDialog() = EditContactBlockHandler(this, current(), 0)()

fun EditContactViewModel.showDeleteDialog() = EditContactBlockHandler(this, current(), 1)()

fun EditContactViewModel.disableChat() = EditContactBlockHandler(this, current(), 2)()

fun EditContactViewModel.enableChat() = EditContactBlockHandler(this, current(), 4)()

fun EditContactViewModel.removeChat() = EditContactBlockHandler(this, current(), 6)()

fun EditContactViewModel.resetDialog() {
    updateState(state.value.copy(showBlock = false, showUnblock = false, showDelete = false))
}
