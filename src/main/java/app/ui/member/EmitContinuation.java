/*
 * Holds the suspended position of TaskFlow.emit. When resumed, it records the result, marks its
 * label, and calls emit again with itself as the continuation, so emit can continue from where it
 * stopped.
 */
package app.ui.member;

import app.coroutines.ContinuationImpl;
import app.runtime.Continuation;
import app.tasks.TaskFlow;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final TaskFlow taskFlow;

    public EmitContinuation(TaskFlow taskFlow, Continuation continuation) {
        super(continuation);
        this.taskFlow = taskFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells emit that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.taskFlow.emit(null, this);
    }
}
