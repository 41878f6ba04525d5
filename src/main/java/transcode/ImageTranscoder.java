package transcode;

import android.graphics.ColorSpace;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.transcoder.ImageTranscodeResult;

import java.io.IOException;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Writes an encoded image to an output stream, optionally rotated, resized, re-encoded in another
 * format at a given quality, and converted to a color space.
 */
public interface ImageTranscoder {

      /**
       * Transcodes the provided encoded image to the output stream
       *
       * @param encodedImage encoded image to transcode
       * @param outputStream to write to
       * @param rotationOptions rotate the image
       * @param resizeOptions resize the image
       * @param outputFormat the desired output format
       * @param imageEncodeQuality quality value for the output format
       * @param colorSpace desired color space for the output
       */
      @NotNull
      ImageTranscodeResult transcode(@NotNull EncodedImage encodedImage,
                           @NotNull OutputStream outputStream,
                           @Nullable RotationOptions rotationOptions,
                           @Nullable ResizeOptions resizeOptions,
                           @Nullable ImageFormat outputFormat,
                           @Nullable Integer imageEncodeQuality,
                           @Nullable ColorSpace colorSpace) throws IOException;

      /** Returns a string that identifies this transcoder. */
      @NotNull
      String getIdentifier();

      /** Returns whether this transcoder can transcode the provided image format. */
      boolean supportsFormat(@NotNull ImageFormat imageFormat);

      /**
       * Reports whether this transcoder can handle this image with these options. The options may
       * be null, as they may be for transcode.
       */
      boolean canTranscode(@NotNull EncodedImage encodedImage,
                           @Nullable RotationOptions rotationOptions,
                           @Nullable ResizeOptions resizeOptions);
}
