/*
 * Second tile layout for a hot comment, used by the grid. setData stores the item and fills the
 * cover image, the title as plain text, and the commentContent string into the tv_num text view.
 * The click listener is attached once the views are bound. A tap stores the item's ids as enter
 * extras and then routes its jump url with this view's context.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.DiscoverHotCommentData;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_discover_hot_comment_item_v2)
public class DiscoverHotCommentItemViewV2 extends RelativeLayout {

    @ViewById(R.id.sdv_cover)
    protected RemoteDraweeView cover;

    @ViewById(R.id.tv_content)
    protected TextView content;

    @ViewById(R.id.tv_num)
    protected TextView count;

    private DiscoverHotCommentData.HotCommentItem item;

    public DiscoverHotCommentItemViewV2(Context context) {
        super(context);
    }

    public DiscoverHotCommentItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverHotCommentItemViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected void setupListeners() {
        this.setOnClickListener(this::onItemClick);
    }

    /**
     * Ignores taps while no item is set, when the context is missing, or when jumpUrl is empty.
     * Otherwise the extras are stored first and the url is routed second.
     */
    private void onItemClick(View view) {
        if (this.item == null || this.getContext() == null || TextUtils.isEmpty(this.item.jumpUrl)) {
            return;
        }
        SceneModuleConfig.setEnterExtras(this.getExtrasForEnterComment());
        Router.handleUrlWithContext(Uri.parse(this.item.jumpUrl), this.getContext());
    }

    /**
     * Each field is written only when non-empty, so a reused tile keeps older values for empty
     * fields. A null item leaves the display as it was, while onItemClick then ignores taps.
     */
    private void bindData() {
        if(this.item == null){
            return;
        }
        if (!TextUtils.isEmpty(this.item.coverImg)) {
            this.cover.setUri(Uri.parse(this.item.coverImg));
        }
        if (!TextUtils.isEmpty(this.item.title)) {
            this.content.setText(this.item.title);
        }

        if(!TextUtils.isEmpty(this.item.commentContent)){
            this.count.setText(this.item.commentContent);
        }
    }

    private Map<String, String> getExtrasForEnterComment() {
        Map<String, String> extras = new HashMap<>();
        try {
            extras.put("uid", this.item.uid);
            extras.put("goods_id", this.item.goodsId);
            extras.put("comment_id", this.item.commentId);
            // src_type is always hot_topic. Missing ids go in as null values, which HashMap
            // allows.
            extras.put("src_type", "hot_topic");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    public void setData(final DiscoverHotCommentData.HotCommentItem item) {
        this.item = item;
        this.bindData();
    }
}
