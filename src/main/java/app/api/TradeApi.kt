/*
 * Builds JSON request bodies for fast buy and sell trades and for order lookups, sends each
 * through the shared ApiClientFactory.apiService, and turns every outcome into a BaseResponse.
 * Each method adds the current user's id as "myId", turns the JsonObject into an application/json
 * body and awaits the suspend service call. A successful HTTP status returns the parsed body. A
 * non-success status or an IOException both return BaseResponse with code 8888, so callers cannot
 * tell those two apart. The class holds no state, so its methods can be called in any order.
 */
package app.api

import app.network.ApiClientFactory
import app.rules.AppPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.BuyFastRequest
import com.py.hquc.hiwallet.model.request.PaymentRequest
import com.py.hquc.hiwallet.model.request.SellFastRequest
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TradeApi {
    /**
     * Sends a one-element payment list plus trade fields to buyFastTrade; for example, payType 1
     * with bank id 5 sends one payment entry holding 1 and 5, plus the bank statements.
     */
    suspend fun buyFast( request:BuyFastRequest): BaseResponse<*>{
        return try {
            val jsonObject = JsonObject()
            val payList: MutableList<PaymentRequest> = ArrayList<PaymentRequest>()
            // bankId stays null unless payType is 1, and Gson's default serializer leaves out null
            // fields, so for any other pay type the payment entry carries only payType.
            var bankId: Int? = null
            if (request.selPayment.payType == 1) {
                bankId = request.selPayment.bank.id
            }
            payList.add(PaymentRequest(request.selPayment.payType, bankId))
            // An anonymous TypeToken subclass keeps the generic list type at runtime, so Gson
            // serializes the elements as PaymentRequest rather than guessing from the erased type.
            var type: Type = object : TypeToken<MutableList<PaymentRequest?>?>() {}.getType()
            var str = Gson().toJsonTree(payList, type)
            jsonObject.add("payment", str)
            // Bank statements are sent only under the same payType 1 condition that supplies the
            // bank id, so the two fields always appear together or not at all.
            if (request.selPayment.payType == 1) {
                type = object : TypeToken<List<String?>?>() {}.getType()
                str = Gson().toJsonTree(request.bankStatement, type)
                jsonObject.add("bankStatement", str)
            }
            jsonObject.addProperty("currencyType", request.currencyType)
            jsonObject.addProperty("tradePassword", request.tradePassword)
            // The user id comes from shared preferences under "user_id"; when the key is absent it
            // falls back to 0, and that value is still sent.
            jsonObject.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0));
            val requestBody: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.buyFastTrade(requestBody)
            if (response.isSuccessful) {
                // A successful status with an empty or unparsable-to-null body yields a default
                // BaseResponse instead of null, so callers never receive null.
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse<Any>(8888)
            }

        } catch (e: IOException) {
            BaseResponse<Any>(8888)
        }
    }
    /**
     * Posts only myId, and sends it to the getAvailableBanks endpoint.
     */
    suspend fun getMyInfo() : BaseResponse<*>{
        return try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getAvailableBanks(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse<Any>(8888)
            }

        } catch (e: IOException) {
            BaseResponse<Any>(8888)
        }
    }
    /**
     * Posts the order id with myId to getFastOrderDetail.
     */
    suspend fun getDetailById(id: Int): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", id);
            jsonObject.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0));
            val requestBody: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getFastOrderDetail(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse<Any>(8888)
            }

        } catch (e: IOException) {
            BaseResponse<Any>(8888)
        }
    }
    /**
     * Posts the order id with myId to the manipulateFastOrder endpoint.
     */
    suspend fun getStatusById(id: Int): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", id)
            jsonObject.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0));
            val requestBody: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.manipulateFastOrder(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse<Any>(8888)
            }
        } catch (e: IOException) {
            BaseResponse<Any>(8888)
        }
    }

    /**
     * Posts the order id with myId to onePayManualConfirmation.
     */
    suspend fun getRecordById(id: Int): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", id)
            jsonObject.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0));
            val requestBody: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.onePayManualConfirmation(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse<Any>(8888)
            }

        } catch (e: IOException) {
            BaseResponse<Any>(8888)
        }
    }
    /**
     * Builds the same payload as buyFast but posts it to sellFastTrade; any change to the payload
     * shape has to be made in both methods.
     */
    suspend fun sellFast(request: SellFastRequest):BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            val payList: MutableList<PaymentRequest> = ArrayList<PaymentRequest>()
            var bankId: Int? = null
            if (request.selPayment.payType == 1) {
                bankId = request.selPayment.bank.id
            }
            payList.add(PaymentRequest(request.selPayment.payType, bankId))
            var type: Type = object : TypeToken<MutableList<PaymentRequest?>?>() {}.getType()
            var str = Gson().toJsonTree(payList, type)
            jsonObject.add("payment", str)
            if (request.selPayment.payType == 1) {
                type = object : TypeToken<List<String?>?>() {}.getType()
                str = Gson().toJsonTree(request.bankStatement, type)
                jsonObject.add("bankStatement", str)
            }
            jsonObject.addProperty("currencyType", request.currencyType)
            jsonObject.addProperty("tradePassword", request.tradePassword)
            jsonObject.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0));
            val requestBody: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.sellFastTrade(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse<Any>(8888)
            }

        } catch (e: IOException) {
            BaseResponse<Any>(8888)
        }
    }

}
