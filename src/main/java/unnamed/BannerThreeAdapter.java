package unnamed;

import android.content.Context;

import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapter;

/**
 * BannerThreeFragment's show wall: rows of show thumbnails (ShowThumbnailListViewAdapter in
 * browse mode; the thumbnails open their shows themselves).
 */
public class BannerThreeAdapter extends ShowThumbnailListViewAdapter {

    public ItemListener itemListener;

    public BannerThreeAdapter(Context context) {
        super(context, MODE_BROWSE);
    }
}
