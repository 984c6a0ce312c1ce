/*
 * Wraps four remote calls, each returning a BaseResponse so callers never get a null body or a
 * network exception. Each method builds an optional JSON body, calls one endpoint of the service
 * from ApiClientFactory and folds the outcome into one value. A non-success HTTP status and an
 * IOException both give BaseResponse(8888). Two methods read the stored "user_id" from AppPrefs,
 * so that preference is shared state.
 */
package app.api

import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import java.io.IOException
import app.network.ApiClientFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.rules.AppPrefs

class AppApiCalls {
    suspend fun reportDeviceInfo(): BaseResponse<Any?> {
        return try {
            // The body is fixed: deviceType 1 and version "1.5.0" go to getAppUpdate on every
            // call.
            val payload = JsonObject().apply {
                addProperty("deviceType", 1)
                addProperty("version", "1.5.0")
            }
            val response = ApiClientFactory.getApiService().getAppUpdate(
                payload.toString().toRequestBody("application/json".toMediaType())
            )
            // A success with an empty body gives a default BaseResponse() rather than null, so
            // callers can tell it apart from the 8888 failure value.
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(8888)
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    suspend fun fetchConfig(): BaseResponse<Any?> {
        return try {
            val response = ApiClientFactory.getApiService().getCurrencyList()
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(8888)
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    suspend fun fetchAppStatus(): BaseResponse<Any?> {
        return try {
            val response = ApiClientFactory.getApiService().getDomainList()
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(8888)
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    suspend fun fetchUserId(): BaseResponse<Any?> {
        return try {
            // If "user_id" was never stored, getInt returns 0 and the request is sent with myId 0.
            val payload = JsonObject().apply { addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0)) }
            val response = ApiClientFactory.getApiService().getFaceStatus(
                payload.toString().toRequestBody("application/json".toMediaType())
            )
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(8888)
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }
}
