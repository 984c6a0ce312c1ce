package app.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.qiyi.hiwallet.R

/**
 * Down-arrow icon used on the customer chat screen.
 */
val ArrowDownIconLambda: @Composable () -> Unit = {
    Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_down),
        contentDescription = "ic_arrow_down",
        modifier = Modifier.size(16.dp)
    )
}
