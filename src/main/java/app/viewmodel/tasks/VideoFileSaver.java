package app.viewmodel.tasks;

import android.content.Context;

import com.py.hquc.hiwallet.model.MediaModel;
import com.py.hquc.hiwallet.viewmodel.ChatViewModel;

import app.state.ChatUiState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class VideoFileSaver extends q8.i_2 implements v8.e_2 {
    public final ChatViewModel $chatViewModel;
    public final Context $context;
    public final MediaModel $media;

    public VideoFileSaver(Context context, MediaModel media, ChatViewModel chatViewModel, o8.e_2 continuation) {
        super(2, continuation);
        this.$media = media;
        this.$chatViewModel = chatViewModel;
        this.$context = context;
    }

    @Override
    public final o8.e_2 create(Object value, o8.e_2 continuation) {
        MediaModel mediaModel = this.$media;
        ChatViewModel chatViewModel = this.$chatViewModel;
        return new VideoFileSaver(this.$context, mediaModel, chatViewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        VideoFileSaver task = (VideoFileSaver) create((f9.e0_2) coroutineScope, (o8.e_2) continuation);
        k8.q_2 unitValue = k8.q_2.a;
        task.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            c4.s0_2.i(result);
            MediaModel mediaModel = this.$media;
            FileInputStream fileInputStream = new FileInputStream(mediaModel.getFile());
            try {
                // Every 1 MiB chunk of the media file is written to its own numbered file.
                byte[] buffer = new byte[1024 * 1024];
                int part = 1;
                ChatViewModel chatViewModel = this.$chatViewModel;
                Context context = this.$context;
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    int toMemberId = ((ChatUiState) chatViewModel.state.a.getValue()).chatBaseModel.getToMemberId();
                    File filesDir = context.getFilesDir();
                    File videoDir = new File(filesDir, "video");
                    if (!videoDir.exists()) {
                        videoDir.mkdir();
                    }
                    File memberDir = new File(videoDir, "toMemberId_" + toMemberId);
                    if (!memberDir.exists()) {
                        memberDir.mkdir();
                    }
                    File partFile = new File(memberDir, "video_" + part + "." + mediaModel.getExtensionName());
                    FileOutputStream fileOutputStream = new FileOutputStream(partFile);
                    try {
                        fileOutputStream.write(buffer, 0, read);
                    } catch (Throwable writeError) {
                        o8.h_2.p(fileOutputStream, writeError);
                        throw writeError;
                    }
                    o8.h_2.p(fileOutputStream, null);
                    part++;
                }
            } catch (Throwable readError) {
                o8.h_2.p(fileInputStream, readError);
                throw readError;
            }
            o8.h_2.p(fileInputStream, null);
            return k8.q_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
