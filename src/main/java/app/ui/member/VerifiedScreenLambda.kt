/*
 * Picks which verification step screen to compose: kind 0 gives step one, and any other value
 * gives step two.
 */
package app.ui.member

import androidx.compose.runtime.Composable
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel

@Composable
fun VerifiedScreenLambda(kind: Int, viewModel: RealVerifiedViewModel) {
    if (kind == 0) {
        RealVerifiedStepOneScreen(viewModel)
    } else {
        RealVerifiedStepTwoScreen(viewModel)
    }
}
