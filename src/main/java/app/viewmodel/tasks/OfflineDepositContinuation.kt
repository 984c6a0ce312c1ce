/*
 * Forwards notice loading to eventSignal.fetchNotices() as a suspending extension and returns its
 * result unchanged.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.OfflineDepositViewModel

suspend fun OfflineDepositViewModel.loadNotices() = eventSignal.fetchNotices()
