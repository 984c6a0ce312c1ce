/*
 * Fetches a list of domain strings and merges it into the domain record stored as JSON under
 * domain_json, then saves the merged record back. Fetching runs on the IO dispatcher, while
 * parsing, merging and saving run on the caller's context.
 */
package app.viewmodel.tasks

import app.rules.AppPrefs
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.DomainModel
import com.py.hquc.hiwallet.viewmodel.RootViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import modifiers.LayoutHelpers

/**
 * 域名列表同步器 — 拉取最新域名列表并合并到本地记录
 *
 * 二段式协作：
 *   前段 → 协程在IO线程调用 RootInitCoroutine() 获取数据
 *   后段 → 合并后做 JSON 序列化并写入 SharedPreferences
 */
object DomainListSyncer {
    suspend fun execute(viewModel: RootViewModel) {
        val result = withContext(Dispatchers.IO) {
            rootInitCoroutine(viewModel)
        }
        // A non-200 code or null data ends the sync with nothing written.
        if (result.code != 200) return
        val newData = result.data as List<*>? ?: return
        val sp = AppPrefs.sharedPreferences
        val oldString = sp.getString("domain_json", "")
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        // 仅在本地已有域名记录时合并并写回
        if (oldString.isNotBlank()) {
            val oldModel = LayoutHelpers.fromJson(oldString, DomainModel::class.java)
                as DomainModel
            val domainSet = oldModel.list
            @Suppress("UNCHECKED_CAST")
            val newList = newData as List<String>
            // New entries are added to the old model's list in place; with old [a] and new [b, c],
            // the saved record holds a, b and c.
            for (newItem in newList) {
                domainSet.add(newItem)
            }
            val domainModel = DomainModel(list = domainSet)
            val domainJson = Gson().toJson(domainModel)
            AppPrefs.saveString(AppPrefs.preferences(), "domain_json", domainJson)
        }
    }
}
