package app.rules

import android.content.Context
import android.content.SharedPreferences
import app.network.ApiHolder

/**
 * The app's preference store: one SharedPreferences file, opened by [init] when the application
 * starts. The accessors below are the several names under which the app's files reach it.
 */
object AppPrefs {
    private const val FILE_NAME = "app_prefs"

    lateinit var sharedPreferences: SharedPreferences
        private set

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    val lazyInstances: AppPrefs get() = this

    fun preferences(): SharedPreferences = sharedPreferences
    fun getPreferences(): SharedPreferences = sharedPreferences
    fun prefs(): SharedPreferences = sharedPreferences
    fun instance(): SharedPreferences = sharedPreferences
    fun getStore(): SharedPreferences = sharedPreferences
    fun getPrefs(): SharedPreferences = sharedPreferences
    fun get(): SharedPreferences = sharedPreferences
    fun edit(): SharedPreferences = sharedPreferences
    fun editor(): SharedPreferences = sharedPreferences

    /** Stores a String, Int, Long, Float or Boolean under [key]. */
    fun <T> put(prefs: SharedPreferences, key: String, value: T) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            null -> editor.remove(key)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        }
        editor.apply()
    }

    fun <T> putValue(prefs: SharedPreferences, key: String, value: T) = put(prefs, key, value)
    fun saveBoolean(prefs: SharedPreferences, key: String, value: Boolean) = put(prefs, key, value)
    fun saveString(prefs: SharedPreferences, key: String, value: String) = put(prefs, key, value)
    fun savePref(prefs: SharedPreferences, key: String, value: String) = put(prefs, key, value)
    fun putString(prefs: SharedPreferences, key: String, value: String) = put(prefs, key, value)
    fun putString(key: String, value: String) = put(sharedPreferences, key, value)
    fun putInt(key: String, value: Int) = put(sharedPreferences, key, value)
    fun putLong(key: String, value: Long) = put(sharedPreferences, key, value)

    /** Reads the value stored under [key], of the type of [default]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is String -> sharedPreferences.getString(key, default)
        is Int -> sharedPreferences.getInt(key, default)
        is Long -> sharedPreferences.getLong(key, default)
        is Float -> sharedPreferences.getFloat(key, default)
        is Boolean -> sharedPreferences.getBoolean(key, default)
        else -> throw IllegalArgumentException("unsupported preference type for $key")
    } as T

    fun <T> readPreference(key: String, default: T): T = get(key, default)
    fun getInt(key: String, default: Int): Int = sharedPreferences.getInt(key, default)
    fun getLong(key: String, default: Long): Long = sharedPreferences.getLong(key, default)
    fun getString(key: String, default: String): String? = sharedPreferences.getString(key, default)
    fun getUserId(): Int = sharedPreferences.getInt("user_id", 0)

    val latestVersion: String get() = sharedPreferences.getString("latest_version", "") ?: ""

    /** Ends the signed-in session in memory, once its stored token has been cleared. */
    fun clearSession() {
        ApiHolder.authToken = ""
    }

    fun clear() = clearSession()
}
