package transcode;

import com.facebook.imagepipeline.transcoder.SimpleImageTranscoder;

/**
 * The transcoder that QualityTranscoderFactory hands to Fresco: Fresco's bitmap transcoder, with
 * the factory's value (2048 at its caller) as the largest bitmap side it decodes to.
 */
public class QualityImageTranscoder extends SimpleImageTranscoder {

  public QualityImageTranscoder(boolean isResizingEnabled, int quality) {
    super(isResizingEnabled, quality);
  }
}
