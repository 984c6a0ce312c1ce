package app.ui.item

import androidx.compose.runtime.Composable
import app.ui.member.CUsedBox
import com.py.hquc.hiwallet.model.CUsedAccountModel

/** One saved trade account of the account manager; its edit icon opens the account for editing. */
@Composable
fun renderCUsedAccountItem(model: CUsedAccountModel, onEdit: (CUsedAccountModel) -> Unit) {
    CUsedBox(model, true, { onEdit(model) }, false)
}
