/*
 * Wraps five merchant-credit calls on the shared ApiClientFactory.apiService and returns a
 * BaseResponse<Any> from each, so transport failures come back as a value instead of an exception.
 * Every call except the account summary builds a Gson JsonObject, adds the stored user id as myId,
 * and posts the JSON string as application/json. All results follow one pattern: a successful
 * response yields its body, or a default BaseResponse when the body is null. A non-successful
 * status or an IOException yields BaseResponse(code = 8888). The class holds no state, so its
 * methods can be called in any order.
 */
package app.api

import app.network.ApiClientFactory
import app.rules.AppPrefs
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.CreateMerchantCreditOrderRequest
import com.py.hquc.hiwallet.model.request.MerchantCreditOrderRequest
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MerchantCreditRemote {

    /**
     * Calls getSystemBank with no request body; only IOException is caught, so any other exception
     * from the call reaches the caller.
     */
    suspend fun getAccountSummary(): BaseResponse<Any> {
        return try {
            val response = ApiClientFactory.apiService.getSystemBank()
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                // HTTP errors and the IOException below both produce code 8888, so a caller cannot
                // tell them apart from the result alone.
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    suspend fun createMerchantCreditOrder(request: CreateMerchantCreditOrderRequest): BaseResponse<Any> {
        return try {
            val body = JsonObject().apply {
                addProperty("amount", request.amount)
                addProperty("currencyType", request.currencyType)
                addProperty("paymentBankId", request.paymentBankId)
                addProperty("receiptBankId", request.receiptBankId)
                addProperty("tradePassword", request.tradePassword)
                // The id is read from AppPrefs on every call; if user_id was never stored, 0 is
                // sent as myId.
                addProperty("myId", AppPrefs.getInt("user_id", 0))
            }.toString().toRequestBody("application/json".toMediaType())

            val response = ApiClientFactory.apiService.createMerchantCreditOrder(body)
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
     * Posts orderId and myId to the cancelMerchantCreditOrder endpoint and returns whatever that
     * endpoint answers.
     */
    suspend fun getOrderDetail(orderId: Int): BaseResponse<Any> {
        return try {
            val body = JsonObject().apply {
                addProperty("orderId", orderId)
                addProperty("myId", AppPrefs.getInt("user_id", 0))
            }.toString().toRequestBody("application/json".toMediaType())

            val response = ApiClientFactory.apiService.cancelMerchantCreditOrder(body)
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
     * Builds the same orderId and myId body as getOrderDetail but posts it to
     * remitMerchantCreditOrder.
     */
    suspend fun getOrderStatus(orderId: Int): BaseResponse<Any> {
        return try {
            val body = JsonObject().apply {
                addProperty("orderId", orderId)
                addProperty("myId", AppPrefs.getInt("user_id", 0))
            }.toString().toRequestBody("application/json".toMediaType())

            val response = ApiClientFactory.apiService.remitMerchantCreditOrder(body)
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
     * Copies currency, status, start and end time, page and pageSize from the request into one
     * body and sends it to getMyMerchantCreditOrderList.
     */
    suspend fun queryMerchantCreditOrders(request: MerchantCreditOrderRequest): BaseResponse<Any> {
        return try {
            val body = JsonObject().apply {
                addProperty("currencyType", request.currencyType)
                addProperty("endTime", request.endTime)
                addProperty("status", request.status)
                addProperty("page", request.page)
                addProperty("pageSize", request.pageSize)
                addProperty("startTime", request.startTime)
                addProperty("myId", AppPrefs.getInt("user_id", 0))
            }.toString().toRequestBody("application/json".toMediaType())

            val response = ApiClientFactory.apiService.getMyMerchantCreditOrderList(body)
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
