/*
 * Sends the two steps of a transfer as JSON posts. submitTransfer sends the amount, account and
 * currency to the fee endpoint. submitTransferOrder then sends the full order from a
 * TransferOutRequest, whose feeAmount is read from the request like every other field. Both add
 * the stored user_id as myId and map results alike: a successful reply gives its body or an empty
 * BaseResponse, and a failed status or IOException gives BaseResponse(8888).
 */
package app.api

import app.network.ApiClientFactory
import app.rules.AppPrefs
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.TransferOutRequest
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 转账API
 */
class TransferApi {

    /**
     * 第一步：请求转账手续费
     */
    suspend fun submitTransfer(
        amount: Double,
        tradeAccount: String,
        currencyType: Int,
    ): BaseResponse<Any?> {
        return try {
            // 创建请求参数
            val requestJson = JsonObject()
            // Gson stores the Double as a JSON number, so 10.5 is sent as 10.5, not as the string
            // "10.5".
            requestJson.addProperty("amount",amount)
            requestJson.addProperty("tradeAccount",tradeAccount)
            requestJson.addProperty("currencyType",currencyType)
            requestJson.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))

            val requestBody = requestJson.toString()
                .toRequestBody("application/json".toMediaType())

            // This only posts to the fee endpoint, and the order itself is a separate call through
            // insideTransfer.
            val response = ApiClientFactory.getApiService().getTransferFee(requestBody)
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
     * 第二步: 请求转账
     */
    suspend fun submitTransferOrder(request: TransferOutRequest): BaseResponse<Any?> {
        return try {
            val requestJson = JsonObject()
            requestJson.addProperty("amount", request.amount)
            requestJson.addProperty("feeAmount", request.feeAmount)
            requestJson.addProperty("currencyType", request.currencyType)
            requestJson.addProperty("qrType", request.qrType)
            requestJson.addProperty("qrcode", request.qrcode)

            // 手动序列化嵌套对象
            request.platformDto?.let { platform ->
                val platformJson = JsonObject()
                // platformDto is serialized field by field, so only these nine keys are sent, and
                // a field added to the platform type is not sent until it is listed here. When
                // platformDto is null, the whole key is left out of the body.
                platformJson.addProperty("account", platform.account)
                platformJson.addProperty("amount", platform.amount)
                platformJson.addProperty("callBackUrl", platform.callBackUrl)
                platformJson.addProperty("createTime", platform.createTime)
                platformJson.addProperty("orderNumber", platform.orderNumber)
                platformJson.addProperty("currencyType", platform.currencyType)
                platformJson.addProperty("sign", platform.sign)
                platformJson.addProperty("platformUser", platform.platformUser)
                platformJson.addProperty("realName", platform.realName)
                requestJson.add("platformDto", platformJson)
            }

            requestJson.addProperty("tradeAccount", request.tradeAccount)
            requestJson.addProperty("tradePassword", request.tradePassword)
            requestJson.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))

            val requestBody = requestJson.toString()
                .toRequestBody("application/json".toMediaType())

            val response = ApiClientFactory.getApiService().insideTransfer(requestBody)
            if (response.isSuccessful){
                response.body() ?: BaseResponse()
            } else{
                BaseResponse(8888)
            }
        }catch (_: IOException){
            // A dropped connection gives the same 8888 result as a non-success status, so the
            // caller cannot tell the two apart from the return value.
            BaseResponse(8888)
        }
    }
}
