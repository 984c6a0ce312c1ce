/*
 * Runs a fast sell: it sets isMatchLoading, calls sellFast on the IO dispatcher, clears the flag
 * and branches on the response code. On 200, the SellFastTradeModel's onePayUrl is wrapped in a
 * BottomToTopWebViewModel, turned into JSON with Gson and emitted on effectFlow as a
 * BuyFastPayUrlEvent; 10007 is passed to the session manager as an expired session; other codes go
 * into state as a shown ErrorModel.
 */
package app.viewmodel.tasks

import app.state.copy
import app.proto.AppContainer
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.BottomToTopWebViewModel
import com.py.hquc.hiwallet.model.ErrorModel
import com.py.hquc.hiwallet.model.SellFastTradeModel
import com.py.hquc.hiwallet.model.request.SellFastRequest
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import app.events.types.BuyFastPayUrlEvent
import app.events.types.SessionExpiredEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun SellPendingQuickViewModel.sellFastTrade(request: SellFastRequest) {
        mutableState.update {
            it.copy(
                isMatchLoading = true
            )
        }
        val response = withContext(Dispatchers.IO) {
            sellFast(request)
        }
        // The flag is cleared before the branch, so every outcome, session expiry included, leaves
        // loading off.
        mutableState.update {
            it.copy(
                isMatchLoading = false
            )
        }
        when (response.code) {
            200 -> {
                (response.data as SellFastTradeModel?)?.let {
                    val gson = Gson()
                    val bottomWebViewModel = BottomToTopWebViewModel(url = it.onePayUrl)
                    val webViewDataJson = gson.toJson(bottomWebViewModel)
                    effectFlow.emit(BuyFastPayUrlEvent(webViewDataJson))
                }
            }

            10007 -> {
                AppContainer.sessionManager().handleSessionExpired(SessionExpiredEvent)
            }

            else -> {
                mutableState.update {
                    // A null server message becomes an empty string, so msg is never null here.
                    val errorMessage = response.message ?: ""
                    it.copy(
                        isMatchLoading = false,
                        error = ErrorModel(
                            isShow = true,
                            code = response.code,
                            msg = errorMessage
                        ),
                    )
                }
            }
        }
    }

/** The fast sell of [request] (after the password or the biometric prompt). */
suspend fun SellFastTradeCoroutine(viewModel: SellPendingQuickViewModel, request: SellFastRequest) = viewModel.sellFastTrade(request)
