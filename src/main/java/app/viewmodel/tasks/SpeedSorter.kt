package app.viewmodel.tasks

import android.content.Context
import app.rules.AppPrefs
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.DomainModel
import com.qiyi.hiwallet.R
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import modifiers.LayoutHelpers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Picks the fastest domain of the domain list (pref "domain_json", first filled from the app's
 * R.string.domain_list) by timing one request to each, and hands it to the saver (pref "speed_domain").
 */
object SpeedSorter {

    /** Fills "domain_json" from the app's own domain list setting when nothing is stored yet. */
    fun seed(context: Context) {
        val stored = AppPrefs.sharedPreferences.getString("domain_json", "") as String
        if (stored.isNotBlank()) return
        val list = TreeSet(context.getString(R.string.domain_list).split(",").map { it.trim() }.filter { it.isNotBlank() })
        AppPrefs.saveString(AppPrefs.preferences(), "domain_json", Gson().toJson(DomainModel(list = list)))
    }

    fun domains(): List<String> {
        val stored = AppPrefs.sharedPreferences.getString("domain_json", "") as String
        if (stored.isBlank()) return emptyList()
        return (LayoutHelpers.fromJson(stored, DomainModel::class.java) as DomainModel).list.toList()
    }

    suspend fun sort(scope: CoroutineScope, saver: SpeedDomainSaver) {
        val client = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build()
        val timed = domains().map { domain ->
            scope.async(Dispatchers.IO) { domain to elapsed(client, domain) }
        }.awaitAll()
        val fastest = timed.filter { it.second >= 0 }.minByOrNull { it.second } ?: return
        saver(fastest.first)
    }

    /** Milliseconds of one request to https://<domain>/, or -1 when the domain can't be reached. */
    private fun elapsed(client: OkHttpClient, domain: String): Long {
        val start = System.nanoTime()
        return try {
            client.newCall(Request.Builder().url("https://$domain/").head().build()).execute().close()
            (System.nanoTime() - start) / 1_000_000
        } catch (e: Exception) {
            -1L
        }
    }
}
