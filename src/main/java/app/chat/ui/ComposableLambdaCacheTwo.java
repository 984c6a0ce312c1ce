/*
 * Holds one Compose lambda instance, created once at class load with a fixed key and tracking off,
 * that wraps the arrow-down icon lambda.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCacheTwo {
    public static final ComposableLambda composableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -81675844, false, ArrowDownIconLambdaKt.getArrowDownIconLambda());
}
