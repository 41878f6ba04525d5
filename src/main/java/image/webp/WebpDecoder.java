package image.webp;

import android.graphics.Bitmap;

import com.facebook.common.internal.n_2;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.g_2;
import com.facebook.imagepipeline.image.e_2;
import com.facebook.imagepipeline.image.f_2;
import com.facebook.imagepipeline.image.j_2;
import com.facebook.imagepipeline.image.p_2;
import com.facebook.infer.annotation.Nullsafe;
import com.facebook.webpsupport.WebpBitmapFactoryImpl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class WebpDecoder implements com.facebook.imagepipeline.decoder.b_2 {

    @Nullable
    private static e_2 toImage(
            @Nullable Bitmap bitmap,
            j_2 encodedImage,
            p_2 qualityInfo) {
        // A failed decode yields no bitmap, so the result is null rather than a wrapped empty
        // image.
        if (bitmap == null) {
            return null;
        }

        final e_2 image =
                f_2.c(
                        CloseableReference.x(bitmap, g_2.a()),
                        qualityInfo,
                        encodedImage.A());

        return image;
    }

    @Nullable
    private static e_2 decodeByteBuffer(
            ByteBuffer byteBuffer,
            j_2 encodedImage,
            int length,
            p_2 qualityInfo,
            com.facebook.imagepipeline.common.b_2 options) {
        // Needs a buffer with an accessible backing array, or array() throws. Bytes are read from
        // index 0, not from the buffer's position.
        final byte[] data = byteBuffer.array();
        return toImage(
                WebpBitmapFactoryImpl.hookDecodeByteArray(data, 0, length),
                encodedImage, qualityInfo);
    }

    @Nullable
    private static e_2 decodeStream(
            j_2 encodedImage,
            int length,
            p_2 qualityInfo,
            com.facebook.imagepipeline.common.b_2 options) {
        // The stream is closed on every exit. An IOException, including one thrown by close, is
        // rethrown unchecked.
        try (final InputStream is = encodedImage.q()) {
            return toImage(
                    WebpBitmapFactoryImpl.hookDecodeStream(is, null, null),
                    encodedImage, qualityInfo);
        } catch (IOException e) {
            throw new RuntimeException("Error while decoding WebP", e);
        }
    }

    /**
     * Decodes from the pooled buffer's bytes when they are available, and reads through a stream
     * only when getByteBuffer() returns null.
     */
    @Override
    @Nullable
    public e_2 a(
            j_2 encodedImage,
            int length,
            p_2 qualityInfo,
            com.facebook.imagepipeline.common.b_2 options) {
        final CloseableReference<PooledByteBuffer> bytesRef = encodedImage.g();
        n_2.i(bytesRef);

        try {
            final PooledByteBuffer input = bytesRef.q();
            final ByteBuffer byteBuffer = input.getByteBuffer();

            // A null buffer falls through to the stream decode below, which runs after the
            // reference has been released.
            if (byteBuffer != null) {
                return decodeByteBuffer(byteBuffer, encodedImage, length, qualityInfo, options);
            }
        } finally {
            // Runs on every path, after any buffer decode has finished reading the bytes.
            CloseableReference.o(bytesRef);
        }

        // No direct buffer available: decode from the input stream instead
        return decodeStream(encodedImage, length, qualityInfo, options);
    }
}
