/*
 * Pairs a Uri with a list of Tag. The constructor overwrites the default empty list, so a null
 * argument leaves tags null.
 */
package com.quaronia.main.helpers.events;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class UriTagsEvent {
    public Uri uri;
    public List<Tag> tags = new ArrayList<>();

    public UriTagsEvent(Uri uri, List<Tag> tags) {
        this.uri = uri;
        this.tags = tags;
    }
}
