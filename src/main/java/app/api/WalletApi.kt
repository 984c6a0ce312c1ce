/*
 * Sends contact and trade-account actions to the server as JSON and wraps every outcome in a
 * BaseResponse. Each suspend method builds a JsonObject from its arguments and adds the current
 * user's id, read from AppPrefs, under "myId". It then serializes the object with the
 * application/json media type and passes it to one call on ApiClientFactory.getApiService(). A
 * successful HTTP response returns its parsed body, while a non-success status or an IOException
 * both yield BaseResponse(8888). No state is kept between calls, so the methods can be called in
 * any order.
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
 * Holds no fields. Every method reads the user id again, so a change to the stored "user_id"
 * applies from the next call on.
 */
class WalletApi {

    //移除联系人
    suspend fun removeContact(contactId: Int): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("contactId", contactId)
            // Falls back to 0 when "user_id" has never been stored, so the request is still sent,
            // with myId 0, instead of failing here.
            val userId: Int = AppPrefs.sharedPreferences.getInt("user_id", 0)
            jsonObject.addProperty("myId", userId)
            // toString gives compact JSON. For example, contactId 5 and a stored user 12 give
            // {"contactId":5,"myId":12}.
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.getApiService().delContact(requestBody)
            // isSuccessful covers HTTP codes 200 through 299. Any other status goes to the else
            // branch, even when the server sent a body.
            if (response.isSuccessful) {
                // A 2xx reply with no body, such as 204, gives a default BaseResponse instead of
                // null, so this method never returns null.
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse(8888)
            }
        } catch (_: IOException) {
            // Only IOException is caught, and it gives the same 8888 value as a non-2xx status.
            // Any other exception propagates to the calling coroutine.
            BaseResponse<Any>(8888)
        }
    }

    //删除交易账户
    suspend fun closeTradeAccount(tradeAccountId: Int): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            // Same shape as removeContact. Only the id key and the service call differ.
            jsonObject.addProperty("tradeAccountId", tradeAccountId)
            val userId: Int = AppPrefs.sharedPreferences.getInt("user_id", 0)
            jsonObject.addProperty("myId", userId)
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.getApiService().delTradeAccount(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse(8888)
            }
        } catch (_: IOException) {
            BaseResponse<Any>(8888)
        }
    }

    //编辑联系人昵称
    suspend fun updateContactNickname(contactId: Int, contactNickname: String): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("contactId", contactId)
            // The nickname is sent as given. An empty string still becomes "contactNickname":"" in
            // the body.
            jsonObject.addProperty("contactNickname", contactNickname)
            val userId: Int = AppPrefs.sharedPreferences.getInt("user_id", 0)
            jsonObject.addProperty("myId", userId)
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.getApiService().editContact(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse(8888)
            }
        } catch (_: IOException) {
            BaseResponse<Any>(8888)
        }
    }

    //编辑交易账户备注
    suspend fun updateTradeRemark(tradeAccountId: Int, remark: String): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            jsonObject.addProperty("tradeAccountId", tradeAccountId)
            // addProperty with a String lets Gson escape quotes and control characters, so the
            // remark cannot break the JSON structure.
            jsonObject.addProperty("remark", remark)
            val userId: Int = AppPrefs.sharedPreferences.getInt("user_id", 0)
            jsonObject.addProperty("myId", userId)
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.getApiService().editTradeAccount(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse(8888)
            }
        } catch (_: IOException) {
            BaseResponse<Any>(8888)
        }
    }

    //添加联系人
    suspend fun updateMemberNickname(memberId: Int, nickname: String): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            // Keys appear in insertion order, giving {"nickname":…,"memberId":…,"myId":…}. The
            // body goes to insertContact.
            jsonObject.addProperty("nickname", nickname)
            jsonObject.addProperty("memberId", memberId)
            val userId: Int = AppPrefs.sharedPreferences.getInt("user_id", 0)
            jsonObject.addProperty("myId", userId)
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.getApiService().insertContact(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse(8888)
            }
        } catch (_: IOException) {
            BaseResponse<Any>(8888)
        }
    }

    //绑定钱包账户
    suspend fun bindWalletAccount(currencyType: Int, walletAccount: String, remark: String): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            // currencyType is sent as a plain number, and no range check happens here.
            jsonObject.addProperty("currencyType", currencyType)
            jsonObject.addProperty("walletAccount", walletAccount)
            jsonObject.addProperty("remark", remark)
            val userId: Int = AppPrefs.sharedPreferences.getInt("user_id", 0)
            jsonObject.addProperty("myId", userId)
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.getApiService().insertTradeAccount(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse(8888)
            }
        } catch (_: IOException) {
            BaseResponse<Any>(8888)
        }
    }

    //搜索联系人
    suspend fun findAccount(accountOrEmail: String): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            // The search text goes under one key whether it holds an account or an email. No split
            // is made locally.
            jsonObject.addProperty("accountOrEmail", accountOrEmail)
            val userId: Int = AppPrefs.sharedPreferences.getInt("user_id", 0)
            jsonObject.addProperty("myId", userId)
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.getApiService().searchContact(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse(8888)
            }
        } catch (_: IOException) {
            BaseResponse<Any>(8888)
        }
    }

    //查询交易账户列表
    suspend fun queryCurrencyBalance(currencyType: Int): BaseResponse<*> {
        return try {
            val jsonObject = JsonObject()
            // Uses the same currencyType key as bindWalletAccount, but sends it to
            // getTradeAccountList together with the user id.
            jsonObject.addProperty("currencyType", currencyType)
            val userId: Int = AppPrefs.sharedPreferences.getInt("user_id", 0)
            jsonObject.addProperty("myId", userId)
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.getApiService().getTradeAccountList(requestBody)
            if (response.isSuccessful) {
                response.body() ?: BaseResponse<Any>()
            } else {
                BaseResponse(8888)
            }
        } catch (_: IOException) {
            BaseResponse<Any>(8888)
        }
    }

}
