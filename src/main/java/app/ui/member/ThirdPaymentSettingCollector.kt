/*
 * Collects the view model's effects until the flow ends or the calling coroutine is cancelled,
 * passing each effect to EffectCollector with the nav controller and kind 6.
 */
package app.ui.member

import androidx.navigation.f0_2
import com.py.hquc.hiwallet.viewmodel.ThirdPaymentSettingViewModel
import app.chat.EffectCollector
import kotlinx.coroutines.CoroutineScope

class ThirdPaymentSettingCollector(val viewModel: ThirdPaymentSettingViewModel, val navController: f0_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        this.viewModel.effects.collect(EffectCollector(this.navController, 6))
    }
}
