package app.chat.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.events.types.MediaPageLoaded
import app.events.types.UiEvent
import app.rules.clickableSingle
import app.state.MediaRootUiState
import app.state.MediaScrollableUiState
import app.ui.item.MediaRootItemLoadingSlot
import app.ui.item.MediaScrollableItem
import coil.compose.SubcomposeAsyncImage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.flow.FlowCollector
import theme.AppColors
import util.toImageUrl

/** The media viewer draws edge to edge on black: status and navigation bars black with light icons. */
@Composable
fun ScreenSetup() {
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setSystemBarsColor(color = Color.Black, darkIcons = false)
    }
}

/** One page of the media pager: the photo, or the video's cover that opens the video in a player. */
@Composable
fun MediaScrollablePageView(
    mediaFile: Any?,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    MediaScrollableItem(mediaFile as ChatModel) { url ->
        launcher.launch(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url.toImageUrl()), "video/*"))
    }
}

/** Keeps the page the user was on after newer media were put in front of the list. */
class PagerScrollRunner(private val pagerState: PagerState) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value is MediaPageLoaded && value.size > 0) {
            pagerState.scrollToPage(pagerState.currentPage + value.size)
        }
    }
}

/** At the last page: ask for the media older than the one shown. */
fun MediaScrollableViewModel.moreMediaFiles(state: MediaScrollableUiState, page: Int) {
    val current = state.mediaList.getOrNull(page) as ChatModel? ?: return
    loadMedia(MediaRootRequest(current.id, current.recentListId, type = 1))
}

/** At the first page: ask for the media newer than the one shown. */
fun MediaScrollableViewModel.previousMediaFiles(state: MediaScrollableUiState, page: Int) {
    val current = state.mediaList.getOrNull(page) as ChatModel? ?: return
    loadMedia(MediaRootRequest(current.id, current.recentListId, type = 2))
}

/** True once the grid shows its last item and another page can be asked for. */
fun updateToLoadMore(gridState: LazyGridState, state: State<MediaRootUiState>): Boolean {
    val lastVisible = gridState.firstVisibleItemIndex + gridState.layoutInfo.visibleItemsInfo.size
    val value = state.value
    return lastVisible >= value.mediaList.size && value.mediaList.isNotEmpty() && !value.isLoading && !value.isLast
}

suspend fun requestMediaTabSync(savedStateViewModel: SavedStateViewModel, viewModel: MediaRootViewModel) {
    MediaRootLoader(savedStateViewModel, viewModel).load()
}

suspend fun requestMediaLoadSignal(state: State<MediaRootUiState>, viewModel: MediaRootViewModel, canLoadMore: State<Boolean>) {
    MediaRootRefresher(state, viewModel, canLoadMore).refresh()
}

/** The case's photos and videos, three a row; a tap opens the media pager on that item. */
fun rootListContent(
    state: State<MediaRootUiState>,
    savedStateViewModel: SavedStateViewModel,
    navController: NavHostController,
): LazyGridScope.() -> Unit = {
    val list = state.value.mediaList
    items(list.size) { index ->
        val model = list[index] as ChatModel
        MediaRootItem(model, MediaScrollableClickAction(savedStateViewModel, model, navController))
    }
}

@Composable
fun MediaRootItem(model: ChatModel, onClick: (String) -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(AppColors.placeholderBackground)
            .clickableSingle { onClick(model.message) },
        contentAlignment = Alignment.Center,
    ) {
        SubcomposeAsyncImage(
            model = (if (model.chatType == 3) model.videoImage else model.message).toImageUrl(),
            contentDescription = "media_image",
            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
            contentScale = ContentScale.Crop,
            loading = MediaRootItemLoadingSlot.Instance,
        )
        if (model.chatType == 3) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_player),
                contentDescription = "ic_player",
                modifier = Modifier.size(32.dp),
            )
        }
    }
}
