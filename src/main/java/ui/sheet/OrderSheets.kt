package ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.rules.clickableSingle
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.model.SubOrderModel
import com.qiyi.hiwallet.R
import theme.AppTypography
import theme.TextPrimaryColor
import util.toImageUrl

@Composable
private fun SheetButton(text: String, action: () -> Unit) {
    Row(
        modifier = clickableSingle(Modifier.fillMaxWidth().height(48.dp), action = action),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = TextPrimaryColor, style = AppTypography.h2)
    }
}

/** The counterparty's payment: its QR code and account, saved to the album or copied. */
@Composable
fun paymentQrcodeSheet(
    paymentSetting: PaymentSettingModel,
    openPage: () -> Unit,
    saveToLocal: () -> Unit,
    saveToClip: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)).background(Color.White).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (paymentSetting.qrcode.isNotBlank()) {
            AsyncImage(model = paymentSetting.qrcode.toImageUrl(), contentDescription = null, modifier = Modifier.size(200.dp))
        }
        Text(text = paymentSetting.payAccount, color = TextPrimaryColor)
        SheetButton(stringResource(R.string.save_view_to_album), saveToLocal)
        SheetButton(stringResource(R.string.already_copy), saveToClip)
        SheetButton(stringResource(R.string.cancel), openPage)
    }
}

/** Confirms releasing the sold currency of [subOrderModel]. */
@Composable
fun sellOrderSheet(
    modalSheetState: ModalBottomSheetState,
    subOrderModel: SubOrderModel,
    openPage: () -> Unit,
    onCancel: () -> Unit,
    onSell: (SubOrderModel) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)).background(Color.White).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = subOrderModel.orderNumber, color = TextPrimaryColor)
        Text(text = subOrderModel.amount.toString(), color = TextPrimaryColor, style = AppTypography.h2)
        SheetButton(stringResource(R.string.confirm)) {
            openPage()
            onSell(subOrderModel)
        }
        SheetButton(stringResource(R.string.cancel), onCancel)
    }
}
