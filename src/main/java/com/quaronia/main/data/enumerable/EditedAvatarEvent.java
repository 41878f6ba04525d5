/*
 * Holds the Uri of an edited avatar plus a list of tags, which starts empty when only the Uri is
 * given.
 */
package com.quaronia.main.data.enumerable;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class EditedAvatarEvent {
    public Uri uri;
    public List<Tag> tagList = new ArrayList<>();

    public EditedAvatarEvent(Uri uri) {
        this.uri = uri;
    }

    public EditedAvatarEvent(Uri uri, List<Tag> tagList) {
        this.uri = uri;
        // Keeps the caller's list reference and replaces the default empty list, so passing null
        // leaves tagList null.
        this.tagList = tagList;
    }
}
