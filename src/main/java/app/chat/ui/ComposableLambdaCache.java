/*
 * Holds one Compose lambda instance, created once at class load with a fixed key and tracking off,
 * that wraps the custom service screen lambda.
 */
package app.chat.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaCache {
    public static final ComposableLambda composableLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1380115492, false, CustomServiceScreenLambdaKt.getCustomServiceScreenLambda());
}
