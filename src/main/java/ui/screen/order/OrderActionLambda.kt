/*
 * Click action that passes the captured context and text to OrderViewModel.sendOrderText. Both
 * kind branches make the same call, so kind does not change what happens.
 */
package ui.screen.order

import android.content.Context
import com.py.hquc.hiwallet.viewmodel.OrderViewModel

internal class OrderActionLambda(
    private val viewModel: OrderViewModel,
    private val context: Context,
    private val text: String,
    private val kind: Int
): () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> viewModel.sendOrderText(context, text)
            else -> viewModel.sendOrderText(context, text)
        }
    }
}
