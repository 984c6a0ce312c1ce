/*
 * One Function1 class stands in for many option and result callbacks: invoke branches on index,
 * casts its argument to the type that branch expects, and applies fixed navigation options.
 */
package ui.screen.order

import androidx.activity.result.ActivityResult
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * Shared callback for activity results and navigate / popUpTo option blocks,
 * the behaviour being selected by [index].
 */
class NavActionLambda(
  val index: Int
) : Function1<Any, Unit> {
  companion object {
    val ACTION_0 = NavActionLambda(0)
    val ACTION_1 = NavActionLambda(1)
    val ACTION_2 = NavActionLambda(2)
    val ACTION_3 = NavActionLambda(3)
    val ACTION_4 = NavActionLambda(4)
    val ACTION_5 = NavActionLambda(5)
    val ACTION_6 = NavActionLambda(6)
    val ACTION_7 = NavActionLambda(7)
    val ACTION_8 = NavActionLambda(8)
    val ACTION_9 = NavActionLambda(9)
    val ACTION_10 = NavActionLambda(10)
    val ACTION_11 = NavActionLambda(11)
    val ACTION_12 = NavActionLambda(12)
    val ACTION_13 = NavActionLambda(13)
    val ACTION_14 = NavActionLambda(14)
    val ACTION_15 = NavActionLambda(15)
    val ACTION_16 = NavActionLambda(16)
    val ACTION_17 = NavActionLambda(17)
    val ACTION_18 = NavActionLambda(18)

    /** sell_completed replaces the trade root (SaveSellCompletedCoroutine). */
    @JvmField val sellCompletedNavOptions = ACTION_9
  }

  override fun invoke(p1: Any) {
    when (index) {
      // The argument must match the branch for the index, otherwise the cast throws
      // ClassCastException; for example, ACTION_8 must only receive a PopUpToBuilder.
      0, 4, 7, 11, 17 -> handleResult(p1 as ActivityResult)
      2, 8, 13, 14 -> popUpToOptions(p1 as PopUpToBuilder)
      else -> navigateOptions(p1 as NavOptionsBuilder)
    }
  }

  private fun handleResult(result: ActivityResult) {
  }

  private fun popUpToOptions(options: PopUpToBuilder) {
    options.inclusive = true
  }

  private fun navigateOptions(options: NavOptionsBuilder) {
    when (index) {
      // Example: ACTION_9 used as navigate options pops back to trade_root, with ACTION_8 making
      // that pop inclusive so trade_root itself is removed, then launches single-top.
      9 -> options.popUpTo("trade_root", ACTION_8)
      15 -> options.popUpTo("transfer_out", ACTION_14)
    }
    options.launchSingleTop = true
  }
}
