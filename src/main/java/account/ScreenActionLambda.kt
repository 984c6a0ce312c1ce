/*
 * A single callback class serves many screens. Mode picks the branch, and the three untyped slots
 * are cast to whatever that branch needs, so a mode paired with the wrong slot types throws
 * ClassCastException on invoke. Depending on the branch, it updates a view model's state, opens
 * this package's system settings page, runs a passed-in lambda or logs the user out.
 */
package account

import app.state.copy
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.py.hquc.hiwallet.model.SubOrderModel
import com.py.hquc.hiwallet.model.TransferOutRequest
import com.py.hquc.hiwallet.model.request.AddMerchantRequest
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import app.viewmodel.tasks.safetyCheck
import app.state.QrcodeUiState
import app.state.SafetyUiState
import app.state.UpdateVersionUiState
import app.state.CustomerChatUiState
import app.state.BiometricUiState
import app.ui.member.NavigateOptionsBuilder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.proto.AppContainer
import app.rules.AppPrefs

class ScreenActionLambda(
	private val target: Any,
	private val argument: Any,
	private val holder: Any,
	private val mode: Int
) : () -> Unit {

	/**
	 * Swaps the last two slots so that state goes into holder and context into argument, which is
	 * the layout that modes 1, 2 and 5 read.
	 */
	constructor(viewModel: ViewModel, state: State<*>, context: Context, mode: Int) :
		this(viewModel, context, state, mode)

	override fun invoke() {
		when (mode) {
			0 -> {
				(target as QrcodeViewModel).copyAddress(
					argument as Context,
					holder as String
				)
			}
			// Hides the permission prompt before sending the user to the application-details
			// settings page for this package.
			1 -> {
				(target as QrcodeViewModel).updateState(
					((holder as State<QrcodeUiState>).value.copy(showPermissionSetting = false))
				)
				//intent for open settings by package name
				val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				//set package uri
				val uri = Uri.fromParts("package", (argument as Context).packageName, null)
				//set data with uri
				intent.data = uri
				//launch intent/settings
				argument.startActivity(intent)
			}
			2 -> {
				(target as CustomerChatViewModel).updateState(
					((holder as State<CustomerChatUiState>).value.copy(showPermissionSetting = false))
				)
				//intent for open settings by package name
				val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				//set package uri
				val uri = Uri.fromParts("package", (argument as Context).packageName, null)
				//set data with uri
				intent.data = uri
				//launch intent/settings
				argument.startActivity(intent)
			}
			// In this mode argument is the state and holder is a NavController, so it must be
			// built with the primary constructor.
			3 -> {
				(target as BiometricViewModel).update(
					((argument as State<BiometricUiState>).value.copy(showSuccess = false))
				)
				(holder as NavController).popBackStack()
			}
			4 -> {
				val viewModel = target as SafetyViewModel
				// safetyCheck runs in its own coroutine, and the rest of this branch does not wait
				// for it.
				viewModel.viewModelScope.launch {
					viewModel.safetyCheck()
				}
				viewModel.updateState(
					(
						(
							argument
							as State<SafetyUiState>
						).value.copy(isLoading = false)
						)
				)
				// Overwrites the stored session entries and then clears all preferences.
				AppPrefs.putString("token", "")
				AppPrefs.putString("login_info", "")
				AppPrefs.putInt("user_id", 0)
				AppPrefs.clear()
				AppContainer.webSocketClient().run {
					val socket = this.socket
					// If no socket is open, only the client's scope is cancelled; otherwise the
					// socket is closed with code 1000.
					if (socket == null) scope?.cancel() else socket.close(
						1000,
						"normal close"
					)
				}
				holder as NavController
				holder.navigate(
					"login",
					NavigateOptionsBuilder(
						holder,
						9
					)
				)
			}
			5 -> {
				(target as UpdateVersionViewModel).updateState(
					(holder as State<UpdateVersionUiState>).value.copy(
						showPermissionSetting = false
					)
				)
				val intent =
					Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				val uri = Uri.fromParts("package", (argument as Context).packageName, null)
				intent.data = uri
				argument.startActivity(intent)
			}
			6 -> {
				// Passes the request together with the text that the MutableState holds at click
				// time.
				val action = target as (AddMerchantRequest, String) -> Unit
				action(argument as AddMerchantRequest, (holder as MutableState<String>).value)
			}
			7 -> {
				val action = target as (SubOrderModel, Any?) -> Unit
				action(argument as SubOrderModel, (holder as MutableState<*>).value)
			}
			// Clears the text, then replaces holder's list with the list that argument currently
			// holds.
			8 -> {
				(target as MutableState<String>).value = ""
				(holder as MutableState<List<Any>>).value = (argument as
					MutableState<List<Any>>).value
			}
			else -> {
				// The request is copied with tradePassword taken from holder, so the passed-in
				// model itself is not changed.
				val action = target as (TransferOutRequest) -> Unit
				val model = argument as TransferOutRequest
				action(model.copy(tradePassword = (holder as MutableState<String>).value))
			}
		}
	}
}
