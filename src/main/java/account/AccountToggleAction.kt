/*
 * A Boolean callback for the account screen: true starts a slide-in animation of the view, and
 * false shows the permission-settings prompt. Mode 0 slides in from the end, and any other mode
 * slides in from the start.
 */
package account

import app.state.copy
import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel.Companion.animateInFromEnd
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel.Companion.animateInFromStart
import app.state.MyAccountUiState

class AccountToggleAction(
	private val density: Density,
	private val viewModel: MyAccountViewModel,
	private val accountState: State<MyAccountUiState>,
	private val view: View,
	private val mode: Int
) : (Boolean) -> Unit {
	override fun invoke(value: Boolean) {
		when (mode) {
			0 -> {
				if (value) {
					// Both sizes are converted from dp to pixels with the captured density. The
					// first stays a Float and the second is truncated to Int, so at density 2.0
					// they become 160f and 776.
					animateInFromEnd(
						80f.let { with(density) { it.dp.toPx() } },
						view.width,
						388f.let { with(density) { it.dp.toPx() }.toInt() },
						view,
						viewModel
					)
				} else {
					// State.value is read at call time, so only the prompt flag changes in the
					// latest state.
					viewModel.updateState(
						(accountState.value.copy(showPermissionSetting = true))
					)
				}
			}

			else -> {
				if (value) {
					animateInFromStart(
						80f.let { with(density) { it.dp.toPx() } },
						view.width,
						388f.let { with(density) { it.dp.toPx() }.toInt() },
						view,
						viewModel
					)
				} else {
					viewModel.updateState(
						(accountState.value.copy(showPermissionSetting = true))
					)
				}
			}
		}
	}
}
