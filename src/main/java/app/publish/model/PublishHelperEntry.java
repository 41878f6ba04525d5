/*
 * Pairs a VideoPublishHelper with an int type tag; TYPE_ONE and TYPE_TWO are the defined tags,
 * though the constructor accepts any int.
 */
package app.publish.model;

import com.quaronia.main.videoeditor.utils.VideoPublishHelper;

public class PublishHelperEntry {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public int type;
    public VideoPublishHelper helper;

    public PublishHelperEntry(VideoPublishHelper helper, int type) {
        this.type = type;
        this.helper = helper;
    }
}
