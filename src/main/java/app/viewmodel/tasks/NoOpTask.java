package app.viewmodel.tasks;

public final class NoOpTask extends q8.i_2 implements v8.e_2 {

    public NoOpTask(int arity, o8.e_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final o8.e_2 create(Object value, o8.e_2 continuation) {
        return new NoOpTask(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        NoOpTask noOpTask = (NoOpTask) create((f9.e0_2) coroutineScope, (o8.e_2) continuation);
        k8.q_2 unitValue = k8.q_2.a;
        noOpTask.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c4.s0_2.i(result);
        return k8.q_2.a;
    }
}
