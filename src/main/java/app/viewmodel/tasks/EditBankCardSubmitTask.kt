/*
 * Deletes the bank card currently held in state and returns the untyped result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel

internal suspend fun editBankCardSubmitTask(vm: EditBankCardViewModel) : Any? {
    return vm.messageEvent.deleteBankCard(vm.state.value.bankCardModel)
}
