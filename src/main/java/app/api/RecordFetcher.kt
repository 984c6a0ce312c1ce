/*
 * Posts a trade-record query to the API and always turns the outcome into a BaseResponse. The
 * request fields and the stored "user_id" preference are packed into a JSON body, which goes to
 * getTradeList on the shared API service. A non-2xx reply and an IOException both yield
 * BaseResponse(8888), and other exceptions propagate.
 */
package app.api

import app.network.ApiClientFactory
import app.rules.AppPrefs
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.RecordRequest
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class RecordFetcher {

    suspend fun fetchRecords(request: RecordRequest): BaseResponse<Any> {
        return try {
            val body = buildRequestBody(request)
            val response = ApiClientFactory.getApiService().getTradeList(body)
            // A 2xx reply with a null body gives a default BaseResponse() instead of the 8888
            // code, so callers see different results for the two cases.
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(8888)
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    private fun buildRequestBody(request: RecordRequest): okhttp3.RequestBody {
        val json = JsonObject().apply {
            addProperty("currencyType", request.currencyType)
            addProperty("endTime", request.endTime)
            addProperty("page", request.page)
            addProperty("pageSize", request.pageSize)
            addProperty("startTime", request.startTime)
            addProperty("tradeType", request.tradeType)
            // If no "user_id" is stored, the default 0 is sent as myId.
            addProperty("myId", AppPrefs.readPreference("user_id", 0))
        }
        return json.toString().toRequestBody("application/json".toMediaType())
    }
}
