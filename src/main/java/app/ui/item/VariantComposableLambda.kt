/*
 * Captures the arguments of a payment setting item with QR code, an image-supporting edit text or
 * a trade password view, so Compose can re-run that one call with a new Composer and flags. The
 * first constructor always picks the edit text. The second takes its operation code from the
 * caller's variant, so one argument list serves two targets. invoke reads mOperation and casts the
 * shared untyped fields back to each target's parameter types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.item

import android.widget.EditText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.search.TradePasswordView
import app.ui.widget.imageSupportEditText
import com.py.hquc.hiwallet.model.PaymentSettingModel
import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes one of three composables; mOperation selects which.
class VariantComposableLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {

    /**
     * Set to 1 by the first constructor, and otherwise to the caller's variant: 0 selects the QR
     * code item and any value other than 0 and 1 selects TradePasswordView.
     */
    val mOperation: Int
    val mDm:Modifier
    val p2: Boolean
    /**
     * Cast to EditText for 1, to PaymentSettingModel for 0 and to String otherwise.
     */
    val p3:Any?
    val p4:Any?
    val p5: Function<*>
    val p6: Int
    val p7: Int


    /**
     * Stores text in p3, appSecret in p4 and the Modifier in mDm, and invoke passes them to
     * imageSupportEditText in that function's own parameter order.
     */
    constructor(
        text: EditText,
        text2: Modifier,
        appSecret: String,
        mDeleteHowMany: Boolean,
        text3: Function2<Any?, Any?, Unit>,
        length: Int,
        startPositionTargetCursor: Int
    ) : super(2) {
        this.mOperation = 1
        this.mDm =text2
        this.p2 = mDeleteHowMany
        this.p3 = text
        this.p4 = appSecret
        this.p5 = text3
        this.p6 = length
        this.p7 = startPositionTargetCursor
    }


    constructor(
        modifier: Modifier,
        passwordValue: Any,
        onPasswordChange: Function1<Int, Any?>,
        isEditing: Boolean,
        onToggleEditing: Function<*>,
        mText: Int,
        mMark: Int,
        variant: Int
    ) : super(2) {
        this.mOperation = variant
        this.mDm =modifier
        this.p2 = isEditing
        this.p3 = passwordValue
        this.p4 = onPasswordChange
        this.p5 = onToggleEditing
        this.p6 = mText
        this.p7 = mMark
    }

    override fun invoke(p1: Any?, p2: Any?) {
        this.invoke(p1 as Composer, (p2 as Int))
    }

    fun invoke(p1: Composer, p2: Int) {

        when (this.mOperation) {

            0 -> {
                    PaymentSettingsComposables.NoRoundedPaymentSettingWithQrcodeItem(
                        this.mDm,
                        this.p3 as PaymentSettingModel,
                        this.p4 as Function1<Int, Any?>,
                        this.p2,
                        this.p5 as Function1<Int, Any?>,
                        p1,
                        updateChangedFlags(this.p6 or 1),
                        this.p7
                    )
            }

            1 -> {
                imageSupportEditText(
                    this.p3 as EditText,
                    this.mDm,
                    this.p4 as String,
                    this.p2,
                    this.p5 as Function2<Any?, Any?, Unit>,
                    p1,
                    updateChangedFlags(this.p6 or 1),
                    this.p7
                )
            }

            else -> {
                // p5 is cast to Function0 here but to Function1 in branch 0, so the callback given
                // to the second constructor has to fit the variant chosen.
                TradePasswordView(
                    this.mDm,
                    this.p3 as String,
                    this.p4 as Function1<Int, Any?>,
                    this.p2,
                    this.p5 as Function0<Unit>,
                    p1,
                    updateChangedFlags(this.p6 or 1),
                    this.p7
                )
            }
        }

    }
}
