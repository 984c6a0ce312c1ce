/*
 * Supplies a ready-made loading slot for Coil's SubcomposeAsyncImage, typed with the subcompose
 * scope as receiver and the Loading state as argument. It shows a small progress spinner in the
 * primary colour inside a Box.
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
import theme.AppColors

object LoadingIndicatorContent {
    // Shown by SubcomposeAsyncImage while the image is loading.
    val LoadingLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The fixed 16dp size keeps the spinner small whatever the image bounds are.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = AppColors.Primary
            )
        }
    }
}
