package unnamed;

import android.view.View;
import com.quaronia.main.chat.view.PaperPlaneBottomView_;

import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;
import com.quaronia.main.views.PaperPlaneCameraBottomView_;

/**
 * Gallery button of a screen: runs the owner's handler for it.
 */
public final class GalleryClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Hands the click on to the listener the host set on the bottom bar, if any. */
    public GalleryClickListener(PaperPlaneCameraBottomView_ owner) {
        this.action = v -> {
            if (owner.galleryClickListener != null) {
                owner.galleryClickListener.onClick(v);
            }
        };
    }

    public GalleryClickListener(PaperPlaneCameraActivity owner) {
        this.action = v -> owner.onGalleryClick();
    }

    /** Hands the click on to the listener the host set on the paper plane bottom bar, if any. */
    /** A paper plane detail page's gallery: the photo picker opens (its result comes back as request 2). */
    public GalleryClickListener(com.quaronia.main.chat.activity.PaperPlaneDetailActivity owner) {
        this.action = v -> com.quaronia.main.chat.activity.PaperPlaneDetailActivity.startPhotoSelect(owner);
    }

    public GalleryClickListener(PaperPlaneBottomView_ owner) {
        this.action = v -> {
            if (owner.galleryListener != null) {
                owner.galleryListener.onClick(v);
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
