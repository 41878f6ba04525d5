package unnamed;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;

/**
 * Runs off the main thread once the publish page has posted: the saved draft is spent, so it is
 * cleared, and the post tap is logged with its photo count and filters.
 */
public final class PublishTask implements Runnable {

    private final PublishPhotoFragmentV2 fragment;

    public PublishTask(PublishPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (DraftManager.getInstance().hasDraft()) {
            DraftManager.getInstance().clearDraft();
        }
        PublishPhotoFragmentV2.reportPostTapped(fragment);
    }
}
