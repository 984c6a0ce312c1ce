/*
 * Forwards one repository call and returns its result untyped, leaving interpretation to the
 * caller.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel

internal suspend fun buyCurrencyFetchTask(
    viewModel: BuyCurrencyViewModel,
): Any? {
    return viewModel.accountRepository.uploadHandheldPhoto("")
}
