/*
 * Loads the user's info with recordLoadJob on the IO dispatcher and builds the record filter
 * choices from it. On code 200 with non-null data, the state receives the user info plus a filter
 * list, which is also copied into filterModel.list so both hold the same choices. Code 10007
 * dispatches SessionExpiredEvent instead, and any other code or a null payload changes nothing.
 */
package app.viewmodel.tasks

import android.content.Context
import app.rules.GeneralUtils
import app.events.types.SessionExpiredEvent
import com.py.hquc.hiwallet.model.RecordFilterModel
import com.py.hquc.hiwallet.viewmodel.RecordViewModel
import com.qiyi.hiwallet.R
import factory.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.state.copy
import com.py.hquc.hiwallet.model.UserInfoModel

class RecordFilterLoader(
    private val viewModel: RecordViewModel,
    private val context: Context
) {
    suspend fun load() {
        val response = withContext(Dispatchers.IO) { recordLoadJob(viewModel) }
        when (response.code) {
            200 -> {
                // The cast is to a nullable type, so a null payload skips the state update instead
                // of throwing.
                val userInfoModel = response.data as UserInfoModel?
                if (userInfoModel != null) {
                    // Merchant accounts (type 2) also get the merchant score filter
                    val recordFilterList = if (userInfoModel.type == 2) {
                        // Each entry pairs a localized label with the numeric filter code it
                        // selects, starting with the status_all label under code 99.
                        GeneralUtils.listOf(
                            RecordFilterModel(context.getString(R.string.status_all), 99),
                            RecordFilterModel(context.getString(R.string.transfer_in), 3),
                            RecordFilterModel(context.getString(R.string.transfer_out), 4),
                            RecordFilterModel(context.getString(R.string.buy_in_label), 1),
                            RecordFilterModel(context.getString(R.string.sell_out), 2),
                            RecordFilterModel(context.getString(R.string.merchant_score), 7),
                            RecordFilterModel(context.getString(R.string.system_recover), 5),
                            RecordFilterModel(context.getString(R.string.system_deduct), 6),
                            RecordFilterModel(context.getString(R.string.outer_recover), 11),
                            RecordFilterModel(context.getString(R.string.outer_deduct), 12),
                        )
                    } else {
                        // Same list without the code 7 entry, so any type other than 2 gets nine
                        // filters against ten for merchants.
                        GeneralUtils.listOf(
                            RecordFilterModel(context.getString(R.string.status_all), 99),
                            RecordFilterModel(context.getString(R.string.transfer_in), 3),
                            RecordFilterModel(context.getString(R.string.transfer_out), 4),
                            RecordFilterModel(context.getString(R.string.buy_in_label), 1),
                            RecordFilterModel(context.getString(R.string.sell_out), 2),
                            RecordFilterModel(context.getString(R.string.system_recover), 5),
                            RecordFilterModel(context.getString(R.string.system_deduct), 6),
                            RecordFilterModel(context.getString(R.string.outer_recover), 11),
                            RecordFilterModel(context.getString(R.string.outer_deduct), 12),
                        )
                    }
                    viewModel.state.update {
                        // filterModel is copied with the new list so its options match
                        // recordFilterList, while its other fields keep their current values.
                        it.copy(userInfo = userInfoModel, recordFilterList = recordFilterList, filterModel = it.filterModel.copy(list = recordFilterList))
                    }
                }
            }
            // Session expiry is broadcast through SessionManager and the record state is left
            // untouched.
            10007 -> SessionManager.lazyInstance.dispatch(SessionExpiredEvent)
        }
    }
}
