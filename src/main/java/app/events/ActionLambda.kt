package app.events

import androidx.navigation.NavOptionsBuilder

/** The navigate options of the routes a tapped notification opens (the release build kept one lambda per route; they set no options). */
class ActionLambda private constructor() : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
    }

    companion object {
        val recordDetail = ActionLambda()
        val order = ActionLambda()
        val orderStatus = ActionLambda()
        val merchantOrder = ActionLambda()
        val customerChat = ActionLambda()
        val profile = ActionLambda()
        val pendingOrderDetail = ActionLambda()
    }
}
