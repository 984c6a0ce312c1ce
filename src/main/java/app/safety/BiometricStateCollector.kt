package app.safety

import androidx.fragment.app.FragmentActivity
import app.nav.PermissionRequester
import app.orders.PendingOrderCollectorAction
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel

suspend fun collectBiometricState(vm: BiometricViewModel, activity: PermissionRequester, host: FragmentActivity) {
    vm.state.collect(PendingOrderCollectorAction(7, activity, host))
}
