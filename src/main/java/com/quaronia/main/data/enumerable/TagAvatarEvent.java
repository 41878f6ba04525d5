/*
 * Pairs an image Uri with a list of tags in two public fields.
 */
package com.quaronia.main.data.enumerable;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class TagAvatarEvent {
    public Uri uri ;

    public List<Tag> tags = new ArrayList<>() ;

    /**
     * The constructor replaces the empty default list, so passing null leaves tags null.
     */
    public TagAvatarEvent(Uri uri, List<Tag> tags) {
        this.uri = uri;
        this.tags = tags;
    }
}
