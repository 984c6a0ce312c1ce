/*
 * Builds the customer service screen in Compose: a title bar, search field, three-tab strip and
 * issue list stacked in a column, with a draggable chat button floating over them. Every
 * composable collects the same viewModel.uiState flow, so screenType, searchText, isSearch and
 * tabIndex in that one state object decide what each part shows. The root composable starts two
 * one-time effects on entry, running initialLoad and observeSavedState, and passes both view
 * models down to the list and the chat button. All navigation goes through the rootController
 * handed in by the caller.
 */
package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.search.BasicSearchBar
import app.search.baseV3TitleBar
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppColors

/**
 * viewModel defaults to viewModel(), so Compose supplies a lifecycle-scoped instance when the
 * caller omits it; savedStateViewModel has no default and must always be passed.
 */
@Composable
fun CustomerServiceScreen(rootController: NavController, viewModel: CustomerServiceViewModel = viewModel(),savedStateViewModel:SavedStateViewModel,) {
    val state = viewModel.uiState.collectAsState()
    val uiController = rememberSystemUiController()
    val useDarkIcons = !isSystemInDarkTheme()
    // Keyed on the controller and useDarkIcons, so the block runs again when the system theme
    // flips; onDispose is empty, so nothing is undone when the screen leaves.
    DisposableEffect(uiController, useDarkIcons) {
        // ReadStateDisposableEffect returns a function that is invoked at once with this
        // DisposableEffectScope as its argument.
        ReadStateDisposableEffect(uiController, useDarkIcons, 0)(this)
        onDispose { }
    }

    // Keyed on Unit, this runs once each time the screen enters composition and is cancelled when
    // it leaves; recomposition does not restart it.
    LaunchedEffect(Unit) {
        // The result of initialLoad(viewModel) is itself a function, invoked here with the
        // trailing ().
        initialLoad(viewModel)()
    }
    // A separate effect, so this coroutine runs alongside the load instead of waiting for it; the
    // State holder is passed, not its value, so later reads see the current state.
    LaunchedEffect(Unit) {
        observeSavedState(savedStateViewModel, viewModel, state)
    }

    // The Box lets the draggable button overlay the column; it is declared after the column so it
    // draws on top.
    Box(modifier = androidx.compose.ui.Modifier.Companion.fillMaxSize().background(AppColors.background)) {
    Column(
        modifier = androidx.compose.ui.Modifier.Companion
            .fillMaxWidth()
            .padding(vertical = 8.dp)
    ) {
        // 返回按钮和标题
      TopBar(rootController,state.value.screenType)
        Spacer(androidx.compose.ui.Modifier.height(8.dp))

        // 搜索栏
        SearchBar(viewModel)
        Spacer(androidx.compose.ui.Modifier.padding(8.dp))
        // Tab栏
        TabBar(viewModel)
        // 任务列表
        IssueContent(rootController,viewModel, savedStateViewModel)

    }

    // BottomEnd with a 16dp inset is the button's starting position inside the Box.
    app.search.DraggableComponent(modifier = androidx.compose.ui.Modifier.align(Alignment.BottomEnd).padding(end=16.dp, bottom = 16.dp)) {
                Box(modifier = androidx.compose.ui.Modifier.size(56.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_chat_service),
                        contentDescription = null,
                        modifier = androidx.compose.ui.Modifier.size(56.dp)
                            .clickable {
                                // Only a tap on the icon opens a new case; the badge is not
                                // clickable.
                                openNewCase(savedStateViewModel, rootController)
                            }
                    )
                    // The badge is pushed 4dp right and 4dp up past the icon's top-end corner,
                    // with its bottom-left corner left square.
                    Box(modifier = androidx.compose.ui.Modifier.align(Alignment.TopEnd).offset(x=4.dp, y=(-4).dp).clip(RoundedCornerShape(8.dp,8.dp,8.dp,0.dp)).background(
                        Color.Red)) {
                        Text(stringResource(R.string._1), color = Color.White, fontSize = 10.sp, modifier = androidx.compose.ui.Modifier.padding(horizontal = 2.dp))
                    }
                }
    }
    }
}

@Composable
fun IssueContent(
    rootController: NavController,
    viewModel: CustomerServiceViewModel,
    savedStateViewModel: SavedStateViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    val state = viewModel.uiState.collectAsState()

    // This effect is tied to IssueContent itself, so it lives only while the list is composed.
    LaunchedEffect(key1 = Unit) {
        observeIssueState(state, viewModel)
    }

    // Search mode wins over the tab choice; the early return skips the tab branch entirely.
    if(state.value.isSearch){
        LazyColumn(content = content(state, savedStateViewModel, rootController, 13))
        return
    }

    // Indexes 0 and 1 each get their own list; any other value, including 2 from the third tab,
    // falls to else.
    when(state.value.tabIndex){
        0->{
            LazyColumn(content = content(state, savedStateViewModel, rootController, 14))
        }
        1-> {
            LazyColumn(content = content(state, savedStateViewModel, rootController, 15))
        }
        else->{
            LazyColumn(content = content(state, savedStateViewModel, rootController, 16))
        }
    }
}


@Composable
fun SearchBar(viewModel: CustomerServiceViewModel) {
    val state = viewModel.uiState.collectAsState()
    // The field is fully controlled: the shown text always comes from state, and each callback is
    // built from the view model and the State holder.
    BasicSearchBar(
        modifier = androidx.compose.ui.Modifier.Companion
            .fillMaxWidth()
            .height(40.dp)
            .padding(horizontal = 16.dp),
        text = state.value.searchText,
        onTextChange = textChangeCallback(viewModel, state),
        placeholder = stringResource(R.string.search_task_title_and_number),
        onClose = focusChangeCallback(viewModel, state),
        onSearch = searchCallback(viewModel, state)
    )
}

@Composable
fun TabBar(viewModel: CustomerServiceViewModel) {
    // The order of titles fixes the tab indexes: 0 all tasks, 1 processing, 2 completed, matching
    // the branches in IssueContent.
    val titles = listOf(stringResource(R.string.all_tasks), stringResource(R.string.processing), stringResource(R.string.status_completed))
    val state = viewModel.uiState.collectAsState()

    TabRow(
        selectedTabIndex = state.value.tabIndex,
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        backgroundColor = Color.Transparent,
        indicator = tabIndicator(state),
        divider = {},
        tabs = tabItems(
            titles = titles,
            state = state,
            viewModel= viewModel
        )
    )
}


@Composable
fun TopBar(rootController: NavController, screenType: Int) {
    // screenType 0 shows only the title; any other value adds a back arrow that pops
    // rootController's back stack.
    if(screenType == 0){
        baseV3TitleBar(modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp), title = stringResource(R.string.customer_service_project), textColor = AppColors.titleColor)
    }else{
        baseV3TitleBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 16.dp), title = stringResource(R.string.customer_service_project), textColor = AppColors.titleColor, leftIcon = R.drawable.ic_arrow_back2, leftListener = {
                rootController.popBackStack()
            }
        )
    }

}
