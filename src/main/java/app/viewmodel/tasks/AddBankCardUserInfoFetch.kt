/*
 * Loads the user's profile on the IO dispatcher and, on a 200 response, stores it in the add-card
 * UI state. In the same step it copies the profile's realName into the pending card request. Any
 * other code leaves the state untouched.
 */
package app.viewmodel.tasks

import app.state.copy
import com.py.hquc.hiwallet.model.request.copy
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.UserInfoModel
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

public suspend fun AddBankCardViewModel.addBankCardUserInfoFetch(): Unit {
    val viewModel: AddBankCardViewModel = this
    val response: BaseResponse<UserInfoModel> = withContext(Dispatchers.IO) { viewModel.accountRepository.fetchUserDetail() } as BaseResponse<UserInfoModel>
    if (response.code == 200) {
        // A 200 response with a null body ends here, so neither userInfo nor the request's
        // realName is changed.
        val data: UserInfoModel = response.data ?: return Unit
        // Prefill the card holder name from the user's profile
        viewModel._uiState.update { state ->
            state.copy(
                request = state.request.copy(realName = data.realName),
                userInfo = data
            )
        }
    }
    return Unit
}
