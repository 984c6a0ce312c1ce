/*
 * Full-screen preview of an image about to be sent in a chat. Two one-shot effects start on entry:
 * one runs ImageSendCollector, and the other restores the SendMessageRequest saved under
 * "send_image" into the view model state. The picture is built from that request's message, and
 * the send button hands the current state to sendImage.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.SendImageViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import app.rules.clickableSingle
import util.toImageUrl
import app.state.copy
import com.py.hquc.hiwallet.model.request.SendMessageRequest
import modifiers.LayoutHelpers

@Composable
fun SendImageScreen(rootController: NavController, model: SendImageViewModel = viewModel(), savedStateViewModel: SavedStateViewModel) {
    val state = model.uiState.collectAsState()
    // LaunchedEffect keyed on Unit runs once when the screen enters composition and is cancelled
    // when it leaves. ImageSendCollector's result is called with the effect's CoroutineScope, so
    // that work lives only as long as this screen.
    LaunchedEffect(Unit) {
        ImageSendCollector(model, savedStateViewModel, rootController)(this)
    }
    LaunchedEffect(Unit) {
        // the uploaded image to send, saved by the chat that opened send_image
        val json = savedStateViewModel.getSavedValue("send_image")
        // A missing or blank value leaves the request untouched, so the image below keeps showing
        // whatever message the default state holds.
        if (!json.isNullOrBlank()) {
            // copy replaces only request and keeps the rest of the current state.
            model.updateState(state.value.copy(request = LayoutHelpers.fromJson(json, SendMessageRequest::class.java)))
        }
    }

    Box(Modifier.fillMaxSize().background(Color.Black)){
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            Row(
                Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back3),// back icon
                    contentDescription = "ic_arrow_back",
                    modifier = Modifier.size(16.dp).clickableSingle { rootController.popBackStack() },
                )
            }
            // weight(1f) gives the image the height left in the Column after the 48 dp top row.
            // FillWidth scales it to the screen width, so its drawn height follows the image's
            // aspect ratio.
            AsyncImage(
                model = state.value.request.message.toImageUrl(),
                contentDescription = "photo",
                modifier = Modifier.fillMaxSize().weight(1f),
                contentScale = ContentScale.FillWidth
            )
        }

        // This bar is drawn after the Column inside the same Box, so the 48 dp bar overlays the
        // bottom of the full-height image rather than sitting below it.
        Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(48.dp).background(AppColors.BarBackground), contentAlignment = Alignment.Center){
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_send2),// send
                contentDescription = "ic_send2",
                modifier = Modifier.size(16.dp).clickableSingle { model.sendImage(state.value) },
            )
        }
    }
}
