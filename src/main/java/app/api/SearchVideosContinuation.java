/*
 * Coroutine state for VideoListApi.searchVideos; on resume it records the incoming value, sets the
 * label's sign bit and calls searchVideos with 0, null, 0 and itself.
 */
package app.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchVideosContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VideoListApi owner;

    public SearchVideosContinuation(VideoListApi owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Returns searchVideos' result, or the suspended marker when it pauses again.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.searchVideos(0, null, 0, this);
    }
}
