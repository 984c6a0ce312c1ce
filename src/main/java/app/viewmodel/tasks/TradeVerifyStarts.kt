package app.viewmodel.tasks

import android.content.Context
import com.py.hquc.hiwallet.viewmodel.BuyPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.BuyPendingViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingQuickViewModel
import com.py.hquc.hiwallet.viewmodel.SellPendingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The face verification starts after the camera permission (NavGraphLambda cases 13, 16, 18, 20, 23):
// each fetches a verify token through its view model and starts the face SDK with it.

fun BuyPendingQuickVerifyTask(model: BuyPendingQuickViewModel, context: Context, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { model.buyPendingQuickVerifyTask(context) }

fun VerifyTokenFetch(model: BuyPendingViewModel, context: Context, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { VerifyTokenJob(model, context).run() }

fun VerifyTokenJob2(model: SellPendingQuickViewModel, context: Context, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { model.fetchVerifyToken(context) }

fun SellPendingVerifyTask(model: SellPendingViewModel, context: Context, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { sellPendingVerifyTask(model, context) }
