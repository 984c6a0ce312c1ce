/*
 * Hands every event from the view model's event flow to one BiometricEventCollector built from the
 * requester and host, suspending until the flow ends or is cancelled.
 */
package app.safety

import androidx.fragment.app.FragmentActivity
import app.nav.PermissionRequester
import com.py.hquc.hiwallet.viewmodel.BiometricViewModel

suspend fun collectBiometricState(vm: BiometricViewModel, activity: PermissionRequester, host: FragmentActivity) {
    vm.eventFlow.collect(BiometricEventCollector(activity, host))
}
