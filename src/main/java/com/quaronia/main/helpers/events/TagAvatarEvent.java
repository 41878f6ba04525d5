/*
 * Pairs an avatar Uri with a tag list; the constructor overwrites the default empty list with the
 * passed list, even a null one.
 */
package com.quaronia.main.helpers.events;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

public class TagAvatarEvent {

    public List<Tag> tags = new ArrayList<>();
    public Uri avatarUri;

    public TagAvatarEvent(Uri avatarUri, List<Tag> tags) {
        this.avatarUri = avatarUri;
        this.tags = tags;
    }

}
