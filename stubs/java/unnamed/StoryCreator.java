package unnamed;

import com.quaronia.main.NiceApplication;
import com.quaronia.utils.FileUtils;
import com.quaronia.utils.StorageUtils;

import java.io.File;
import java.util.UUID;

/**
 * Stand-in for the story engine's video composer, which draws a video story's frame image and
 * filter into the recorded clip (a GL and encoder engine the tree lacks): it writes the recorded
 * clip as the story's file unchanged, and while it does no other story can be saved or published.
 * The result (or the error) comes back on the main thread.
 */
public class StoryCreator {

    public interface Callback {
        void onSuccess(StoryCreateResult result);

        void onFailure(Throwable e);
    }

    private StoryCreateParams params;

    private Callback callback;

    private volatile boolean released;

    public void setParams(StoryCreateParams params) {
        this.params = params;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** @param async whether to write off the main thread */
    public void start(boolean async) {
        StoryComposeState.begin();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    File src = new File(params.videoUri.getPath());
                    File dir = StorageUtils.getStorageDir(NiceApplication.getApplication(), "nice-story-process");
                    final File out = new File(dir, UUID.randomUUID().toString() + ".mp4");
                    if (!FileUtils.copyFile(src, out)) {
                        throw new java.io.IOException("cannot write " + out);
                    }
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new StoryCreateResult(out));
                        }
                    });
                } catch (final Exception e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                } finally {
                    StoryComposeState.end();
                }
            }
        };
        if (async) {
            ThreadUtils.runInBackground(task);
        } else {
            task.run();
        }
    }

    private void deliver(Runnable r) {
        if (!released && callback != null) {
            ThreadUtils.runOnUiThread(r);
        }
    }

    public void release() {
        released = true;
    }
}
