/*
 * Shows a media screen: a top bar with a back button and a title built from photo and video
 * counts, above a three-column lazy grid whose items come from rootListContent. The screen and
 * TopBar each collect the MediaRootViewModel stateFlow. On first composition, requestMediaTabSync
 * runs with the saved-state view model. A derived canLoadMore flag is computed by updateToLoadMore
 * from the grid scroll state and the UI state, and requestMediaLoadSignal relaunches each time
 * that flag changes.
 */
package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

import app.rules.clickableSingle
import androidx.activity.result.contract.ActivityResultContracts
import com.py.hquc.hiwallet.viewmodel.MediaRootViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import app.result.ActivityResultHelper
import theme.AppColors
import theme.AppTypography
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun MediaRootScreen(
    rootController: NavHostController,
    model: MediaRootViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
    viewModel: SavedStateViewModel
) {
    val savedStateViewModel = viewModel
    val scope = rememberCoroutineScope()
    // Collected as Compose State, so every new stateFlow value recomposes readers such as the grid
    // content and canLoadMore.
    val state = model.stateFlow.collectAsState()

    ActivityResultHelper.rememberLauncher(ActivityResultContracts.StartActivityForResult()) { }

    val listState = rememberLazyGridState()

    val systemUiController = rememberSystemUiController()
    val isLight = !isSystemInDarkTheme()

    // derivedStateOf recomputes only when the states read inside updateToLoadMore change, and it
    // notifies readers only when the result differs. Scrolling alone does not recompose the
    // screen.
    val canLoadMore = remember {
        derivedStateOf { updateToLoadMore(listState, state) }
    }

    DisposableEffect(systemUiController, isLight) {
        onDispose {}
    }

    // The Unit key runs this once per entry into composition and cancels it when the screen leaves
    // composition.
    LaunchedEffect(Unit) { requestMediaTabSync(savedStateViewModel, model) }
    // Keyed on the flag's value, so each change cancels the running block and starts a new one,
    // for example when loading turns from false to true.
    LaunchedEffect(canLoadMore.value) { requestMediaLoadSignal(state, model, canLoadMore) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            TopBar(rootController, model)

            // Three fixed columns with 4dp gaps both ways; listState is the same grid state that
            // feeds canLoadMore.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                content = rootListContent(state, savedStateViewModel, rootController)
            )
        }
    }
}

@Composable
fun TopBar(
    rootController: NavHostController,
    viewModel: MediaRootViewModel
) {
    // Collects the same stateFlow separately, so the title recomposes on its own when the counts
    // change.
    val state = viewModel.stateFlow.collectAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(AppColors.topBar)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Taps on the 32dp box pop the root navigation back stack.
        Box(
            modifier = clickableSingle(
                Modifier.size(32.dp),
                true,
                { rootController.popBackStack() }
            ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back),
                contentDescription = "ic_arrow_back2",
                modifier = Modifier.size(16.dp)
            )
        }
        // The title string resource is formatted with the photo count first and the video count
        // second.
        Text(
            text = stringResource(
                R.string.media_root_title,
                state.value.photos,
                state.value.videos
            ),
            color = Color.White,
            style = AppTypography.titles.h2
        )
        // An empty 32dp slot that matches the back button, so SpaceBetween keeps the title
        // centred.
        Spacer(Modifier.size(32.dp))
    }
}
