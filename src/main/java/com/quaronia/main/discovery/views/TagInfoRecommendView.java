/*
 * Renders one recommendation card with a title, a row of user avatars and a flow of tag chips,
 * each chip showing a name and a bracketed count. bindData reads a TagDetailRecommend from the
 * item data held by the base class. It turns each user's avatar into a DiscoverIconUrl for the
 * icon layout, picks a background by how many users there are, and inflates one chip per tag. Taps
 * reach the host only through a weakly held listener, so the card does not keep its host
 * reachable.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverIconUrl;
import com.quaronia.main.tagdetail.pojo.TagDetailRecommend;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class TagInfoRecommendView extends BaseItemView {

    /**
     * These view fields are assigned by TagInfoRecommendView_ after it inflates its layout and are
     * null until then, so bindData must not run before inflation.
     */
    @ViewById
    DiscoverIconLayout iconLayout;
    @ViewById
    TextView titleText;
    @ViewById
    TagFlowLayout tagLayout;

    private TagDetailRecommend recommend;

    /**
     * Reused across binds: bindData clears and refills it each time instead of allocating a new
     * list.
     */
    private List<DiscoverIconUrl> iconUrls = new ArrayList<>();

    /**
     * Held weakly, so once the listener has been garbage collected, taps are dropped without
     * error.
     */
    private WeakReference<OnTagRecommendClickListener> clickListenerRef;

    public TagInfoRecommendView(Context context) {
        super(context);
    }

    /**
     * Each call replaces the previous reference, and passing null makes taps do nothing.
     */
    public void setOnTagRecommendClickListenerWeakReference(OnTagRecommendClickListener listener) {
        clickListenerRef = new WeakReference<>(listener);
    }

    /**
     * A tap anywhere on the card goes to the host's recommend click, if one is set.
     */
    public void onRecommendClick() {
        // Either the reference or its target may be absent, and both cases make the tap a no-op.
        if (clickListenerRef != null && clickListenerRef.get() != null) {
            clickListenerRef.get().onRecommendClick();
        }
    }

    @Override
    protected final void bindData() {
        // The item is cast without a type check, so the base class data must hold a
        // TagDetailRecommend or null.
        this.recommend = (TagDetailRecommend) data.getItem();
        // A null item returns before any view is touched, so the card keeps whatever the previous
        // bind showed.
        if (this.recommend == null) {
            return;
        }
        if (this.recommend != null) {
            // Cleared first so avatars from the previous recommendation do not carry over; with no
            // users the list stays empty and is still passed to setData below.
            iconUrls.clear();
            if (this.recommend.userInfos != null && this.recommend.userInfos.size() > 0) {
                // Background by user count: one user gets the _3 resource, two get the plain one,
                // and three or more get _2.
                if (this.recommend.userInfos.size() == 1) {
                    iconLayout.setBackgroundResource(R.drawable.tag_info_recommend_view_background_resource_3);
                } else if (this.recommend.userInfos.size() == 2) {
                    iconLayout.setBackgroundResource(R.drawable.tag_info_recommend_view_background_resource);
                } else {
                    iconLayout.setBackgroundResource(R.drawable.tag_info_recommend_view_background_resource_2);
                }
                iconLayout.setVisibility(View.VISIBLE);
                // Every user adds one entry, even beyond three, and only the avatar field is
                // carried over.
                for (TagDetailRecommend.UserInfo i : this.recommend.userInfos) {
                    DiscoverIconUrl iconUrl = new DiscoverIconUrl();
                    iconUrl.iconUrl = i.avatar;
                    iconUrls.add(iconUrl);
                }
            } else {
                iconLayout.setVisibility(View.GONE);
            }
        }
        // Old chips are removed before new ones are added, otherwise rebinding would stack them.
        tagLayout.removeAllViews();
        this.titleText.setText(this.recommend.title);
        this.iconLayout.setMaxIconNum(3);
        this.iconLayout.setData(iconUrls);
        LayoutInflater layoutInflater = LayoutInflater.from(contextRef.get());
        // tagInfos must be non-null here. Inflating with attachToRoot false and then calling
        // addView gives each chip layout params from tagLayout.
        for (TagDetailRecommend.TagInfo tag : this.recommend.tagInfos) {
            View v = layoutInflater.inflate(R.layout.tag_info_recommend_view_v, tagLayout, false);
            TextView nameText = (TextView) v.findViewById(R.id.tag_name);
            TextView countText = (TextView) v.findViewById(R.id.tag_count);
            nameText.setText(tag.name);
            // A tag with recommendCount 12 shows "(12)".
            countText.setText("(" + tag.recommendCount + ")");
            tagLayout.addView(v);
        }
    }

    /**
     * Callback for a tap on the whole card, delivered through onRecommendClick.
     */
    public interface OnTagRecommendClickListener {
        void onRecommendClick();
    }
}
