/*
 * Reads the password and biometric type from one state snapshot, then asks the repository to
 * verify them.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.viewmodel.BiometricViewModel

suspend fun biometricStatusCoroutine(viewModel: BiometricViewModel) = run {
    val snapshot = viewModel.state.value
    val pwd = snapshot.passwordText
    val btype = snapshot.biometricModel.type
    viewModel.accountRepository.verifyPassword(btype, pwd)
}
