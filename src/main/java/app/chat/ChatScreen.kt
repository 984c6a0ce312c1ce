/*
 * Builds the chat screen in Compose: a top bar, optional contact and order bars, a reversed
 * message list and a bottom input row, all reading one ChatViewModel state flow and sending every
 * user action back as a ChatIntent through processIntent. ChatScreen owns the screen's lifetime:
 * on entry it fires the clean, restore and first-page fetch intents, on back it resets state
 * before navigating up, and on leave it hides the keyboard. One remembered EditText is shared by
 * the typing field, emoji panel and send button. Dialogs are drawn over the layout while their
 * state flags are set, and each clears its own flag.
 */
package app.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.model.ChatBaseModel
import com.py.hquc.hiwallet.viewmodel.ChatIntent
import com.py.hquc.hiwallet.viewmodel.ChatViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import input.EmojiPanelState
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import app.support.ErrorMessages
import util.toImageUrl
import app.rules.HintPopup
import app.rules.LoadingDialog
import app.rules.clickableSingle
import widget.keyboardAsState

/**
 * Draws the input row, or a one-line notice in its place when the conversation is blocked in
 * either direction. It also hosts the camera and album launch chains and the emoji panel that
 * edits the same EditText.
 */
@Composable
fun BottomChat(
    model: ChatBaseModel,
    viewModel: ChatViewModel,
    modifier: Modifier = Modifier,
) {
    // The context is captured once here and used by the launcher callbacks, which outlive a single
    // composition, to build upload intents.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Collected as a State so that click handlers read uiState.value when they fire, not a value
    // frozen at composition time.
    val uiState = viewModel.state.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // keyboardAsState gives a Boolean State, true while the soft keyboard is showing; the
    // LaunchedEffect below keys on it.
    val keyboardState = keyboardAsState()
    val emojiPanelState = remember { mutableStateOf(EmojiPanelState) }
    // Remembered, so the same EditText instance survives recomposition. The AndroidView factory
    // and the send button both use this one object, so what the user typed is never lost when the
    // row recomposes.
    val editText = remember {
        ChatInputEditText(context, viewModel).apply {
            // A transparent background drops the platform's default EditText background, so only
            // the rounded input row behind it shows.
            setBackgroundColor(
                ContextCompat.getColor(
                    context, android.R.color.transparent
                )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // With font padding off, the 16sp text sits tighter vertically and the field fits
            // inside the 2dp-padded input row.
            includeFontPadding = false
            hint = context.getString(R.string.chat_send_hint)
            setHintTextColor(
                ContextCompat.getColor(
                    context, R.color.C_66000000
                )
            )
        }
    }
    // Runs each time the keyboard opens or closes. If the keyboard comes up while the emoji panel
    // is open, the panel is closed, so the two never take up the bottom of the screen together.
    LaunchedEffect(keyboardState.value) {
        emojiPanelState.value = EmojiPanelState
        if (keyboardState.value && uiState.value.showEmojiPage) {
            viewModel.processIntent(ChatIntent.ShowEmojiPage(false))
        }
    }

    // TakePicturePreview returns a Bitmap, or null when the user backs out of the camera; only a
    // non-null picture is uploaded.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview(),
    ) { bitmap ->
        if (bitmap != null) {
            viewModel.processIntent(ChatIntent.UploadBitmap(context, bitmap))
        }
    }
    // The camera chain runs: tap the icon, request CAMERA, then on a grant launch the camera with
    // a null input (the preview contract takes none). On a denial, ShowPermissionDialog(true) is
    // sent, and the settings dialog further down is shown while showPermissionSetting is set.
    val cameraPermissionState = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { hasPermission ->
        if (hasPermission) {
            cameraLauncher.launch(null)
        } else {
            viewModel.processIntent(ChatIntent.ShowPermissionDialog(true))
        }
    }

    val albumLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                viewModel.processIntent(ChatIntent.UploadImages(context, listOf(uri)))
            }
        }
    // The picker opens on a grant, or on API 33 (TIRAMISU) and above whatever the permission
    // result was. Below 33 a denial does nothing, and no dialog is shown for it.
    val albumPermissionState = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { hasPermission ->
        if (hasPermission || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            albumLauncher.launch("image/*")
        }
    }

    // Input is allowed for any isBlockade value other than 1 and 2. For example, 0 shows the input
    // row; 1 or 2 shows the notice in the else branch, and that branch picks its text by which of
    // the two it is.
    val canInput = model.isBlockade != 1 && model.isBlockade != 2
    if (canInput) {
        //输入框
        val showTxt = remember { mutableStateOf("") }
        // when true, the text in showTxt is written back into the EditText
        val isEmpty = remember { mutableStateOf(false) }
        // A white bar at least 48dp tall, holding from left to right: camera, album, the rounded
        // text field with its emoji toggle, and send.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_photo2),
                contentDescription = "ic_take_photo",
                modifier = Modifier
                    .size(16.dp)
                    .clickableSingle {
                        // The permission request always comes first; the camera itself opens only
                        // from the permission callback.
                        cameraPermissionState.launch(Manifest.permission.CAMERA)
                    },
            )
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_album2),
                contentDescription = "ic_album",
                modifier = Modifier
                    .size(16.dp)
                    .clickableSingle {
                        // READ_EXTERNAL_STORAGE is requested on every API level. The callback
                        // above decides whether to open the picker.
                        albumPermissionState.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    },
            )
            // weight(1f) gives the rounded field all the width left over after the three 16dp
            // icons and the 8dp gaps.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(AppColors.inputBackground)
                    .padding(horizontal = 12.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Two-way binding: typing reports the text with a false sync flag, and the emoji
                // panel can set isEmpty true so that showTxt is pushed back into the EditText.
                // Both states are written together here, keeping them consistent.
                ImageSupportEditText(
                    editText = editText,
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minWidth = 32.dp),
                    value = showTxt.value,
                    syncText = isEmpty.value,
                ) { text, sync ->
                    showTxt.value = text
                    isEmpty.value = sync
                }
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_emoji),
                    contentDescription = "ic_emoji",
                    modifier = Modifier
                        .size(16.dp)
                        .clickableSingle {
                            // Focus is cleared first in both branches, so the EditText does not
                            // keep focus while the panel and keyboard swap places.
                            focusManager.clearFocus()
                            // It toggles: if the panel is open, it is closed and the keyboard
                            // shown; otherwise the keyboard is hidden before the panel opens. That
                            // way the keyboard effect above does not close the panel straight
                            // away.
                            if (uiState.value.showEmojiPage) {
                                viewModel.processIntent(ChatIntent.ShowEmojiPage(false))
                                keyboardController?.show()
                            } else {
                                keyboardController?.hide()
                                viewModel.processIntent(ChatIntent.ShowEmojiPage(true))
                                emojiPanelState.value = EmojiPanelState
                            }
                        }
                )
            }
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_send),
                contentDescription = "ic_send",
                modifier = Modifier
                    .size(16.dp)
                    .clickableSingle {
                        // The message sent is the mirrored showTxt, not a fresh read of the
                        // EditText. Both are then cleared; setText("") also fires the text
                        // watcher, which reports "" again.
                        viewModel.processIntent(ChatIntent.SendMsg(showTxt.value))
                        editText.setText("")
                        showTxt.value = ""
                    },
            )
        }
        // A 200dp panel below the input row while showEmojiPage is set. The factory runs only when
        // the panel enters composition, and update is empty, so showTxt and isEmpty are passed in
        // only at creation. After that the panel works on the shared editText directly.
        if (uiState.value.showEmojiPage) {
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                factory = { ctx ->
                    EmotionPannelScreen(
                        ctx,
                        state = showTxt.value,
                        isEmpty = isEmpty.value,
                        onEmotionClick = {
                            val currentTxt = editText.text.toString()
                            isEmpty.value = currentTxt.isEmpty()
                        },
                        onStateChange = {
                            showTxt.value = it
                        },
                        editText = editText,
                    )
                },
                update = { },
            )
        }
        // The dialog text fills the permission_setting_content template with a fixed string
        // argument. Confirm clears the flag and opens this app's system details page, built from a
        // "package" Uri with the app's package name. Dismiss only clears the flag.
        if (uiState.value.showPermissionSetting) {
            WarningDialog(
                title = stringResource(
                    R.string.permission_setting_content,
                    "\u76f8\u673a\u3001\u76f8\u7247"
                ),
                onConfirm = {
                    viewModel.processIntent(ChatIntent.ShowPermissionDialog(false))
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                },
                onDismiss = {
                    viewModel.processIntent(ChatIntent.ShowPermissionDialog(false))
                }
            )
        }
    } else {
        //黑名单
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            // isBlockade 1 picks the "blocked by me" text; any other value here, which can only be
            // 2 because of the canInput check, picks the "blocked by contact" text.
            Text(
                text = stringResource(
                    if (model.isBlockade == 1) {
                        R.string.user_block_by_mine
                    } else {
                        R.string.user_block_by_contact
                    }
                ),
                color = AppColors.textSecondary,
                style = AppTypography.body2,
            )
        }
    }
}

