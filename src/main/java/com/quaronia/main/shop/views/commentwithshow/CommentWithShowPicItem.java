/*
 * Holds one picked picture for a comment. fromUris turns a URI list into items in the same order,
 * keeps duplicates, leaves caption and text null, and returns an empty list for null input.
 */
package com.quaronia.main.shop.views.commentwithshow;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class CommentWithShowPicItem {

    public Uri imageUri;
    public String caption;
    public String text;

    public CommentWithShowPicItem(Uri uri) {
        this.imageUri = uri;
    }

    public static List<CommentWithShowPicItem> fromUris(List<Uri> pickedUris) {
        List<CommentWithShowPicItem> result = new ArrayList<>();
        if (pickedUris != null)
            for (Uri uri : pickedUris) {
                result.add(new CommentWithShowPicItem(uri));
            }

        return result;
    }
}
