package unnamed;

import com.quaronia.main.fragments.EditPhotoFragment;

/** Hides the editor's sub-sticker list and its collapse button. */
public class ListHideTask implements Runnable {
    private final EditPhotoFragment fragment;

    public ListHideTask(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HandlerUtils.runOnUiThread(() -> EditPhotoFragment.hideSubStickerList(fragment));
    }
}