/**
 * Shows the message list with newest items at the bottom, loads older pages as the user scrolls up
 * to the end of the loaded list, and offers a button that jumps back to the newest message. It
 * also forwards each chatRecentFlow value to savedStateViewModel.
 */
@Composable
fun ChatContent(
    rootController: NavController,
    viewModel: ChatViewModel,
    savedStateViewModel: SavedStateViewModel,
    modifier: Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val uiState = viewModel.state.collectAsState()
    // A launcher with an empty result handler, passed to every row so a row can start a video
    // activity without registering its own launcher.
    val videoPlayer = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(), onResult = {})
    // Collects for as long as ChatContent stays composed; leaving the composition cancels the
    // collection.
    LaunchedEffect(Unit) {
        viewModel.chatRecentFlow
            .collect {
                savedStateViewModel.subscribeRecent(rootController, it)
            }
    }
    // The list uses reverseLayout, so index 0 is the newest message, drawn at the bottom. Any
    // first visible index above 0 means the user has scrolled up away from it, and the jump button
    // appears.
    val showFirstButton by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }
    // The oldest loaded item is the last index, drawn at the top. For example, with 20 items,
    // seeing index 19 after an upward (forward) scroll, with isLastPage false and a non-empty
    // list, makes this true. derivedStateOf recomposes readers only when the Boolean flips.
    val isNearEnd by remember {
        derivedStateOf {
            val end =
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1
            val scroll = listState.lastScrolledForward
            end && scroll && !uiState.value.isLastPage && uiState.value.chatList.isNotEmpty()
        }
    }
    // Keyed on the Boolean, so a fetch goes out once each time isNearEnd becomes true, not on
    // every scroll frame. It fires again only after the flag has gone false and come back true.
    LaunchedEffect(isNearEnd) {
        if (isNearEnd) {
            val nextPageEvent = ChatIntent.FetchChatMsg(
                isNextPage = true,
                id = uiState.value.chatBaseModel.id
            )
            viewModel.processIntent(nextPageEvent)
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // fillMaxHeight inside a parent given weight(1f) makes the list fill exactly the space
        // between the order bar and the input row.
        LazyColumn(
            state = listState,
            reverseLayout = true,
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(uiState.value.chatList) { item ->
                item.ChatRowContent(
                    viewModel = viewModel,
                    videoPlayer = videoPlayer,
                )
            }
        }
        // The button sits at the bottom-right over the list and animates back to index 0, the
        // newest message.
        if (showFirstButton) {
            FloatingActionButton(
                onClick = {
                    coroutineScope.launch { listState.animateScrollToItem(0) }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .size(32.dp)
                    .align(Alignment.BottomEnd),
                backgroundColor = Color.White,
                content = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_float_vector),
                        contentDescription = null,
                    )
                },
            )
        }
    }
}

