package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.data.model.MyPaster;
import com.quaronia.main.photoeditor.data.model.PasterLibrary;
import com.quaronia.main.photoeditor.data.model.PastersList;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import java.util.List;

/**
 * The paster loader of the photo editor (V2): the recommended stickers wait for the first tag, the library and the user's pasters go to the sticker panel.
 */
public final class PasterLoaderCallback implements PasterLoader.Listener {

    private final EditPhotoFragmentV2 fragment;

    public PasterLoaderCallback(EditPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPastersLoaded(PastersList pasters) {
    }

    @Override
    public void onLibraryLoaded(PasterLibrary library) {
        fragment.onPasterLibrary(library);
    }

    @Override
    public void onRecommendLoaded(List<Sticker> stickers) {
        fragment.onRecommendStickers(stickers);
    }

    @Override
    public void onMyPastersLoaded(MyPaster myPasters) {
        fragment.onMyPasters(myPasters);
    }
}
