/*
 * Replaces the announcement screen's state outright with a ready-made AnnouncementUiState. The
 * compareAndSet loop uses whatever value is current only as the expected value and does not merge
 * it into the new one. As a result, $state wins over any write that lands while the loop is
 * running.
 */
package app.viewmodel.tasks;

import kotlin.ResultKt;
import app.state.AnnouncementUiState;
import com.py.hquc.hiwallet.viewmodel.AnnouncementViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Holds the view model and the complete replacement state for a single run.
 */
public final class SetAnnouncementState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnnouncementViewModel this$0;
    public final AnnouncementUiState $state;

    public SetAnnouncementState(AnnouncementViewModel $receiver, AnnouncementUiState $state, Continuation $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
        this.$state = $state;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new SetAnnouncementState(this.this$0, this.$state, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create gives a fresh instance per call, which runs at once with Unit.
        return ((SetAnnouncementState) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object it;
        ResultKt.throwOnFailure($result);
        AnnouncementViewModel announcementViewModel = this.this$0;
        // The private flow is reached through its generated accessor, and all writes go there.
        MutableStateFlow $this$update$iv$iv = announcementViewModel.get_announcementState();
        AnnouncementUiState newState = this.$state;
        while (true) {
            it = $this$update$iv$iv.getValue();
            // The cast throws ClassCastException if the flow holds some other type.
            AnnouncementUiState it2 = (AnnouncementUiState) it;
            if ($this$update$iv$iv.compareAndSet(it, newState)) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
