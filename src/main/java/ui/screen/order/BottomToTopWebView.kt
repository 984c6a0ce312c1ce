/*
 * Shows a white sheet with rounded top corners that holds a close button and, once a URL is known,
 * an embedded web page. Three one-time effects start when the screen opens. The first gets the
 * saved-state view model and the local URL holder. The second gets the view model, the saved state
 * and rootController. The third collects the view model's effects. The page renders only after the
 * local holder has a non-empty url, and the close icon passes rootController to CloseAction.
 */
package ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.rules.clickableSingle
import androidx.navigation.NavHostController
import app.search.BasicWebView
import util.StringUtils
import com.py.hquc.hiwallet.model.BottomToTopWebViewModel
import com.py.hquc.hiwallet.viewmodel.BottomToTopWebViewViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun BottomToTopWebView(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    model: BottomToTopWebViewViewModel = viewModel()
) {
    // The web view reads this holder, and remember keeps it across recompositions, so a URL
    // written into it stays until the composable leaves composition.
    val bottomToTopWebViewModel = remember { mutableStateOf(BottomToTopWebViewModel()) }

    // Each of these effects is keyed on Unit, so it starts once when the screen enters composition
    // and is cancelled when it leaves; recomposition does not restart it.
    LaunchedEffect(
        Unit,
        block = RestoreWebUrlEffect(savedStateViewModel, bottomToTopWebViewModel, null) as suspend CoroutineScope.() -> Unit
    )

    LaunchedEffect(
        Unit,
        block = WebUrlNavigationEffect(model, savedStateViewModel, rootController, null) as suspend CoroutineScope.() -> Unit
    )

    LaunchedEffect(
        Unit,
        block = WebViewEffectCollector(model, null) as suspend CoroutineScope.() -> Unit
    )

    // clip comes before background, so the white fill is cut to the 9dp top corners instead of
    // painting a plain rectangle.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(topStart = 9.dp, topEnd = 9.dp)
            )
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // A 48dp bar with End arrangement pins the close icon to the right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_close2),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .clickableSingle(onClick = CloseAction(rootController, 0))
                )
            }

            // 打开界面依据处理结果进行展示
            if (!StringUtils.isEmpty(bottomToTopWebViewModel.value.url)) {
                // This is composed only for a non-empty url, so until a URL is set the sheet shows
                // just the close bar.
                BasicWebView(
                    modifier = Modifier.fillMaxWidth(),
                    contentModifier = Modifier.fillMaxSize(),
                    url = bottomToTopWebViewModel.value.url,
                    enableProgress = true,
                )
            }
        }
    }
}
