/*
 * Shows a title bar over a list of notifications built from the view model's state flow. On first
 * composition a LoadNotificationsTask is started in the view model's coroutine scope. The list
 * recomposes whenever stateFlow emits.
 */
package app.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.chat.ListContentBuilder
import app.search.baseV2TitleBar
import app.ui.member.NavActionLambda
import theme.AppColors
import app.viewmodel.tasks.LoadNotificationsTask
import com.py.hquc.hiwallet.viewmodel.NotificationViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch

@Composable
fun NotificationScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    model: NotificationViewModel = viewModel()
) {

    // The flow is collected into a Compose State, which ListContentBuilder reads to build the
    // items.
    val state = model.stateFlow.collectAsState()

    // Load notifications once when the screen enters composition
    LaunchedEffect(Unit) {
        // Launching in viewModelScope rather than the effect's own scope keeps the task running if
        // the screen leaves composition before it finishes. Each new entry into composition starts
        // another task.
        model.viewModelScope.launch {
            LoadNotificationsTask(model)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground),
    ) {
        // This 8.dp spacing separates the title bar from the list. The list sets its own 4.dp gap
        // between items.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            baseV2TitleBar(
                title = stringResource(R.string.notification_title),
                onBackClick = NavActionLambda(rootController, 29)
            )

            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                content = ListContentBuilder(state, rootController, savedStateViewModel)
            )
        }
    }
}
