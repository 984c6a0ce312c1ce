package app.api

import app.network.ApiClientFactory
import app.rules.AppPrefs
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.BulletinModel
import com.py.hquc.hiwallet.model.LoginBulletinModel
import com.py.hquc.hiwallet.model.MarqueeModel
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 公告仓库：登录公告、公告列表与跑马灯
 *
 * 所有请求在网络异常时返回 code = 8888
 */
class VideoListApi {

    /**
     * 获取登录公告
     */
    suspend fun fetchVideos(): BaseResponse<LoginBulletinModel> {
        return try {
            val response = ApiClientFactory.apiService.getLoginBulletin()
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(code = 8888)
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * 获取公告列表
     *
     * @param pageSize 条数
     * @param title 搜索标题
     * @param type 公告类型
     */
    suspend fun searchVideos(pageSize: Int, title: String?, type: Int): BaseResponse<List<BulletinModel>> {
        return try {
            val json = JsonObject()
            json.addProperty("pageSize", pageSize)
            json.addProperty("title", title ?: "")
            json.addProperty("type", type)
            json.addProperty("myId", AppPrefs.sharedPreferences.getInt("user_id", 0))
            val requestBody = json.toString().toRequestBody("application/json".toMediaType())
            val response = ApiClientFactory.apiService.getBulletinList(requestBody)
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(code = 8888)
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }

    /**
     * 获取跑马灯
     */
    suspend fun fetchPage(): BaseResponse<List<MarqueeModel>> {
        return try {
            val response = ApiClientFactory.apiService.getMarqueeList()
            if (response.isSuccessful) response.body() ?: BaseResponse() else BaseResponse(code = 8888)
        } catch (e: IOException) {
            BaseResponse(code = 8888)
        }
    }
}
