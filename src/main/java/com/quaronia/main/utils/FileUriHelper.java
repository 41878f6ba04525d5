package com.quaronia.main.utils;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * A content Uri for a local file that another app (such as the package installer) may read; on
 * Android 7+ a file:// Uri can't be handed out. The utilcode file provider serves it.
 */
public class FileUriHelper {

    public static Uri getFileUri(Context context, File file) {
        return UriUtils.file2Uri(file);
    }
}
