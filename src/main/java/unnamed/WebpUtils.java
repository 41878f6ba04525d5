package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads the picture at a uri (webp included) through the image pipeline and hands a copy of the
 * decoded bitmap, in the given config, to its listener on the main thread.
 */
public class WebpUtils {

    public interface Listener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public Listener listener;

    private final Uri uri;
    private final Bitmap.Config config;

    public WebpUtils(Uri uri, Bitmap.Config config) {
        this.uri = uri;
        this.config = config;
    }

    public void load() {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setImageDecodeOptions(ImageDecodeOptions.newBuilder().setBitmapConfig(config).build())
                .build();
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The pipeline recycles its bitmap once this returns, so the listener gets a copy.
                if (listener != null && bitmap != null) {
                    listener.onBitmapLoaded(bitmap.copy(config, false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
