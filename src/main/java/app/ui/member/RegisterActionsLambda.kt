package app.ui.member

import androidx.lifecycle.viewModelScope
import com.py.hquc.hiwallet.viewmodel.RegisterViewModel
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
                    val current = codeHandler
                    current.onFinish()
                    current.cancel()
                    state.update {
                        it.copy(codeSendEnabled = false)
                    }
                    current.start()
                    vm.viewModelScope.launch {
                        vm.sendEmailCode()
                    }
                }
            }
            else -> {
                vm.viewModelScope.launch {
                    vm.registAct()
                }
            }
        }
    }
}
