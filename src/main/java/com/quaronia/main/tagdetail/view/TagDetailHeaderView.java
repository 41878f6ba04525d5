/*
 * Header row of a tag detail list: avatar, name, photo count, an optional description and an
 * optional banner, styled from a TagDetailInfo. bindData takes the item from data and runs
 * bindTagInfo, which fills the views and picks the bottom padding of the message and description
 * layouts from whether a description exists and from nextPosIsTabBar. openDetail and
 * openBannerLink serve as click handlers: the first opens a description page or a location page
 * depending on locationInfo and logs the tap, and the second routes the banner link. A subclass
 * assigns the protected view fields after inflation.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.tagdetail.activity.TagDescActivityV3_;
import com.quaronia.main.tagdetail.activity.TagLocationDescActivityV3_;
import com.quaronia.main.views.avatars.Avatar48View;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.quaronia.router.api.ContextRouteHandler;
import unnamed.DisplayUtils;
import unnamed.TagDetailInfo;
import com.quaronia.main.router.Router;
public class TagDetailHeaderView extends BaseItemView {

    private final static String TAG = TagDetailHeaderView.class.getSimpleName();

    protected Avatar48View avatarView;
    protected TextView picNumView;
    protected TextView descView;
    protected NiceEmojiTextView tagNameView;
    protected ImageView descIconView;
    protected LinearLayout descLayout;
    protected LinearLayout msgLayout;
    protected RemoteDraweeView bannerView;

    /**
     * Replaced on each bindData and read by both click handlers, so a click before binding does
     * nothing.
     */
    private TagDetailInfo tagInfo;
    private boolean nextPosIsTabBar = false;

    public TagDetailHeaderView(Context context) {
        super(context);
    }

    @Override
    public void bindData() {
        this.setBackgroundResource(R.color.white);
        // The item must be a TagDetailInfo; any other type throws ClassCastException here.
        tagInfo = (TagDetailInfo) data.getItem();
        bindTagInfo();

    }

    public void openDetail() {
        // A description is required on both paths, so a tag that has a location but an empty
        // description opens nothing and logs nothing.
        if (tagInfo != null && !TextUtils.isEmpty(tagInfo.getDesc()) &&
                contextRef != null && contextRef.get() != null) {
            // Tags with a location open the map page
            if (tagInfo.getLocationInfo() == null) {
                Intent intent = TagDescActivityV3_.intentBuilder(contextRef.get())
                        .tagDesc(tagInfo.getDesc())
                        .tagName(tagInfo.getName())
                        .tagAvatar(tagInfo.getAvatar())
                        .get();
                contextRef.get().startActivity(intent);
            } else {
                // The location page gets the id as text, together with type, sense and the
                // parcelable LocationInfo.
                Intent intent = TagLocationDescActivityV3_.intent(contextRef.get())
                        .tagId(String.valueOf(tagInfo.getId()))
                        .tagName(tagInfo.getName())
                        .tagType(tagInfo.getType())
                        .tagSense(tagInfo.getSense())
                        .locationInfo(tagInfo.getLocationInfo())
                        .get();
                contextRef.get().startActivity(intent);
            }
            // Logged only after one of the two pages has been started.
            this.logTapEvent();
        }
    }

    protected void openBannerLink() {
        // Any exception from parsing or routing is printed and swallowed, so a bad link does
        // nothing instead of ending the click with an error.
        try {
            if (this.tagInfo != null && tagInfo.getBanner() != null) {
                String link = tagInfo.getBanner().link;
                if (!TextUtils.isEmpty(link)) {
                    Router.handleUrl(Uri.parse(link), new ContextRouteHandler(contextRef.get()));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static String replaceNewlines(String str) {
        // Replaces every newline with a space, so "a\nb" shows as "a b"; the pattern is compiled
        // again on each call.
        Matcher matcher = Pattern.compile("\n").matcher(str);
        String strNoNewlines = matcher.replaceAll(" ");

        return strNoNewlines;
    }

    /**
     * Only the bottom padding changes; the other three sides keep their current values.
     */
    private void setMsgLayoutPadding(int bottom) {
        msgLayout.setPadding(msgLayout.getPaddingLeft(),
                msgLayout.getPaddingTop(),
                msgLayout.getPaddingRight(),
                bottom);
    }

    private void setDescLayoutPadding(int bottom) {
        descLayout.setPadding(descLayout.getPaddingLeft(),
                descLayout.getPaddingTop(),
                descLayout.getPaddingRight(),
                bottom);
    }

    /**
     * Must be set before binding, because bindTagInfo reads it to pick the bottom padding.
     */
    public void setNextPosIsTabBar(boolean nextPosIsTabBar) {
        this.nextPosIsTabBar = nextPosIsTabBar;
    }

    private void logTapEvent() {
        if (this.tagInfo != null && contextRef != null && contextRef.get() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("tag_id", String.valueOf(tagInfo.getId()));
            map.put("tag_type", tagInfo.getType());
            map.put("tag_name", tagInfo.getName());
            map.put("function_tapped", "tag_describe");
            // Sent with the four keys above under one event name.
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "new_tag_detail_tapped", map);
        }
    }

    private void bindTagInfo() {
        if (tagInfo != null && contextRef != null && contextRef.get() != null) {
            // An exception, such as from Color.parseColor on a malformed color, stops the
            // remaining steps and leaves later views as they were.
            try {
                if (!TextUtils.isEmpty(tagInfo.getAvatar())) {
                    avatarView.setImgAvatar(tagInfo.getAvatar());
                }
                if (!TextUtils.isEmpty(tagInfo.getColor())) {
                    // The color is stored without a leading '#', for example "FF3366" becomes
                    // "#FF3366".
                    picNumView.setTextColor(Color.parseColor("#" + tagInfo.getColor()));
                    descView.setTextColor(Color.parseColor("#" + tagInfo.getColor()));
                    tagNameView.setTextColor(Color.parseColor("#" + tagInfo.getColor()));
                }
                // An empty name leaves whatever text the view already shows.
                if (!TextUtils.isEmpty(tagInfo.getName())) {
                    tagNameView.setText(tagInfo.getName());
                }
                // Padding rule: with a description the message layout gets 12dp at the bottom and
                // the description layout gets 0 when a tab bar comes next; without one the message
                // layout gets 0 before a tab bar and 24dp otherwise.
                if (!TextUtils.isEmpty(tagInfo.getDesc())) {
                    descLayout.setVisibility(View.VISIBLE);
                    setMsgLayoutPadding(DisplayUtils.dp2px(12.0F));
                    String text = tagInfo.getDesc();
                    descView.setText(replaceNewlines(text));
                    if (nextPosIsTabBar) {
                        setDescLayoutPadding(0);
                    }
                } else {
                    if (nextPosIsTabBar) {
                        setMsgLayoutPadding(0);
                    } else {
                        setMsgLayoutPadding(DisplayUtils.dp2px(24.0F));
                    }
                    descLayout.setVisibility(View.GONE);
                }

                // The photo count is turned into text and inserted into the tag_detail_photo
                // format string.
                picNumView.setText(String.format(contextRef.get().getString(R.string.tag_detail_photo),
                        String.valueOf(tagInfo.getPhotoNum())));

                // The banner is shown only when a banner exists and its imageUrl is not empty.
                if (tagInfo.getBanner() != null) {
                    String uri = tagInfo.getBanner().imageUrl;
                    if (!TextUtils.isEmpty(uri)) {
                        bannerView.setUri(Uri.parse(uri));
                        bannerView.setVisibility(View.VISIBLE);
                    } else {
                        bannerView.setVisibility(View.GONE);
                    }
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
