/*
 * Draws the rows that show one PaymentSettingModel each, in selection, copy and plain tappable
 * forms. Every row maps payType to a label string and icon: 1, 2 and 3 pick the bankcard, alipay
 * and wechat title strings and icons, and any other value picks the offline account ones. The
 * right-hand detail then depends on payType, payStatus and, for payType 4 in some rows, on mode
 * being 2. Taps go back to the caller through onSelect, onUnSelect, onCopy, onQrcode or onClick,
 * and no row changes the model itself. The only local state is remembered flags for a check mark
 * and for showing a HintPopup, which each popup's dismissal callback clears. Two wrapper overloads
 * at the end map other argument names onto the copyable row.
 */
package app.ui.item

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import app.rules.HintPopup
import app.rules.clickableSingle
import theme.AppColors
import theme.AppTypography
import util.StringUtils
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.qiyi.hiwallet.R

/**
 * 多选项
 */
@Composable
fun MultipleSelPaymentItem(
    mode:Int,
    model:PaymentSettingModel,
    onSelect:(PaymentSettingModel)-> Unit,
    onUnSelect:(PaymentSettingModel)-> Unit,

    ){

    // The check state belongs only to this composable. It starts false, survives recomposition
    // through remember and is never derived from the model, so the parent learns of a change only
    // through onSelect and onUnSelect.
    val isAtmChecked = remember { mutableStateOf(false) }
    // This flag opens the payType 4 hint popup. Tapping the notice icon sets it, and only the
    // popup's dismissal callback clears it.
    val isAtmCheckedPos = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()){

        // The row is a fixed 48dp high with 16dp side padding. Its children are centred vertically
        // and spaced 8dp apart.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
            ){

            Row(verticalAlignment = Alignment.CenterVertically
                ,horizontalArrangement = Arrangement.spacedBy(8.dp))
            {

                // readBoolState still reads .value during composition, so flipping isAtmChecked
                // recomposes this branch and swaps the filled mark for the empty circle.
                if(readBoolState(isAtmChecked)){
                    // Tapping the filled mark clears the local flag before it reports onUnSelect,
                    // so the next frame shows the empty circle even if the parent does nothing
                    // with the callback.
                    val modifier1 = Modifier.size(16.dp).clip(CircleShape).clickableSingle(onClick = {
                        isAtmChecked.value = false
                        onUnSelect(model)
                    })

                    // The selected look is a 16dp circle filled with the selected colour, with 2dp
                    // padding around the check icon.
                    Box(modifier = modifier1.background(color = AppColors.selectedBackground).padding(2.dp),
                        contentAlignment = Alignment.Center) {
                        Image(imageVector = ImageVector.vectorResource(R.drawable.ic_check)
                            ,contentDescription = "ic_check")
                    }

                }else{
                    // Only a configured method (payStatus true) gets a tappable empty circle. An
                    // unset method gets a grey-filled circle with no click handler, so this row
                    // can never select it.
                    if(model.payStatus){
                        // This mirrors the unselect path: the local flag is set to true first,
                        // then onSelect receives this row's model.
                        val mod2 = Modifier.size(16.dp).clip(CircleShape).clickableSingle(onClick = {
                            isAtmChecked.value = true
                            onSelect(model)
                        }).border(1.dp, AppColors.border,CircleShape)
                        Box(mod2)
                    }else{

                        // This is the disabled look: a bordered circle filled with the divider
                        // colour and carrying no click modifier.
                        Box(Modifier.size(16.dp).clip(CircleShape).border(1.dp, AppColors.border,CircleShape).background(color = AppColors.divider))
                    }

                }

                Row(verticalAlignment = Alignment.CenterVertically
                    ,horizontalArrangement = Arrangement.spacedBy(4.dp))
                {
                    // The if-chain below assigns both vals exactly once on every path, which the
                    // compiler checks. The final else takes payType 4 and any other value, so an
                    // unknown type still renders with the offline account label and the ic_atm
                    // icon.
                    val payKey:String
                    val payIcon:Int

                    if(model.payType==1){
                        payKey = stringResource(id = R.string.bankcard_title)
                        payIcon =R.drawable.ic_bank_card2
                    }else if(model.payType==2){
                        payKey = stringResource(id = R.string.alipay_title)
                        payIcon =R.drawable.ic_alipay

                    }else if(model.payType==3){
                        payKey = stringResource(id = R.string.wechat_title)
                        payIcon =R.drawable.ic_wechatpay
                    }else{
                        payKey = stringResource(id = R.string.offline_account_title)
                        payIcon =R.drawable.ic_atm
                    }

                    Image(imageVector = ImageVector.vectorResource(payIcon),contentDescription = "ic_payment", modifier = Modifier.size(16.dp))
                    Text(text = payKey,
                        style = AppTypography.typography.body2,
                        color = AppColors.textPrimary)

                    // Only payType 4 gets the notice icon. The whole Box is the tap target, and
                    // the popup is composed inside that Box while isAtmCheckedPos is true.
                    if(model.payType==4){

                        // This lambda is passed to HintPopup as onWindowDismissed, so closing the
                        // popup resets the flag. Without it the flag would stay true and the show
                        // call would stay in composition.
                        var dismiss = {isAtmCheckedPos.value = false}

                        val modifier = Modifier.clickableSingle(onClick = { isAtmCheckedPos.value = true })
                        Box(modifier = modifier) {
                            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_notice) ,contentDescription ="ic_notice"
                                ,modifier =Modifier.size(16.dp)
                            )
                            if(isAtmCheckedPos.value){
                                // HintPopup.show is called from composition, so it runs again on
                                // every recomposition while the flag holds. The text resource and
                                // the IntOffset are passed through as given.
                                HintPopup.show(
                                    stringResource(R.string.atm_pop_info_content),
                                    IntOffset(-40,-200),
                                    onWindowDismissed=dismiss
                                )
                            }
                        }


                    }

                }
                // For payType 1, weight(1f) gives the detail Row the width left after the circle
                // and the label. spacedBy with Alignment.End packs its content against the right
                // edge.
                if(model.payType==1){
                    Row(verticalAlignment = Alignment.CenterVertically
                        ,horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                        modifier = Modifier.weight(1f)){

                        if(model.payStatus){
                            Column(verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                                horizontalAlignment = Alignment.End){
                                // The bank line is the name followed by the branch in brackets.
                                // For example, bankName A and bankBranch B give A(B).
                                Text(text = (model.bank.bankName+"(${model.bank.bankBranch})"),
                                    color = AppColors.textPrimary,
                                    style = AppTypography.typography.body2)

                                // 只显示卡号后四位
                                var payAccount= model.bank.bankAccount
                                // Masking keeps the last four characters and asks
                                // StringUtils.repeat for '*' over the hidden length. A
                                // 16-character account keeps characters 13 to 16 and passes 12 to
                                // repeat. Four or fewer characters are shown unchanged, and an
                                // empty account shows an empty line.
                                if(model.bank.bankAccount.length>4){
                                    payAccount = payAccount.substring(model.bank.bankAccount.length-4)
                                    payAccount=StringUtils.repeat(model.bank.bankAccount.length-4, "*")+payAccount
                                }
                                Text(text = payAccount ,
                                    color = AppColors.textPrimary,
                                    style = AppTypography.typography.caption)
                            }
                        }else{
                            Text(text = stringResource(R.string.no_setting),
                                color = AppColors.textSecondary,
                                style = AppTypography.holder.body2)
                        }
                    }


                }else if(model.payType==2||model.payType==3){
                    Row(verticalAlignment = Alignment.CenterVertically
                        ,horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                        modifier = Modifier.weight(1f)){
                        // payType 2 and 3 share one line. A configured method shows payAccount in
                        // the primary colour; an unset one shows the no_setting string in the
                        // secondary colour.
                        Text(text = if(model.payStatus) model.payAccount else stringResource(R.string.no_setting),
                            color = if(model.payStatus) AppColors.textPrimary else AppColors.textSecondary,
                            style = AppTypography.holder.body2)
                    }

                }else if(model.payType==4){
                    // payType 4 shows its bank detail only when mode is 2. With any other mode
                    // this branch draws nothing, and the row holds only the circle, label and
                    // notice icon.
                    if(mode==2) {
                        Row(verticalAlignment = Alignment.CenterVertically
                            ,horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                            modifier = Modifier.weight(1f)){
                            if(model.payStatus){
                                Column(verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                                    horizontalAlignment = Alignment.End) {

                                    Text(text = (model.bank.bankName + "(${model.bank.bankBranch})"),
                                        color = AppColors.textPrimary,
                                        style = AppTypography.typography.body2)

                                    // 只显示卡号后四位
                                    var payAccount = model.bank.bankAccount
                                    // This is the same last-four masking as the payType 1 branch.
                                    // For example, a 6-character account keeps its final four and
                                    // passes 2 to StringUtils.repeat.
                                    if (model.bank.bankAccount.length > 4) {
                                        payAccount = payAccount.substring(model.bank.bankAccount.length - 4)
                                        payAccount =
                                            StringUtils.repeat(model.bank.bankAccount.length - 4, "*") + payAccount
                                    }
                                    Text(
                                        text = payAccount,
                                        color = AppColors.textPrimary,
                                        style = AppTypography.typography.caption
                                    )
                                }
                            }else{
                                Text(text = stringResource(R.string.no_setting),
                                    color = AppColors.textSecondary,
                                    style = AppTypography.holder.body2)
                            }
                        }
                    }
                }
            }
            Divider(color = AppColors.divider, thickness =1.dp)
        }
    }

}

