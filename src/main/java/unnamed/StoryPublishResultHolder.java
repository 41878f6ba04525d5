package unnamed;

import com.quaronia.main.publish.video.api.UploadToken;

/**
 * Holds the callback of one story publish, which its upload-token listener
 * (publish/story/api) reports to.
 */
public class StoryPublishResultHolder {

    public Callback callback;

    public interface Callback {

        void onTokenReceived(UploadToken token);

        void onError(PublishErrorType type, Throwable error);
    }
}
