package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.views.StickerCustomEditView;
import java.util.ArrayList;

/**
 * A sticker added on EditPhotoFragmentV3 before its picture was cached: once fetched it is marked downloaded; if the fetch failed the view that waits for it is taken off the photo.
 */
public class StickerDownloadCallback implements PasterLoader.DownloadCallback {

    private final EditPhotoFragmentV3 fragment;
    private final Sticker sticker;

    public StickerDownloadCallback(EditPhotoFragmentV3 fragment, Sticker sticker) {
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public void onDownloaded(Sticker downloaded) {
        sticker.downloaded = true;
    }

    @Override
    public void onFailed(Sticker failed, Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV3.getLogTag(), "sticker download error: " + (error == null ? "" : error.getMessage()));
        ArrayList views = EditPhotoFragmentV3.getStickerViews(fragment);
        for (int i = views.size() - 1; i >= 0; i--) {
            StickerCustomEditView view = (StickerCustomEditView) views.get(i);
            Sticker shown = view.getCurrentSticker();
            if (shown != null && shown.id == sticker.id) {
                fragment.dragLayout.removeDraggableView(view);
                views.remove(i);
                break;
            }
        }
    }
}
