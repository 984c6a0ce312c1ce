/*
 * Runs one navigation action chosen by actionType. Every branch builds a small model, serializes
 * it with Gson, stores the JSON in SavedStateViewModel under a key equal to the target route, and
 * then navigates to that route. The key and the route must stay equal. The save comes before
 * navigate, so the value is already stored when the destination opens.
 */
package app.chat

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.record.RecordNavLambdas
import app.state.CUsedAccountManagerUiState
import app.state.CustomerChatUiState
import app.state.EditContactUiState
import app.state.RecordDetailUiState
import app.state.TransferOutUiState
import app.ui.member.AddBankCardArgs
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.CUsedAccountAddModel
import com.py.hquc.hiwallet.model.CUsedSelectSavedModel
import com.py.hquc.hiwallet.model.EditContactUserInfoModel
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import ui.screen.order.NavActionLambda

/**
 * stateHolder is State<*> because its real type depends on actionType: 0 EditContactUiState, 1
 * RecordDetailUiState, 2 CUsedAccountManagerUiState, 3 TransferOutUiState, and anything else
 * CustomerChatUiState.
 */
class ContactActionHandler(
    private val stateHolder: State<*>,
    private val savedStateViewModel: SavedStateViewModel,
    private val navController: NavHostController,
    private val actionType: Int
) : () -> Unit {

    override fun invoke() {

        when (actionType) {

            0 -> {
                // If the state type does not match actionType, this cast throws
                // ClassCastException, and the same holds for the cast in every other branch.
                val state = stateHolder.value as EditContactUiState

                val json = Gson().toJson(
                    EditContactUserInfoModel(
                        state.chatRecentModel.icon,
                        state.memberId,
                        state.chatRecentModel.nickname
                    )
                )
                savedStateViewModel.saveValue("edit_contact_user_info", json)
                navController.navigate("edit_contact_user_info", ChatNavLambdas.EDIT_CONTACT_USER_INFO)
            }

            1 -> {
                val state = stateHolder.value as RecordDetailUiState

                val json = Gson().toJson(
                    CUsedAccountAddModel(
                        state.model.tradeMemberAccount,
                        state.model.currencyType,
                        false
                    )
                )
                savedStateViewModel.saveValue("common_used_add", json)
                navController.navigate("common_used_add", RecordNavLambdas.COMMON_USED_ADD)
            }

            2 -> {
                val state = stateHolder.value as CUsedAccountManagerUiState

                // Only currencyType is passed, so every other CUsedAccountAddModel field takes its
                // default value.
                val json = Gson().toJson(
                    CUsedAccountAddModel(
                        currencyType = state.currencyType
                    )
                )
                savedStateViewModel.saveValue("common_used_add", json)
                navController.navigate("common_used_add", AddBankCardArgs.NAV_OPTIONS)
            }

            3 -> {
                val state = stateHolder.value as TransferOutUiState

                val json = Gson().toJson(
                    CUsedSelectSavedModel(state.currencyType, "transfer_out")
                )
                savedStateViewModel.saveValue("common_used_select", json)
                navController.navigate("common_used_select", NavActionLambda.ACTION_16)
            }

            else -> {
                val state = stateHolder.value as CustomerChatUiState

                // With an id of 0 the action does nothing: no value is saved and no navigation
                // happens.
                if (state.model.chatRecentListId != 0) {
                    val json = Gson().toJson(
                        MediaRootRequest(
                            chatRecentListId = state.model.chatRecentListId
                        )
                    )
                    savedStateViewModel.saveValue("media_root", json)
                    // Unlike the other branches, this navigate call passes no second argument.
                    navController.navigate("media_root")
                }
            }
        }
    }
}
