/*
 * Holds a URI together with a list of tags, both public fields that the constructor sets from its
 * arguments.
 */
package com.quaronia.main.data.enumerable;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class ChangeAvatarTagEvent {

    public Uri uri;

    public List<Tag> tags = new ArrayList<>();

    public ChangeAvatarTagEvent(Uri uri, List<Tag> tags) {
        this.uri = uri;
        this.tags = tags;
    }
}
