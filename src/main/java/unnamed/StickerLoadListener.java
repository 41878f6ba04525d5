package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import java.util.List;

/**
 * The sticker data of EditPhotoFragmentV3 has loaded: its sticker panel gets the recommended tabs, the library and the user's stickers, and once the library is in the panel is marked ready (no further loaders).
 */
public class StickerLoadListener implements PasterLoader.Listener {

    private final EditPhotoFragmentV3 fragment;

    public StickerLoadListener(EditPhotoFragmentV3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPastersLoaded(PastersList pasters) {
        if (fragment.stickerPanel != null && EditPhotoFragmentV3.getHotPackages(fragment) != null) {
            fragment.stickerPanel.setData(EditPhotoFragmentV3.getHotPackages(fragment));
        }
    }

    @Override
    public void onLibraryLoaded(PasterLibrary library) {
        if (fragment.stickerPanel != null && library != null) {
            fragment.stickerPanel.setData(library);
            EditPhotoFragmentV3.markStickerPanelReady(fragment, true);
        }
    }

    @Override
    public void onRecommendLoaded(List<Sticker> stickers) {
        // The V3 edit page shows no recommended-sticker row; its tabs come with the hot packages.
    }

    @Override
    public void onMyPastersLoaded(MyPaster myPasters) {
        if (fragment.stickerPanel != null && myPasters != null) {
            fragment.stickerPanel.setData(myPasters);
        }
    }
}
