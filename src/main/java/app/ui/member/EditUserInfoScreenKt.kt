/*
 * Compose screen for editing the user's avatar and nickname. State is read from
 * viewModel.stateFlow, and every edit goes back through viewModel.updateState as a copied state.
 * The avatar box starts a permission request, and that request's result callback is given the
 * image-picker launcher, whose result goes to EditUserInfoPhotoPicked. Two effects start once when
 * the screen enters composition. A loading dialog and an error popup are composed after the main
 * layout, depending on state flags.
 */
package app.ui.member

import app.state.copy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.viewmodel.EditUserInfoViewModel
import com.qiyi.hiwallet.R
import app.result.ActivityResultHelper
import androidx.activity.result.contract.ActivityResultContracts
import app.media.PickImageContract
import app.search.CustomButtons
import app.search.CustomInputView
import app.search.baseV3TitleBar
import app.rules.HintPopup
import app.rules.GeneralUtils
import util.toImageUrl
import app.support.ErrorMessages
import app.chat.PermissionRequestAction
import app.device.UiHelpers
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography
import util.StringUtils

@Composable
fun EditUserInfoScreen(nav: NavHostController, viewModel: EditUserInfoViewModel = viewModel()) {
    val rootController = nav
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The callbacks below read stateHolder.value when they run rather than when they were
    // composed, so each copy starts from the latest state and does not overwrite a newer edit.
    val stateHolder = viewModel.stateFlow.collectAsState()
    // This must be created before launcher2, because the permission callback captures it in order
    // to open the picker.
    val launcher = ActivityResultHelper.rememberLauncher(PickImageContract(), EditUserInfoPhotoPicked(viewModel, context))
    val launcher2 = ActivityResultHelper.rememberLauncher(ActivityResultContracts.RequestPermission(), PermissionResultAction(coroutineScope, context, launcher, 0))
    // LaunchedEffect(Unit) runs once when the screen enters composition and is cancelled when it
    // leaves, so recompositions do not restart it. Each helper returns a function that is invoked
    // with the effect's coroutine scope.
    LaunchedEffect(Unit) { UserInfoObserver(viewModel, rootController)(this) }
    LaunchedEffect(Unit) { EditUserInfoLauncher(viewModel)(this) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 24.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                titleText = stringResource(R.string.nickname_edit),
                titleTextColor = AppColors.titleText,
                imageTintColor = Color.White,
                onNav = NavActionLambda(rootController, 3),
                icon = R.drawable.ic_arrow_back2,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Tapping the avatar starts the permission launcher rather than the picker directly.
            // The clip, background and single-click handling are all applied to the 64dp box.
            Box(
                modifier = GeneralUtils.clickableSingle(
                    LayoutHelpers.rounded(9, Modifier
                        .size(64.dp)
                    )
                        .background(AppColors.avatarBackground),
                    action = PermissionRequestAction(launcher2, 4)
                ), contentAlignment = Alignment.Center) {
                // A blank icon shows the placeholder vector. Otherwise the icon is turned into a
                // URL with toImageUrl and loaded asynchronously to fill the box.
                if (StringUtils.isBlank(stateHolder.value.userInfo.icon)) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_user_3),
                        contentDescription = "ic_user_3", modifier = Modifier.size(32.dp)
                    )
                } else {
                    AsyncImage(
                        model = stateHolder.value.userInfo.icon.toImageUrl(),
                        contentDescription = "ic_user",
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // Box children stack in call order, so this overlay covers the avatar and the
                // photo icon after it is drawn on top, centred by contentAlignment.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.avatarOverlay))
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_photo),
                    contentDescription = "ic_photo",
                    modifier = Modifier.size(24.dp)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.upload_photo_hint),
                color = AppColors.hintText,
                style = AppTypography.typography.body2
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The default keyboard options are copied with a text keyboard and a Done action. The
            // matching keyboard actions come from UiHelpers with the focus manager.
            val defaultInstance = KeyboardOptions.Default
            // Every keystroke replaces the nickname in a copy of the current user info. No length
            // limit is applied here.
            CustomInputView.basicInput(
                title = stringResource(R.string.nickname_label),
                value = stateHolder.value.userInfo.nickname,
                placeholder = stringResource(R.string.nickname_hint),
                onValueChange = { viewModel.updateState(stateHolder.value.copy(userInfo = stateHolder.value.userInfo.copy(nickname = it))) },
                keyboardOptions = defaultInstance.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = UiHelpers.keyboardActions(
                    focusManager
                , 11)
            )
            // A weighted spacer takes all the leftover height in the Column, which pushes the save
            // button down to the bottom padding.
            Spacer(modifier = Modifier.weight(1f))
            // The button is enabled only while the state's canSave is true, and its click is
            // handled by NextButtonAction.
            CustomButtons.colorButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp), enabled = stateHolder.value.canSave, text = stringResource(R.string.save), onClick = NextButtonAction(
                    viewModel, 1)
            )
        }
    }
    // This is composed outside the root Box, after the screen content, and only while isLoading is
    // true. Its callback is an EditUserInfoStateUpdater with index 0.
    if (stateHolder.value.isLoading) {
        GeneralUtils.LoadingDialog(EditUserInfoStateUpdater(viewModel, stateHolder, 0))
    }
    // The popup shows while error.isShow is true. Its text is resolved from the error code and
    // message, and its confirm callback is an EditUserInfoStateUpdater with index 1.
    if (stateHolder.value.error.isShow) {
        HintPopup.show(
            content = ErrorMessages.instance.resolveMessage(
                context,
                stateHolder.value.error.code,
                stateHolder.value.error.msg
            ),
            btnRight = stringResource(R.string.confirm),
            popupCallback = EditUserInfoStateUpdater(viewModel, stateHolder, 1)
        )
    }
}
