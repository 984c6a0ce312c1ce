package app.rules

import androidx.biometric.BiometricPrompt

/**
 * Base of the app's biometric prompt callbacks (app.viewmodel.tasks.ViewModelAuthCallback runs the
 * trade-password job of its view model once the prompt succeeds).
 */
open class AuthCallback : BiometricPrompt.AuthenticationCallback()
