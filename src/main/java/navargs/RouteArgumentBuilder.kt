package navargs

import androidx.navigation.NavDeepLinkDslBuilder

/**
 * The deep link of a root route under the app's link [uri]: 1 = profile, 2 = customer_chat with its
 * case, 3 = merchant_order with its order (their content reads the "data" argument).
 */
class RouteArgumentBuilder(private val uri: String, private val kind: Int) : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = when (kind) {
            1 -> "$uri/profile"
            2 -> "$uri/customer_chat/{data}"
            else -> "$uri/merchant_order/{data}"
        }
    }
}
