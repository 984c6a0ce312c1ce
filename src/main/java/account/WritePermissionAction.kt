/*
 * A click callback that starts the slide-in animation directly on Android 13 (API 33) and later.
 * Below that version it asks the permission requester for WRITE_EXTERNAL_STORAGE instead. Mode 0
 * animates from the start and any other mode from the end, which is the reverse of the pairing in
 * AccountToggleAction.
 */
package account

import android.Manifest
import android.os.Build
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel.Companion.animateInFromEnd
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel.Companion.animateInFromStart
import app.nav.PermissionRequester

class WritePermissionAction(
	private val density: Density,
	private val permissionRequester: PermissionRequester,
	private val view: View,
	private val viewModel: MyAccountViewModel,
	private val mode: Int
) : () -> Unit {
	override fun invoke() {
		when (mode) {
			0 -> {
				// The sizes use the same dp values as AccountToggleAction, converted to pixels
				// with the captured density; the second value is truncated to Int.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					animateInFromStart(
						80f.let { with(density) { it.dp.toPx() } },
						view.width,
						388f.let { with(density) { it.dp.toPx() }.toInt() },
						view,
						viewModel
					)
				} else {
					permissionRequester.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				}
			}

			else -> {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					animateInFromEnd(
						80f.let { with(density) { it.dp.toPx() } },
						view.width,
						388f.let { with(density) { it.dp.toPx() }.toInt() },
						view,
						viewModel
					)
				} else {
					permissionRequester.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				}
			}
		}
	}
}
