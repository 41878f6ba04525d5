package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.activities.AddTagActivity;
import com.quaronia.main.helpers.events.AddTagEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A tap on a row of AddTagActivity's list picks that tag: its brand (the custom item's CUSTOM
 * brand) is kept among the recent brands and announced as an AddTagEvent, as the tag search page
 * does, and the screen closes.
 */
public class TagItemClickListener {

    private final AddTagActivity activity;

    public TagItemClickListener(AddTagActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(TagItem item) {
        Brand brand = item instanceof CustomTagItem ? ((CustomTagItem) item).brand : (Brand) item;
        AddTagActivity.saveRecentBrand(activity, brand);
        EventBus.getDefault().post(new AddTagEvent(brand));
        activity.finish();
    }
}
