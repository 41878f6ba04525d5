/*
 * Holds a VideoPublishHelper in a public field; the constructor marks its argument @NonNull, but
 * the field stays reassignable.
 */
package model;

import androidx.annotation.NonNull;

import com.quaronia.main.videoeditor.utils.VideoPublishHelper;

public class PublishHelperHolder {
    public VideoPublishHelper publishHelper;

    public PublishHelperHolder(@NonNull VideoPublishHelper publishHelper) {
        this.publishHelper = publishHelper;
    }
}
