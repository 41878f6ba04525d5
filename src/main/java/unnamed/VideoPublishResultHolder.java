package unnamed;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.publish.video.api.UploadToken;

/**
 * Holds the callback of one video publish, which the token and publish request listeners
 * (publish/video/api) report to.
 */
public class VideoPublishResultHolder {

    public Callback callback;

    public interface Callback {

        void onTokenReceived(UploadToken token);

        /** The published show, or null when the server holds the post back (code 200700). */
        void onShowPublished(Show show);

        void onError(PublishErrorType type, Throwable error);
    }
}
