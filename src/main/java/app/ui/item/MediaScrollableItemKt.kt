/*
 * Shows one chat message as a full-size media page: photo messages go to PhotoScreen, video
 * messages show a square thumbnail with a play icon on top, and any other chatType shows nothing.
 * The photo and video items each keep their own remembered error flag. When a load fails, the flag
 * is set and the item recomposes into the shared error placeholder. Tapping a video hands the
 * message string to the caller's listener.
 */
package app.ui.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import app.chat.PhotoScreen
import util.toImageUrl
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.py.hquc.hiwallet.model.ChatModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography
import app.rules.clickableSingle

@Composable
fun MediaScrollableItem(chatModel: ChatModel, onVideoListener: (String) -> Unit) {
    // 2: photo, 3: video
    when (chatModel.chatType) {
        2 -> MediaScrollablePhotoItem(chatModel)
        3 -> MediaScrollableVideoItem(chatModel, onVideoListener)
    }
}

@Composable
fun MediaScrollableErrorItem() {
    // Fills the whole page and centres the warning icon and caption vertically, with 4dp between
    // them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.mediaBackground),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_notice3),
            contentDescription = null,
            modifier = Modifier.size(56.dp)
        )

        Text(
            text = stringResource(R.string.media_error),
            color = Color.White,
            style = AppTypography.typography.caption,
        )
    }
}

@Composable
fun MediaScrollablePhotoItem(chatModel: ChatModel) {
    // The flag survives recomposition and nothing sets it back to false, so after one failure the
    // photo is not loaded again while this state is remembered.
    val isError = remember { mutableStateOf(false) }

    if (isError.value) {
        MediaScrollableErrorItem()
    } else {
        // For photo messages the message field holds the image source, which PhotoScreen loads.
        val chatImage = chatModel.message

        PhotoScreen(
            chatImage,
            onErrorListener = {
                isError.value = true
            }
        )
    }
}

@Composable
fun MediaScrollableVideoItem(chatModel: ChatModel, onVideoListener: (String) -> Unit) {
    val context = LocalContext.current
    val chatImage = chatModel.videoImage
    // A null videoImage becomes an empty string, so toImageUrl always gets a non-null receiver.
    // The request is rebuilt on every recomposition.
    val painter = ImageRequest.Builder(context)
        .data((chatImage ?: "").toImageUrl()).crossfade(true).build()
    val isError = remember { mutableStateOf(false) }

    if (isError.value) {
        MediaScrollableErrorItem()
    } else {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The thumbnail spans the full width, is cropped to a 1:1 square, and is the element
            // that carries the tap handler. A failed load switches the whole item to the error
            // placeholder.
            SubcomposeAsyncImage(
                model = painter,
                contentDescription = "chat_image",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(AppColors.placeholderBackground).clickableSingle(
                        //视频点击事件
                        action = { onVideoListener(chatModel.message) }
                    ),
                onError = { isError.value = true },
                contentScale = ContentScale.Crop
            )

            // Declared after the thumbnail, so the Box draws this 64dp play icon on top of it,
            // centred.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_player),
                contentDescription = "ic_player",
                modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.Center)
            )
        }
    }
}
