/*
 * Downloads an image from a URL into shared storage and returns a Uri for it, or null. The file
 * type comes from the URL's dot-separated parts: jpg, jpeg or png is needed, otherwise nothing is
 * downloaded. Below API 29 the bytes go to an "images" folder under external storage and a
 * FileProvider Uri is returned. From API 29 on, a MediaStore row is inserted under Pictures and
 * the bytes are streamed into it. Any exception, checked or not, is rethrown unchanged through
 * sneakyThrow.
 */
package app.viewmodel.tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.ListIterator;

public final class ImageDownloadSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context $context;
    /**
     * Used both to build the URL and to choose the extension, so the scan sees any query string as
     * well.
     */
    public final String $url;

    public ImageDownloadSaver(Context context, String url, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$url = url;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ImageDownloadSaver(this.$context, this.$url, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Unlike a Unit-returning body, this returns invokeSuspend's value, so the caller receives
        // the Uri or null.
        return ((ImageDownloadSaver) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object match;
            String fileName;
            Uri uri;
            kotlin.ResultKt.throwOnFailure(result);
            Context context = this.$context;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            String urlString = this.$url;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(urlString, "url");
            // A malformed URL throws here, before the extension is checked.
            URL url = new URL(urlString);
            String[] delimiters = {"."};
            List split = kotlin.text.StringsKt.split(urlString, delimiters, false, 0);
            // Starting the iterator at the list size lets previous() walk from the last part
            // backwards.
            ListIterator listIterator = split.listIterator(split.size());
            // Last URL part that is a known image extension.
            while (true) {
                if (!listIterator.hasPrevious()) {
                    // Running out of parts leaves match null, which leads to an empty file name.
                    match = null;
                    break;
                }
                match = listIterator.previous();
                String part = (String) match;
                if (kotlin.jvm.internal.Intrinsics.areEqual(part, "jpg") || kotlin.jvm.internal.Intrinsics.areEqual(part, "jpeg") || kotlin.jvm.internal.Intrinsics.areEqual(part, "png")) {
                    break;
                }
            }
            String extension = (String) match;
            if (extension == null) {
                fileName = "";
            } else {
                // The hash comparison only narrows the choice; each branch confirms with equals
                // before naming the file.
                int hashCode = extension.hashCode();
                if (hashCode != 105441) {
                    if (hashCode != 111145) {
                        if (hashCode == 3268712 && extension.equals("jpeg")) {
                            // A "jpeg" URL is saved with the ".jpg" suffix. Names look like
                            // "image_<millis>.jpg", so two saves in the same millisecond share a
                            // name.
                            fileName = "image_" + System.currentTimeMillis() + ".jpg";
                        } else {
                            fileName = "";
                        }
                    } else if (extension.equals("png")) {
                        fileName = "image_" + System.currentTimeMillis() + ".png";
                    } else {
                        fileName = "";
                    }
                } else if (extension.equals("jpg")) {
                    fileName = "image_" + System.currentTimeMillis() + ".jpg";
                } else {
                    fileName = "";
                }
            }
            // A blank name means no supported extension, so null is returned with no network
            // access.
            if (kotlin.text.StringsKt.isBlank(fileName)) {
                uri = null;
            } else if (Build.VERSION.SDK_INT < 29) {
                File imagesDir = new File(Environment.getExternalStorageDirectory(), "images");
                if (!imagesDir.exists()) {
                    // mkdirs also creates any missing parent folders.
                    imagesDir.mkdirs();
                }
                File imageFile = new File(imagesDir, fileName);
                // Opening this stream creates or truncates the target file before the download
                // starts.
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                try {
                    // Nested closeFinally calls close the input first, then the file; the original
                    // error is rethrown with any close failure attached as suppressed.
                    InputStream openStream = FirebasePerfUrlConnection.openStream(url);
                    try {
                        kotlin.jvm.internal.Intrinsics.checkNotNull(openStream);
                        // Copies in 8192-byte blocks until the input stream ends.
                        kotlin.io.ByteStreamsKt.copyTo(openStream, fileOutputStream, 8192);
                    } catch (Throwable copyError) {
                        kotlin.io.CloseableKt.closeFinally(openStream, copyError);
                        throw copyError;
                    }
                    kotlin.io.CloseableKt.closeFinally(openStream, null);
                } catch (Throwable writeError) {
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, writeError);
                    throw writeError;
                }
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
                uri = null;
                if (imageFile.exists()) {
                    // The authority is the package name plus ".fileprovider"; getUriForFile throws
                    // if no provider with that authority is declared.
                    uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", imageFile);
                }
            } else {
                ContentValues contentValues = new ContentValues();
                // These keys are the MediaStore display-name and relative-path columns, which
                // place the image under Pictures.
                contentValues.put("_display_name", fileName);
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
                ContentResolver contentResolver = context.getContentResolver();
                // If the insert returns null, nothing is written and null is returned.
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri != null) {
                    OutputStream openOutputStream = contentResolver.openOutputStream(uri);
                    // When no stream can be opened the copy is skipped, but the inserted Uri is
                    // still returned.
                    if (openOutputStream != null) {
                        try {
                            InputStream openStream2 = FirebasePerfUrlConnection.openStream(url);
                            try {
                                kotlin.jvm.internal.Intrinsics.checkNotNull(openStream2);
                                kotlin.io.ByteStreamsKt.copyTo(openStream2, openOutputStream, 8192);
                            } catch (Throwable copyError) {
                                kotlin.io.CloseableKt.closeFinally(openStream2, copyError);
                                throw copyError;
                            }
                            kotlin.io.CloseableKt.closeFinally(openStream2, null);
                        } catch (Throwable writeError) {
                            kotlin.io.CloseableKt.closeFinally(openOutputStream, writeError);
                            throw writeError;
                        }
                    }
                    // closeFinally does nothing on a null stream, so this is reached safely when
                    // openOutputStream returned null.
                    kotlin.io.CloseableKt.closeFinally(openOutputStream, null);
                }
            }
            return uri;
        } catch (Throwable thrown) {
            // Passes the throwable on unchanged so checked I/O exceptions need no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