/**
 * Returns the state's current value. Because it reads .value, a composable that calls it during
 * composition is subscribed to later writes, just as if it had read the state directly.
 */
fun readBoolState(state: MutableState<Boolean>): Boolean {
    return state.value
}


/**
 * 可复制
 */
@Composable
fun NoRoundedPaymentSettingItem(modifier: Modifier = Modifier,
                        mode: Int,
                        model: PaymentSettingModel,
                        onCopy:(PaymentSettingModel)-> Unit,
                        ){

    // This flag opens the fee hint popup from the payType 4 notice icon. Only the popup's
    // dismissal callback clears it.
    var hasInfo = remember { mutableStateOf(false) }
    // The Box holds the row and then the popup call at the same level. The popup therefore does
    // not depend on which payType branch drew the notice icon.
    Box(modifier =modifier, contentAlignment = Alignment.TopStart)
    {
        // SpaceBetween puts the label group at the left edge and the detail group at the right
        // edge, within whatever size the caller's modifier gives the Box.
        Row(modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween){


            Row(verticalAlignment = Alignment.CenterVertically
                ,horizontalArrangement = Arrangement.spacedBy(4.dp))
            {

                val payKey:String
                val payIcon:Int

                // This uses the same payType-to-label-and-icon mapping as the other rows, with the
                // else branch covering 4 and any other value.
                if(model.payType==1){
                    payKey = stringResource(id = R.string.bankcard_title)
                    payIcon =R.drawable.ic_bank_card2
                }else if(model.payType==2){
                    payKey = stringResource(id = R.string.alipay_title)
                    payIcon =R.drawable.ic_alipay

                }else if(model.payType==3){
                    payKey = stringResource(id = R.string.wechat_title)
                    payIcon =R.drawable.ic_wechatpay
                }else{
                    payKey = stringResource(id = R.string.offline_account_title)
                    payIcon =R.drawable.ic_atm
                }

                Image(imageVector = ImageVector.vectorResource(payIcon),contentDescription = "ic_payment", modifier = Modifier.size(16.dp))
                Text(text = payKey,
                    style = AppTypography.typography.body2,
                    color = AppColors.textPrimary)

                // Here the 16dp notice icon itself is the tap target, unlike the Box used in the
                // selection rows. Its popup text is fee_pop_hint rather than atm_pop_info_content.
                if(model.payType==4){
                    val modifier1 = Modifier.size(16.dp).clickableSingle(onClick = { hasInfo.value = true })
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_notice),contentDescription = "ic_notice",
                        modifier = modifier1,

                    )

                }
            }
            Row(verticalAlignment = Alignment.CenterVertically
                ,horizontalArrangement = Arrangement.spacedBy(4.dp))
            {

                // payType 1 only displays the bank name, branch and masked number. It has no copy
                // icon, so onCopy is never called for this type, and payStatus is not checked.
                if(model.payType==1){
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.End){

                        Text(text = (model.bank.bankName+"(${model.bank.bankBranch})"), color = AppColors.textPrimary, style = AppTypography.typography.body1)

                        // 只显示卡号后四位
                        var payAccount= model.bank.bankAccount
                        // This is last-four masking. A 5-character account comes out as one hidden
                        // position passed to StringUtils.repeat, followed by its final four
                        // characters.
                        if(model.bank.bankAccount.length>4){
                            payAccount = payAccount.substring(model.bank.bankAccount.length-4)
                            payAccount=StringUtils.repeat(model.bank.bankAccount.length-4, "*")+payAccount
                        }
                        Text(text = payAccount,
                            color = AppColors.textSecondary,
                            style = AppTypography.typography.caption)


                    }


                }else if(model.payType==2||model.payType==3){
                    // payType 2 and 3 always show payAccount here, whatever payStatus is. A 16dp
                    // copy icon follows, and tapping it hands the whole model to onCopy.
                    Text(text = model.payAccount,
                        color = AppColors.textPrimary,
                        style = AppTypography.typography.body2)
                    val modifier1 = Modifier.size(16.dp).clickableSingle(onClick = { onCopy(model) })

                    Image(imageVector = ImageVector.vectorResource(R.drawable.ic_copy2),
                        contentDescription = "ic_copy2",
                        modifier = modifier1,
                        )

                }else if(model.payType==4){
                    // As in the selection rows, the payType 4 detail appears only when mode is 2.
                    // It has no copy icon either.
                    if(mode==2){
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                            horizontalAlignment = Alignment.End) {

                            Text(text = (model.bank.bankName + "(${model.bank.bankBranch})"),
                                color = AppColors.textPrimary,
                                style = AppTypography.typography.body1)

                            // 只显示卡号后四位
                            var payAccount = model.bank.bankAccount
                            if (model.bank.bankAccount.length > 4) {
                                payAccount = payAccount.substring(model.bank.bankAccount.length - 4)
                                payAccount =
                                    StringUtils.repeat(model.bank.bankAccount.length - 4, "*") + payAccount
                            }
                            Text(
                                text = payAccount,
                                color = AppColors.textSecondary,
                                style = AppTypography.typography.caption
                            )

                        }

                    }
                }
            }

        }

        // While hasInfo is true, the fee hint is shown from Box level. Its dismissal callback sets
        // hasInfo back to false, which drops the call on the next composition.
        if(hasInfo.value){
            HintPopup.show(
                stringResource(R.string.fee_pop_hint),
                IntOffset(-20,-200),
                onWindowDismissed={hasInfo.value=false})
        }
    }

}


