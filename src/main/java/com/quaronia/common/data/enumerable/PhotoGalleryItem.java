/*
 * Plain mutable record for one gallery photo or video: id, content Uri, size and dimensions,
 * rotation, bucket and flags, with no behavior.
 */
package com.quaronia.common.data.enumerable;

import android.net.Uri;

public class PhotoGalleryItem {

    public long id;
    public long duration;
    public Uri uri;
    public String name;
    public int width;
    public int height;
    public long size;
    public String mineType;
    public boolean selectable = true; //是否可选
    public boolean isVideo = false;
    public String bucketId;
    public String bucketName;

    public int rotation;
}