/**
 * The screen's entry point. It wires the back handler, entry-time effects and keyboard cleanup,
 * then lays out the bars, message list and input row, and stacks dialogs and the upload overlay on
 * top while their flags are set.
 */
@Composable
fun ChatScreen(
    rootController: NavController,
    savedStateViewModel: SavedStateViewModel,
    viewModel: ChatViewModel = viewModel(),
) {
    val context = LocalContext.current
    val uiState = viewModel.state.collectAsState()
    // System back resets the screen state in this order: clear chat data, hide the edit bar,
    // refresh the order list for this chat id, then pop the screen. The top bar's own back arrow
    // only calls navigateUp and skips these intents.
    BackHandler {
        viewModel.processIntent(ChatIntent.CleanChatData())
        viewModel.processIntent(ChatIntent.ShowEditBar(false))
        viewModel.processIntent(ChatIntent.FetchOrderList(uiState.value.chatBaseModel.id))
        rootController.navigateUp()
    }
    // Each LaunchedEffect(Unit) runs once per entry into composition, in its own coroutine. A
    // block that keeps suspending, such as a flow collection, does not hold back the others.
    LaunchedEffect(Unit) {
        viewModel.processIntent(ChatIntent.NotifyClean(viewModel.state.value.chatBaseModel.id))
    }
    LaunchedEffect(Unit) {
        // SavedChatRestorer is given the live uiState plus both view models.
        SavedChatRestorer(uiState, viewModel, savedStateViewModel)
    }
    LaunchedEffect(Unit) {
        // Every chatStateFlow value pushes its chatBaseModel into savedStateViewModel's user chat
        // list.
        viewModel.chatStateFlow.collect {
            savedStateViewModel.refreshUserChats(it.chatBaseModel)
        }
    }
    LaunchedEffect(Unit) {
        // The first page is requested with isNextPage false, using the id present in state when
        // the effect starts. Later pages come from ChatContent's scroll trigger.
        viewModel.processIntent(
            ChatIntent.FetchChatMsg(
                false,
                viewModel.state.value.chatBaseModel.id
            )
        )
    }
    // When the screen leaves composition, the keyboard is hidden from whichever view holds focus,
    // so it does not stay open over the next screen. Nothing happens if the context is not an
    // Activity or no view has focus.
    DisposableEffect(Unit) {
        onDispose {
            val focusView = (context as? Activity)?.currentFocus
            if (focusView != null) {
                val inputManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(focusView.windowToken, 0)
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        // A top-down column; ChatContent's weight(1f) takes all the height left over after the
        // fixed bars and BottomChat.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            TopBar(rootController, savedStateViewModel, viewModel, uiState.value.chatBaseModel)
            Spacer(modifier = Modifier.padding(8.dp))
            // The block and add-contact bar is only shown for users who are not already contacts.
            if (!uiState.value.chatBaseModel.isContact) {
                ContactBar(viewModel)
                Spacer(modifier = Modifier.height(8.dp))
            }
            OrderBar(rootController, viewModel, savedStateViewModel)
            Spacer(modifier = Modifier.height(8.dp))
            ChatContent(
                rootController,
                viewModel,
                savedStateViewModel,
                modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.padding(8.dp))
            // The video upload bar sits just above the input row while showVideoLoading is set;
            // its progress comes from videoProgress.
            if (uiState.value.showVideoLoading) {
                UploadProgressBar(viewModel)
            }
            BottomChat(uiState.value.chatBaseModel, viewModel)
        }
        // The overlays below are drawn after the Column inside the Box, so they sit on top of it.
        // Dismissing the loading dialog sends CancelUpload.
        if (uiState.value.isUploadLoading) {
            LoadingDialog(
                onDismiss = {
                    viewModel.processIntent(ChatIntent.CancelUpload)
                }
            )
        }
        if (uiState.value.error.isShow) {
            // The shown text comes from ErrorMessages, resolved from the error code and message.
            // Confirming sends ErrorState(false), which hides the popup.
            HintPopup(
                ErrorMessages.instance.resolveMessage(
                    context,
                    uiState.value.error.code,
                    uiState.value.error.msg
                ),
                stringResource(R.string.confirm),
            ) {
                viewModel.processIntent(ChatIntent.ErrorState(false))
            }
        }
        if (uiState.value.showBlock) {
            // Each confirm dialog clears its own flag first, then sends the matching sync intent
            // for the chat id. Block and unblock share SyncBlockStatus, with true for block and
            // false for unblock.
            WarningDialog(
                title = stringResource(
                    R.string.confirm_block_user,
                    uiState.value.chatBaseModel.nickname
                ),
                onConfirm = {
                    viewModel.processIntent(ChatIntent.ShowBlock(false))
                    viewModel.processIntent(
                        ChatIntent.SyncBlockStatus(uiState.value.chatBaseModel.id, true)
                    )
                },
                onDismiss = {
                    viewModel.processIntent(ChatIntent.ShowBlock(false))
                }
            )
        }
        if (uiState.value.showUnblock) {
            WarningDialog(
                title = stringResource(
                    R.string.confirm_unblock_user,
                    uiState.value.chatBaseModel.nickname
                ),
                onConfirm = {
                    viewModel.processIntent(ChatIntent.ShowUnBlock(false))
                    viewModel.processIntent(
                        ChatIntent.SyncBlockStatus(uiState.value.chatBaseModel.id, false)
                    )
                },
                onDismiss = {
                    viewModel.processIntent(ChatIntent.ShowUnBlock(false))
                }
            )
        }
        if (uiState.value.showContact) {
            WarningDialog(
                title = stringResource(
                    R.string.confirm_add_contact,
                    uiState.value.chatBaseModel.nickname
                ),
                onConfirm = {
                    viewModel.processIntent(ChatIntent.ShowContact(false))
                    viewModel.processIntent(ChatIntent.SyncContact(uiState.value.chatBaseModel.id))
                },
                onDismiss = {
                    viewModel.processIntent(ChatIntent.ShowContact(false))
                }
            )
        }
    }
}

/**
 * Two equal-width halves: the left one toggles block or unblock depending on the current blockade
 * value, and the right one asks to add the user as a contact. Each tap only raises a confirmation
 * flag; the work happens in ChatScreen's dialogs.
 */
@Composable
fun ContactBar(
    viewModel: ChatViewModel,
    modifier: Modifier = Modifier,
) {
    val uiState = viewModel.state.collectAsState()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickableSingle {
                    // Only isBlockade 1 counts as "blocked by me" here. For example, 0 or 2 shows
                    // the block label and opens the block dialog; 1 shows the unblock label and
                    // opens the unblock dialog.
                    if (uiState.value.chatBaseModel.isBlockade != 1) {
                        viewModel.processIntent(ChatIntent.ShowBlock(true))
                    } else {
                        viewModel.processIntent(ChatIntent.ShowUnBlock(true))
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(
                    if (uiState.value.chatBaseModel.isBlockade != 1) {
                        R.string.block_label
                    } else {
                        R.string.unblock_contact_user
                    }
                ),
                color = AppColors.blockText,
                style = AppTypography.body2,
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clickableSingle {
                    viewModel.processIntent(ChatIntent.ShowContact(true))
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.add_contact),
                color = AppColors.highlight,
                style = AppTypography.body2,
            )
        }
    }
}

