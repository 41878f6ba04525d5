package com.quaronia.main.videoeditor.utils;

import android.content.Context;

import java.io.File;

/**
 * Prepares the video editor when a picker opens: the folders it keeps filters, stickers, music,
 * edits and crops in (EditorDirs) exist under the app's files folder.
 */
public final class VideoEditorHelper {

    private static volatile boolean initialized;

    private VideoEditorHelper() {
    }

    public static void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        String[] dirs = {EditorDirs.NICE_EDITOR_DIR, EditorDirs.PUBLISH_DIR, EditorDirs.FILTER_DIR,
                EditorDirs.STICKER_DIR, EditorDirs.VIDEO_EDITOR_DIR, EditorDirs.MUSIC_DIR,
                EditorDirs.EDIT_DIR, EditorDirs.CROP_DIR};
        for (String dir : dirs) {
            File f = new File(root, dir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
        initialized = true;
    }

    /**
     * The editor folder named by one of EditorDirs' paths.
     */
    public static File getDir(Context context, String dir) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, dir);
    }
}
