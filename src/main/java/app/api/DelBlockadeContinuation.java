/*
 * Keeps the state of a suspended BlockadeApi.delBlockade call: result holds the value it resumes
 * with, label its resume point, and owner the object whose method is called again.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelBlockadeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BlockadeApi owner;

    public DelBlockadeContinuation(BlockadeApi owner, Continuation continuation) {
        // The caller's continuation goes to the superclass so the finished result reaches it.
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.delBlockade(0, this);
    }
}
