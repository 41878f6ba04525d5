package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * A sticker added in the photo editor (V2) is fetched: it joins the panel's recent stickers.
 */
public final class StickerLoadCallback implements PasterLoader.DownloadCallback {

    private final EditPhotoFragmentV2 fragment;

    public StickerLoadCallback(EditPhotoFragmentV2 fragment, Sticker sticker) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloaded(Sticker sticker) {
        if (fragment.stickerPanel != null) {
            fragment.stickerPanel.addSticker(sticker);
        }
    }

    @Override
    public void onFailed(Sticker sticker, Throwable error) {
        ErrorReporter.log(EditPhotoFragmentV2.getLogTag(), "sticker fetch error: " + (error == null ? null : error.getMessage()));
    }
}
