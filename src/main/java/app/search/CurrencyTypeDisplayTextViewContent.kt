// updateChangedFlags is a @PublishedApi internal function of the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Keeps the arguments of one commonRow call so Compose can replay it; extending Lambda with arity
 * 2 lets it serve as the (Composer, Int) restart block.
 */
class CurrencyTypeDisplayTextViewContent(val firstText:String,val firstColor:Long,val secondText:String,val secondColor:Long,val thirdText:String,val thirdColor:Long,val changedFlags:Int,val mask:Int): Lambda<Unit>(2),Function2<Composer,Int,Unit>{
    override fun invoke(composer: Composer,integer:Int) {
        // Bit 0 of the saved flags is set before the call is replayed.
        commonRow(firstText,firstColor,secondText,secondColor,thirdText,thirdColor,composer,updateChangedFlags(changedFlags or 1),mask)
    }
}
