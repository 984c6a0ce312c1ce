package app.chat.ui

import androidx.compose.runtime.Composer
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel

// Branches: SearchBar, TabBar
class ServiceLambda(
    private val viewModel: CustomerServiceViewModel,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> SearchBar(viewModel, composer, flags or 1)
            else -> TabBar(viewModel, composer, flags or 1)
        }
    }
}
