/*
 * Passes the view model's current bankCardModel to messageEvent.updateBankCard and returns its
 * result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.EditBankCardViewModel

suspend fun bankCardSaveTask(viewModel: EditBankCardViewModel) =
    viewModel.messageEvent.updateBankCard(viewModel.state.value.bankCardModel)
