/*
 * Supplies one shared loading-slot lambda for Coil's SubcomposeAsyncImage, so an image shows a
 * spinner in the app's indicator colour while its request is in the Loading state.
 */
package app.ui.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object ChatItemLoadingSlot {

    // Loading placeholder for an async image: a small spinner centred in the slot.
    val Instance: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(
            contentAlignment = Alignment.Center,
        ) {

            // The fixed 16 dp size keeps the spinner small whatever the size of the slot.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = theme.AppColors.IndicatorColor
            )
        }
    }
}
