/*
 * Shows a web page under a thin progress bar and routes the page's photo picking through two
 * activity launchers. Progress and error state live in remembered MutableStates that are handed to
 * WebViewLambda and read back here. A permission request comes first. Its Boolean result either
 * launches an image chooser, whose result goes to statusSetter over onError, or sets openSettings,
 * which makes a WarningDialog appear after the column. The chooser launcher is created before the
 * permission launcher because the permission callback captures it.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import account.QrcodeStateSetter
import app.rules.WarningDialog
import com.qiyi.hiwallet.R
import app.result.ActivityResultHelper
import theme.AppColors
import ui.screen.order.ClipboardCopyAction
import ui.sheet.FilterToggleAction

// Composable web view with a loading progress bar and a permission-settings prompt.
@Composable
fun BasicWebView(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    url: String = "",
    enableProgress: Boolean = false
) {
    val context = LocalContext.current
    // Starts at 0, so the bar stays visible until this value reaches 1.
    val progress = remember { mutableStateOf(0f) }
    val onError = remember { mutableStateOf<Any?>(null) }
    // Typed Any? and starting as false; the dialog appears only when it holds exactly true.
    val openSettings = remember { mutableStateOf<Any?>(false) }
    val permissionActionHandler = ActivityResultContracts.StartActivityForResult()
    // Keyed on the onError state object, so the setter is rebuilt only if that object changes.
    val statusSetter = remember(onError) {
        QrcodeStateSetter(onError, 13)
    }

    // Its activity result is passed to statusSetter, which was built over onError.
    val launcherPermission = ActivityResultHelper.rememberLauncher(
        permissionActionHandler,
        { statusSetter(it) }
    )
    val launcher = ActivityResultHelper.rememberLauncher(
        ActivityResultContracts.RequestPermission(),
        { isFromSerial: Boolean ->
            // Permission granted: choose a photo for the page's file input; refused: offer the settings
            if (isFromSerial) {
                val iSalary = Intent(Intent.ACTION_GET_CONTENT).apply {
                    type = "image/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                launcherPermission.launch(Intent.createChooser(iSalary, "file chooser"))
            } else {
                openSettings.value = true
            }
        }
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // At 0.4 the bar is drawn 40% filled; at 1 or more it is removed rather than drawn full.
        if (progress.value < 1f) {
            LinearProgressIndicator(progress.value, Modifier.fillMaxWidth(), AppColors.progressColor, AppColors.trackColor)
        }

        Surface(
            content = { WebViewLambda(
                url = url,
                enableProgress = enableProgress,
                progress = progress,
                launcher = launcher,
                onError = onError
            ) },
            modifier = contentModifier
        )
    }
    // Prompt to open the permission settings when requested
    if (openSettings.value == true) {
        val notice = stringResource(R.string.permission_setting_content, "存取相片")
        // Remembered per openSettings, unlike the confirm action, which is built anew on each
        // recomposition.
        val onCancel = remember(openSettings) { FilterToggleAction(openSettings, 12) }
        WarningDialog(
            content = notice,
            status = false,
            onConfirm = ClipboardCopyAction(context, openSettings, 3),
            onCancel = onCancel
        )
    }
}
