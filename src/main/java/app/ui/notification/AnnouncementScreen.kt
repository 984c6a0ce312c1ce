/*
 * Shows announcements with a row of three category tabs, a search bar and a list that reads from
 * the view model's state flow. On first composition the screen asks the model to load
 * announcements. Every tab click or search-bar change hands the model a copy of the current state
 * through showAnnouncement. Tab clicks, the search action and closing the search bar then call
 * loadAnnouncements again. The list items come from ListContentBuilder, which receives the same
 * State object, so the list recomposes whenever the model publishes a new state.
 */
package app.ui.notification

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.state.copy
import app.rules.clickableSingle
import app.search.BasicSearchBar
import app.search.baseV2TitleBar
import app.ui.member.NavActionLambda
import app.chat.ListContentBuilder
import theme.AppColors
import theme.AppTypography
import com.py.hquc.hiwallet.viewmodel.AnnouncementViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import modifiers.roundedClip

/**
 * The view model defaults to the one from viewModel(), so callers may pass their own.
 * rootController and savedStateViewModel are mostly passed through to the title bar and the list
 * builder.
 */
@Composable
fun AnnouncementScreen(
    rootController: NavHostController,
    model: AnnouncementViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    val focusManager = LocalFocusManager.current

    // The click and search lambdas read state.value when they run, not when they are composed, so
    // each copy starts from the latest state.
    val state = model.state.collectAsState()

    // List order fixes tab indices 0, 1 and 2, which are compared with tabIndex. Reordering the
    // list would change which tab a stored index selects.
    val tabNames = listOf(R.string.status_all, R.string.operate_label, R.string.system_label)

    // Because the key is Unit, this load runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.loadAnnouncements()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 16.dp)
        ) {
            baseV2TitleBar(
                title = stringResource(R.string.announcement_title),
                onBackClick = NavActionLambda(rootController, 28)
            )

            Spacer(Modifier.height(8.dp))

            // Category tabs; the selected one is highlighted
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A tab is selected when its index equals tabIndex. For example, tabIndex 1 paints
                // the second tab white with the selected text colour, and the other two get the
                // plain tab background.
                tabNames.forEachIndexed { index, titleRes ->
                    val isSelected = index == state.value.tabIndex
                    // The click first gives the model a copy with the new tabIndex and only then
                    // reloads. The copy keeps searchText, so a query typed earlier still applies
                    // on the new tab.
                    Box(
                        modifier = Modifier
                            .roundedClip(4)
                            .width(76.dp)
                            .height(32.dp)
                            .background(if (isSelected) Color.White else AppColors.tabBackground)
                            .clickableSingle(
                                onClick = { model.showAnnouncement(state.value.copy(tabIndex = index)); model.loadAnnouncements() }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(titleRes),
                            color = if (isSelected) AppColors.tabTextSelected else AppColors.tabText,
                            style = AppTypography.typography.h3
                        )
                    }
                }
            }

            Spacer(Modifier.height(8.dp))

            // Typing only stores searchText in the state and triggers no load. Loading happens on
            // the search action, and closing the bar stores an empty query before reloading.
            BasicSearchBar(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth(),
                text = state.value.searchText,
                onTextChange = { model.showAnnouncement(state.value.copy(searchText = it)) },
                placeholder = stringResource(R.string.search_hint),
                onSearch = { model.loadAnnouncements() },
                onClose = { model.showAnnouncement(state.value.copy(searchText = "")); model.loadAnnouncements() }
            )

            Spacer(Modifier.height(8.dp))

            // The items are built from the same State object the tabs read, so they follow the
            // model without extra wiring here.
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = ListContentBuilder(state, savedStateViewModel, rootController, 7)
            )
        }
    }
}
