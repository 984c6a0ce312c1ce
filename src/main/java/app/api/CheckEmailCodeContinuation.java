/*
 * Suspension state for AccountRepository.checkEmailCode; invokeSuspend saves the resume value,
 * marks the label and calls checkEmailCode with two nulls and itself as the continuation.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckEmailCodeContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step label; with the sign bit set, a stored 2 reads as -2147483646, distinguishing a resume
     * from a fresh call.
     */
    public int label;
    public final AccountRepository owner;

    public CheckEmailCodeContinuation(AccountRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.checkEmailCode(null, null, this);
    }
}
