package unnamed;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.helpers.events.AddStickerEvent;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPackageViewPagerItemView;
import com.quaronia.main.photoeditor.views.adapter.PhotoEditorStickerPackageAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Tap on a sticker of a package page: asks the editor to place that sticker on the photo.
 */
public class PackageItemClickListener implements PhotoEditorStickerPackageAdapter.OnItemClickListener {
    private final PhotoEditorStickerPackageViewPagerItemView view;

    public PackageItemClickListener(PhotoEditorStickerPackageViewPagerItemView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(Sticker data) {
        if (data != null) {
            EventBus.getDefault().post(new AddStickerEvent(data));
        }
    }
}
