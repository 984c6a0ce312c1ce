/*
 * Sends the chosen newbieType through tradeRootLoadTask on the IO dispatcher. Only on a 200
 * response does it persist the newbieModel from state as JSON under newbie_json.
 */
package app.viewmodel.tasks

import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import app.rules.AppPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun TradeRootViewModel.tradeRootNewbieSave(newbieType: Int): Unit {
    val viewModel: TradeRootViewModel = this
    val response: BaseResponse<*> = withContext(Dispatchers.IO) { tradeRootLoadTask(viewModel, newbieType) as BaseResponse<*> }
    if (response.code == 200) {
        // The saved model is the one in state, read after the request returns, not anything from
        // the response body.
        AppPrefs.putValue(AppPrefs.getPreferences(), "newbie_json", Gson().toJson(viewModel.state.value.newbieModel))
    }
    return Unit
}
