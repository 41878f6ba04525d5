package unnamed;

import android.graphics.Bitmap;

import com.quaronia.main.storyeditor.bean.StoryPublishConfig;

/**
 * Walks a story through its pages (record, edit photo or video, publish) and holds what they share:
 * the story being made, the snapshot of the record page, and the publish config. The host screen
 * shows the page it is told through the navigation listener.
 */
public class StoryEditController {

    public enum FragmentType {
        FRAGMENT_RECORD,
        FRAGMENT_EDIT_PHOTO,
        FRAGMENT_EDIT_VIDEO,
        FRAGMENT_PUBLISH
    }

    public interface NavigationListener {
        void onShowRecord(boolean toEdit);

        void onShowEditPhoto(boolean toPublish);

        void onShowEditVideo(boolean toPublish);

        void onShowPublish();
    }

    protected NavigationListener navigationListener;

    protected FragmentType currentFragmentType = FragmentType.FRAGMENT_RECORD;

    protected BaseEngineParams engineParams;

    protected Bitmap snapshot;

    protected StoryPublishConfig publishConfig;

    /** Set once an editor page comes back from the publish page, cleared on a fresh edit. */
    private boolean editUsed;

    /** Told when the publish config arrives. */
    public interface PublishConfigListener {
        void onConfigLoaded(StoryPublishConfig config);
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public FragmentType getCurrentFragmentType() {
        return currentFragmentType;
    }

    public BaseEngineParams getEngineParams() {
        return engineParams;
    }

    public boolean isEditUsed() {
        return editUsed;
    }

    public Bitmap getSnapshot() {
        return snapshot;
    }

    public StoryPublishConfig getPublishInfo() {
        return publishConfig;
    }

    public StoryPublishConfig.VideoConfig getPublishOptions() {
        return publishConfig == null ? null : publishConfig.videoConfig;
    }

    public void resetEditState() {
        editUsed = false;
    }

    public void showRecord(boolean toEdit) {
        currentFragmentType = FragmentType.FRAGMENT_RECORD;
        if (navigationListener != null) {
            navigationListener.onShowRecord(toEdit);
        }
        onStateChanged();
    }

    public void showEditPhoto(boolean toPublish) {
        currentFragmentType = FragmentType.FRAGMENT_EDIT_PHOTO;
        editUsed = toPublish;
        if (navigationListener != null) {
            navigationListener.onShowEditPhoto(toPublish);
        }
        onStateChanged();
    }

    public void showEditVideo(boolean toPublish) {
        currentFragmentType = FragmentType.FRAGMENT_EDIT_VIDEO;
        editUsed = toPublish;
        if (navigationListener != null) {
            navigationListener.onShowEditVideo(toPublish);
        }
        onStateChanged();
    }

    public void showPublish() {
        currentFragmentType = FragmentType.FRAGMENT_PUBLISH;
        if (navigationListener != null) {
            navigationListener.onShowPublish();
        }
        onStateChanged();
    }

    /**
     * Leaves the editor for the record page.
     *
     * @param toEdit whether the record page may go straight back into editing
     */
    public void exitEdit(boolean toEdit) {
        showRecord(toEdit);
    }

    /** The editor page shows its content: the record page's snapshot is no longer needed. */
    public void onEditorPrepared() {
        snapshot = null;
    }

    /** A page was switched to; the host updates which page it shows. */
    protected void onStateChanged() {
    }

    /** The record page's picture of its last frames, shown while an editor page opens. */
    public void setProgressBitmap(Bitmap bitmap) {
        snapshot = bitmap;
    }

    /** A shot photo becomes the story; its picture is loaded from the shot's file. */
    public void setPhotoParams(PhotoEngineParams params) {
        params.imageLoader = new StoryImageLoader(params.pictureUri);
        engineParams = params;
    }

    /** A recorded clip becomes the story. */
    public void setVideoParams(StoryCreateParams params) {
        engineParams = params;
    }

    /**
     * The publish config (scenes, their text, the video settings). Its server path is named
     * nowhere in the app, so none is loaded: the one held (none) is returned and the listener is
     * not told.
     */
    public StoryPublishConfig getPublishConfig(PublishConfigListener listener) {
        return publishConfig;
    }

    /**
     * Gets the story ready for publishing off the main thread: prepared once the editor has made
     * the stickers' frame image, or after three seconds without it.
     */
    public void prepare() {
        final BaseEngineParams params = engineParams;
        if (params == null || params.prepared || params.preparing) {
            return;
        }
        params.preparing = true;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 30 && !params.frameReady; i++) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                params.prepared = true;
                params.preparing = false;
            }
        });
    }

    /**
     * Leaves the story pages.
     *
     * @param discard whether the story being made is dropped
     */
    public void exit(boolean discard) {
        currentFragmentType = FragmentType.FRAGMENT_RECORD;
        snapshot = null;
        editUsed = false;
        if (discard) {
            engineParams = null;
        }
    }
}
