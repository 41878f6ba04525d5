/*
 * Decodes WebP images for Fresco's image pipeline into static bitmap images using
 * WebpBitmapFactoryImpl. decode first looks at the pooled byte buffer behind the EncodedImage. If
 * that buffer has an accessible backing array, the bytes are decoded directly; otherwise the
 * image's input stream is decoded. Both paths pass their bitmap through toImage, which wraps it
 * with the encoded image's rotation angle and returns null when no bitmap was produced.
 */
package image.webp;

import android.graphics.Bitmap;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.infer.annotation.Nullsafe;
import com.facebook.webpsupport.WebpBitmapFactoryImpl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class WebpDecoder implements com.facebook.imagepipeline.decoder.ImageDecoder {

    @Nullable
    private static CloseableImage toImage(
            @Nullable Bitmap bitmap,
            EncodedImage encodedImage,
            QualityInfo qualityInfo) {
        if (bitmap == null) {
            return null;
        }

        // The bitmap is put under a reference that releases it through SimpleBitmapReleaser once
        // the returned image closes its reference.
        final CloseableImage image =
                new CloseableStaticBitmap(
                        CloseableReference.of(bitmap, SimpleBitmapReleaser.getInstance()),
                        qualityInfo,
                        encodedImage.getRotationAngle());

        return image;
    }

    @Nullable
    private static CloseableImage decodeByteBuffer(
            ByteBuffer byteBuffer,
            EncodedImage encodedImage,
            int length,
            QualityInfo qualityInfo,
            com.facebook.imagepipeline.common.ImageDecodeOptions options) {
        // Reads the first length bytes of the backing array from index 0, whatever the buffer's
        // position or array offset.
        final byte[] data = byteBuffer.array();
        return toImage(
                WebpBitmapFactoryImpl.hookDecodeByteArray(data, 0, length),
                encodedImage, qualityInfo);
    }

    @Nullable
    private static CloseableImage decodeStream(
            EncodedImage encodedImage,
            int length,
            QualityInfo qualityInfo,
            com.facebook.imagepipeline.common.ImageDecodeOptions options) {
        // try-with-resources closes the stream after decoding. An IOException from reading or
        // closing is rethrown as an unchecked exception.
        try (final InputStream is = encodedImage.getInputStream()) {
            return toImage(
                    WebpBitmapFactoryImpl.hookDecodeStream(is, null, null),
                    encodedImage, qualityInfo);
        } catch (IOException e) {
            throw new RuntimeException("Error while decoding WebP", e);
        }
    }

    /**
     * Decodes from the pooled buffer's bytes when they are available, and reads through a stream
     * only when getByteBuffer() returns null or a buffer with no accessible backing array.
     */
    @Override
    @Nullable
    public CloseableImage decode(
            EncodedImage encodedImage,
            int length,
            QualityInfo qualityInfo,
            com.facebook.imagepipeline.common.ImageDecodeOptions options) {
        final CloseableReference<PooledByteBuffer> bytesRef = encodedImage.getByteBufferRef();
        // Throws NullPointerException when the encoded image holds no pooled byte buffer
        // reference, so the stream path below is reached only for buffers without an accessible
        // array.
        Preconditions.checkNotNull(bytesRef);

        try {
            final PooledByteBuffer input = bytesRef.get();
            final ByteBuffer byteBuffer = input.getByteBuffer();

            // A null buffer, or one with no accessible backing array, falls through to the stream
            // decode below, which runs after the reference has been released.
            if (byteBuffer != null && byteBuffer.hasArray()) {
                return decodeByteBuffer(byteBuffer, encodedImage, length, qualityInfo, options);
            }
        } finally {
            // Releases the reference obtained above on every exit from the try, whether or not the
            // byte path was taken.
            CloseableReference.closeSafely(bytesRef);
        }

        // No array-backed buffer available: decode from the input stream instead
        return decodeStream(encodedImage, length, qualityInfo, options);
    }
}
