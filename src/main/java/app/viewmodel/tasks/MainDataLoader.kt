/*
 * Loads user info through the main view model's session store, adding no handling of its own.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.MainViewModel

/**
 * 首页数据加载器
 *
 * 委托给 SessionStore.loadUserInfo() 处理并返回其结果。
 */
object MainDataLoader {
    suspend fun execute(viewModel: MainViewModel) =
        viewModel.sessionStore.loadUserInfo()
}
