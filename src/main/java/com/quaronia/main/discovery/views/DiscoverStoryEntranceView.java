/*
 * Fills the whole view with one cover image. bindData picks the cover from the bound item, and for
 * a live entrance also the link. The constructor's click handler reads that link at tap time.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.discovery.data.DiscoverLiveEntrance;
import com.quaronia.main.discovery.data.DiscoverStory;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

/**
 * An entrance row of the older discover page (discovery/fragments/v2/DiscoverFragmentV2): the
 * cover of a story (DiscoverStory) or of the live entrance (DiscoverLiveEntrance), square in its
 * column. A tap on the live entrance opens its link.
 */
public class DiscoverStoryEntranceView extends BaseItemView {
    private final RemoteDraweeView coverView;
    /**
     * Non-null only while a live entrance is bound.
     */
    private String clickUrl;

    public DiscoverStoryEntranceView(Context context) {
        super(context);
        coverView = new RemoteDraweeView(context);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clickUrl)) {
                    Router.handleUrl(Uri.parse(clickUrl), new ContextRouteHandler(getContext()));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the width, so a view
        // 300 px wide is 300 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void bindData() {
        Object item = data.getItem();
        String cover = null;
        // Reset on every bind so a recycled view that showed a live entrance does not keep its
        // link when a story is bound.
        clickUrl = null;
        if (item instanceof DiscoverStory) {
            cover = ((DiscoverStory) item).picUrl;
        } else if (item instanceof DiscoverLiveEntrance) {
            cover = ((DiscoverLiveEntrance) item).picUrl;
            clickUrl = ((DiscoverLiveEntrance) item).clickUrl;
        }
        if (!TextUtils.isEmpty(cover)) {
            coverView.setUri(Uri.parse(cover));
        } else {
            // An empty or missing cover clears the image, so a recycled view does not keep the
            // last picture.
            coverView.setUri((String) null);
        }
    }
}
