/*
 * Full-screen black media viewer built from the media view model's state: a top bar with a back
 * button and photo and video counts sits above a horizontal pager of the media list. Two derived
 * edge checks on the pager drive the view model to load more or earlier media. On first
 * composition it runs the saved-state restore and the initial pager-position action, each once.
 */
package app.chat.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import theme.AppTypography
import util.noRippleClickable

@Composable
fun MediaScrollableScreen(
    rootController: NavHostController,
    model: MediaScrollableViewModel = androidx.lifecycle.viewmodel.compose.viewModel(),
    viewModel: SavedStateViewModel,
) {
    val savedStateViewModel = viewModel
    rememberCoroutineScope()
    ScreenSetup()
    val state = model.state.collectAsState()
    // The page count is a lambda read from the latest state, so the pager grows or shrinks as the
    // media list changes; an empty list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { state.value.mediaList.size })
    // A single launcher is created here and shared by every page, so all pages start activities
    // through the same registration.
    val result = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = {},
    )

    // derivedStateOf recomputes only when the pager or state values it reads change, and
    // dependents see a new value only when the boolean flips. The check is built with argument 1
    // here and 0 below.
    val canScrollForward = remember {
        derivedStateOf {
            PagerNavigationCheck(pagerState, state, 1)()
        }
    }

    val canScrollBackward = remember {
        derivedStateOf {
            PagerNavigationCheck(pagerState, state, 0)()
        }
    }

    // Keyed on Unit, so this runs once per entry into the composition, not on recomposition.
    LaunchedEffect(key1 = Unit) {
        applyPagerScrollActionIndex(model, pagerState)
    }

    // Restarts whenever either edge flag changes. Forward takes precedence: if both flags are
    // true, only moreMediaFiles runs, because the return skips the backward branch.
    LaunchedEffect(key1 = canScrollForward.value, key2 = canScrollBackward.value) {
        launch {
            if (canScrollForward.value) {
                // Passes the current state snapshot and page index at the moment the effect runs,
                // not when the flag first changed.
                model.moreMediaFiles(state.value, pagerState.currentPage)
                return@launch
            }

            if (canScrollBackward.value) {
                model.previousMediaFiles(state.value, pagerState.currentPage)
            }
        }
    }

    // restore the chat model saved before navigating here
    LaunchedEffect(Unit) {
        // Built and invoked once, with the same saved-state view model that the click action
        // writes to.
        MediaScrollRestorer(savedStateViewModel, model)()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // top
            MediaScrollableTopBar(
                rootController = rootController,
                viewModel = model,
            )

            // content
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F),
            ) { page ->
                MediaScrollablePageView(
                    mediaFile = state.value.mediaList[page],
                    launcher = result,
                )
            }
        }
    }
}

@Composable
fun MediaScrollableTopBar(
    rootController: NavHostController,
    viewModel: MediaScrollableViewModel,
) {
    val state = viewModel.state.collectAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.Black)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .noRippleClickable {
                    // Pops the root controller, returning to the previous destination.
                    rootController.popBackStack()
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back),
                contentDescription = "ic_arrow_back2",
                modifier = Modifier.size(16.dp)
            )
        }

        // The format string takes the photo count as its first argument and the video count as its
        // second; this order must match the resource.
        Text(
            text = stringResource(
                R.string.media_root_title,
                state.value.photos,
                state.value.videos
            ),
            color = Color.White,
            style = AppTypography.h2,
        )

        // A 32 dp spacer mirrors the 32 dp back button, so with SpaceBetween the title stays
        // centred in the row.
        Spacer(modifier = Modifier.size(32.dp))
    }
}
