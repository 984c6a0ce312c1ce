/*
 * Seven shared instances configure navigation options, and each dispatches on its kind. Even kinds
 * receive a NavOptionsBuilder and always set launchSingleTop. Kinds 2, 4 and 6 also pop back to
 * "qrcode_scan" inclusively by handing an odd-kind instance to popUpTo as its builder block. Odd
 * kinds only mark a PopUpToBuilder inclusive.
 */
package account

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

private class QrcodeNavOptions(private val kind: Int) : (Any?) -> Unit {
    companion object {
        val POP_UP_TO_ROOT = QrcodeNavOptions(kind = 0)
        val NAVIGATE_SCAN = QrcodeNavOptions(kind = 1)
        val NAVIGATE_SCAN_ALT = QrcodeNavOptions(kind = 2)
        val NAVIGATE_SCAN_SINGLE = QrcodeNavOptions(kind = 3)
        val NAVIGATE_SCAN_TOP = QrcodeNavOptions(kind = 4)
        val NAVIGATE_SCAN_CLEAR = QrcodeNavOptions(kind = 5)
        val NAVIGATE_HOME = QrcodeNavOptions(kind = 6)
    }

    // Odd kinds configure popUpTo, even kinds configure the navigation itself.
    override fun invoke(p1: Any?) {
        when (kind) {
            // The argument is cast by kind, so passing the wrong builder type throws
            // ClassCastException.
            1, 3, 5 -> popUpToInclusive(p1 as PopUpToBuilder)
            else -> navigateTo(p1 as NavOptionsBuilder)
        }
    }

    fun navigateTo(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.apply {
            when (kind) {
                0 -> launchSingleTop = true
                2 -> {
                    // The bound reference runs popUpToInclusive on NAVIGATE_SCAN. That method
                    // ignores kind, so NAVIGATE_SCAN_SINGLE and NAVIGATE_SCAN_CLEAR below behave
                    // the same way.
                    popUpTo("qrcode_scan", NAVIGATE_SCAN::popUpToInclusive)
                    launchSingleTop = true
                }

                4 -> {
                    popUpTo("qrcode_scan", NAVIGATE_SCAN_SINGLE::popUpToInclusive)
                    launchSingleTop = true
                }

                else -> {
                    popUpTo("qrcode_scan", NAVIGATE_SCAN_CLEAR::popUpToInclusive)
                    launchSingleTop = true
                }
            }
        }
    }

    /**
     * The result is the same for every instance, because kind is never read here.
     */
    fun popUpToInclusive(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
