/*
 * A recycler row for a tag card that shows an optional single image, an optional colored title and
 * a name. Each tap is logged under one event name, and the card's URL is then opened through the
 * router. Data comes in through bindItem or setData, which store the TagCard and post bindData to
 * the main thread. After the views are bound, initViews sets up the image container and makes this
 * view its single-click listener. Taps on the image then reach onItemClick, and taps on the banner
 * reach onTitleClick.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.R;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.bean.TagCard;
import com.quaronia.main.views.feedview.ItemClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Worker;

import items.TagDetailNoAvatarItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_tag_avatar_below_view)
public class TagWithoutAvatarBelowView extends RVItemView<TagDetailNoAvatarItem> implements ItemClickListener {


    /**
     * Every logStat call sends this event name. The constructor switches it to the show-specific
     * name when the hosting context is a ShowDetailListActivity.
     */
    private String logEventName = "tag_detail_tapped";

    @ViewById(R.id.img_container)
    protected OneImgTagView imgContainer;

    @ViewById(R.id.desc)
    protected TextView desc;

    @ViewById(R.id.name)
    protected TextView name;

    /**
     * setData sets this, and bindData and both click handlers read it. All of them assume setData
     * has already run at least once.
     */
    private TagCard data;

    private CommentActionListenerAdapter showViewListener;

    public TagWithoutAvatarBelowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background is set here, in the constructor, so it is already in place before any
        // data is bound.
        setBackgroundResource(R.color.white);
        if (context instanceof ShowDetailListActivity) {
            logEventName = "show_tag_detail_tapped";
        }
    }

    /**
     * Needs bound views and a non-null data. An empty title hides desc, an empty picUrl the image
     * and an empty name clears the name.
     */
    private void bindData() {
        if (!TextUtils.isEmpty(data.picUrl)) {
            this.imgContainer.setVisibility(View.VISIBLE);
            // 没有show时用picUrl构造一个只含一张图片的show
            if (data.show == null) {
                data.show = new Show();
                Image image = new Image();
                image.picUrl = data.picUrl;
                data.show.images = Collections.singletonList(image);
            }
            this.imgContainer.setData(data.show);
        } else {
            this.imgContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.title)) {
            desc.setVisibility(View.VISIBLE);
            // A color of 0 counts as unset, and the fixed hex color is used instead.
            if (data.color != 0) {
                desc.setTextColor(data.color);
            } else {
                desc.setTextColor(Color.parseColor("#fb8741"));
            }
            // setTextSize(float) treats rank as sp. When rank is 0 the size is left alone, so the
            // view keeps whatever size it had before, including one set by an earlier bind on this
            // recycled view.
            if (data.rank != 0) {
                desc.setTextSize(data.rank);
            }
            desc.setText(data.title);
        } else {
            desc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.name)) {
            name.setText(data.name);
        } else {
            // The text is cleared explicitly so a recycled row does not keep the previous card's
            // name.
            name.setText("");
        }
    }

    @Override
    public void onItemClick(final View view, final int viewType) {
        // An image tap is logged with card area "content" and data.desc as the stat id. Navigation
        // happens only when jumpUrl is non-empty.
        logStat("card", "content", data.desc);
        if (!TextUtils.isEmpty(data.jumpUrl)) {
            Router.handleUrl(Uri.parse(data.jumpUrl), new ContextRouteHandler(getContext()));
        }
    }

    @AfterViews
    public void initViews() {
        // These calls need the injected views, which is why they run in the after-views hook and
        // not in the constructor. Registering this view as the single-click listener is what
        // routes image taps to onItemClick.
        this.imgContainer.setIsWebPEnabled(true);
        this.imgContainer.setIsNeedShowTag(true);
        this.imgContainer.isUserNameInCenter = true;
        this.imgContainer.setOnSingleClickListener(this);
        this.imgContainer.setShowSingleTag(true);
        this.imgContainer.enableTagsPersistence();
        this.imgContainer.setShowImageWith320(true);
    }

    public void logStat(String functionTapped, String cardArea, String statId) {
        // card_area is added only when it is non-empty, so a null or empty area is left out of the
        // event entirely. The map then goes to NiceLogAgent together with logEventName.
        Map<String, String> statArgs = new HashMap<>();
        try {
            statArgs.put("function_tapped", functionTapped);
            statArgs.put("stat_id", statId);
            if (!TextUtils.isEmpty(cardArea)) {
                statArgs.put("card_area", cardArea);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), logEventName, statArgs);
    }

    @Click(R.id.banner_container)
    protected void onTitleClick() {
        // A banner tap is logged with card area "title". It routes to data.link, which is a
        // different URL from the jumpUrl used for image taps.
        logStat("card", "title", data.desc);
        if (!TextUtils.isEmpty(data.link)) {
            Router.handleUrl(Uri.parse(data.link), new ContextRouteHandler(getContext()));
        }
    }

    public void setData(final TagCard data) {
        this.data = data;
        // Binding is deferred to the main thread. If setData is called twice in a row, both posted
        // binds read the latest card.
        Worker.postMain(
                () -> {
                    bindData();
                }
        );
    }

    @Override
    public void bindItem(TagDetailNoAvatarItem item) {
        // A null item is ignored, and the row keeps showing whatever it bound last.
        if (null != item) {
            setData(item.data);
        }
    }

    public void setShowViewListener(CommentActionListenerAdapter showViewListener) {
        this.showViewListener = showViewListener;
    }

}
