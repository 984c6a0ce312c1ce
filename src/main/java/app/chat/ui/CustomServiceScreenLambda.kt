package app.chat.ui

import androidx.compose.runtime.Composable

/**
 * Empty composable content used by the customer service screen.
 */
val CustomServiceScreenLambda: @Composable () -> Unit = {
}
