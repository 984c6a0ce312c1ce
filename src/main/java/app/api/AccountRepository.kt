/*
 * Wraps each account, bank-card, payment-setting, verification and login endpoint of
 * ApiClientFactory.apiService in a suspend function that returns a BaseResponse and does not throw
 * on network I/O failures. Most methods build a JSON object and add the current user's id, read
 * from AppPrefs under "user_id", as "myId". The JSON is encoded as an application/json request
 * body and passed to one service call; a few methods instead call the service with no body or with
 * plain arguments. Every method then reduces the outcome to three cases: the parsed body on a 2xx
 * reply, a default BaseResponse when that body is null, and code 8888 on a non-2xx reply or an
 * IOException. The class holds no state of its own, so its methods can be called in any order, and
 * only login and register attach a device-information object.
 */
package app.api

import app.network.ApiClientFactory
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.py.hquc.hiwallet.model.BankCardModel
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.request.EditPhoneRequest
import com.py.hquc.hiwallet.model.request.InsertBankRequest
import com.py.hquc.hiwallet.model.request.RealVerifiedRequest
import com.py.hquc.hiwallet.model.request.RegisterRequest
import android.os.Build
import app.rules.AppPrefs
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 账户数据仓库
 *
 * 所有请求在网络异常时返回 code = 8888
 */
class AccountRepository {

    /**
     * 获取钱包信息
     */
    suspend fun fetchMyQrcode(): BaseResponse<*> {
        // Takes no request body. A 2xx reply with a null body yields a default-constructed
        // BaseResponse() rather than 8888, so callers must check the returned code or data and not
        // only test for 8888.
        return try {
            val response = ApiClientFactory.apiService.getWalletInfo()
            if (response.isSuccessful) {
                response.body() ?: BaseResponse()
            } else {
                // A non-2xx HTTP status is folded into the same 8888 code as a thrown IOException,
                // so callers cannot tell a server error from a lost connection.
                BaseResponse(code = 8888)
            }
        } catch (e: IOException) {
            // Only IOException is caught. Any other exception thrown during the call, including
            // coroutine cancellation, propagates to the caller.
            BaseResponse(code = 8888)
        }
    }

    /**
     * 获取当前用户信息（钱包页、个人页与安全页用）
     */
    suspend fun fetchWalletInfo(): BaseResponse<*> = fetchUserData()

