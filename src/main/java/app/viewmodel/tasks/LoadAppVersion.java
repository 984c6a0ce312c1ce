/*
 * Reads the app's versionName from the PackageManager and stores it in the About screen's state,
 * keeping its current isLoading value. On API 33 and above it uses the getPackageInfo overload
 * that takes PackageInfoFlags. Below that it uses the int-flag overload, and both calls pass no
 * flags. The state is rebuilt as a new AboutUiState inside a compareAndSet loop. Any failure,
 * including the checked NameNotFoundException, is rethrown unchanged through sneakyThrow.
 */
package app.viewmodel.tasks;

import android.content.Context;
import android.os.Build;

import kotlin.ResultKt;
import app.state.AboutUiState;
import com.py.hquc.hiwallet.viewmodel.AboutViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadAppVersion extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final AboutViewModel this$0;

    public LoadAppVersion(Context context, AboutViewModel aboutViewModel, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.this$0 = aboutViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadAppVersion(this.$context, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke always returns Unit, whatever invokeSuspend returns.
        LoadAppVersion task = (LoadAppVersion) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object current;
        boolean isLoading;
        try {
            ResultKt.throwOnFailure(obj);
            // versionName may be null when the package declares none, and that null is stored as
            // is.
            String versionName = Build.VERSION.SDK_INT >= 33 ? this.$context.getPackageManager().getPackageInfo(this.$context.getPackageName(), android.content.pm.PackageManager.PackageInfoFlags.of(0L)).versionName : this.$context.getPackageManager().getPackageInfo(this.$context.getPackageName(), 0).versionName;
            MutableStateFlow mutableStateFlow2 = this.this$0.state;
            // isLoading is read again on each attempt, so a concurrent change to it is carried
            // into the new state instead of being overwritten.
            do {
                mutableStateFlow = mutableStateFlow2;
                current = mutableStateFlow.getValue();
                isLoading = ((AboutUiState) current).isLoading;
            } while (!mutableStateFlow.compareAndSet(current, new AboutUiState(isLoading, versionName)));
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // sneakyThrow throws itself; the throw here only lets Java see that the method ends.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the Throwable leaves with its own type and no
        // wrapper.
        throw (T) thrown;
    }
}
