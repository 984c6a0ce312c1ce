package androidx.navigation.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.qiyi.hiwallet.R

/** Merged helper of the order screens: copies the account of a payment setting (kind says which screen asks) and says so. */
class u_2(private val context: Context, private val kind: Int) : (PaymentSettingModel) -> Unit {
    override fun invoke(model: PaymentSettingModel) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("payAccount", model.payAccount))
        Toast.makeText(context, context.getString(R.string.already_copy), Toast.LENGTH_SHORT).show()
    }
}
