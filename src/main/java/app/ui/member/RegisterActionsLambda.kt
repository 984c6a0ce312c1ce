/*
 * A zero-argument callback that picks a RegisterViewModel action by id. Id 0 finishes and cancels
 * codeHandler, turns off canValidateCode, starts the handler again and launches
 * registerContinuation. Any other id sets isLoading and launches RegisterSubmitJob in
 * viewModelScope.
 */
package app.ui.member

import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel
import app.state.copy
import app.viewmodel.tasks.RegisterSubmitJob
import app.viewmodel.tasks.registerContinuation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RegisterActionsLambda(
    private val vm: RegisterViewModel,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                with(vm) {
                    // The handler is read once, so onFinish, cancel and start all act on the same
                    // instance.
                    val current = codeHandler
                    current.onFinish()
                    current.cancel()
                    // update applies the copy to the flow's current value atomically, rather than
                    // through a separate read and write.
                    state.update {
                        it.copy(canValidateCode = false)
                    }
                    current.start()
                    vm.viewModelScope.launch {
                        registerContinuation(vm)
                    }
                }
            }
            else -> {
                // The loading flag is raised before the submit coroutine is launched, so it is
                // already set when the job starts.
                vm.state.update { it.copy(isLoading = true) }
                vm.viewModelScope.launch {
                    RegisterSubmitJob(vm).run()
                }
            }
        }
    }
}
