// updateChangedFlags is a @PublishedApi internal function of the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.py.hquc.hiwallet.model.CurrencyModel
import kotlin.jvm.internal.Lambda

/**
 * Saves every commonGridView argument, plus the changed flags and two masks, so the grid call can
 * be replayed with a fresh Composer.
 */
class CurrencyV2ViewContent(
    val modifier:Modifier,
    val list:List<CurrencyModel>,
    val title:String,
    val columnCount:Int,
    val horizontalSpacing:Float,
    val verticalSpacing:Float,
    val color:Long,
    val onItemClick:(CurrencyModel) -> Unit,
    val changedFlags:Int,
    val mask:Int,
    val mask1:Int
): Lambda<Unit>(2),Function2<Composer,Int,Unit>{
    /**
     * The Int argument is not read, and the stored flags are used instead.
     */
    override fun invoke(composer: Composer,integer:Int) {
        // Whatever mask1 holds, commonGridView receives the same arguments: only mask is
        // forwarded, and the saved flags gain bit 0 through updateChangedFlags.
        when (mask1) {
            0 -> commonGridView(modifier,list,title,columnCount,horizontalSpacing,verticalSpacing,color,onItemClick,composer,updateChangedFlags(changedFlags or 1),mask)
            else -> commonGridView(modifier,list,title,columnCount,horizontalSpacing,verticalSpacing,color,onItemClick,composer,updateChangedFlags(changedFlags or 1),mask)
        }
    }
}
