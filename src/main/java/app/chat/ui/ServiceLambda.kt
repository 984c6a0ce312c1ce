/*
 * A composable that shows the customer service search bar when kind is 0 and the tab bar for every
 * other kind.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel

// Branches: SearchBar, TabBar
class ServiceLambda(
    private val viewModel: CustomerServiceViewModel,
    private val flags: Int,
    private val kind: Int
) {
    @Composable operator fun invoke() {
        when (kind) {
            0 -> SearchBar(viewModel)
            else -> TabBar(viewModel)
        }
    }
}
