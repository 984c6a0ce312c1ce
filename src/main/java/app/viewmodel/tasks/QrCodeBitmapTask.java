/*
 * Encodes a share URL as a QR code with ZXing, draws it into a black-and-white ARGB bitmap and
 * stores the bitmap in MyAccountViewModel's state. If encoding throws WriterException, no bitmap
 * is built and the state is left unchanged. The state update uses a compareAndSet retry loop, so
 * concurrent changes to other fields survive.
 */
package app.viewmodel.tasks;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.py.hquc.hiwallet.viewmodel.MyAccountViewModel;

import app.state.MyAccountUiState;

import java.util.Map;

public final class QrCodeBitmapTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Passed to ZXing as the MARGIN hint, the blank border around the code.
     */
    public final int $margin;
    public final String $shareUrl;
    /**
     * Requested width and height in pixels; the same value is used for both.
     */
    public final int $size;
    public final MyAccountViewModel this$0;

    public QrCodeBitmapTask(int margin, String shareUrl, int size, MyAccountViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$margin = margin;
        this.$shareUrl = shareUrl;
        this.$size = size;
        this.this$0 = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new QrCodeBitmapTask($margin, $shareUrl, $size, this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((QrCodeBitmapTask) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MultiFormatWriter writer = new MultiFormatWriter();
        // The hints are UTF-8 text, the given margin and error correction level H, the highest of
        // ZXing's four levels.
        Map<EncodeHintType, Object> hints = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[] {
                new kotlin.Pair(EncodeHintType.CHARACTER_SET, "UTF-8"),
                new kotlin.Pair(EncodeHintType.MARGIN, Integer.valueOf($margin)),
                new kotlin.Pair(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
        });
        BitMatrix matrix;
        try {
            matrix = writer.encode(
                    $shareUrl, BarcodeFormat.QR_CODE, $size, $size, hints);
        } catch (WriterException writerException) {
            // The encoding failure is swallowed, and a null matrix skips both drawing and the
            // state update.
            matrix = null;
        }
        if (matrix != null) {
            int $w = $size;
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are stored row-major: pixel (x, y) sits at x + y*width, so with width 200,
            // pixel (3, 2) is at index 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; ++y) {
                int offset = y * width;
                for (int x = 0; x < width; ++x) {
                    // A set module becomes black and everything else white.
                    pixels[x + offset] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            bitmap.setPixels(pixels, 0, $w, 0, 0, width, height);
            MyAccountViewModel viewModel = this$0;
            while (true) {
                kotlinx.coroutines.flow.MutableStateFlow flow = viewModel.getState();
                Object old = flow.getValue();
                // Copies the state read in this attempt with the new bitmap, keeping the other
                // fields as they are now.
                MyAccountUiState newState = MyAccountUiState.copy((MyAccountUiState) old, null, bitmap, null, null, false, null, false, 125);
                // On failure another writer changed the state, so the loop re-reads it and copies
                // again.
                if (flow.compareAndSet(old, newState)) {
                    break;
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
