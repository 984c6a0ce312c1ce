/*
 * Wraps the trade calls of the HTTP client from ApiClientFactory in suspend functions that each
 * build a JSON object from their arguments, add the caller's id from AppPrefs.getUserId(), send it
 * as an application/json body and return the decoded BaseResponse. The methods share no state, and
 * each call creates a fresh client, so they can be called in any order and from any coroutine.
 * Failures come back in the return value rather than being thrown: a non-successful HTTP response
 * or an IOException yields BaseResponse(code = 8888), and a successful response with no body
 * yields a default BaseResponse().
 */
package app.api

import app.network.ApiClientFactory
import app.rules.AppPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.BuyCurrencyRequest
import com.py.hquc.hiwallet.model.request.ChangeAmountRequest
import com.py.hquc.hiwallet.model.request.MyOrderRequest
import com.py.hquc.hiwallet.model.request.OrderRequest
import com.py.hquc.hiwallet.model.request.PaymentRequest
import com.py.hquc.hiwallet.model.request.PendingBuyOrderRequest
import com.py.hquc.hiwallet.model.request.PendingSellOrderRequest
import com.py.hquc.hiwallet.model.request.SellCurrencyRequest
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no fields, so one instance can be shared, or a new one made per call, with the same
 * results.
 */
class TradeApi2 {

