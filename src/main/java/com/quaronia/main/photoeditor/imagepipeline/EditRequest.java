/*
 * Carries one edit job through the image pipeline: the source image Uri, the path where the edited
 * JPEG is written, and a target height and width. The three-argument constructor derives the path
 * itself by naming a fresh file in the app's "tmp" directory.
 */
package com.quaronia.main.photoeditor.imagepipeline;

import android.net.Uri;

import com.quaronia.main.NiceApplication;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.StorageUtils;

import java.io.File;

public class EditRequest {

    public static final String TEMP_FILE_SUFFIX = "-temp-for-clip.jpg";

    private String path;
    private int width;
    private int height;
    private Uri uri;

    /**
     * Parameters come in (height, width) order, the reverse of the field order.
     */
    public EditRequest(Uri uri, String path, int height, int width) {
        this.uri = uri;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public EditRequest(Uri uri, int height, int width) {
        this.uri = uri;
        this.path = createTempFile(uri).getPath();
        this.width = width;
        this.height = height;
    }

    public static File getTempDir() {
        return StorageUtils.getFileDir(NiceApplication.getApplication().getApplicationContext(), "tmp");
    }

    /**
     * The file name is the MD5 of the current millis concatenated with the Uri path, plus
     * TEMP_FILE_SUFFIX. Only a File object is built; nothing is created on disk. Two calls for the
     * same Uri within one millisecond yield the same name.
     */
    public static File createTempFile(Uri uri) {
        return new File(getTempDir(), MD5Utils.calc(System.currentTimeMillis() + uri.getPath()) + TEMP_FILE_SUFFIX);
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Uri getUri() {
        return uri;
    }


    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
