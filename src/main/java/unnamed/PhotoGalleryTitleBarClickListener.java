package unnamed;

import android.view.View;

import com.quaronia.main.activities.PhotoGalleryActivity;

/**
 * Title of the photo gallery (the bucket's name): opens or closes the bucket list.
 */
public final class PhotoGalleryTitleBarClickListener implements View.OnClickListener {

    private final PhotoGalleryActivity activity;

    public PhotoGalleryTitleBarClickListener(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleBuckets();
    }
}
