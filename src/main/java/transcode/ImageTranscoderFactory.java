package transcode;

import com.facebook.imageformat.ImageFormat;

import javax.annotation.Nullable;

/**
 * Supplies a transcoder for each image format, so callers must handle a null result.
 */
public interface ImageTranscoderFactory {
      /**
       * Creates a transcoder for the provided image format
       * @return the transcoder, or null if the image cannot be transcoded
       */
      @Nullable
      ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean isResizingEnabled);
}
