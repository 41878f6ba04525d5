/*
 * Gives Fresco's image pipeline a transcoder tied to one quality value. Each createImageTranscoder
 * call returns a new QualityImageTranscoder built from the resizing flag and the stored quality,
 * whatever the image format.
 */
package transcode;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;
import com.facebook.imagepipeline.transcoder.ImageTranscoderFactory;
import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public class QualityTranscoderFactory implements ImageTranscoderFactory {

  private final int quality;

  public QualityTranscoderFactory(int quality) {
    this.quality = quality;
  }

  @Override
  public ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean isResizingEnabled) {
    return new QualityImageTranscoder(isResizingEnabled, quality);
  }
}
