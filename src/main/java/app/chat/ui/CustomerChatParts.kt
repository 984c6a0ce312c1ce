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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.events.types.UiEvent
import app.rules.AppPrefs
import app.rules.clickableSingle
import app.state.copy
import app.viewmodel.tasks.CustomerChatCreator
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.py.hquc.hiwallet.model.CaseModel
import com.py.hquc.hiwallet.model.ChatModel
import com.py.hquc.hiwallet.model.CustomerServiceModel
import com.py.hquc.hiwallet.model.request.MediaRootRequest
import com.py.hquc.hiwallet.viewmodel.CustomerChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import util.toImageUrl

/** Asks the screen to show the rating sheet (CustomerStarSheet). */
object CustomerStarRequest : UiEvent

/** The case's title bar: back, the agent's name, and the case's photos and videos (media_root). */
@Composable
fun TopBar(
    navController: NavHostController,
    viewModel: CustomerChatViewModel,
    savedStateViewModel: SavedStateViewModel,
    model: CustomerServiceModel,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_back2),
            contentDescription = "ic_arrow_back2",
            modifier = Modifier.size(24.dp).clickableSingle { navController.popBackStack() },
        )
        Text(
            text = model.customerNickname.ifBlank { stringResource(R.string.customer_service_project) },
            color = AppColors.titleColor,
            style = AppTypography.h2,
        )
        Box(
            modifier = Modifier.size(24.dp).clickableSingle {
                if (model.chatRecentListId != 0) {
                    savedStateViewModel.saveValue("media_root", Gson().toJson(MediaRootRequest(chatRecentListId = model.chatRecentListId)))
                    navController.navigate("media_root")
                }
            },
            contentAlignment = Alignment.Center,
        ) {
            if (model.chatRecentListId != 0) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_player),
                    contentDescription = "media_root",
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

/** A new case: pick its kind (api/customer/caseList), write the question, open the case. */
@Composable
fun QuestionView(modifier: Modifier, viewModel: CustomerChatViewModel) {
    val state = viewModel.state.collectAsState()
    Column(modifier = modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.customer_case_kind), color = AppColors.textPrimary, style = AppTypography.h3)
        state.value.caseList.forEach { item ->
            val case = item as CaseModel
            val selected = state.value.caseId == case.id
            Text(
                text = case.name,
                color = if (selected) Color.White else AppColors.textPrimary,
                style = AppTypography.body1,
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
                    .background(if (selected) AppColors.accent else Color.White)
                    .clickableSingle { viewModel.updateState(state.value.copy(caseId = case.id)) }
                    .padding(12.dp),
            )
        }
        BasicTextField(
            value = state.value.caseMessage,
            onValueChange = { viewModel.updateState(state.value.copy(caseMessage = it)) },
            textStyle = AppTypography.body1,
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White).padding(12.dp),
            decorationBox = { inner ->
                Box {
                    if (state.value.caseMessage.isEmpty()) {
                        Text(stringResource(R.string.customer_case_question_hint), color = AppColors.hintText, style = AppTypography.body1)
                    }
                    inner()
                }
            },
        )
        val case = state.value.caseList.firstOrNull { (it as CaseModel).id == state.value.caseId } as CaseModel?
        Text(
            text = stringResource(R.string.confirm),
            color = Color.White,
            style = AppTypography.button,
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp))
                .background(if (case != null && state.value.caseMessage.isNotBlank()) AppColors.accent else AppColors.inactive)
                .clickableSingle {
                    if (case != null && state.value.caseMessage.isNotBlank()) {
                        viewModel.viewModelScope.launch {
                            CustomerChatCreator(viewModel, case.id, case.name, state.value.caseMessage)
                        }
                    }
                }
                .padding(12.dp),
        )
    }
}

/**
 * The case's messages, newest at the bottom. Loads the history of the case, older pages when scrolled to the top,
 * and takes the agent's messages live from the web socket and this app's own uploads from the event bus.
 */
