package com.quaronia.main.helpers.events;

import android.net.Uri;
import java.util.List;

/**
 * The tagged photo of the editor: tags, images and text.
 */
public class TagPhotoFragmentSubmitEvent {
    public List tags;
    public Uri taggedUri;
    public Uri coverUri;
    public String content;
    public List<String> imagePaths;

    public TagPhotoFragmentSubmitEvent() {
    }
}
