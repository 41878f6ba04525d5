/*
 * Opens the full-size photo viewer for one visitor-wall picture. The URL is wrapped into a
 * one-element Image list, and the viewer starts at that picture.
 */
package unnamed;

import android.view.View;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.activities.ShowMultiPhotoDetailActivity_;
import com.quaronia.main.tribe.activities.TribeSettingActivity;

import java.util.ArrayList;

/**
 * A tap on a photo of TribeSettingActivity's visitor wall: the photo opens full size.
 */
public final class VisitorPhotoOneClickListener implements View.OnClickListener {

    private final TribeSettingActivity activity;
    private final String url;

    public VisitorPhotoOneClickListener(TribeSettingActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Only picUrl is set on the new Image, so the viewer learns nothing else about the
        // picture.
        Image image = new Image();
        image.picUrl = url;
        ArrayList<Image> images = new ArrayList<>();
        images.add(image);
        // 0 is the only valid start index, because the list holds just this picture.
        activity.startActivity(ShowMultiPhotoDetailActivity_.intentFor(activity).images(images).startIndex(0).get());
    }
}
