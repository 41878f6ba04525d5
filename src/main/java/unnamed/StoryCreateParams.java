package unnamed;

import android.net.Uri;

import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

/**
 * A video story: the recorded clip, whether its sound is off, and the recording's settings.
 */
public class StoryCreateParams extends BaseEngineParams {

    public Uri videoUri = Uri.EMPTY;

    public boolean muted;

    private StoryRecorderConfiguration videoInfo = new StoryRecorderConfiguration();

    public StoryCreateParams() {
        super(MediaType.VIDEO);
    }

    /** The recording's settings (its files, length, sound). */
    public void setMediaConfig(StoryRecorderConfiguration videoInfo) {
        this.videoInfo = videoInfo;
    }

    public StoryRecorderConfiguration getVideoInfo() {
        return videoInfo;
    }
}
