/*
 * Wraps chat endpoints of the service from ApiClientFactory in suspend functions that always
 * return a BaseResponse. Most methods build a Gson JsonObject by hand, add the current user id
 * from AppPrefs under "myId" (with 0 passed as the default), turn it into an application/json
 * RequestBody and post it. A successful HTTP status yields the parsed body, or an empty
 * BaseResponse() when the body is null. A non-2xx status and an IOException both become
 * BaseResponse(8888), so callers can't tell a server rejection from a transport failure; any other
 * exception propagates.
 */
package app.api

import app.network.ApiClientFactory
import app.rules.AppPrefs
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no fields, so one instance can serve any number of concurrent coroutines; the service is
 * requested from ApiClientFactory again on every call.
 */
class ChatApi {
    /**
     * Unlike the other methods, this one sends no request body and no myId, since getCaseList
     * takes no arguments here.
     */
    suspend fun fetchData(): BaseResponse<Any?> {
        return try {
            val apiService = ApiClientFactory.getApiService()
            val response = apiService.getCaseList()
            if (response.isSuccessful) {
                // A successful response with no body, such as an empty 2xx reply, still gives the
                // caller a non-null BaseResponse built from its default constructor.
                response.body() ?: BaseResponse()
            } else {
                // 8888 marks a failed or unreachable request
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            // Only IOException is caught, so a failure that isn't I/O, such as a runtime exception
            // from the service call, reaches the caller uncaught.
            BaseResponse(8888)
        }
    }

    suspend fun sendCaseMessages(caseId: Int, messages: List<String>): BaseResponse<Any?> {
        return try {
            val jsonObject = JsonObject()
            // The TypeToken gives Gson the full List<String> type, so the elements are serialized
            // as strings even though the list's generic type is erased at runtime.
            val listType = object : TypeToken<List<String>>() {}.type
            val jsonArray = Gson().toJsonTree(messages, listType)
            jsonObject.addProperty("caseId", caseId)
            jsonObject.add("message", jsonArray)
            // The user id is read from AppPrefs on every request, so a change to the stored id
            // applies to the very next call without recreating this class.
            jsonObject.addProperty("myId", AppPrefs.get("user_id", 0))
            val jsonString = jsonObject.toString()
            // Gson's JsonObject keeps insertion order, so caseId 5, messages ["a","b"] and stored
            // id 12 serialize to {"caseId":5,"message":["a","b"],"myId":12}.
            val requestBody: RequestBody = jsonString.toRequestBody("application/json".toMediaType())

            val apiService = ApiClientFactory.getApiService()
            val response = apiService.createCustomerChatRoom(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    suspend fun loadChatHistory(chatHistoryId: Int?, chatRecentListId: Int, total: Int): BaseResponse<Any?> {
        return try {
            val jsonObject = JsonObject().apply {
                // A null chatHistoryId goes in as JSON null, not as a missing key; queryChatList
                // instead drops the key when its id is 0.
                addProperty("chatHistoryId", chatHistoryId)
                addProperty("chatRecentListId", chatRecentListId)
                addProperty("total", total)
                addProperty("myId", AppPrefs.get("user_id", 0))
            }
            val jsonString = jsonObject.toString()
            val requestBody: RequestBody = jsonString.toRequestBody("application/json".toMediaType())

            val apiService = ApiClientFactory.getApiService()
            val response = apiService.getCustomerChatHistory(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    suspend fun loadRecentChats(chatRecentListId: Int): BaseResponse<Any?> {
        return try {
            val jsonObject = JsonObject().apply {
                addProperty("chatRecentListId", chatRecentListId)
                addProperty("myId", AppPrefs.get("user_id", 0))
            }
            val jsonString = jsonObject.toString()
            val requestBody: RequestBody = jsonString.toRequestBody("application/json".toMediaType())

            val apiService = ApiClientFactory.getApiService()
            val response = apiService.getCustomerChatRecent(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    /**
     * Only the status filter and myId are sent; the status value is passed through without any
     * range check.
     */
    suspend fun requestByStatus(status: Int): BaseResponse<Any?> {
        return try {
            val jsonObject = JsonObject().apply {
                addProperty("status", status)
                addProperty("myId", AppPrefs.get("user_id", 0))
            }
            val jsonString = jsonObject.toString()
            val requestBody: RequestBody = jsonString.toRequestBody("application/json".toMediaType())

            val apiService = ApiClientFactory.getApiService()
            val response = apiService.getCustomerChatRecentList(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    suspend fun queryChatList(request: MediaRootRequest): BaseResponse<Any?> {
        return try {
            val jsonObject = JsonObject()
            // A chatHistoryId of exactly 0 drops the key. With id 0, chatRecentListId 7, total 20
            // and type 1, the body is {"chatRecentListId":7,"total":20,"type":1,"myId":...}.
            if (request.chatHistoryId != 0) {
                jsonObject.addProperty("chatHistoryId", request.chatHistoryId)
            }
            jsonObject.addProperty("chatRecentListId", request.chatRecentListId)
            jsonObject.addProperty("total", request.total)
            jsonObject.addProperty("type", request.type)
            jsonObject.addProperty("myId", AppPrefs.get("user_id", 0))
            val jsonString = jsonObject.toString()
            val requestBody: RequestBody = jsonString.toRequestBody("application/json".toMediaType())

            val apiService = ApiClientFactory.getApiService()
            val response = apiService.getCustomerImageVideo(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    /**
     * Sends the same body as loadRecentChats, {"chatRecentListId":...,"myId":...}, but calls
     * getCustomerImageVideoTotal instead of getCustomerChatRecent.
     */
    suspend fun loadRecentSummary(chatRecentListId: Int): BaseResponse<Any?> {
        return try {
            val jsonObject = JsonObject().apply {
                addProperty("chatRecentListId", chatRecentListId)
                addProperty("myId", AppPrefs.get("user_id", 0))
            }
            val jsonString = jsonObject.toString()
            val requestBody: RequestBody = jsonString.toRequestBody("application/json".toMediaType())

            val apiService = ApiClientFactory.getApiService()
            val response = apiService.getCustomerImageVideoTotal(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    /**
     * The body holds only myId, and the call goes to getCustomerUnreadTotal.
     */
    suspend fun loadUserInfo(): BaseResponse<Any?> {
        return try {
            val jsonObject = JsonObject().apply {
                addProperty("myId", AppPrefs.get("user_id", 0))
            }
            val jsonString = jsonObject.toString()
            val requestBody: RequestBody = jsonString.toRequestBody("application/json".toMediaType())

            val apiService = ApiClientFactory.getApiService()
            val response = apiService.getCustomerUnreadTotal(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    /**
     * The appraise value is forwarded as given, so any range rule is left to the server.
     */
    suspend fun sendAppraisal(appraise: Int, chatRecentListId: Int): BaseResponse<Any?> {
        return try {
            val jsonObject = JsonObject().apply {
                addProperty("appraise", appraise)
                addProperty("chatRecentListId", chatRecentListId)
                addProperty("myId", AppPrefs.get("user_id", 0))
            }
            val jsonString = jsonObject.toString()
            val requestBody: RequestBody = jsonString.toRequestBody("application/json".toMediaType())

            val apiService = ApiClientFactory.getApiService()
            val response = apiService.giveAppraise(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            BaseResponse(8888)
        }
    }

    /**
     * Each field of SendMessageRequest is copied by name, so a field added to that class is not
     * sent until a matching addProperty line is added here.
     */
    suspend fun sendMessage(request: SendMessageRequest): BaseResponse<Any?> {
        return try {
            val jsonObject = JsonObject().apply {
                addProperty("chatRecentListId", request.chatRecentListId)
                addProperty("chatType", request.chatType)
                addProperty("message", request.message)
                addProperty("temporaryId", request.temporaryId)
                addProperty("videoImage", request.videoImage)
                addProperty("videoTime", request.videoTime)
                // myId is added last, after the message fields, and comes from AppPrefs rather
                // than from the request object.
                addProperty("myId", AppPrefs.get("user_id", 0))
            }
            val jsonString = jsonObject.toString()
            val requestBody: RequestBody = jsonString.toRequestBody("application/json".toMediaType())

            val apiService = ApiClientFactory.getApiService()
            val response = apiService.sendCustomerMessage(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                BaseResponse(8888)
            }
        } catch (e: IOException) {
            // A message that fails in transport comes back as 8888 like any other failure, so a
            // caller that needs to retry must keep the request itself.
            BaseResponse(8888)
        }
    }
}
