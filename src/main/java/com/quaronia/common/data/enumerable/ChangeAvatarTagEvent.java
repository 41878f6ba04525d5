/*
 * Event object pairing an avatar Uri with a list of tags.
 */
package com.quaronia.common.data.enumerable;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ChangeAvatarTagEvent {
    public Uri avatarUri;
    public List<Tag> tags = new ArrayList<>();

    public ChangeAvatarTagEvent(Uri avatarUri, List<Tag> tags) {
        this.avatarUri = avatarUri;
        // The argument replaces the default empty list, so passing null leaves tags null.
        this.tags = tags;
    }
}
