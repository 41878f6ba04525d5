/*
 * Turns a tap on a discover detail row into an action chosen by the type of the row's data. A
 * profile or tag-detail intent is built and started from the tapped view's context, or the
 * fragment refreshes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quaronia.main.activities.ProfileActivityV2_;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.data.DiscoverRecommendTag;
import com.quaronia.main.discovery.data.DiscoverRecommendUser;
import com.quaronia.main.discovery.fragments.DiscoverDetailFragment;
import com.quaronia.main.tagdetail.activity.TagDetailActivity_;

/**
 * Taps on the discover detail list's cards: a user card opens the user's profile, a tag card the
 * tag's page, the error row loads the list again.
 */
public class ClickHandler implements ClickListener {

    private final DiscoverDetailFragment fragment;

    public ClickHandler(DiscoverDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view, ListItem item) {
        Context context = view.getContext();
        Intent intent = null;
        // A user or tag row whose user, tag or brand is missing matches no branch, so the tap does
        // nothing.
        if (item.data instanceof DiscoverRecommendUser && ((DiscoverRecommendUser) item.data).user != null) {
            User user = ((DiscoverRecommendUser) item.data).user;
            intent = ProfileActivityV2_.builder(context).uid(user.uid).name(user.getName()).avatar(user.avatar).get();
        } else if (item.data instanceof DiscoverRecommendTag && ((DiscoverRecommendTag) item.data).tag != null
                && ((DiscoverRecommendTag) item.data).tag.brand != null) {
            com.quaronia.common.data.enumerable.Brand brand = ((DiscoverRecommendTag) item.data).tag.brand;
            // A brand with no type passes an empty tag type, and the tag page always opens as a
            // plain tag rather than a topic.
            intent = TagDetailActivity_.intentBuilder(context).setTagId(brand.id).setTagName(brand.name)
                    .setTagType(brand.type == null ? "" : brand.type.raw).setTagSense(brand.sense).isTopic(false).get();
        } else if (item.data instanceof StatusData && ((StatusData) item.data).status == 1) {
            // Only a status row with status 1 refreshes. Any other status does nothing, and in
            // this branch no intent is started.
            fragment.onRefresh();
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
