package unnamed;

/**
 * Result of saving a story's media to the gallery (StoryDialogs.saveStory); may arrive on any
 * thread.
 */
public final class ImageSaver {

    private ImageSaver() {
    }

    public interface SaveCallback {
        void onSaved(boolean success);
    }
}
