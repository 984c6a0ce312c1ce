/*
 * Builds a bottom-sheet style panel: a gradient header with artwork, title and description, above
 * a white list of user activity rows. The rows come from a remembered state list that starts empty
 * and is handed to ProAwardLoader, which runs in a LaunchedEffect. The list reads that state's
 * value, so replacing models.value recomposes the rows. Each row is drawn by
 * UserActivityItemContent, which forwards clicks to onClickEvent.
 */
package ui.sheet

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import com.py.hquc.hiwallet.model.UserActivityModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AppColors
import theme.AppTypography

@Composable
fun ProAwardSheet(
    savedStateViewModel: SavedStateViewModel,
    onClickEvent: (UserActivityModel) -> Unit,
) {
    // remember keeps this state across recompositions, so the list is not reset to empty each time
    // the sheet redraws.
    val models = remember { mutableStateOf(listOf<UserActivityModel>()) }
    // Keyed on Unit, so the effect starts once when the sheet enters composition and is not
    // restarted on recomposition. It receives the same models state that the list reads.
    LaunchedEffect(Unit, block = ProAwardLoader(savedStateViewModel, models, null) as suspend CoroutineScope.() -> Unit)

    // The gradient runs horizontally from GradientStart to Primary. Only the top corners are
    // rounded, matching the white list panel below.
    Box(
        modifier = Modifier.background(
            brush = Brush.horizontalGradient(
                listOf(
                    AppColors.GradientStart,
                    AppColors.Primary
                )
            ),
            RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
        )
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Fixed 120dp header. The image and the text column share this Box: the image is
            // pinned top end and the text bottom start, so they can overlap on narrow widths.
            Box(modifier = Modifier.fillMaxWidth().height(120.dp)) {
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_pro_award_sheet_top),
                    contentDescription = "ic_pro_award_sheet_top",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.align(Alignment.TopEnd)
                )
                Column(
                    modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.event_task_title),
                        style = AppTypography.h1,
                        color = Color.White,
                    )
                    Text(
                        text = stringResource(R.string.event_task_description),
                        style = AppTypography.body1,
                        color = Color.White
                    )
                }
            }
            // Padding comes after background in the modifier chain, so the white rounded panel
            // fills the full width and the rows are inset 16dp inside it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The row count is read from models.value.size. A new UserActivityItemContent is
                // built with the current list for each row, and it is invoked with the row index.
                items(models.value.size, itemContent = { UserActivityItemContent(models.value, onClickEvent)(this, it) })
            }
        }
    }
}
