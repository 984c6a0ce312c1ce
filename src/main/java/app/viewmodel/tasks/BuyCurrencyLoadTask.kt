/*
 * Returns the user's order statistics from the trade API, untyped.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BuyCurrencyViewModel

internal suspend fun buyCurrencyLoadTask(vm: BuyCurrencyViewModel) : Any? {
    return vm.tradeApi.getUserOrderStats()
}