/**
 * Hosts a given EditText in Compose and keeps it in step with a String state. Text typed by the
 * user flows out through onValueChange; text from the caller is written in only when syncText is
 * true.
 */
@Composable
fun ImageSupportEditText(
    editText: EditText,
    modifier: Modifier = Modifier,
    value: String,
    syncText: Boolean = false,
    onValueChange: (String, Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Runs again whenever value changes, but writes to the view only when syncText is set, so
    // ordinary typing does not loop back through setText. The cursor is moved to the end of the
    // written text.
    DisposableEffect(value) {
        if (syncText) {
            editText.setText(value)
            editText.setSelection(value.length)
        }
        onDispose { }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        // The factory returns the passed-in view rather than building one, so the caller's
        // remembered EditText is the one on screen.
        AndroidView(
            modifier = Modifier
                .fillMaxWidth(),
            factory = { editText },
        )
        // The watcher is added once and removed on dispose, so a re-hosted EditText does not
        // collect duplicate listeners. It always reports false as the sync flag, which turns off
        // write-back after any edit, including the setText calls above.
        DisposableEffect(Unit) {
            val watcher = editText.doAfterTextChanged {
                // A null Editable is reported as an empty string.
                onValueChange(it?.toString().orEmpty(), false)
            }
            onDispose {
                editText.removeTextChangedListener(watcher)
            }
        }
    }
}

/**
 * Two chips, Buy and Sell, each expanding a list of orders below them. At most one list is open at
 * a time, and a list appears only when its chip is expanded and it has items.
 */
@Composable
fun OrderBar(
    rootController: NavController,
    viewModel: ChatViewModel,
    savedStateViewModel: SavedStateViewModel,
    modifier: Modifier = Modifier,
) {
    val uiState = viewModel.state.collectAsState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier
                    .width(65.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (uiState.value.expendBuyOrder) Color.White else AppColors.inputBackground)
                    .clickableSingle {
                        // Tapping Buy toggles the buy list and always closes the sell list. For
                        // example, with sell open, one tap gives buy true and sell false; a second
                        // tap gives both false.
                        viewModel.processIntent(ChatIntent.ShowBuyOrder(!uiState.value.expendBuyOrder))
                        viewModel.processIntent(ChatIntent.ShowSellOrder(false))
                    }
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.buy_label),
                    color = if (uiState.value.expendBuyOrder) AppColors.primary else AppColors.textSecondary,
                    style = AppTypography.h3,
                )
                if (uiState.value.expendBuyOrder) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_up),
                        tint = AppColors.primary,
                        modifier = Modifier.size(16.dp),
                        contentDescription = "ic_arrow_up",
                    )
                } else {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_down),
                        tint = AppColors.textSecondary,
                        modifier = Modifier.size(16.dp),
                        contentDescription = "ic_arrow_up",
                    )
                }
            }
            Row(
                modifier = Modifier
                    .width(65.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (uiState.value.expendSellOrder) Color.White else AppColors.inputBackground)
                    .clickableSingle {
                        // The same rule from the other side: sell toggles, and buy is always
                        // closed.
                        viewModel.processIntent(ChatIntent.ShowBuyOrder(false))
                        viewModel.processIntent(ChatIntent.ShowSellOrder(!uiState.value.expendSellOrder))
                    }
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.sell_label),
                    color = if (uiState.value.expendSellOrder) AppColors.primary else AppColors.textSecondary,
                    style = AppTypography.h3,
                )
                if (uiState.value.expendSellOrder) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_up),
                        tint = AppColors.primary,
                        modifier = Modifier.size(16.dp),
                        contentDescription = "ic_arrow_up",
                    )
                } else {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_down),
                        tint = AppColors.textSecondary,
                        modifier = Modifier.size(16.dp),
                        contentDescription = "ic_arrow_up",
                    )
                }
            }
        }
        // Capped at 144dp high, so a long list scrolls inside the box instead of pushing the chat
        // list down. Each row gets uiState and the navigation objects for its own actions.
        if (uiState.value.expendBuyOrder && uiState.value.buyOrderList.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.White),
                verticalArrangement = Arrangement.Top
            ) {
                LazyColumn(
                    modifier = Modifier.heightIn(min = 0.dp, max = 144.dp)
                ) {
                    items(uiState.value.buyOrderList) { item ->
                        BuyOrderRow(item, uiState, savedStateViewModel, rootController)
                    }
                }
            }
        }
        if (uiState.value.expendSellOrder && uiState.value.sellOrderList.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.White),
                verticalArrangement = Arrangement.Top
            ) {
                LazyColumn(
                    modifier = Modifier.heightIn(min = 0.dp, max = 144.dp)
                ) {
                    items(uiState.value.sellOrderList) { item ->
                        SellOrderRow(item, uiState, savedStateViewModel, rootController)
                    }
                }
            }
        }
    }
}

