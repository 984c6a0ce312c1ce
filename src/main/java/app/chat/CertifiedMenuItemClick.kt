package app.chat

import android.os.Build
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.nav.PermissionRequester
import com.py.hquc.hiwallet.model.WalletAccountModel
import com.py.hquc.hiwallet.viewmodel.QrcodeViewModel

/**
 * The QrcodeScreen's share button: from Android 13 the shown card is captured and shared at once,
 * before that the storage permission is asked first (its launcher shares when granted).
 */
class CertifiedMenuItemClick(
    private val density: Density,
    private val launcher: PermissionRequester,
    private val view: View,
    private val wallet: WalletAccountModel,
    private val viewModel: QrcodeViewModel,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        if (Build.VERSION.SDK_INT >= 33) {
            QrcodeViewModel.animateQrcodeIn(
                viewModel, view, wallet.account, view.width,
                with(density) { 388.dp.toPx() }.toInt(),
                with(density) { 80.dp.toPx() }
            )
        } else {
            launcher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }
    }
}
