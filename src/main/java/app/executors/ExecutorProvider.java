/*
 * A Firebase component factory that supplies a coroutine dispatcher backed by one of the
 * container's qualified executors. Four shared instances differ only in kind. create passes the
 * container to provideExecutor, which picks the qualifier by kind and fetches that Executor from
 * the container. It then checks that the Executor is non-null and wraps it as a
 * CoroutineDispatcher.
 */
package app.executors;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class ExecutorProvider implements ComponentFactory {
    public static final ExecutorProvider PROVIDER_ZERO = new ExecutorProvider(0);
    public static final ExecutorProvider PROVIDER_ONE = new ExecutorProvider(1);
    public static final ExecutorProvider PROVIDER_TWO = new ExecutorProvider(2);
    public static final ExecutorProvider PROVIDER_THREE = new ExecutorProvider(3);

    /**
     * 0 selects Background, 1 Lightweight and 2 Blocking. Any other value, including negatives,
     * selects UiThread.
     */
    public final int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer c) {
        // Every case makes the same call, so the result depends only on the switch inside
        // provideExecutor.
        switch (kind) {
            case 0:
                return provideExecutor(c);
            case 1:
                return provideExecutor(c);
            case 2:
                return provideExecutor(c);
            default:
                return provideExecutor(c);
        }
    }

    public final CoroutineDispatcher provideExecutor(ComponentContainer c) {
        switch (kind) {
            case 0:
                // Asks the container for the Executor registered under the Background qualifier;
                // the other cases differ only in the annotation class.
                Object value = c.get(Qualified.qualified(Background.class, Executor.class));
                // Throws, with the given text as the message, if the container returned null,
                // before the cast is reached.
                Intrinsics.checkNotNullExpressionValue(value, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executorService = (Executor) value;
                // ExecutorsKt.from adapts the executor to a CoroutineDispatcher, so coroutines
                // dispatched on it run on that executor.
                return ExecutorsKt.from(executorService);
            case 1:
                Object value2 = c.get(Qualified.qualified(Lightweight.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(value2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executorService2 = (Executor) value2;
                return ExecutorsKt.from(executorService2);
            case 2:
                Object value3 = c.get(Qualified.qualified(Blocking.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(value3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executorService3 = (Executor) value3;
                return ExecutorsKt.from(executorService3);
            default:
                // Reached for kind 3 and for any value other than 0, 1 or 2.
                Object value4 = c.get(Qualified.qualified(UiThread.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(value4, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executorService4 = (Executor) value4;
                return ExecutorsKt.from(executorService4);
        }
    }
}
