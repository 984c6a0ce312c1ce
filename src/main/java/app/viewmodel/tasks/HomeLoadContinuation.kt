package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.HomeViewModel

internal suspend fun homeLoadContinuation(model: HomeViewModel) =
    model._eventChannel.searchVideos(5, "", 0)
