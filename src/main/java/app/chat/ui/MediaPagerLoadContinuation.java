/*
 * A coroutine body that asks the media view model to load more items around the page the pager is
 * showing. Two boolean states gate the work: one for the previous direction and one for the next.
 * Each branch looks up the chat model at the pager's current page in the media list. It then sends
 * a request built from that model's id and recent list id. Both requests can go out in the same
 * run.
 */
package app.chat.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import app.state.MediaScrollableUiState;

import com.py.hquc.hiwallet.model.ChatModel;
import com.py.hquc.hiwallet.model.request.MediaRootRequest;
import com.py.hquc.hiwallet.viewmodel.MediaScrollableViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class MediaPagerLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final State chatListState;
    public final PagerState pagerState;
    public final State previousEnabledState;
    public final MediaScrollableViewModel mediaViewModel;
    public final State nextEnabledState;


    public MediaPagerLoadContinuation(
            State chatListState,
            PagerState pagerState,
            State previousEnabledState,
            MediaScrollableViewModel mediaViewModel,
            State nextEnabledState,
            Continuation continuation
    ) {
        super(2, continuation);
        this.chatListState = chatListState;
        this.pagerState = pagerState;
        this.previousEnabledState = previousEnabledState;
        this.mediaViewModel = mediaViewModel;
        this.nextEnabledState = nextEnabledState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaPagerLoadContinuation(
                chatListState,
                pagerState,
                previousEnabledState,
                mediaViewModel,
                nextEnabledState,
                continuation
        );
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope)coroutineScope;
        return ((MediaPagerLoadContinuation)create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if ((Boolean)this.previousEnabledState.getValue()) {
            // getOrNull returns null for an index outside the list. For example, current page 5 on
            // a list of 3 items sends no request rather than throwing.
            ChatModel currentModel = (ChatModel) CollectionsKt.getOrNull(((MediaScrollableUiState)this.chatListState.getValue()).mediaList, this.pagerState.getCurrentPage());
            if (currentModel != null) {
                // The request carries the constant 30 and the final argument 1; the next branch
                // differs only by passing 2.
                this.mediaViewModel.loadMedia(new MediaRootRequest(currentModel.getId(), currentModel.getRecentListId(), 30, 1));
            }
        }

        // This flag is checked independently of the first. With both true, the same page's model
        // is requested twice, once with each final argument.
        if ((Boolean)this.nextEnabledState.getValue()) {
            ChatModel pageModel = (ChatModel)CollectionsKt.getOrNull(((MediaScrollableUiState)this.chatListState.getValue()).mediaList, this.pagerState.getCurrentPage());
            if (pageModel != null) {
                this.mediaViewModel.loadMedia(new MediaRootRequest(pageModel.getId(), pageModel.getRecentListId(), 30, 2));
            }
        }

        return Unit.INSTANCE;
    }
}
