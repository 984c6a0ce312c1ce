/*
 * Copies a chat media file into numbered chunk files under filesDir/video/toMemberId_<id>, named
 * video_1.<ext>, video_2.<ext> and so on. The member id comes from ChatViewModel's current state,
 * and the extension comes from the media model. Streams are closed with closeFinally on both
 * success and failure, and any exception is rethrown unchanged through sneakyThrow. invoke runs
 * the body at once and returns Unit.
 */
package app.viewmodel.tasks;

import android.content.Context;

import com.py.hquc.hiwallet.model.MediaModel;
import com.py.hquc.hiwallet.viewmodel.ChatViewModel;

import app.state.ChatUiState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class VideoFileSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChatViewModel $chatViewModel;
    public final Context $context;
    public final MediaModel $media;

    /**
     * create passes the captured context, media and view model in this order to every new
     * instance.
     */
    public VideoFileSaver(Context context, MediaModel media, ChatViewModel chatViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$media = media;
        this.$chatViewModel = chatViewModel;
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        MediaModel mediaModel = this.$media;
        ChatViewModel chatViewModel = this.$chatViewModel;
        return new VideoFileSaver(this.$context, mediaModel, chatViewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The task's result is dropped; Unit is returned.
        VideoFileSaver task = (VideoFileSaver) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            MediaModel mediaModel = this.$media;
            // A missing file throws here, before any folder or chunk is created.
            FileInputStream fileInputStream = new FileInputStream(mediaModel.getFile());
            try {
                // Every 1 MiB chunk of the media file is written to its own numbered file.
                byte[] buffer = new byte[1024 * 1024];
                // Chunk numbers start at 1 and rise by one after each chunk is written.
                int part = 1;
                ChatViewModel chatViewModel = this.$chatViewModel;
                Context context = this.$context;
                while (true) {
                    // When each read fills the buffer, a 2.5 MiB file gives video_1 and video_2 of
                    // 1 MiB each, then video_3 of 0.5 MiB.
                    int read = fileInputStream.read(buffer);
                    // An empty file ends the loop at once, so no folders or chunk files are
                    // created.
                    if (read == -1) {
                        break;
                    }
                    // The member id is read from the current chat state on each pass, not once
                    // before the loop.
                    int toMemberId = ((ChatUiState) chatViewModel.getState().getValue()).chatBaseModel.getToMemberId();
                    File filesDir = context.getFilesDir();
                    File videoDir = new File(filesDir, "video");
                    if (!videoDir.exists()) {
                        // mkdir creates only one level, so "video" must exist before the member
                        // folder inside it can be made.
                        videoDir.mkdir();
                    }
                    File memberDir = new File(videoDir, "toMemberId_" + toMemberId);
                    if (!memberDir.exists()) {
                        memberDir.mkdir();
                    }
                    File partFile = new File(memberDir, "video_" + part + "." + mediaModel.getExtensionName());
                    // Opening the stream truncates any existing file with this name, so a repeated
                    // run overwrites chunks with the same numbers.
                    FileOutputStream fileOutputStream = new FileOutputStream(partFile);
                    try {
                        // Only the bytes actually read are written, so the last chunk is not
                        // padded to the buffer size.
                        fileOutputStream.write(buffer, 0, read);
                    } catch (Throwable writeError) {
                        kotlin.io.CloseableKt.closeFinally(fileOutputStream, writeError);
                        throw writeError;
                    }
                    // Each chunk file is closed before the next read, so at most one output stream
                    // is open at a time.
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                    part++;
                }
            } catch (Throwable readError) {
                kotlin.io.CloseableKt.closeFinally(fileInputStream, readError);
                throw readError;
            }
            kotlin.io.CloseableKt.closeFinally(fileInputStream, null);
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Passes the throwable on unchanged so checked I/O exceptions need no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception propagates as-is and the method never
        // returns normally.
        throw (T) thrown;
    }
}
