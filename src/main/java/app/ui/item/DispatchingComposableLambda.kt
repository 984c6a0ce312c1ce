/*
 * Captures the arguments of one of three composable calls in a Function2 that Compose can call
 * again with a fresh Composer and changed-flags value to restart that call. Each constructor fixes
 * an operation code and stores its arguments in untyped fields, and invoke switches on that code
 * to cast the fields back to the types that constructor stored. The file-level suppressions cover
 * these unchecked casts and Kotlin's visibility checks on referenced members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.item

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.f0_2
import trade.screen.PendingQuickScreen
import app.ui.view.CurrencyV2View
import com.py.hquc.hiwallet.model.PaymentSettingModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes one of three composables; mOperation selects which.
class DispatchingComposableLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {

    /**
     * 0 comes from the first constructor, 1 from the third and 2 from the second; invoke sends any
     * value other than 0 or 1 to CurrencyV2View.
     */
    val mOperation: Int
    val p1:Any?
    val p2: Int
    val p3:Any?
    val p4:Any?
    val p5: Int
    /**
     * p5 holds the caller's changed flags and p6 goes through unchanged as the last argument of
     * every target.
     */
    val p6: Int


    constructor(
        mDm: Modifier,
        mAddress: Int,
        item: PaymentSettingModel,
        onEvent: Function1<Int, Any?>,
        p5: Int,
        p6: Int
    ) : super(2) {
        this.mOperation = 0
        this.p1 =mDm
        this.p2 = mAddress
        this.p3 = item
        this.p4 = onEvent
        this.p5 = p5
        this.p6 = p6
    }

    constructor(
        modifier: Modifier,
        item: MutableList<*>,
        mAddress: Int,
        onEvent: Function1<Int, Any?>,
        p5: Int,
        p6: Int
    ) : super(2) {
        this.mOperation = 2
        this.p1 = modifier
        this.p2 = mAddress
        this.p3 = item
        this.p4 = onEvent
        this.p5 = p5
        this.p6 = p6
    }

    /**
     * Storage order differs from parameter order: configuration lands in p2 and the two view
     * models in p3 and p4, and invoke reorders them as p1, p3, p4, p2 for PendingQuickScreen.
     */
    constructor(
        mRequest: f0_2,
        pagerSnapItem: TradeRootViewModel,
        pagerItemData: SavedStateViewModel,
        configuration: Int,
        configChanges: Int,
        mText: Int
    ) : super(2) {
        this.mOperation = 1
        this.p1 = mRequest
        this.p2 = configuration
        this.p3 = pagerSnapItem
        this.p4 = pagerItemData
        this.p5 = configChanges
        this.p6 = mText
    }

    /**
     * Erased entry point that Compose calls; a first argument that is not a Composer, or a second
     * that is not an Int, throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        this.invoke(p1 as Composer, (p2 as Int))
    }

    fun invoke(p1: Composer, p2: Int) {

        when (this.mOperation) {

            0 -> {
                // Every branch sets bit 0 of the stored flags before passing them through
                // updateChangedFlags.
                PaymentSettingsComposables.NoRoundedPaymentSettingItem(
                    this.p1 as Modifier,
                    this.p2,
                    this.p3 as PaymentSettingModel,
                    this.p4 as Function1<Int, Any?>,
                    p1,
                    updateChangedFlags(this.p5 or 1),
                    this.p6
                )

            }

            1 -> {
                PendingQuickScreen(
                    this.p1 as f0_2,
                    this.p3 as TradeRootViewModel,
                    this.p4 as SavedStateViewModel,
                    this.p2,
                    p1,
                    updateChangedFlags(this.p5 or 1),
                    this.p6
                )
            }

            else -> {
                CurrencyV2View(
                    this.p1 as Modifier,
                    this.p3 as MutableList<*>,
                    this.p2,
                    this.p4 as Function1<Int, Any?>,
                    p1,
                    updateChangedFlags(this.p5 or 1),
                    this.p6
                )
            }
        }

    }
}