    /**
     * Builds an order-fill request with a single payment entry taken from request.selPayment; here
     * only pay type 1 carries a bank id, so a pay type 4 selection goes out without one.
     */
    suspend fun buyCurrency(request: BuyCurrencyRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("amount", request.amount)
            // The bank id is only sent for pay type 1
            val bankId = if (request.selPayment.payType == 1) request.selPayment.bank.id else null
            // Wrapped in a one-element list because the payment field is sent as an array even
            // though only one method is chosen.
            val paymentRequest = listOf(PaymentRequest(request.selPayment.payType, bankId))
            // The TypeToken keeps the List<PaymentRequest> element type at runtime; a default Gson
            // instance skips null fields, so when bankId is null the entry carries only the pay
            // type.
            add(
                "payment",
                Gson().toJsonTree(paymentRequest, object : TypeToken<List<PaymentRequest>>() {}.type)
            )
            addProperty("changeAmount", request.changeAmount)
            addProperty("fiatMoney", request.fiatMoney)
            addProperty("orderId", request.orderId)
            addProperty("tradePassword", request.tradePassword)
            // The user id is read at call time, so the request names whatever user is stored in
            // AppPrefs when the method runs.
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            // A new client is created per call; only IOException is caught below, so any other
            // exception raised while calling or decoding reaches the caller.
            val response = ApiClientFactory.create().buyCurrency(body)
            if (response.isSuccessful) {
                // A successful response with an empty body becomes a default BaseResponse, so this
                // method never returns null.
                response.body() ?: BaseResponse()
            } else {
                // A non-successful HTTP status and a transport error both map to code 8888, so
                // callers cannot tell them apart from the result.
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Sends only the sub-order id and the user id, and returns what the client's cancelSubOrder
     * call gives back, with the same failure mapping.
     */
    suspend fun cancelSubOrder(subOrderId: Int): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("subOrderId", subOrderId)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().cancelSubOrder(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Uses the same two-field body as cancelSubOrder but posts it through the client's
     * buyCurrencyByRemittance call.
     */
    suspend fun finishSubOrder(subOrderId: Int): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("subOrderId", subOrderId)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().buyCurrencyByRemittance(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Posts the currency type to the client's getCanChangeFee call; the returned data is typed
     * Any?, so callers must interpret its shape themselves.
     */
    suspend fun fetchCurrencyLimit(currencyType: Int): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("currencyType", currencyType)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getCanChangeFee(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Sends amount, fee, amountPrice and tradeType to getChangeAmount; the split fields of
     * ChangeAmountRequest are not sent here, unlike in splitOrderAmount and previewSplitAmount.
     */
    suspend fun changeBuyAmount(request: ChangeAmountRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("amount", request.amount)
            addProperty("fee", request.fee)
            addProperty("amountPrice", request.amountPrice)
            addProperty("tradeType", request.tradeType)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getChangeAmount(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Sends the split settings isSplit and minSubAmount together with the currency type instead of
     * tradeType, posting to getChangeAmountByBuyOrder.
     */
    suspend fun splitOrderAmount(request: ChangeAmountRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("amount", request.amount)
            addProperty("fee", request.fee)
            addProperty("isSplit", request.isSplit)
            addProperty("currencyType", request.currencyType)
            addProperty("minSubAmount", request.minSubAmount)
            addProperty("amountPrice", request.amountPrice)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getChangeAmountByBuyOrder(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * The body holds only the user id; the request goes to the client's getOrderExpiredTime call.
     */
    suspend fun getUserOrderStats(): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getOrderExpiredTime(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Sends the same seven fields as splitOrderAmount in a different order, which has no effect on
     * a JSON object, but targets getKeepAmountBySellOrder.
     */
    suspend fun previewSplitAmount(request: ChangeAmountRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("amount", request.amount)
            addProperty("amountPrice", request.amountPrice)
            addProperty("fee", request.fee)
            addProperty("isSplit", request.isSplit)
            addProperty("minSubAmount", request.minSubAmount)
            addProperty("currencyType", request.currencyType)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getKeepAmountBySellOrder(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Copies every MyOrderRequest filter and paging field into the body and posts it to
     * getMyOrderList; page, pageSize and the time bounds are not checked here, so their values are
     * sent as given.
     */
    suspend fun getMyOrders(request: MyOrderRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("currencyType", request.currencyType)
            addProperty("endTime", request.endTime)
            addProperty("status", request.status)
            addProperty("page", request.page)
            addProperty("pageSize", request.pageSize)
            addProperty("startTime", request.startTime)
            addProperty("tradeType", request.tradeType)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getMyOrderList(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Builds a body identical to the one in getMyOrders; the only difference is the client call,
     * getMyPendingOrderList.
     */
    suspend fun getMyOrderHistory(request: MyOrderRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("currencyType", request.currencyType)
            addProperty("endTime", request.endTime)
            addProperty("status", request.status)
            addProperty("page", request.page)
            addProperty("pageSize", request.pageSize)
            addProperty("startTime", request.startTime)
            addProperty("tradeType", request.tradeType)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getMyPendingOrderList(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Looks up one order by id through getOrder; the id is not validated, so zero or negative
     * values are sent as given.
     */
    suspend fun getOrderDetail(orderId: Int): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getOrder(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Sub-order counterpart of getOrderDetail, posting the sub-order id to getSubOrder.
     */
    suspend fun getSubOrderDetail(subOrderId: Int): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("subOrderId", subOrderId)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getSubOrder(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Like getMyOrders but without a status filter, posting to getTradeOrderList.
     */
    suspend fun getOrderList(request: OrderRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("currencyType", request.currencyType)
            addProperty("endTime", request.endTime)
            addProperty("page", request.page)
            addProperty("pageSize", request.pageSize)
            addProperty("startTime", request.startTime)
            addProperty("tradeType", request.tradeType)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().getTradeOrderList(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Places a new buy order carrying every selected payment method. It also sends a separate
     * top-level bankId from request.bankCard, which is included whatever pay types were chosen.
     */
    suspend fun submitPendingBuyOrder(request: PendingBuyOrderRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("amount", request.amount)
            addProperty("amountPrice", request.amountPrice)
            // The bank id is only sent for pay types 1 and 4
            val payments = request.selPayment.map { item ->
                val bankId = if (item.payType == 1 || item.payType == 4) item.bank.id else null
                // Example: selections with pay types 1, 2 and 4 produce three entries, and only
                // the first and third carry their bank's id; the bank of the type 2 item is never
                // read.
                PaymentRequest(item.payType, bankId)
            }
            add(
                "payment",
                Gson().toJsonTree(payments, object : TypeToken<List<PaymentRequest>>() {}.type)
            )
            addProperty("bankId", request.bankCard.id)
            addProperty("changeAmount", request.changeAmount)
            addProperty("currencyType", request.currencyType)
            addProperty("fiatMoney", request.fiatMoney)
            addProperty("fee", request.fee)
            addProperty("isSplit", request.isSplit)
            addProperty("minSubAmount", request.minSubAmount)
            // The trade password is placed in the JSON body exactly as passed in.
            addProperty("tradePassword", request.tradePassword)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().buyOrder(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Sell-side counterpart of submitPendingBuyOrder: it sends keepAmount instead of changeAmount
     * and has no top-level bankId, and it posts to sellOrder.
     */
    suspend fun submitPendingSellOrder(request: PendingSellOrderRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("amount", request.amount)
            addProperty("amountPrice", request.amountPrice)
            // The bank id is only sent for pay types 1 and 4
            val payments = request.selPayment.map { item ->
                val bankId = if (item.payType == 1 || item.payType == 4) item.bank.id else null
                // Same mapping as in submitPendingBuyOrder: each selected item becomes one entry,
                // in the same order.
                PaymentRequest(item.payType, bankId)
            }
            add(
                "payment",
                Gson().toJsonTree(payments, object : TypeToken<List<PaymentRequest>>() {}.type)
            )
            addProperty("currencyType", request.currencyType)
            addProperty("fiatMoney", request.fiatMoney)
            addProperty("fee", request.fee)
            addProperty("isSplit", request.isSplit)
            addProperty("minSubAmount", request.minSubAmount)
            addProperty("keepAmount", request.keepAmount)
            addProperty("tradePassword", request.tradePassword)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().sellOrder(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Cancels a whole order through removeOrder, using the same orderId and myId body as
     * getOrderDetail.
     */
    suspend fun cancelOrder(orderId: Int): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().removeOrder(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Fills an order from the sell side with one payment entry; pay types 1 and 4 both carry the
     * bank id here, whereas buyCurrency sends it only for type 1.
     */
    suspend fun sellCurrency(request: SellCurrencyRequest): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("amount", request.amount)
            // The bank id is only sent for pay types 1 and 4
            val bankId = if (request.selPayment.payType == 1 || request.selPayment.payType == 4) {
                // Example: payType 4 sends the bank's id; payType 2 yields null, which Gson then
                // leaves out of the serialized entry.
                request.selPayment.bank.id
            } else {
                null
            }
            val paymentRequest = listOf(PaymentRequest(request.selPayment.payType, bankId))
            add(
                "payment",
                Gson().toJsonTree(paymentRequest, object : TypeToken<List<PaymentRequest>>() {}.type)
            )
            addProperty("changeAmount", request.changeAmount)
            addProperty("fiatMoney", request.fiatMoney)
            addProperty("orderId", request.orderId)
            addProperty("tradePassword", request.tradePassword)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().sellCurrency(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * Confirms a sub-order with the trade password, posting through the client's
     * sellCurrencyByLoan call; the password is sent as given, with no check for empty text.
     */
    suspend fun releaseSubOrder(subOrderId: Int, tradePassword: String): BaseResponse<Any?> {
        val json = JsonObject().apply {
            addProperty("subOrderId", subOrderId)
            addProperty("tradePassword", tradePassword)
            addProperty("myId", AppPrefs.getUserId())
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return try {
            val response = ApiClientFactory.create().sellCurrencyByLoan(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }
}
