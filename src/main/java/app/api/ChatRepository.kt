package app.api

import app.network.ApiClientFactory
import app.rules.AppPrefs
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every method follows one pattern: build a JSON body with the caller's arguments plus the stored
 * user id, call one endpoint, and return either the server's BaseResponse or a BaseResponse
 * carrying 8888.
 */
class ChatRepository {

    /**
     * A null chatHistoryId is still added to the body, as a JSON null rather than being omitted.
     */
    suspend fun getChatHistory(chatHistoryId: Int?, chatRecentListId: Int, total: Int): BaseResponse<*> {
        return try {
            val json = JsonObject().apply {
                addProperty("chatHistoryId", chatHistoryId)
                addProperty("chatRecentListId", chatRecentListId)
                addProperty("total", total)
                // The user id is read fresh from preferences on each call, so a changed login
                // applies at once; if no "user_id" is stored, 0 is sent.
                addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            }
            val body = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getChatHistory(body)
            // Any non-2xx status collapses to the same 8888 code as a network IOException, so
            // callers cannot tell the two apart.
            if (response.isSuccessful) {
                // A successful response with an empty body yields a default-constructed
                // BaseResponse instead of null.
                response.body() ?: BaseResponse()
            } else {
                BaseResponse<Any>(8888)
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception from the call propagates to the
            // coroutine that invoked this method.
            BaseResponse<Any>(8888)
        }
    }

    suspend fun requestTrade(toMemberId: Int, tradeType: Int): BaseResponse<*> {
        return try {
            val json = JsonObject().apply {
                addProperty("toMemberId", toMemberId)
                addProperty("tradeType", tradeType)
                addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            }
            val body = json.toString().toRequestBody("application/json".toMediaType())
            // Trade requests go through the getChatOrder endpoint, with the same error mapping as
            // the other methods.
            val response = ApiClientFactory.apiService.getChatOrder(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse<Any>(8888)
            }
        } catch (e: IOException) {
            BaseResponse<Any>(8888)
        }
    }

    suspend fun getMemberInfo(toMemberId: Int): BaseResponse<*> {
        return try {
            val json = JsonObject().apply {
                addProperty("toMemberId", toMemberId)
                addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            }
            val body = json.toString().toRequestBody("application/json".toMediaType())
            // Member info is fetched through getChatRecentId, sending only the target member and
            // the current user id.
            val response = ApiClientFactory.apiService.getChatRecentId(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse<Any>(8888)
            }
        } catch (e: IOException) {
            BaseResponse<Any>(8888)
        }
    }

    suspend fun sendMessage(request: SendMessageRequest): BaseResponse<*> {
        return try {
            val json = JsonObject().apply {
                addProperty("chatRecentListId", request.chatRecentListId)
                addProperty("chatType", request.chatType)
                addProperty("message", request.message)
                addProperty("toMemberId", request.toMemberId)
                // temporaryId is passed through unchanged from the request object.
                addProperty("temporaryId", request.temporaryId)
                addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            }
            val body = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.sendChatMessage(body)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                // The 8888 fallback mirrors the other methods, so callers can check a single code
                // for every failure here.
                BaseResponse<Any>(8888)
            }
        } catch (e: IOException) {
            BaseResponse<Any>(8888)
        }
    }
}
