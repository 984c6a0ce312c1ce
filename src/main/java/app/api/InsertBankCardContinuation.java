/*
 * Saved state for AccountRepository.insertBankCard; on resume it stores the value, flags the label
 * and calls insertBankCard with null, false and itself.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertBankCardContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Owner whose insertBankCard is re-entered on resume; it is fixed in the constructor after the
     * caller continuation is passed up.
     */
    public final AccountRepository owner;

    public InsertBankCardContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.insertBankCard(null, false, this);
    }
}
