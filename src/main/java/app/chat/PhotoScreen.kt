/*
 * Composes a full-screen viewer: a black box holds a column, and the column's weighted image area
 * takes all remaining height and clips any overflow. Inside it, an AsyncImage loads the URL
 * produced by toImageUrl. The image fills the width and keeps its aspect ratio, so an image taller
 * than the area is cut at the box bounds. Load failures go to onErrorListener.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import util.toImageUrl
import coil.compose.AsyncImage

/**
 * Full-screen chat photo viewer: the image shown over a black background.
 */
@Composable
fun PhotoScreen(
    url: String,
    onErrorListener: () -> Unit
) {
    // Transform state for scale, offsets and rotation is remembered across recompositions and
    // starts at identity: scale 1 and zero offsets.
    val scale = remember {
        mutableFloatStateOf(1f)
    }
    val translationX = remember {
        mutableFloatStateOf(0f)
    }
    val translationY = remember {
        mutableFloatStateOf(0f)
    }
    val rotationState = remember {
        mutableFloatStateOf(0f)
    }
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val screenWidth = configuration.screenWidthDp.dp
    // Set by onSizeChanged to the image area's width in dp; for example, 1080 px at density 3
    // gives 360.
    val imageWidth = remember {
        mutableFloatStateOf(0f)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Main content column.
        Column(modifier = Modifier.fillMaxSize()) {

            // ── Image area ──
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clipToBounds()
                    .onSizeChanged { size ->
                        imageWidth.floatValue = with(density) { size.width.toDp().value }
                    }
            ) {
                // onError forwards no error details, so the caller learns only that loading
                // failed.
                AsyncImage(
                    model = url.toImageUrl(),
                    contentDescription = "photo",
                    modifier = Modifier.fillMaxSize(),
                    contentScale  = ContentScale.FillWidth,
                    onError = { onErrorListener() }
                )
            }
        }
    }
}
