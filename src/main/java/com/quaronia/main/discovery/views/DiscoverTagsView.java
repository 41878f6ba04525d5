/*
 * Shows one recommended tag as a card with a title, reason text, follow button and a grid of the
 * tag's shows placed in container. bindData takes a RecommendTagItem and skips the view work when
 * the brand id matches the card already bound. Otherwise it builds or reuses a MultiBaseView from
 * the DiscoverViewProvider. The follow button is refreshed on every bind and after a failed follow
 * click. Content and follow clicks go to the weakly held listener and record a tracking event. The
 * view fields are assigned by DiscoverTagsView_.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.views.SquareFrameLayout;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverRecommendTag;
import com.quaronia.main.views.feedview.MultiBaseView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.DiscoverItemListener;
import unnamed.DiscoverViewProvider;
import unnamed.RecommendTagItem;
import unnamed.TagsSingleClickListener;

public class DiscoverTagsView extends SideSlipDiscoverItem {

    static {
        DiscoverTagsView.class.getSimpleName();
    }

    private DiscoverViewProvider presenter = null;
    private DiscoverRecommendTag tag;
    /**
     * True when the latest bindData saw the same brand id as the previous one, which lets it leave
     * the title, subtitle and grid untouched.
     */
    private boolean dataUnchanged = false;

    private MultiBaseView tagsView;

    protected TextView titleView;
    protected TextView subtitleView;
    protected Button followButton;
    protected SquareFrameLayout container;

    public DiscoverTagsView(Context context, DiscoverItemListener listener, DiscoverViewProvider presenter) {
        super(context);
        this.weakContext = new WeakReference(context);
        this.setListener(listener);
        this.presenter = presenter;
        int padding = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public final void bindData(Object data) {
        // Any exception in this comparison, such as a null field in the old or new data, counts as
        // changed, so the card is fully rebound.
        try {
            if (tag != null && tag.tag.brand.id == ((RecommendTagItem) data).data.tag.brand.id)
                dataUnchanged = true;
            else dataUnchanged = false;
        } catch (Exception e) {
            dataUnchanged = false;
        }

        tag = ((RecommendTagItem) data).data;


        if (!dataUnchanged) {
            titleView.setText(tag.tag.brand.name);
            subtitleView.setText(tag.reason);
            if(this.tagsView == null){
                ;
            }
            boolean reuseTagsView = false;

            if(this.tagsView != null)
            {
                // Column rule: fewer than four shows use one column, four or more use four.
                // Example: a one-column grid rebound with six shows needs four columns, so it is
                // removed from container and returned through presenter.recycleView before a new
                // one is obtained. With two shows it stays at one column and setData reuses it.
                int maxColumnsCount = 1;

                if(tag.shows.size() >= 4){
                    maxColumnsCount = 4;
                }
                if(this.tagsView.getColumnCount() != maxColumnsCount){
                    reuseTagsView = false;
                    container.removeAllViews();
                    this.presenter.recycleView(this.tagsView);
                    this.tagsView = null;

                }else{
                    reuseTagsView = true;
                }
            }else{
                reuseTagsView = false;
            }

            if(!reuseTagsView) {
                // A newly obtained grid gets WebP enabled and the shared click listener before it
                // is added to container.
                this.tagsView = this.presenter.obtainView(tag.shows,true);
                this.tagsView.setIsWebPEnabled(true);
                this.tagsView.setOnSingleClickListener(clickListener);
                container.addView(this.tagsView);
            }else{
                this.tagsView.setData(tag.shows);
            }
        }
        // Runs even when the data is unchanged, so a new followed flag on the same tag still
        // shows.
        updateFollowButton();
    }

    public static DiscoverRecommendTag getRecommendTag(DiscoverTagsView view) {
        return view.tag;
    }

    /**
     * When followed, the button is selected and shows the second label; otherwise it is unselected
     * and shows the first.
     */
    private void updateFollowButton() {
        if (tag.followed) {
            followButton.setSelected(true);
            followButton.setText(R.string.discover_tags_view_text_2);
        } else {
            followButton.setSelected(false);
            followButton.setText(R.string.discover_tags_view_text);
        }
    }


    /**
     * Failures, including a listener that has been collected, are printed and swallowed; the event
     * is tracked either way.
     */
    public final void onContentClick() {
        try {
            this.weakListener.get().onTagContentClick(this.tag.tag.brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        trackEvent("card_content", "");
    }

    /**
     * Asks the listener for the opposite of the current followed flag but does not flip
     * tag.followed here. If the call throws, the button is redrawn from the unchanged tag.
     */
    public final void onFollowClick() {
        try {
            this.weakListener.get().onTagFollowChanged(this.tag, !this.tag.followed);
        } catch (Exception e) {
            e.printStackTrace();
            updateFollowButton();
        }
        trackEvent("card_follow", "");
    }

    private com.quaronia.main.views.feedview.ItemClickListener clickListener = new TagsSingleClickListener(this);

    /**
     * Sends a new_discover_tapped event with the tag's id, type and log id; user_id is always
     * empty. Any error, such as no tag bound yet, is printed and the event is dropped.
     */
    public final void trackEvent(String function_tapped, String method) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("function_tapped", function_tapped);
            params.put("method", method);
            params.put("user_id", "");
            params.put("tag_id", String.valueOf(tag.tag.brand.id));
            params.put("tag_type", tag.type);
            params.put("stat_id", tag.uniqLogId);
            ActionEventTracker.onEvent(weakContext.get(), "new_discover_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
