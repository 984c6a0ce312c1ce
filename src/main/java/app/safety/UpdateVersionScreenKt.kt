/*
 * Renders the update-version card and steers its buttons by the numeric status held in
 * UpdateVersionViewModel's state flow. A one-time check runs first with the shared view models,
 * the state holder, the context and a remembered download URL. The update buttons go through
 * StartDownloadAction with the permission launcher. When the permission result arrives, the
 * launcher either starts the APK download or raises a flag that shows the permission-settings
 * dialog. Status 3 shows download progress and status 4 offers installation, so the view model
 * drives the card through these states while this function only reads them.
 */
package app.safety

import app.result.ActivityResultHelper
import app.state.copy
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.rules.WarningDialog
import app.search.CustomButtons
import androidx.activity.result.contract.ActivityResultContracts
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.UpdateVersionViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

@Composable
fun UpdateVersion(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    updateVersionViewModel: UpdateVersionViewModel = viewModel()
) {
    val context = LocalContext.current
    // The raw State holder is kept apart from the delegated value because VersionUpdateCheck takes
    // the holder itself, not a snapshot.
    val uiStateHolder = updateVersionViewModel.state.collectAsState()
    val uiState by uiStateHolder
    // The URL starts empty and is held in a MutableState shared with the check and the download
    // action, so a value written there is the one the permission callback reads later.
    val downloadUrl = remember { mutableStateOf("") }
    // The result callback reads downloadUrl.value only when the result arrives, so the download
    // uses whatever URL was stored by then rather than the one present at composition.
    val permissionLauncher = ActivityResultHelper.rememberLauncher(ActivityResultContracts.RequestPermission()) { granted->
        if (granted) {
            updateVersionViewModel.downloadApk(context, downloadUrl.value)
        } else {
            // A denial does not retry the request; it only sets showPermissionSetting, which makes
            // the WarningDialog at the bottom appear on the next recomposition.
            updateVersionViewModel.updateState(uiState.copy(showPermissionSetting = true))
        }
    }

    // With Unit as key the check starts once when the screen enters composition and is not
    // relaunched by recompositions caused by state changes.
    LaunchedEffect(Unit) {
        VersionUpdateCheck(savedStateViewModel, updateVersionViewModel, uiStateHolder, context, downloadUrl).check()
    }

    // The same 9dp rounded shape is used for both clip and background so the white fill and the
    // clipped header image share identical corners; minHeight keeps the card at least 330dp tall
    // whatever the status.
    Box(
        modifier = Modifier.run{
            fillMaxWidth().defaultMinSize(minHeight = 330.dp)
                .clip(RoundedCornerShape(9.dp))
                .background(Color.White, RoundedCornerShape(9.dp))
                .padding(bottom = 16.dp)
        }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.bg_update_version),
                contentDescription = "bg_update_version",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            Spacer(modifier = Modifier.padding(10.dp))
            // Statuses 1 and 2 share one title, 3 has its own, and every other value, including 4,
            // falls to the downloaded title.
            val title =
                when (uiState.status) {
                    1,2 -> R.string.update_version_to_new
                    3 -> R.string.new_version_loading
                    else -> R.string.new_version_downloaded
                }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(title),
                    color = AppColors.textColor,
                    style = AppTypography.body2
                )
                // The success icon is added beside the title only for status 4.
                if(uiState.status ==4){
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_download_success),
                        contentDescription = "ic_download_success",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.padding(10.dp))
            // Values outside 1 to 4 match no branch here, so only the image and title render with
            // no action row.
            when (uiState.status) {
                1 -> Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // StartDownloadAction is built and invoked inside the click lambda, so a new
                    // action object is created on each click; the final argument here is 0, versus
                    // 1 in status 2.
                    CustomButtons.colorButton( modifier = Modifier.weight(1f).height(48.dp), label = stringResource(R.string.update_version_label), onClick = {
                        StartDownloadAction(updateVersionViewModel, context, permissionLauncher, downloadUrl, 0)()
                    })
                }
                2 -> Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Both buttons carry weight 1f, so they split the row width equally; this one
                    // only pops the back stack and never touches the view model.
                    CustomButtons.outlineButton(
                        modifier = Modifier.weight(1f).height(48.dp),
                        borderColor = AppColors.accentColor,
                        textColor = AppColors.accentColor,
                        label = stringResource(R.string.update_for_next),
                        onClick = { rootController.popBackStack() })
                    // Here the action object itself is passed as onClick, so it is invoked
                    // directly as the click handler with 1 as its final argument.
                    CustomButtons.colorButton(
                        modifier = Modifier.weight(1f).height(48.dp),
                        label = stringResource(R.string.update_version_label),
                        onClick = StartDownloadAction(updateVersionViewModel, context, permissionLauncher, downloadUrl, 1)
                    )
                }
                3 -> Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The determinate indicator takes a 0 to 1 fraction, so uiState.progress of
                    // 0.5 fills half the track.
                    LinearProgressIndicator(
                        progress = uiState.progress,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.progressColor,
                        backgroundColor = AppColors.progressTrackColor
                    )
                }
                4 -> {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Installation is handed to context.installApkViaIntent; the button is the
                        // only action in status 4.
                        CustomButtons.colorButton(
                            modifier = Modifier.weight(1f).height(48.dp),
                            label = stringResource(R.string.install_immediately),
                            onClick = { context.installApkViaIntent() }
                        )
                    }
                }
            }
        }
    }
    if (uiState.showPermissionSetting) {
        // Both buttons first clear showPermissionSetting through a copy of the current state so
        // the dialog closes; only confirm then opens the permission settings. The escaped string
        // is passed as the format argument of the content resource.
        WarningDialog(
            stringResource(R.string.permission_setting_content, "\u5b58\u53d6\u6863\u6848"),
            onCancel = { updateVersionViewModel.updateState(uiState.copy(showPermissionSetting = false)) },
            onConfirm = { updateVersionViewModel.updateState(uiState.copy(showPermissionSetting = false))
                context.openPermissionSetting()
                          },
        )
    }
}
