/*
 * Restores the selected trade type from a one-shot JSON entry in saved state and, only when that
 * entry is present, also loads any stored newbie registration data into the trade root view model.
 */
package trade.screen

import app.proto.AppContainer
import com.google.gson.JsonParser
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.NewbieModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import modifiers.LayoutHelpers

suspend fun restoreTradeRoot(savedStateViewModel: SavedStateViewModel, tradeRootViewModel: TradeRootViewModel) {
    val savedUserName = savedStateViewModel.savedStateHandle["trade_root"] as String?
    if (savedUserName != null && !savedUserName.isBlank()) {
        val tradeRootIndex: Int =
            (JsonParser.parseString(savedUserName) as JsonObject)["tradeType"].asInt
        // Blanking the entry makes the restore happen only once per saved value.
        savedStateViewModel.savedStateHandle["trade_root"] = ""
        tradeRootViewModel.updateState(tradeType = tradeRootIndex)

        //获取新人注册数据
        val newbieStr = (AppContainer.sharedPreferences.getString("newbie_json", "") as String)
        // A missing or blank preference skips the newbie update.
        if (!newbieStr.isBlank())
            tradeRootViewModel.updateState(
                newbieModel = (LayoutHelpers.fromJson(newbieStr, NewbieModel::class.java)) as NewbieModel?,
                newbieStatus = 1
            )
    }
}
