package unnamed;

import com.quaronia.main.tagdetail.activity.TagInfoActivity;
import com.quaronia.main.tagdetail.bean.TagInfo;

/**
 * Hands the tag info that TagInfoFragmentV2 loads back to its TagInfoActivity.
 */
public final class TagInfoListener implements TagInfoActivity.Callback {

    private final TagInfoActivity activity;

    public TagInfoListener(TagInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagInfoLoaded(TagInfo tagInfo) {
        TagInfoActivity.setTagInfo(activity, tagInfo);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // The activity shows no loading state of its own.
    }
}