/**
 * 可复制,可选显示二维码入口
 */
@Composable
fun NoRoundedPaymentSettingWithQrcodeItem(modifier: Modifier = Modifier,
                                    model: PaymentSettingModel,
                                    onCopy:(PaymentSettingModel)-> Unit,
                                    showQrcode:Boolean=true,
                                    onQrcode:((PaymentSettingModel)-> Unit)? =null
){

    // This flag opens the atm_pop_info_content popup from the payType 4 notice icon.
    val hasInfo = remember { mutableStateOf(false) }

    // This lambda only sets hasInfo and so opens the hint popup. It is the notice icon's click
    // handler and never calls onCopy.
    var onCopy1 = {hasInfo.value =true }
    Box(modifier =modifier, contentAlignment = Alignment.TopStart)
    {
        // fillMaxWidth and fillMaxHeight make the row fill the bounds the caller's modifier gives
        // the Box. SpaceBetween sends the label to one edge and the detail to the other.
        Row(modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween){
            Row(verticalAlignment = Alignment.CenterVertically
                ,horizontalArrangement = Arrangement.spacedBy(8.dp))
            {
                val payKey:String
                val payIcon:Int

                if(model.payType==1){
                    payKey = stringResource(id = R.string.bankcard_title)
                    payIcon =R.drawable.ic_bank_card2
                }else if(model.payType==2){
                    payKey = stringResource(id = R.string.alipay_title)
                    payIcon =R.drawable.ic_alipay

                }else if(model.payType==3){
                    payKey = stringResource(id = R.string.wechat_title)
                    payIcon =R.drawable.ic_wechatpay
                }else{
                    payKey = stringResource(id = R.string.offline_account_title)
                    payIcon =R.drawable.ic_atm
                }

                Image(imageVector = ImageVector.vectorResource(payIcon), contentDescription = "ic_payment", modifier = Modifier.size(16.dp))
                Text(text = payKey,
                    style = AppTypography.typography.body2,
                    color = AppColors.textPrimary)

                // Only payType 4 gets the notice icon, which opens the popup through onCopy1. No
                // mode check applies in this row.
                if(model.payType==4){
                    val modifier1 = Modifier.size(16.dp).clickableSingle(onClick = onCopy1)
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_notice),contentDescription = "ic_notice",
                        modifier = modifier1,

                        )

                }
            }

            Row(verticalAlignment = Alignment.CenterVertically
                ,horizontalArrangement = Arrangement.spacedBy(8.dp))
            {

                // payType 2 and 3 get the account text and a copy icon that passes the model to
                // onCopy. When showQrcode is true, a QR icon follows. payStatus is not consulted.
                if(model.payType==2||model.payType==3){
                    Text(text = model.payAccount,
                        color = AppColors.textPrimary,
                        style = AppTypography.typography.body2)
                    val modifier1 = Modifier.size(16.dp).clickableSingle(onClick = { onCopy(model) })

                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_copy2),
                        contentDescription = "ic_copy2", modifier = modifier1
                    )
                    if(showQrcode){
                        // onQrcode defaults to null while showQrcode defaults to true. With both
                        // defaults the QR icon is drawn, but the safe call makes a tap do nothing.
                        val modifier2 = Modifier.size(16.dp).clickableSingle(onClick =
                        { onQrcode?.invoke(model) })
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_qrcode2),contentDescription = "ic_qrcode2",
                            modifier = modifier2,

                            )
                    }

                }else if(model.payType==1||model.payType==4){
                    Text(text = model.bank.bankAccount,
                        color = AppColors.textPrimary,
                        style = AppTypography.typography.body2)

                    val action = Modifier.size(16.dp).clickableSingle(onClick = { onCopy(model) })
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_copy2),
                        contentDescription = "ic_copy2", modifier = action
                    )
                }
            }
        }

        // The popup shows the atm_pop_info_content string while hasInfo is true. Dismissing it
        // clears the flag, so it does not reappear on the next composition.
        if(hasInfo.value){
            HintPopup.show(
                stringResource(R.string.atm_pop_info_content),
                IntOffset(-20,-200),
                onWindowDismissed={hasInfo.value=false})
        }
    }

   
}




