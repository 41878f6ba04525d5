/*
 * Turns a VideoPublishHelper into a feed list item. The helper goes to FeedListItem, the view
 * comes from PublishVideoRequestView_.create, and the view type is an enum ordinal.
 */
package publish;

import android.content.Context;
import android.view.View;

import com.quaronia.main.feed.vertical.adapter.FeedItemType;
import com.quaronia.main.feed.vertical.adapter.FeedListItem;
import com.quaronia.main.publish.video.view.PublishVideoRequestView_;
import com.quaronia.main.videoeditor.utils.VideoPublishHelper;

public class VideoPublishRequestAdapter extends FeedListItem<VideoPublishHelper> {
    public VideoPublishRequestAdapter(VideoPublishHelper videoPublishHelper) {
        super(videoPublishHelper);
    }

    @Override
    public View createView(Context context) {
        return PublishVideoRequestView_.create(context, null);
    }

    @Override
    public int getViewType() {
        // The ordinal depends on where TYPE_PUBLISH_REQUEST_VIDEO sits in FeedItemType, so
        // reordering that enum changes this value.
        return FeedItemType.TYPE_PUBLISH_REQUEST_VIDEO.ordinal();
    }
}
