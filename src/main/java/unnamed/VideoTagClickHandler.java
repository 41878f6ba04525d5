package unnamed;

import android.content.Context;
import android.view.View;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.discovery.views.DiscoverVideoView;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.TagView;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * A tap on a tag of a discover video: the video pauses and the tag's brand page opens.
 */
public class VideoTagClickHandler implements TagView.TagClickListener {

    private final DiscoverVideoView view;

    public VideoTagClickHandler(DiscoverVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof TagView)) {
            return;
        }
        Tag tag = ((TagView) v).getData();
        Object context = DiscoverVideoView.getContextRef(view).get();
        if (tag == null || tag.brand == null || !(context instanceof Context)) {
            return;
        }
        if (view.videoTag != null) {
            view.videoTag.pauseVideo();
        }
        try {
            Router.handleUrl(Router.brandUri(tag.brand), new ContextRouteHandler((Context) context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLongPress(View v) {
        // A long press on a video's tag does nothing more than a press.
    }
}
