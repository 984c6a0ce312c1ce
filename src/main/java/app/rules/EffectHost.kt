package app.rules

import com.google.accompanist.systemuicontroller.SystemUiController

/** Its `sync`: app/chat/ui/CustomerServiceParts.kt. */
typealias EffectHost = SystemUiController
