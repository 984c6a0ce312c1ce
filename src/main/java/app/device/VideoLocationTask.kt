package app.device

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import api.ApiOptionDefaults
import api.ApiSettings
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.VideoInfoData
import com.py.hquc.hiwallet.model.VideoInfoModel
import app.rules.AppPrefs
import holder.Holder
import json.JsonUtils
import kotlin.reflect.KClass
import location.LocationState
import locationapi.LocationClient
import prefs.PrefReaders
import app.core.Unwrapper

class VideoLocationTask(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val kind: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        val mode = kind
        val position = index
        val reference = target
        when (mode) {
            0 -> {
                value as RequestContext
                val state = reference as LocationState
                val context = (state.owner as Holder).value as Context
                val options = ApiOptionDefaults.NONE
                val settings = ApiSettings.DEFAULT
                val api = LocationClient.API
                val client = LocationClient(context, api, options, settings)
                val location = Unwrapper.await(LocationCall(client, 1)) as Location?
                if (Thread.interrupted()) {
                    throw InterruptedException()
                }
                return LocationState.copy(state, location, LocationLabel.DEFAULT.get(), position)
            }
            else -> {
                val str = value as String
                (reference as kotlin.jvm.internal.c0_2).a = str
                val prefs: SharedPreferences = AppPrefs.getPreferences()
                val valueClass: KClass<*> = String::class
                val result: String
                if (valueClass == String::class) {
                    result = prefs.getString("video_info", "") as String
                } else {
                    val stored: Any?
                    if (valueClass == Int::class) {
                        stored = PrefReaders.readInt("" as Int, prefs, "video_info")
                    } else if (valueClass == Boolean::class) {
                        stored = PrefReaders.readBoolean("" as Boolean, prefs, "video_info")
                    } else if (valueClass == Float::class) {
                        stored = PrefReaders.readFloat("" as Float, prefs, "video_info")
                    } else {
                        if (valueClass != Long::class) {
                            throw UnsupportedOperationException("Not yet implemented")
                        }
                        stored = PrefReaders.readLong("" as Long, prefs, "video_info")
                    }
                    result = stored as String
                }
                if (!result.isBlank()) {
                    val model = JsonUtils.fromJson(result, VideoInfoModel::class.java) as VideoInfoModel
                    val videoMap = model.videoMap
                    val videoInfoData: VideoInfoData? = videoMap[position]
                    if (videoInfoData != null) {
                        videoMap[position] = videoInfoData.copy(url = str)
                        val json = Gson().toJson(VideoInfoModel(videoMap))
                        val preferences = AppPrefs.getPreferences()
                        AppPrefs.putString(preferences, "video_info", json)
                    }
                }
                return Unit
            }
        }
    }
}
