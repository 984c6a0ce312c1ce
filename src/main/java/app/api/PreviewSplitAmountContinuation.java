/*
 * Suspension record for TradeApi2.previewSplitAmount; resuming stores the incoming value, sets the
 * label's sign bit and calls previewSplitAmount(null, this) again.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreviewSplitAmountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TradeApi2 owner;

    public PreviewSplitAmountContinuation(TradeApi2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Returns previewSplitAmount's result, or the suspended marker when that call pauses again.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.previewSplitAmount(null, this);
    }
}
