/*
 * Home loading delegates to the model's eventChannel, calling searchVideos with fixed arguments
 * and returning its result.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.HomeViewModel

internal suspend fun homeLoadContinuation(model: HomeViewModel) =
    model.eventChannel.searchVideos(5, "", 0)
