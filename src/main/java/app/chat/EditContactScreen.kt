/*
 * Renders a contact's profile editor as a Compose screen, drawing everything from the state flow
 * of EditContactViewModel and sending each user action back to it as a method call. Avatar,
 * nickname and ID sit above a reminder switch and a group of actions: send message, block or
 * unblock, and delete. The block, unblock and delete actions only raise a flag in the view model,
 * and a confirmation dialog drawn over the whole screen then performs the chosen call.
 * SavedStateViewModel is shared with other screens, and the "openCheckCode" key is the channel
 * through which this screen both receives and sends navigation results.
 */
package app.chat

import app.state.copy
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.clickableSingle
import app.search.CommonArrowRow
import app.search.basicV2Switch
import app.search.baseV3TitleBar
import util.toImageUrl
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.viewmodel.EditContactViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

@Composable
fun EditContactScreen(
    rootController: NavHostController,
    model: EditContactViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    // Tied to this composition, so any coroutine launched from a click is cancelled once the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Every new state emission recomposes the screen, so each label, flag and dialog below
    // reflects the latest view model state.
    val state by model.state.collectAsState()
    // Keyed on Unit, each of these effects starts once when the screen enters composition and not
    // again on recomposition; this one hands reset a callback that pops the back stack.
    LaunchedEffect(Unit) {
        model.reset{rootController.navigateUp()}
    }

    // Runs in its own effect because collect suspends for as long as the flow stays active and
    // would block anything placed after it in the same coroutine.
    LaunchedEffect(Unit) {
        // The safe call skips collecting entirely when no flow exists for the key.
        savedStateViewModel.getSavedState("openCheckCode")?.collect { code ->
            if ("chat" == code) {
                // Only the value "chat" triggers a reset; any other value is ignored apart from
                // being cleared below.
                model.reset()
            }
            // Every value, null included, writes the key back to null, so a result is acted on at
            // most once and not again when the flow replays it.
            savedStateViewModel.setSavedState("openCheckCode", null)
        }
    }

    LaunchedEffect(Unit) {
        // Runs concurrently with the two effects above, with no guaranteed order between them.
        restoreEditContact(savedStateViewModel, model)
    }

    val typography = AppTypography.typography

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                AppColors.background
            )
    ) {
        // 顶部标题栏
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The title is empty and no right-side action is passed, so the bar serves only as a
            // back button.
            baseV3TitleBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = "",
                titleColor = AppColors.primaryText,
                rightTextColor = Color.White,
                leftIcon = R.drawable.ic_arrow_back2,
                onLeftClick = { rootController.navigateUp() },
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The 4dp clip also trims the cropped network image, so both the placeholder and
                // the photo get the same rounded square.
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(AppColors.avatarBackground),
                    contentAlignment = Alignment.Center,
                ) {
                    // A blank icon, meaning empty or whitespace only, gets a 32dp placeholder
                    // vector centred in the 64dp box; any other value is turned into a URL and
                    // loaded asynchronously with center-crop.
                    state.userModel.icon.let {
                        if (it.isBlank()) {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_user_3),
                                contentDescription = "ic_user_3",
                                modifier = Modifier.size(32.dp),
                            )
                        } else {
                            AsyncImage(
                                model = it.toImageUrl(),
                                contentDescription = "ic_user",
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
                // 昵称
                Text(
                    text = state.chatRecentModel.nickname,
                    color = AppColors.textPrimary,
                    style = typography.h3.copy(fontSize = 16.sp),
                )
                // ID
                Text(
                    text = "ID:" + state.userModel.username,
                    color = AppColors.textSecondary,
                    style = typography.body2,
                )
                // The border and click area are applied before the padding, so the tappable
                // outline wraps the icon and label including their 8dp inset.
                Row(
                    modifier = Modifier
                        .border(1.dp, AppColors.border, RoundedCornerShape(4.dp))
                        .clickableSingle{
                            // Passes the state snapshot of the current composition together with
                            // the shared saved state and the controller.
                            openEditNickname(state, savedStateViewModel, rootController)
                        }
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_edit),
                        contentDescription = "ic_edit",
                        modifier = Modifier.size(16.dp)
                    )
                    Text(
                        text = stringResource(R.string.edit_nickname_label),
                        color = AppColors.border,
                        style = typography.button,
                    )
                }
            }
            // 闹钟、通知
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(9.dp))
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The switch beside this label takes its checked value from state, so a toggle
                // shows only once updateRemind leads to a new state emission.
                Text(
                    text = stringResource(R.string.alarm_notification_label),
                    color = AppColors.textPrimary,
                    style = typography.h3,
                )
                // 通知开关
                basicV2Switch(
                    checked = state.chatRecentModel.remind,
                    onCheckedChange = {
                        model.updateRemind(it)
                    }
                )
            }
            // Separates the reminder row from the action group below it.
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(9.dp))
                    .background(Color.White)
                    .padding(vertical = 8.dp)

            ) {
                // 发消息
                if (state.openRoom)
                {CommonArrowRow(
                    text = stringResource(R.string.send_message),
                    onClick = {
                        coroutineScope.launch {
                            // Pops this screen first and then writes "contact" under the shared
                            // key, so the value is already there for whichever screen reads it
                            // after the pop.
                            rootController.navigateUp()
                            savedStateViewModel.setSavedState("openCheckCode", "contact")
                        }
                    },
                )
                    // This divider belongs to the send-message row and appears only when openRoom
                    // is true.
                    androidx.compose.material.Divider(
                        color = AppColors.divider,
                        thickness = 1.dp
                    )}
                // Any isBlockade value other than 1 counts as not blocked; 0 or 2 opens the block
                // dialog, and only 1 opens the unblock dialog.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickableSingle {
                            if (state.chatRecentModel.isBlockade != 1) {
                                model.showBlockDialog()
                            } else {
                                model.showUnblockDialog()
                            }
                        }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Uses the same isBlockade != 1 test as the click handler, so the label always
                    // names the dialog a tap will open.
                    Text(
                        text = if (state.chatRecentModel.isBlockade != 1)
                            stringResource(R.string.block_contact_user) else
                            stringResource(R.string.unblock_contact_user),
                        color = AppColors.dangerColor,
                        style = typography.h3,
                    )
                }
                androidx.compose.material.Divider(
                    color = AppColors.divider,
                    thickness = 1.dp
                )
                // Shown whatever the block status, so a contact can be deleted whether or not it
                // is blocked.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickableSingle {
                            model.showDeleteDialog()
                        }
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.detect_contact_user),
                        color = AppColors.dangerColor,
                        style = typography.h3,
                    )
                }
                androidx.compose.material.Divider(
                    color = AppColors.divider,
                    thickness = 1.dp
                )
            }
        }
        // The three dialogs are checked independently and placed last in the Box; if more than one
        // flag were set they would stack, with the later one drawn on top.
        if (state.showBlock) {
            WarningDialog(
                content = stringResource(
                    R.string.confirm_block_user,
                    state.chatRecentModel.nickname
                ),
                onConfirm = {
                    model.disableChat()
                },
                onDismiss = { model.resetDialog() },
            )
        }
        // Confirming here calls enableChat, the reverse of disableChat in the block dialog, and
        // dismissing clears the flag through resetDialog.
        if (state.showUnblock) {
            WarningDialog(
                content = stringResource(
                    R.string.confirm_unblock_user,
                    state.chatRecentModel.nickname
                ),
                onConfirm = {
                    model.enableChat()
                },
                onDismiss = { model.resetDialog() },
            )
        }
        // The delete confirmation fills in the contact's nickname like the other two, and
        // confirming calls removeChat.
        if (state.showDelete) {
            WarningDialog(
                content = stringResource(
                    R.string.confirm_delete_user,
                    state.chatRecentModel.nickname
                ),
                onConfirm = {
                    model.removeChat()
                },
                onDismiss = { model.resetDialog() },
            )
        }
    }
}
