package app.safety

import androidx.fragment.app.t_2
import app.nav.PermissionRequester
import app.orders.PendingOrderCollectorAction
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel

suspend fun collectBiometricState(vm: BiometricViewModel, activity: PermissionRequester, host: t_2) {
    vm.state.collect(PendingOrderCollectorAction(7, activity, host))
}