/**
 * This is a summary row on a white, 4dp-rounded, 48dp-high background, with the label on the left.
 * On the right, a clickable group calls onClick with the model whether or not the method is
 * configured.
 */
@Composable
fun PaymentSettingItem(
    model:PaymentSettingModel,
    onClick:(PaymentSettingModel)-> Unit,

    ){

    Row(modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .background(Color.White, RoundedCornerShape(4.dp))
        .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween)
    {

        // This uses the same payType-to-label-and-icon mapping as the other rows.
        Row(verticalAlignment = Alignment.CenterVertically
            ,horizontalArrangement = Arrangement.spacedBy(4.dp)){
            val payKey:String
            val payIcon:Int
            if(model.payType==1){
                payKey = stringResource(id = R.string.bankcard_title)
                payIcon =R.drawable.ic_bank_card2
            }else if(model.payType==2){
                payKey = stringResource(id = R.string.alipay_title)
                payIcon =R.drawable.ic_alipay

            }else if(model.payType==3){
                payKey = stringResource(id = R.string.wechat_title)
                payIcon =R.drawable.ic_wechatpay
            }else{
                payKey = stringResource(id = R.string.offline_account_title)
                payIcon =R.drawable.ic_atm
            }

            Image(imageVector = ImageVector.vectorResource(payIcon),contentDescription = "ic_payment", modifier = Modifier.size(16.dp))
            Text(text = payKey,
                style = AppTypography.typography.body2,
                color = AppColors.textPrimary)
        }


        // The wrapper binds the model so the click handler takes no arguments. The whole
        // right-hand group, arrow included, is the tap target, while the label on the left is not.
        val onClick2 = { onClick(model) }

        Row(modifier = Modifier.clickableSingle(onClick = onClick2),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
           ){

            // A configured method shows payAccount for types 2 and 3, or the bank line and masked
            // number for types 1 and 4, with no mode check. Any other type shows only the arrow.
            // An unset method shows no_setting.
            if(model.payStatus){
                if(model.payType==2||model.payType==3){
                    Text(text = model.payAccount,
                        color = AppColors.textPrimary,
                        style = AppTypography.typography.body2)
                }else if(model.payType==1||model.payType==4){
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.End){
                        Text(text = (model.bank.bankName+"(${model.bank.bankBranch})"), color = AppColors.textPrimary, style = AppTypography.typography.body1)

                        // 只显示卡号后四位
                        var payAccount= model.bank.bankAccount
                        // Last-four masking again. For example, an 8-character account keeps its
                        // final four and passes 4 to StringUtils.repeat for the stars.
                        if(model.bank.bankAccount.length>4){
                            payAccount = payAccount.substring(model.bank.bankAccount.length-4)
                            payAccount=StringUtils.repeat(model.bank.bankAccount.length-4, "*")+payAccount
                        }
                        Text(text = payAccount,
                            color = AppColors.textPrimary,
                            style = AppTypography.typography.caption)
                    }
                }

            }else{
                Text(text = stringResource(R.string.no_setting),
                color = AppColors.textSecondary,
                style = AppTypography.typography.body2)
            }

            // The arrow is drawn in every case, after either the detail or the no_setting text.
            Image(imageVector = ImageVector.vectorResource(R.drawable.ic_right_arrow3),
                contentDescription = "ic_right_arrow_2",
                modifier = Modifier.size(16.dp))


        }



    }



}


