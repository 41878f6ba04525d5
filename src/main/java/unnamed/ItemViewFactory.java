package unnamed;

import android.content.Context;

import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.story.view.StoryNearbyEmptyContentItemView_;
import com.quaronia.main.story.view.StoryNearbyItemView_;

/**
 * Row views of the nearby story list: view type 0 is a scene tile, any other type the empty or
 * no-network row.
 */
public class ItemViewFactory {

    public BaseItemView create(Context context, int viewType) {
        if (viewType == 0) {
            return StoryNearbyItemView_.build(context);
        }
        return StoryNearbyEmptyContentItemView_.build(context);
    }
}
