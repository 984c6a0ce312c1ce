package app.executors;

import concurrent.TradeItemClickAction;

import di.ScopedContainer;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import qualifiers.ApiConfig;
import qualifiers.ApiService;
import qualifiers.ExecutorQualifier;
import qualifiers.NavResultFlag;

import components.ActionLambda;
import components.DependencyContainer;
import components.QualifiedKey;

public final class ExecutorProvider implements ActionLambda {
    public static final ExecutorProvider PROVIDER_ZERO = new ExecutorProvider(0);
    public static final ExecutorProvider PROVIDER_ONE = new ExecutorProvider(1);
    public static final ExecutorProvider PROVIDER_TWO = new ExecutorProvider(2);
    public static final ExecutorProvider PROVIDER_THREE = new ExecutorProvider(3);

    public final int kind;

    public ExecutorProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(DependencyContainer c) {
        switch (kind) {
            case 0:
                return provideExecutor((ScopedContainer) c);
            case 1:
                return provideExecutor((ScopedContainer) c);
            case 2:
                return provideExecutor((ScopedContainer) c);
            default:
                return provideExecutor((ScopedContainer) c);
        }
    }

    public final TradeItemClickAction provideExecutor(ScopedContainer c) {
        switch (kind) {
            case 0:
                Object value = c.get(new QualifiedKey(ExecutorQualifier.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(value, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executorService = (Executor) value;
                return new TradeItemClickAction(executorService);
            case 1:
                Object value2 = c.get(new QualifiedKey(ApiConfig.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(value2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executorService2 = (Executor) value2;
                return new TradeItemClickAction(executorService2);
            case 2:
                Object value3 = c.get(new QualifiedKey(NavResultFlag.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(value3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executorService3 = (Executor) value3;
                return new TradeItemClickAction(executorService3);
            default:
                Object value4 = c.get(new QualifiedKey(ApiService.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(value4, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executorService4 = (Executor) value4;
                return new TradeItemClickAction(executorService4);
        }
    }
}
