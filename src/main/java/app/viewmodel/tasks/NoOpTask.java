/*
 * Runs as a coroutine body that does nothing: it only rethrows a failed resume result and
 * otherwise completes with Unit.
 */
package app.viewmodel.tasks;

public final class NoOpTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public NoOpTask(int arity, kotlin.coroutines.Continuation continuation) {
        // The arity is passed through as given, while create always uses 2.
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NoOpTask(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        NoOpTask noOpTask = (NoOpTask) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        noOpTask.invokeSuspend(unitValue);
        // Unit is returned no matter what invokeSuspend produced.
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return kotlin.Unit.INSTANCE;
    }
}
