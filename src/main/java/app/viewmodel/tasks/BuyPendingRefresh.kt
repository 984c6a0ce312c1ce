/*
 * Passes to the model's messageEvent upload call and returns its result unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel

internal suspend fun buyPendingRefresh(model: BuyPendingViewModel) =
    model.messageEvent.uploadHandheldPhoto("")
