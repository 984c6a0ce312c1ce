/*
 * Delegates to recordRepository.fetchMyQrcode and returns its result unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.RecordViewModel

suspend fun RecordViewModel.recordFetchTask() = recordRepository.fetchMyQrcode()
