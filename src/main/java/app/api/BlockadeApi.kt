/*
 * Wraps the blockade endpoints of the API service in suspend calls that report failure through the
 * result instead of throwing I/O errors. Insert and delete send a JSON body holding the target id
 * and the stored user_id, while the list call sends nothing. All three map replies the same way: a
 * successful reply gives its parsed body, or an empty BaseResponse when the body is null, and a
 * non-success status or an IOException gives BaseResponse(8888). Callers must therefore check the
 * code inside the result rather than catch exceptions.
 */
package app.api

import app.network.ApiClientFactory
import app.rules.AppPrefs
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 物理隔离 API
 */
class BlockadeApi {

    /**
     * 插入物理隔离
     * @param blockadeId 目标物理隔离id
     */
    suspend fun insertBlockade(blockadeId: Int): BaseResponse<Any?> {
        return try {
            val requestJson = JsonObject()
            requestJson.addProperty("blockadeId",blockadeId)
            // The id is read from shared preferences on every call, and if no user_id is stored,
            // getInt returns 0, so 0 is sent as myId.
            requestJson.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = requestJson.toString()
                .toRequestBody("application/json".toMediaType())

            val response = ApiClientFactory.getApiService().insertBlockade(requestBody)
            if (response.isSuccessful){
                response.body() ?: BaseResponse()
            } else{
                BaseResponse(8888)
            }
        }catch (_: IOException){
            BaseResponse(8888)
        }
    }

    /**
     * 删除物理隔离
     * @param blockadeId 目标物理隔离id
     */
    suspend fun delBlockade(blockadeId: Int): BaseResponse<Any?> {
        return try {
            val requestJson = JsonObject()
            requestJson.addProperty("blockadeId",blockadeId)
            requestJson.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = requestJson.toString()
                .toRequestBody("application/json".toMediaType())

            val response = ApiClientFactory.getApiService().delBlockade(requestBody)
            if (response.isSuccessful){
                response.body() ?: BaseResponse()
            } else{
                BaseResponse(8888)
            }
        }catch (_: IOException){
            BaseResponse(8888)
        }
    }

    /**
     * 获取物理隔离列表
     */
    suspend fun fetchBlockadeList(): BaseResponse<Any?> {
        return try {
            // Unlike insert and delete, this request has no body, so no myId is sent from here.
            val response = ApiClientFactory.getApiService().getBlockadeTradeAccountList()
            if (response.isSuccessful){
                response.body() ?: BaseResponse()
            } else{
                BaseResponse(8888)
            }
        }catch (_: IOException){
            BaseResponse(8888)
        }
    }
}
