package app.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.search.baseV2TitleBar
import app.support.DateUtils
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BulletinModel
import com.py.hquc.hiwallet.viewmodel.AnnouncementViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import modifiers.LayoutHelpers
import theme.AppColors
import theme.AppTypography

/**
 * The "announcement_detail" route: the bulletin whose id was saved under "announcement_detail"
 * ({"bulletinId": id}), found in the bulletin list that [AnnouncementViewModel] loads.
 */
@Composable
fun NotificationHistoryScreen(
    rootController: NavHostController,
    savedStateViewModel: SavedStateViewModel,
    viewModel: AnnouncementViewModel = viewModel()
) {
    val state = viewModel.state.collectAsState()
    val json = savedStateViewModel.getSavedValue("announcement_detail")
    val bulletinId = if (json.isNullOrBlank()) 0 else LayoutHelpers.fromJson(json, JsonObject::class.java).get("bulletinId")?.asInt ?: 0

    LaunchedEffect(Unit) {
        viewModel.loadAnnouncements()
    }

    val bulletin = state.value.bulletinList.filterIsInstance<BulletinModel>().firstOrNull { it.id == bulletinId }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        baseV2TitleBar(title = stringResource(R.string.announcement_title), backListener = { rootController.popBackStack() })
        if (bulletin != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(bulletin.title, style = AppTypography.h3, color = AppColors.titleText)
                Text(DateUtils.format(bulletin.releaseTime), style = AppTypography.caption, color = AppColors.textGray)
            }
        }
    }
}
