// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.item

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.py.hquc.hiwallet.model.BankCardModel
import kotlin.jvm.internal.Lambda

/**
 * Captures one call of a card composable so it can be replayed later with the same arguments.
 * Variant 0 replays BankCardCompareItem, and any other value replays BankCardPickItem.
 */
class CardComposableLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    val variant: Int
    val model: BankCardModel
    val otherModel: BankCardModel
    val callback: () -> Unit
    val changed: Int

    constructor(
        model: BankCardModel,
        otherModel: BankCardModel,
        callback: () -> Unit,
        changed: Int,
        variant: Int
    ) : super(2) {
        this.variant = variant
        this.model = model
        this.otherModel = otherModel
        this.callback = callback
        this.changed = changed
    }

    /**
     * The incoming int is ignored. The stored changed flags, with bit 0 set and passed through
     * updateChangedFlags, are sent instead so the replayed call runs its body.
     */
    override fun invoke(composer: Composer, i: Int) {
        when (this.variant) {
            0 -> BankCardCompareItem(this.model, this.otherModel, this.callback, composer, updateChangedFlags(this.changed or 1))
            else -> BankCardPickItem(this.model, this.otherModel, this.callback, composer, updateChangedFlags(this.changed or 1))
        }
    }
}