/**
 * 单选项
 */
@Composable
fun SelPaymentItem(mode:Int,model:PaymentSettingModel,currentModel:PaymentSettingModel,onSelect:(PaymentSettingModel)-> Unit){
    // This flag opens the payType 4 hint popup. The notice icon's Box sets it, and the dismissal
    // callback clears it.
    val hasInfo = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()){

        Row(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp))
        {

            Row(verticalAlignment = Alignment.CenterVertically
                ,horizontalArrangement = Arrangement.spacedBy(8.dp))
            {

                // Selection is decided by comparing payType alone, so the check mark follows the
                // type that currentModel carries. The parent moves the mark by passing a new
                // currentModel after onSelect.
                if(currentModel.payType==model.payType){
                    //当前选中的

                    Box(Modifier.size(16.dp).clip(CircleShape).background(color = AppColors.selectedBackground).padding(2.dp),
                        contentAlignment = Alignment.Center) {
                        Image(imageVector = ImageVector.vectorResource(R.drawable.ic_check)
                            ,contentDescription = "ic_check"
                        )
                    }


                }else{
                    // The checked circle above has no click handler, so tapping it cannot clear
                    // the choice. Only unchecked rows whose payStatus is true can call onSelect.
                    if(model.payStatus){
                        val modifier = Modifier.size(16.dp).clip(CircleShape).clickableSingle(onClick = { onSelect(model) }).border(1.dp, AppColors.border,CircleShape)
                        Box(modifier)

                    }else{
                        // Unset methods get the disabled grey circle with no click handler.
                        Box(Modifier.size(16.dp).clip(CircleShape).border(1.dp, AppColors.border,CircleShape).background(color = AppColors.divider))
                    }

                }

                Row(verticalAlignment = Alignment.CenterVertically
                ,horizontalArrangement = Arrangement.spacedBy(4.dp))
                {
                    val payKey:String
                    val payIcon:Int

                    // This is the same payType mapping; its else branch also covers values outside
                    // 1 to 4.
                    if(model.payType==1){
                        payKey = stringResource(id = R.string.bankcard_title)
                        payIcon =R.drawable.ic_bank_card2
                    }else if(model.payType==2){
                        payKey = stringResource(id = R.string.alipay_title)
                        payIcon =R.drawable.ic_alipay

                    }else if(model.payType==3){
                        payKey = stringResource(id = R.string.wechat_title)
                        payIcon =R.drawable.ic_wechatpay
                    }else{
                        payKey = stringResource(id = R.string.offline_account_title)
                        payIcon =R.drawable.ic_atm
                    }

                    Image(imageVector = ImageVector.vectorResource(payIcon),contentDescription = "ic_payment",
                        modifier = Modifier.size(16.dp)
                    )
                    Text(text = payKey,
                        style = AppTypography.typography.body2,
                        color = AppColors.textPrimary)
                    // For payType 4, the whole Box around the notice icon is the tap target. The
                    // popup is composed inside it while hasInfo holds.
                    if(model.payType==4){

                        val modifier = Modifier.clickableSingle(onClick = { hasInfo.value = true })
                        Box(modifier = modifier) {
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_notice),
                                contentDescription = "ic_notice",
                                modifier = Modifier
                                    .size(16.dp),

                            )
                            // The popup is shown while hasInfo is true, and its dismissal callback
                            // sets the flag back to false.
                            if(hasInfo.value){

                                HintPopup.show(
                                    stringResource(R.string.atm_pop_info_content),
                                    IntOffset(-40,-200),
                                    onWindowDismissed={hasInfo.value=false})
                            }
                        }

                    }

                }
                // For payType 1, weight(1f) takes the width left after the circle and label, and
                // the End arrangement pins the bank detail to the right edge.
                if(model.payType==1){
                    Row(verticalAlignment = Alignment.CenterVertically
                        ,horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                        modifier = Modifier.weight(1f)){

                        if(model.payStatus){
                            Column(verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                                horizontalAlignment = Alignment.End){

                                Text(text = (model.bank.bankName + "(${model.bank.bankBranch})"),
                                    color = AppColors.textPrimary,
                                    style = AppTypography.typography.body1)

                                // 只显示卡号后四位
                                var payAccount = model.bank.bankAccount
                                // This masking keeps the last four characters. A 10-character
                                // account passes 6 to StringUtils.repeat for the hidden part.
                                if (model.bank.bankAccount.length > 4) {
                                    payAccount = payAccount.substring(model.bank.bankAccount.length - 4)
                                    payAccount =
                                        StringUtils.repeat(model.bank.bankAccount.length - 4, "*") + payAccount
                                }
                                Text(
                                    text = payAccount,
                                    color = AppColors.textPrimary,
                                    style = AppTypography.typography.caption
                                )

                            }

                        }else{
                            Text(text = stringResource(R.string.no_setting),
                                color = AppColors.textSecondary,
                            style = AppTypography.holder.body2)
                        }



                    }


                }else if(model.payType==2||model.payType==3){

                    Row(verticalAlignment = Alignment.CenterVertically
                        ,horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                        modifier = Modifier.weight(1f)){
                        // payType 2 and 3 show payAccount in the primary colour when configured,
                        // or no_setting in the secondary colour when not.
                        Text(text = if(model.payStatus) model.payAccount else stringResource(R.string.no_setting),
                            color = if(model.payStatus) AppColors.textPrimary else  AppColors.textSecondary,
                            style = AppTypography.holder.body2)
                    }

                }else if(model.payType==4){
                    // payType 4 shows bank details only when mode is 2. Otherwise the right side
                    // stays empty.
                    if(mode==2){
                        Row(verticalAlignment = Alignment.CenterVertically
                            ,horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                            modifier = Modifier.weight(1f)){
                            if(model.payStatus){

                                Column(verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                                    horizontalAlignment = Alignment.End){

                                    Text(text = (model.bank.bankName + "(${model.bank.bankBranch})"),
                                        color = AppColors.textPrimary,
                                        style = AppTypography.typography.body1)

                                    // 只显示卡号后四位
                                    var payAccount = model.bank.bankAccount
                                    // This is the same last-four masking used throughout: any
                                    // account of four or fewer characters is shown unchanged.
                                    if (model.bank.bankAccount.length > 4) {
                                        payAccount = payAccount.substring(model.bank.bankAccount.length - 4)
                                        payAccount =
                                            StringUtils.repeat(model.bank.bankAccount.length - 4, "*") + payAccount
                                    }
                                    Text(
                                        text = payAccount,
                                        color = AppColors.textPrimary,
                                        style = AppTypography.typography.caption
                                    )

                                }
                            }else{
                                Text(text = stringResource(R.string.no_setting),
                                    color = AppColors.textSecondary,
                                    style = AppTypography.holder.body2)
                            }



                        }
                    }

                }
            }
            Divider(color = AppColors.divider, thickness =1.dp)
        }

    }

}

/**
 * [NoRoundedPaymentSettingItem] as the order pages name its arguments: [tradeType] or [type] is the mode (none: 0),
 * [paymentSetting] the account; a copy runs [action] with it, or [onSettingClick] with its account number.
 */
@Composable
fun NoRoundedPaymentSettingItem(
    modifier: Modifier = Modifier,
    tradeType: Int? = null,
    type: Int? = null,
    paymentSetting: PaymentSettingModel,
    action: ((PaymentSettingModel) -> Unit)? = null,
    onSettingClick: ((String) -> Unit)? = null,
) = NoRoundedPaymentSettingItem(
    modifier = modifier, mode = tradeType ?: type ?: 0, model = paymentSetting,
    onCopy = action ?: { setting -> if (onSettingClick != null) onSettingClick(setting.payAccount) }
)

/** The copyable payment row ([NoRoundedPaymentSettingItem]) as the sell result page calls it: a copy hands [onCopy] the account number. */
@Composable
fun PaymentSettingItem(modifier: Modifier, mode: Int, model: PaymentSettingModel, onCopy: (String) -> Unit) =
    NoRoundedPaymentSettingItem(modifier, mode, model) { onCopy(it.payAccount) }
