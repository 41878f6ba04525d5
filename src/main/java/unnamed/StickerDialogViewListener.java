/*
 * When the dialog's view is created, it reads the activity's selected sticker and searches the
 * view tree for the first RemoteDraweeView, then shows the sticker's picture there. If the
 * sticker, the picture view or the address is missing, the view is left unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.activities.StickerCategoryActivity;
import com.quaronia.main.data.enumerable.Sticker;

/**
 * Binds the sticker dialog of StickerCategoryActivity: its picture view shows the chosen sticker.
 */
public class StickerDialogViewListener implements GuideTipConfig.ViewListener {

    private final StickerCategoryActivity activity;

    public StickerDialogViewListener(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewCreated(View view) {
        Sticker sticker = StickerCategoryActivity.getSelectedSticker(activity);
        RemoteDraweeView picture = findPicture(view);
        if (sticker != null && picture != null && sticker.picUrl != null) {
            picture.setUri(sticker.picUrl);
        }
    }

    /**
     * Depth-first search that checks children in index order and counts the view itself. The first
     * match wins, and null comes back when the tree has none.
     */
    private static RemoteDraweeView findPicture(View view) {
        if (view instanceof RemoteDraweeView) {
            return (RemoteDraweeView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RemoteDraweeView found = findPicture(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