@Composable
fun ChatContent(
    navController: NavHostController,
    viewModel: CustomerChatViewModel,
    sheetState: ModalBottomSheetState,
    modifier: Modifier,
    savedStateViewModel: SavedStateViewModel,
) {
    val state = viewModel.state.collectAsState()
    val listState = rememberLazyListState()
    val myId = remember { AppPrefs.get("user_id", 0) }
    val atOldest = remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            state.value.chatList.isNotEmpty() && last >= state.value.chatList.size - 1 &&
                !state.value.isLastPage && !state.value.isLoading
        }
    }

    LaunchedEffect(state.value.model.chatRecentListId) { LoadChatListEffect(state, viewModel)(this) }
    LaunchedEffect(Unit) { customerChatFlowCollector(viewModel) }
    LaunchedEffect(Unit) { customerChatSocketCollector(viewModel) }
    LaunchedEffect(Unit) { CollectChatEventsJob(viewModel, savedStateViewModel, navController, sheetState)(this) }
    // MediaBar's rating button opens the rating sheet
    LaunchedEffect(Unit) { viewModel.effectFlow.collect { if (it == CustomerStarRequest) sheetState.show() } }
    LaunchedEffect(atOldest.value) { ChatSelectionEffect(viewModel, state, atOldest)() }

    LazyColumn(
        state = listState,
        reverseLayout = true,
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val list = state.value.chatList
        items(list.size) { index ->
            val model = list[index] as ChatModel
            CustomerMessageRow(model, model.senderId == myId)
        }
    }
}

@Composable
fun CustomerMessageRow(model: ChatModel, mine: Boolean) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
        val bubble = Modifier.widthIn(max = 260.dp).clip(RoundedCornerShape(8.dp))
            .background(if (mine) AppColors.accent else Color.White)
        when (model.chatType) {
            2, 3 -> AsyncImage(
                model = (if (model.chatType == 3) model.videoImage else model.message).toImageUrl(),
                contentDescription = "chat_image",
                contentScale = ContentScale.Crop,
                modifier = bubble.size(160.dp),
            )
            else -> Text(
                text = model.message,
                color = if (mine) Color.White else AppColors.textPrimary,
                style = AppTypography.body1,
                modifier = bubble.padding(10.dp),
            )
        }
    }
}

/** The input bar: the message, send, a photo from the album; once the case is done, the rating. */
@Composable
fun MediaBar(viewModel: CustomerChatViewModel, model: CustomerServiceModel) {
    val context = LocalContext.current
    val text = remember { mutableStateOf("") }
    val album = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), ChatImagePickCallback(viewModel, context, 0))
    val scope = rememberCoroutineScope()
    if (model.status == 1) {
        if (model.appraise == 0) {
            Text(
                text = stringResource(R.string.submit_evaluate),
                color = Color.White,
                style = AppTypography.button,
                modifier = Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(8.dp)).background(AppColors.accent)
                    .clickableSingle { scope.launch { viewModel.effects.emit(CustomerStarRequest) } }
                    .padding(12.dp),
            )
        }
        return
    }
    Row(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = "+",
            color = AppColors.textPrimary,
            style = AppTypography.h2,
            modifier = Modifier.clickableSingle { album.launch("image/*") },
        )
        BasicTextField(
            value = text.value,
            onValueChange = { text.value = it },
            textStyle = AppTypography.body1,
            modifier = Modifier.weight(1f).clip(RoundedCornerShape(4.dp)).background(AppColors.background).padding(8.dp),
            decorationBox = { ChatInputDecorator(text).invoke(it) },
        )
        Text(
            text = stringResource(R.string.send_message),
            color = Color.White,
            style = AppTypography.button,
            modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(AppColors.accent)
                .clickableSingle {
                    viewModel.sendMessage(text.value)
                    text.value = ""
                }
                .padding(horizontal = 12.dp, vertical = 8.dp),
        )
    }
}

/** The upload of a picture or video under way. */
@Composable
fun UploadProgressBar(viewModel: CustomerChatViewModel) {
    val state = viewModel.state.collectAsState()
    LinearProgressIndicator(
        progress = state.value.videoProgress,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        color = AppColors.accent,
    )
}

@Composable
fun VideoLoadingView(viewModel: CustomerChatViewModel) {
    Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.accent)
        Spacer(Modifier.size(0.dp))
    }
}
