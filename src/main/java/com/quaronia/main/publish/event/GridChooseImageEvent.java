/*
 * Event carrying the list of image Uris picked from a grid.
 */
package com.quaronia.main.publish.event;

import android.net.Uri;

import java.util.List;

public class GridChooseImageEvent {
    // 选中的图片
    public List<Uri> images;

    public GridChooseImageEvent(List<Uri> images) {
        this.images = images;
    }
}
