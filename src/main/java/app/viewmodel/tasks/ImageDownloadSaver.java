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

public final class ImageDownloadSaver extends q8.i_2 implements v8.e_2 {
    public final Context $context;
    public final String $url;

    public ImageDownloadSaver(Context context, String url, o8.e_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$url = url;
    }

    @Override
    public final o8.e_2 create(Object value, o8.e_2 continuation) {
        return new ImageDownloadSaver(this.$context, this.$url, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ImageDownloadSaver) create((f9.e0_2) coroutineScope, (o8.e_2) continuation)).invokeSuspend(k8.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object match;
            String fileName;
            Uri uri;
            c4.s0_2.i(result);
            Context context = this.$context;
            o8.h_2.n(context, "context");
            String urlString = this.$url;
            o8.h_2.n(urlString, "url");
            URL url = new URL(urlString);
            String[] delimiters = {"."};
            List split = d9.m.U(urlString, delimiters, 0, 6);
            ListIterator listIterator = split.listIterator(split.size());
            // Last URL part that is a known image extension.
            while (true) {
                if (!listIterator.hasPrevious()) {
                    match = null;
                    break;
                }
                match = listIterator.previous();
                String part = (String) match;
                if (o8.h_2.e(part, "jpg") || o8.h_2.e(part, "jpeg") || o8.h_2.e(part, "png")) {
                    break;
                }
            }
            String extension = (String) match;
            if (extension == null) {
                fileName = "";
            } else {
                int hashCode = extension.hashCode();
                if (hashCode != 105441) {
                    if (hashCode != 111145) {
                        if (hashCode == 3268712 && extension.equals("jpeg")) {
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
            if (d9.m.F(fileName)) {
                uri = null;
            } else if (Build.VERSION.SDK_INT < 29) {
                File imagesDir = new File(Environment.getExternalStorageDirectory(), "images");
                if (!imagesDir.exists()) {
                    imagesDir.mkdirs();
                }
                File imageFile = new File(imagesDir, fileName);
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                try {
                    InputStream openStream = FirebasePerfUrlConnection.openStream(url);
                    try {
                        o8.h_2.k(openStream);
                        c4.r0_2.m(openStream, fileOutputStream);
                    } catch (Throwable copyError) {
                        o8.h_2.p(openStream, copyError);
                        throw copyError;
                    }
                    o8.h_2.p(openStream, null);
                } catch (Throwable writeError) {
                    o8.h_2.p(fileOutputStream, writeError);
                    throw writeError;
                }
                o8.h_2.p(fileOutputStream, null);
                uri = null;
                if (imageFile.exists()) {
                    uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", imageFile);
                }
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", fileName);
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
                ContentResolver contentResolver = context.getContentResolver();
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri != null) {
                    OutputStream openOutputStream = contentResolver.openOutputStream(uri);
                    if (openOutputStream != null) {
                        try {
                            InputStream openStream2 = FirebasePerfUrlConnection.openStream(url);
                            try {
                                o8.h_2.k(openStream2);
                                c4.r0_2.m(openStream2, openOutputStream);
                            } catch (Throwable copyError) {
                                o8.h_2.p(openStream2, copyError);
                                throw copyError;
                            }
                            o8.h_2.p(openStream2, null);
                        } catch (Throwable writeError) {
                            o8.h_2.p(openOutputStream, writeError);
                            throw writeError;
                        }
                    }
                    o8.h_2.p(openOutputStream, null);
                }
            }
            return uri;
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
