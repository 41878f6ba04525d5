/*
 * Opens the multi-photo viewer on the page's image URLs, starting at the requested index. Empty
 * URLs are dropped, and the start index is adjusted so that it still points at the same image.
 */
package com.quaronia.main.webviewinterface.interfaces;

import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.activities.ShowMultiPhotoDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;

public class PreviewImageInterface extends BaseWebViewInterface {
    public PreviewImageInterface() {
        this.action = "previewImage";
    }

    @Override
    public void execute() {
        if (params == null) {
            return;
        }
        try {
            JSONArray urls = params.optJSONArray("urls");
            // A missing or empty urls array opens nothing.
            if (urls == null || urls.length() <= 0) {
                return;
            }
            // current defaults to 0 and is shifted down by the empty entries before it.
            int current = params.optInt("current", 0);
            int selected = current;
            ArrayList<Image> images = new ArrayList<>();
            for (int i = 0; i < urls.length(); i++) {
                String url = urls.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    Image image = new Image();
                    image.picUrl = url;
                    images.add(image);
                } else if (i < current) {
                    selected--;
                }
            }

            if (activityRef != null && (activityRef.get() != null)) {
                activityRef.get().startActivity(ShowMultiPhotoDetailActivity.buildIntent(images, selected));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
