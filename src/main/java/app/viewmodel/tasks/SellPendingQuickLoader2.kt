package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel

internal suspend fun sellPendingQuickLoader2(model: SellPendingQuickViewModel) =
    model.loadingEvents.fetchUserDetail()