    /**
     * 获取钱包账户
     */
    suspend fun fetchCurrencyRates(): BaseResponse<*> {
        // Same shape as fetchMyQrcode: getWalletAccount takes no arguments, and its outcome is
        // mapped to the body, a default response or 8888.
        return try {
            val response = ApiClientFactory.apiService.getWalletAccount()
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
     * 以当前用户 ID 调用 setFacePerceptionStatus 接口
     */
    suspend fun fetchWithdrawRecords(): BaseResponse<*> {
        // Sends only {"myId": id} to setFacePerceptionStatus; the request carries no field beyond
        // the stored user id.
        return try {
            val json = JsonObject()
            // getInt falls back to 0 when no "user_id" is stored, so before an id has been saved
            // the request goes out as {"myId":0}.
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            // toMediaType parses the literal type string, and toRequestBody encodes the JSON text
            // as UTF-8 bytes.
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.setFacePerceptionStatus(requestBody)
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
     * 获取用户通知
     */
    suspend fun fetchAnnouncement(): BaseResponse<*> {
        // Calls getUserNotify with no body, and unlike most methods in this class it adds no user
        // id.
        return try {
            val response = ApiClientFactory.apiService.getUserNotify()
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
     * 获取当前用户信息
     */
    suspend fun fetchUserDetail(): BaseResponse<*> {
        // Builds the same {"myId": id} body and calls the same getUserInfo endpoint as
        // fetchUserData and fetchUserSummary, so all three send identical requests for the same
        // stored id.
        return try {
            val json = JsonObject()
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getUserInfo(requestBody)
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
     * 保存支付设置（二维码与开关状态）
     */
    suspend fun savePaymentStatus(model: PaymentSettingModel): BaseResponse<*> {
        // Sends qrcode, status and myId to setAlipaySetting. The model's payStatus travels under
        // the key "status", not "payStatus".
        return try {
            val json = JsonObject()
            json.addProperty("qrcode", model.qrcode)
            json.addProperty("status", model.payStatus)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.setAlipaySetting(requestBody)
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
     * 获取支付设置列表
     */
    suspend fun fetchPaymentSettings(): BaseResponse<*> {
        // Reads the settings list for the current id through getPaymentSettingList. The signature
        // is BaseResponse<*>, so callers get no element type from it.
        return try {
            val json = JsonObject()
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getPaymentSettingList(requestBody)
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
     * 保存收款二维码
     */
    suspend fun savePaymentQrcode(model: PaymentSettingModel): BaseResponse<*> {
        // Builds exactly the same JSON fields as savePaymentStatus and differs only in its target,
        // setWechatSetting instead of setAlipaySetting, so the two settings are saved by separate
        // calls.
        return try {
            val json = JsonObject()
            json.addProperty("qrcode", model.qrcode)
            json.addProperty("status", model.payStatus)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.setWechatSetting(requestBody)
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
     * 获取银行卡列表
     */
    suspend fun fetchBankCardList(): BaseResponse<*> {
        // Calls getSettingBankList with the current id, whereas fetchAppConfig fetches its bank
        // list through getBank without sending any id.
        return try {
            val json = JsonObject()
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getSettingBankList(requestBody)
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
     * 获取可选银行列表
     */
    suspend fun fetchAppConfig(): BaseResponse<List<BankCardModel>> {
        // Unlike the other methods, this one keeps the type BaseResponse<List<BankCardModel>>. Its
        // default and 8888 responses are created with that element type, so callers can read the
        // list without a cast.
        return try {
            val response = ApiClientFactory.apiService.getBank()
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
     * 以当前用户 ID 获取用户数据
     */
    suspend fun fetchUserData(): BaseResponse<*> {
        // fetchWalletInfo delegates here, so any change to this request also changes what
        // fetchWalletInfo returns.
        return try {
            val json = JsonObject()
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getUserInfo(requestBody)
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
     * 以当前用户 ID 获取用户概要
     */
    suspend fun fetchUserSummary(): BaseResponse<*> {
        // Sends the same body to the same getUserInfo endpoint as fetchUserData, so the two
        // currently produce identical requests.
        return try {
            val json = JsonObject()
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getUserInfo(requestBody)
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
     * 修改密码
     *
     * @param type 密码类型
     * @param newPassword 新密码
     * @param oldPassword 旧密码
     */
    suspend fun changePassword(
        type: Int,
        newPassword: String,
        oldPassword: String
    ): BaseResponse<*> {
        // The three arguments go out unchanged as newPassword, oldPassword and type, alongside
        // myId. No hashing or length check happens in this method.
        return try {
            val json = JsonObject()
            json.addProperty("newPassword", newPassword)
            json.addProperty("oldPassword", oldPassword)
            json.addProperty("type", type)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.updatePassword(requestBody)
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
     * 校验密码
     *
     * @param type 密码类型
     * @param password 密码
     */
    suspend fun verifyPassword(type: Int, password: String): BaseResponse<*> {
        // Posts password, type and myId to the checkBiometric endpoint, forwarding type exactly as
        // the caller passes it.
        return try {
            val json = JsonObject()
            json.addProperty("password", password)
            json.addProperty("type", type)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.checkBiometric(requestBody)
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
     * 发送手机认证码
     *
     * @param phone 手机号
     * @param isBiometric 是否为生物识别来源
     */
    suspend fun queryHistory(phone: String, isBiometric: Boolean): BaseResponse<*> {
        // Both arguments go straight to genPhoneAuthCode as plain parameters rather than in a JSON
        // body, and no user id is added. How they are encoded is therefore decided by that service
        // method's declaration.
        return try {
            val response = ApiClientFactory.apiService.genPhoneAuthCode(phone, isBiometric)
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
     * 验证手机验证码
     *
     * @param phone 手机号
     * @param code 验证码
     */
    suspend fun verifyPhoneCode(phone: String, code: String): BaseResponse<*> {
        // The caller's code is sent under the key "authCode", next to the phone number and the
        // stored user id.
        return try {
            val json = JsonObject()
            json.addProperty("authCode", code)
            json.addProperty("phone", phone)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.verifyPhone(requestBody)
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
     * 获取线下银行信息
     */
    suspend fun fetchNotices(): BaseResponse<*> {
        // Calls getBankOffline with no arguments and no user id.
        return try {
            val response = ApiClientFactory.apiService.getBankOffline()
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
     * 添加银行卡
     *
     * @param model 银行卡数据模型
     * @param syncToOffline 为 true 时同时以 preset 设置 presetOffline
     */
    suspend fun insertBankCard(model: InsertBankRequest, syncToOffline: Boolean): BaseResponse<*> {
        // preset is always sent. presetOffline is added only when syncToOffline is true, and then
        // copies preset: for example, preset 1 with syncToOffline true sends both keys as 1, while
        // false leaves presetOffline out of the body.
        return try {
            val json = JsonObject()
            json.addProperty("accountName", model.accountName)
            json.addProperty("bankAccount", model.bankAccount)
            json.addProperty("bankBranch", model.bankBranch)
            json.addProperty("bankName", model.bankName)
            json.addProperty("preset", model.preset)
            if (syncToOffline) {
                json.addProperty("presetOffline", model.preset)
            }
            json.addProperty("remark", model.remark)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.insertBank(requestBody)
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
     * 实名验证
     *
     * @param model 实名认证数据模型
     */
    suspend fun submitRealNameVerification(model: RealVerifiedRequest): BaseResponse<*> {
        // Copies every field of the real-name request into the body unchanged, including the
        // front, reverse and handheld photo values, then adds myId; this method performs no
        // validation.
        return try {
            val json = JsonObject()
            json.addProperty("birthday", model.birthday)
            json.addProperty("frontPhoto", model.frontPhoto)
            json.addProperty("handheldPhoto", model.handheldPhoto)
            json.addProperty("identificationCode", model.identificationCode)
            json.addProperty("identificationType", model.identificationType)
            json.addProperty("phone", model.phone)
            json.addProperty("realName", model.realName)
            json.addProperty("reversePhoto", model.reversePhoto)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.verifyData(requestBody)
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
     * 发送邮箱认证码
     *
     * @param email 邮箱地址
     * @param isBiometric 是否为生物识别来源
     */
    suspend fun queryRecords(email: String, isBiometric: Boolean): BaseResponse<*> {
        // Mirrors queryHistory for mail: email and isBiometric go as plain arguments to
        // genMailAuthCode, with no user id.
        return try {
            val response = ApiClientFactory.apiService.genMailAuthCode(email, isBiometric)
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
     * 忘记密码 - 通过邮箱认证码重设密码（未登录，不带用户 ID）
     *
     * @param email 邮箱地址
     * @param authCode 认证码
     * @param password 新密码
     */
    suspend fun forgetPassword(email: String, authCode: String, password: String): BaseResponse<*> {
        // No myId is added, so the email and authCode are the only values in this request that
        // identify the account.
        return try {
            val json = JsonObject()
            json.addProperty("email", email)
            json.addProperty("authCode", authCode)
            json.addProperty("password", password)
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.forgetPassword(requestBody)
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
     * 忘记交易密码 - 邮箱认证码验证
     *
     * @param email 邮箱地址
     * @param authCode 认证码
     * @param tradePassword 新交易密码
     */
    suspend fun forgetTradePassword(email: String, authCode: String, tradePassword: String): BaseResponse<*> {
        // Unlike forgetPassword, this adds myId. The new trade password is sent under the key
        // "password", not "tradePassword".
        return try {
            val json = JsonObject()
            json.addProperty("authCode", authCode)
            json.addProperty("email", email)
            json.addProperty("password", tradePassword)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.forgetTradePassword(requestBody)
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
     * 校验邮箱验证码
     *
     * @param email 邮箱地址
     * @param code 验证码
     */
    suspend fun checkEmailCode(email: String, code: String): BaseResponse<*> {
        // Sends email and authCode to the unlockUser endpoint without myId.
        return try {
            val json = JsonObject()
            json.addProperty("email", email)
            json.addProperty("authCode", code)
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.unlockUser(requestBody)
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
     * 修改手机号
     *
     * @param model 修改手机号数据模型
     */
    suspend fun changePhone(model: EditPhoneRequest): BaseResponse<*> {
        // model.type is forwarded as-is together with authCode, phone and the stored user id.
        return try {
            val json = JsonObject()
            json.addProperty("authCode", model.authCode)
            json.addProperty("phone", model.phone)
            json.addProperty("type", model.type)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.changePhone(requestBody)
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
     * 保存用户头像和昵称
     */
    suspend fun updateProfile(userData: String, location: String): BaseResponse<*> {
        // The first argument is sent as iconUrl and the second as nickname, so callers must pass
        // the icon value first, e.g. updateProfile(url, name).
        return try {
            val json = JsonObject()
            json.addProperty("iconUrl", userData)
            json.addProperty("nickname", location)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.updateInfo(requestBody)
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
     * 按类型更新新手引导状态
     *
     * @param type 类型
     */
    suspend fun fetchTypedData(type: Int): BaseResponse<*> {
        // Posts type and myId to updateBeginnerGuideStatus. getMyInfo is the matching read,
        // calling getBeginnerGuideStatus with the same myId.
        return try {
            val json = JsonObject()
            json.addProperty("type", type)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.updateBeginnerGuideStatus(requestBody)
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
     * 获取新手引导状态
     */
    suspend fun getMyInfo(): BaseResponse<*> {
        // Sends only myId, so the result is for the stored user id; with no id stored, it asks
        // about id 0.
        return try {
            val json = JsonObject()
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getBeginnerGuideStatus(requestBody)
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
     * 上传手持证件照（为空白时不提交照片字段）
     */
    suspend fun uploadHandheldPhoto(frontPhto: String): BaseResponse<*> {
        return try {
            val json = JsonObject()
            // deviceType is always 1 here, the same value that loginWithPassword and register put
            // in their device objects.
            json.addProperty("deviceType", 1)

            // isBlank treats an empty or whitespace-only argument as absent. For example, "  "
            // sends only deviceType and myId, while any other value is sent unchanged under
            // handheldPhoto.
            if (!frontPhto.isBlank()) {
                json.addProperty("handheldPhoto", frontPhto)
            }

            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.facePerception(requestBody)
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
     * 保存用户银行卡列表排序
     *
     * @param bankList 银行卡列表
     */
    suspend fun saveUserBanks(bankList: List<BankCardModel>): BaseResponse<*> {
        // The whole list goes in one request, so its order is the order the server receives: cards
        // [A, B, C] become userBank: [A, B, C].
        return try {
            val json = JsonObject()
            // 将银行卡列表作为 JSON 数组嵌入请求体
            val listType = object : TypeToken<List<BankCardModel>>() {}.type
            // The TypeToken passes the generic List<BankCardModel> type to Gson, which type
            // erasure would otherwise hide, so each entry is serialized with BankCardModel's
            // fields.
            json.add("userBank", Gson().toJsonTree(bankList, listType))
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.sortBank(requestBody)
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
     * 修改银行卡信息
     */
    suspend fun updateBankCard(model: BankCardModel): BaseResponse<*> {
        // Identifies the card by model.id under the key bankId. Both preset and presetOffline are
        // always sent from the model, so the caller must set both correctly before calling.
        return try {
            val json = JsonObject()
            json.addProperty("bankId", model.id)
            json.addProperty("preset", model.preset)
            json.addProperty("presetOffline", model.presetOffline)
            json.addProperty("remark", model.remark)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.editBank(requestBody)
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
     * 删除银行卡
     */
    suspend fun deleteBankCard(model: BankCardModel): BaseResponse<*> {
        // Only the card id and the user id are sent; the other fields of the model are not used.
        return try {
            val json = JsonObject()
            json.addProperty("bankId", model.id)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.deleteBank(requestBody)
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
     * 邮箱密码登录
     *
     * @param email 邮箱地址
     * @param password 密码
     */
    suspend fun loginWithPassword(email: String, password: String): BaseResponse<*> {
        return try {
            // 构建请求体，包含 deviceInfoDto（设备信息对象）
            val json = JsonObject()
            // isBiometric is fixed to false in this method, and no myId is sent; the email and
            // password are the credentials.
            json.addProperty("email", email)
            json.addProperty("password", password)
            json.addProperty("isBiometric", false)

            // 添加 deviceInfoDto 设备信息对象
            val deviceInfoDto = JsonObject()
            deviceInfoDto.addProperty("deviceType", 1)
            // deviceModel joins manufacturer and model with a hyphen, so "abc" and "x1" give
            // "abc-x1". systemVersion is the Android release string.
            deviceInfoDto.addProperty("deviceModel", "${Build.MANUFACTURER}-${Build.MODEL}")
            deviceInfoDto.addProperty("systemVersion", Build.VERSION.RELEASE)
            // appVersion is a fixed literal rather than a value read from the build, so it must be
            // edited by hand.
            deviceInfoDto.addProperty("appVersion", "1.5.0")
            // getString returns its default when nothing is stored, and the blank check then omits
            // deviceFinger. A stored "v1" is sent as "android-app-v1".
            val savedFingerprint = AppPrefs.sharedPreferences.getString("fingerprint_visitor_id", "") as String
            if (!savedFingerprint.isBlank()) {
                deviceInfoDto.addProperty("deviceFinger", "android-app-${AppPrefs.sharedPreferences.getString("fingerprint_visitor_id", "") as String}")
            }

            // The device fields are nested under deviceInfoDto rather than flattened into the
            // top-level object.
            json.add("deviceInfoDto", deviceInfoDto)

            val jsonBody = json.toString()
            val requestBody = jsonBody.toRequestBody("application/json".toMediaType())

            // The reply is returned as-is. This method does not write the "user_id" that the other
            // methods read from AppPrefs, so storing it is left to the caller.
            val response = ApiClientFactory.apiService.login(requestBody)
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
     * 邮箱注册
     *
     * @param model 注册请求数据模型
     */
    suspend fun register(model: RegisterRequest): BaseResponse<*> {
        // Sends the five registration fields from the model plus a device object built like the
        // one in loginWithPassword; no myId is included.
        return try {
            // 构建请求体，包含 deviceInfoDto（设备信息对象）
            val json = JsonObject()
            json.addProperty("nickname", model.nickname)
            json.addProperty("email", model.email)
            json.addProperty("password", model.password)
            json.addProperty("tradePassword", model.tradePassword)
            json.addProperty("authCode", model.authCode)

            // 添加 deviceInfoDto 设备信息对象
            val deviceInfoDto = JsonObject()
            deviceInfoDto.addProperty("deviceType", 1)
            deviceInfoDto.addProperty("deviceModel", "${Build.MANUFACTURER}-${Build.MODEL}")
            deviceInfoDto.addProperty("systemVersion", Build.VERSION.RELEASE)
            // The device block is built line for line like the one in loginWithPassword, so a
            // change to one should be made in both to keep the two requests consistent.
            deviceInfoDto.addProperty("appVersion", "1.5.0")
            val savedFingerprint = AppPrefs.sharedPreferences.getString("fingerprint_visitor_id", "") as String
            if (!savedFingerprint.isBlank()) {
                deviceInfoDto.addProperty("deviceFinger", "android-app-${AppPrefs.sharedPreferences.getString("fingerprint_visitor_id", "") as String}")
            }

            json.add("deviceInfoDto", deviceInfoDto)

            val jsonBody = json.toString()
            val requestBody = jsonBody.toRequestBody("application/json".toMediaType())

            val response = ApiClientFactory.apiService.register(requestBody)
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
     * 获取指定成员的信息
     */
    suspend fun fetchMemberDetail(nickname: Int): BaseResponse<*> {
        // The Int parameter is sent as memberId, identifying whose information is requested, while
        // myId carries the stored id of the current user.
        return try {
            val json = JsonObject()
            json.addProperty("memberId", nickname)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))

            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getInfoById(requestBody)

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
