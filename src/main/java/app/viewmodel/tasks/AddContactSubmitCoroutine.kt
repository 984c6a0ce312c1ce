/*
 * Saves the current contact model's nickname under its id and returns the store's result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.AddContactViewModel

suspend fun AddContactViewModel.addContactSubmit() =
        contactStore.updateMemberNickname(
            state.value.contactModel.id,
            state.value.contactModel.nickname
        )
