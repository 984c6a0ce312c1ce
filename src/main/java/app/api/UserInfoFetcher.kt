/*
 * Posts the stored user id to two status endpoints and turns each reply into a BaseResponse. Both
 * methods follow the same pattern as AppApiCalls. The JSON body is {"myId": id}, where id is the
 * "user_id" preference or 0 when unset. A failed HTTP status or an IOException gives
 * BaseResponse(8888).
 */
package app.api

import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import java.io.IOException
import app.network.ApiClientFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.rules.AppPrefs

class UserInfoFetcher {
    suspend fun fetchWalletInfo(): BaseResponse<Any?> {
        return try {
            val payload = JsonObject().apply { addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0)) }
            // The same myId body is sent here to getActivityDisplayStatus and below to
            // getUserActivityStatus.
            val response = ApiClientFactory.getApiService().getActivityDisplayStatus(
                payload.toString().toRequestBody("application/json".toMediaType())
            )
            // An empty successful body becomes BaseResponse(); other exceptions besides
            // IOException are not caught.
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(8888)
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    suspend fun fetchUserProfile(): BaseResponse<Any?> {
        return try {
            val payload = JsonObject().apply { addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0)) }
            val response = ApiClientFactory.getApiService().getUserActivityStatus(
                payload.toString().toRequestBody("application/json".toMediaType())
            )
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(8888)
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }
}