/**
 * The chat header: a back button, the peer's nickname, and an avatar that opens the contact's
 * detail page.
 */
@Composable
fun TopBar(
    rootController: NavController,
    savedStateViewModel: SavedStateViewModel,
    viewModel: ChatViewModel,
    model: ChatBaseModel,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    val uiState = viewModel.state.collectAsState()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.White)
                    .clickableSingle {
                        // This back arrow only pops the navigation stack; it does not send the
                        // intents that ChatScreen's BackHandler sends.
                        rootController.navigateUp()
                    }
                    .padding(8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    modifier = Modifier.size(16.dp),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back2),
                    contentDescription = "ic_arrow_back2",
                )
            }
            Text(
                text = model.nickname,
                color = AppColors.title,
                style = AppTypography.h2,
            )
        }
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(4.dp))
                .clickableSingle {
                    // The jump runs in a coroutine tied to this composable. It uses chatBaseModel
                    // from state, while the text and image use the model parameter; ChatScreen
                    // passes the same state value for both.
                    coroutineScope.launch {
                        uiState.value.chatBaseModel.jumpContactDetail(rootController, savedStateViewModel)
                    }
                }
                .background(
                    color = AppColors.avatarBackground,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // A blank icon string shows a placeholder vector. Otherwise the string is turned into
            // a URL by toImageUrl and loaded, cropped to fill the 32dp box.
            if (model.icon.isBlank()) {
                Image(
                    modifier = Modifier.size(16.dp),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_user_3),
                    contentDescription = "ic_user_3",
                )
            } else {
                AsyncImage(
                    model = model.icon.toImageUrl(),
                    contentDescription = "ic_user",
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * A white strip with an uploading label and a full-width progress bar, fed by videoProgress from
 * state. Compose Material's LinearProgressIndicator reads progress as a fraction, where 0 is empty
 * and 1 is full.
 */
@Composable
fun UploadProgressBar(viewModel: ChatViewModel) {
    val uiState = viewModel.state.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(
                    R.string.file_uploading
                ),
                color = AppColors.highlight,
                style = AppTypography.body2,
            )
            // A close icon is drawn next to the label.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_close2),
                contentDescription = "ic_close",
                modifier = Modifier
                    .size(16.dp),
            )
        }
        LinearProgressIndicator(
            progress = uiState.value.videoProgress,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.primary,
            backgroundColor = AppColors.background
        )
    }
}
