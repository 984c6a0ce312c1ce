/*
 * Shows the list of blocked contacts and lets the user pick entries to unblock. BlockScreen reads
 * BlockUiState from BlockViewModel, asks the model to load the list once, and redraws whenever the
 * state flow emits. Taps go back to the model as BlockUiAction values or as toggleSelect calls,
 * and the model sends back a new state. The header, the empty-state text, the list and the bottom
 * button all depend on just two parts of that state: whether blockList is empty and whether isEdit
 * is set. BlockItemRow draws one entry and shows its checkbox from selectMap.
 */
package app.safety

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.lifecycle.viewmodel.compose.viewModel
import app.rules.clickableSingle
import theme.AppColors
import theme.AppTypography
import androidx.navigation.NavHostController
import app.search.CustomButtons
import app.state.BlockUiState

import app.viewmodel.tasks.loadBlockList
import com.py.hquc.hiwallet.viewmodel.BlockViewModel
import com.py.hquc.hiwallet.model.BlockadeModel
import com.qiyi.hiwallet.R

/**
 * The caller supplies the nav controller; the model defaults to the viewModel() instance scoped to
 * the current owner, so recompositions reuse the same model and state.
 */
@Composable
fun BlockScreen(nav: NavHostController, model: BlockViewModel = viewModel()) {
    val rootController = nav
    // The by delegate makes every read of uiState below track the flow, so any new state
    // recomposes the parts that read it.
    val uiState by model.uiState.collectAsState()
    // A Unit key makes the load run once when the screen enters composition, not on each
    // recomposition. It runs again only if the screen leaves and comes back.
    LaunchedEffect(Unit) {
        model.loadBlockList()
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = AppColors.background)) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // SpaceBetween lays out three children: the back button, the title and a right-hand
            // slot. That slot is always 32dp wide, so the title stays centred in every state.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // clickableSingle comes before padding, so the whole 32dp box takes taps while the
                // icon is drawn in the inner 16dp.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = Color.White)
                        .clickableSingle(enableHaptic = false) {
                            // Pops this screen off the back stack of the supplied controller.
                            rootController.navigateUp()
                        }
                        .padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back2),
                        contentDescription = "ic_arrow_back2",
                        modifier = Modifier.size(16.dp),
                    )
                }
                Text(
                    text = stringResource(id = R.string.block_list),
                    style = AppTypography.typography.h2,
                    color = AppColors.title,
                )
                // The 32dp spacer matches the back button's width. This keeps the title centred
                // when there is no edit button to balance it.
                if (uiState.blockList.isEmpty()) {
                    // 空状态时确保标题居中
                    Spacer(modifier = Modifier.size(32.dp))
                } else {
                    // 有数据时显示编辑/取消按钮
                    if (uiState.isEdit) {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clickableSingle(enableHaptic = false) { model.onAction(BlockUiAction.Edit) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = stringResource(id = R.string.cancel),
                                style = AppTypography.typography.button,
                                color = AppColors.cancel,
                            )
                        }
                    } else {
                        Box(
                            modifier = Modifier
                                .size(32.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(color = Color.White)
                                .clickableSingle(enableHaptic = false) { model.onAction(BlockUiAction.Edit) }
                                .padding(8.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(
                                imageVector = ImageVector.vectorResource(id = R.drawable.ic_edit2),
                                contentDescription = "ic_edit2",
                                modifier = Modifier.size(16.dp),
                            )
                        }
                    }
                }
            }

            // 空状态显示
            if (uiState.blockList.isEmpty()) {
                // Padding comes before fillMaxWidth, so the hint sits 64dp below the header and is
                // centred across the full width.
                Box(
                    modifier = Modifier
                        .padding(top = 64.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.block_list_no_data),
                        style = AppTypography.typography.body2,
                        color = AppColors.hint,
                    )
                }
            } else {
                // 列表内容
                LazyColumn(
                    modifier = Modifier.weight(1f),
                ) {
                    // Each entry gets the whole uiState, so a row can look up its own selection in
                    // selectMap. A change in selection recomposes the rows that read it.
                    items(items = uiState.blockList as List<BlockadeModel>) { item: BlockadeModel ->
                        BlockItemRow(
                            uiState = uiState,
                            item = item,
                            onAction = model::onAction,
                            onSelect = model::toggleSelect,
                        )
                    }
                }
            }

            // 底部按钮（仅编辑状态显示）
            if (uiState.isEdit) {
                // The button only sends Delete. Which entries are removed is up to the model,
                // presumably from selectMap. Because the LazyColumn takes weight 1f, the button
                // sits at the bottom of the column.
                CustomButtons.colorButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    text = stringResource(id = R.string.unblock_contact_user),
                    onClick = {model.onAction(BlockUiAction.Delete)}
                )
            }
        }
    }
}

/**
 * Draws a card for one blocked contact. The checkbox appears only in edit mode, and a tap on it
 * passes this item to onSelect.
 */
@Composable
private fun BlockItemRow(
    uiState: BlockUiState,
    item: BlockadeModel,
    onAction: (BlockUiAction) -> Unit,
    onSelect: (BlockadeModel) -> Unit,
) {
    // The first horizontal padding comes before the background, which insets the white card 16dp
    // from the screen edges. The second padding moves the content a further 16dp in, so the avatar
    // starts 32dp from the edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .padding(horizontal = 16.dp)
            .background(color = Color.White, shape = RoundedCornerShape(20.dp))
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_account),
            contentDescription = "ic_account",
            modifier = Modifier.size(48.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = item.nickname,
            style = AppTypography.typography.subtitle1,
            color = AppColors.text_blue,
        )
        // The weighted spacer takes up the leftover width and pushes the checkbox to the right
        // edge, whatever the nickname's length.
        Spacer(modifier = Modifier.weight(1f))
        if (uiState.isEdit) {
            // The tap target is only the 16dp box around the checkbox, not the whole row.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clickableSingle(enableHaptic = false) { onSelect(item) },
                contentAlignment = Alignment.Center,
            ) {
                // An entry counts as selected when its blockadeId is a key in selectMap; the map's
                // values are never read here. A selected entry shows ic_check at 16dp, and an
                // unselected one shows ic_un_select at 14dp.
                Image(
                    imageVector = (if (uiState.selectMap.containsKey(item.blockadeId)) ImageVector.vectorResource(id =R.drawable.ic_check) else ImageVector.vectorResource(id =R.drawable.ic_un_select)),
                    contentDescription = "ic_check",
                    modifier = Modifier.size(if (uiState.selectMap.containsKey(item.blockadeId)) 16.dp else 14.dp),
                )
            }
        }
    }
}
