/*
 * A list item view that shows one tag's description, picture, fan, photo and share counts, and a
 * follow button. bindData unwraps a TagInfoWrapper and passes its tag to setData. setData stores
 * the tag and posts a BindTagInfoTask through HandlerUtils. bindTagInfo copies the stored tag into
 * the child views. Static accessors give outside task classes access to the private views and
 * state. Taps either fold or unfold the description, send a follow toggle, or open the tag's
 * photo, user or follower screen, and most are logged as "tag_detail_tapped" events.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.tagdetail.activity.TagFollowersActivity_;
import com.quaronia.main.tagdetail.activity.TagPhotosActivity_;
import com.quaronia.main.tagdetail.activity.TagUsersActivity_;
import com.quaronia.main.tagdetail.bean.TagInfo;
import com.quaronia.common.image.SquareDraweeView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.HandlerUtils;
import unnamed.TagRecommendRequest;
import unnamed.TagInfoWrapper;
import unnamed.BindTagInfoTask;
import unnamed.UpdateFollowTask;
import unnamed.FollowCallback;

public class TagInfoItemViewV2 extends RVItemView implements View.OnClickListener {

    private Button followBtn;
    private TextView fansCount;
    private TextView photoCount;
    private TextView shareCount;
    private TextView descTv;
    private SquareDraweeView picImgView;
    /**
     * A description tap that sets this true folds the text to two ellipsized lines. A tap that
     * sets it false lifts the limit. setExpanded lets outside code write it directly.
     */
    private boolean isExpanded;
    private LinearLayout photoLayout;
    private LinearLayout shareLayout;
    private LinearLayout fansLayout;
    /**
     * Stays null until setData runs. While it is null, onClick ignores every tap and bindTagInfo
     * does nothing.
     */
    private TagInfo tagInfo;

    /**
     * Copies the stored tag into the child views. If any step throws, the exception is printed and
     * the remaining steps are skipped, so some views may keep older values.
     */
    public static void bindTagInfo(TagInfoItemViewV2 view) {
        if (view.tagInfo != null) {
            try {
                if (TextUtils.isEmpty(view.tagInfo.description)) {
                    view.descTv.setVisibility(View.GONE);
                } else {
                    view.descTv.setVisibility(View.VISIBLE);
                    view.descTv.setText(view.tagInfo.description);
                }
                // Besides this posted task, updateFollowButton below also refreshes the button
                // directly within this same call.
                HandlerUtils.post(new UpdateFollowTask(view));
                // When picUrl is empty, setUri is not called, so the image view keeps whatever it
                // showed before.
                if (!TextUtils.isEmpty(view.tagInfo.picUrl)) {
                    view.picImgView.setUri(Uri.parse(view.tagInfo.picUrl));
                }
                // Concatenating with an empty string turns each count into plain decimal text,
                // without digit grouping.
                view.fansCount.setText("" + view.tagInfo.fansCount);
                view.photoCount.setText("" + view.tagInfo.photoCount);
                view.shareCount.setText("" + view.tagInfo.shareCount);
                view.updateFollowButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns whether the last line of the given text view is ellipsized.
     */
    public static boolean isTextEllipsized(TagInfoItemViewV2 view, TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount > 0) {
                lineCount--;
                if (layout.getEllipsisCount(lineCount) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the value it stored, so a caller can assign and use the flag in one expression.
     */
    public static boolean setExpanded(TagInfoItemViewV2 view, boolean expanded) {
        view.isExpanded = expanded;
        return expanded;
    }

    public static TextView getDescView(TagInfoItemViewV2 view) {
        return view.descTv;
    }

    public static TagInfo getTagInfo(TagInfoItemViewV2 view) {
        return view.tagInfo;
    }

    public static void refreshFollowButton(TagInfoItemViewV2 view) {
        view.updateFollowButton();
    }

    public TagInfoItemViewV2(Context context) {
        this(context, null);
    }

    public TagInfoItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as its parent. Every findViewById below depends on
        // this having run first.
        LayoutInflater.from(context).inflate(R.layout.layout_tag_info_item_v2, this);

        photoLayout = (LinearLayout) findViewById(R.id.photo_layout);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        fansLayout = (LinearLayout) findViewById(R.id.fans_layout);
        picImgView = (SquareDraweeView) findViewById(R.id.pic_imgview);
        followBtn = (Button) findViewById(R.id.btn_follow);
        fansCount = (TextView) findViewById(R.id.fans_count);
        photoCount = (TextView) findViewById(R.id.photo_count);
        shareCount = (TextView) findViewById(R.id.share_count);
        descTv = (TextView) findViewById(R.id.tv_desc);

        picImgView.setWebPEnabled(true);
        // All five clickable children share this one listener, and onClick tells them apart by
        // view id.
        followBtn.setOnClickListener(this);
        descTv.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * on click event listener
     *
     * @param view 触发Click事件的View
     */
    @Override
    public void onClick(View view) {
        // Taps that arrive before setData has supplied a tag are dropped here. This covers every
        // branch of the switch below.
        if (this.tagInfo == null) {
            return;
        }

        Context context = getContext();
        switch (view.getId()) {
            case R.id.tv_desc:
                // The else branch folds the text: END ellipsis, two lines, flag set to true. This
                // branch unfolds it again, using 100 lines as the practical limit.
                if (this.isExpanded) {
                    this.descTv.setEllipsize(null);
                    this.descTv.setMaxLines(100);
                    this.isExpanded = false;
                } else {
                    this.descTv.setEllipsize(TextUtils.TruncateAt.END);
                    this.descTv.setMaxLines(2);
                    this.isExpanded = true;
                }
                break;
            case R.id.btn_follow:
                if (this.tagInfo != null) {
                    // The event name is chosen from the followed state at the moment of the tap.
                    // The request then toggles from that same state, and its outcome is handled by
                    // FollowCallback, which holds this view.
                    if (this.tagInfo.followed) {
                        this.trackTap("menu_unfollow");
                    } else {
                        this.trackTap("menu_follow");
                    }
                    FollowCallback callback = new FollowCallback(this);
                    TagRecommendRequest request = new TagRecommendRequest();
                    request.callback = callback;
                    request.toggleFollow(this.tagInfo, this.tagInfo.followed);
                }
                break;
            case R.id.photo_layout:
                this.trackTap("menu_photo");
                // Each of the three screens receives the tag's id, name and type value. The
                // activity is started from this view's context.
                Intent photoIntent = TagPhotosActivity_.builder(context)
                        .tagId(this.tagInfo.id)
                        .tagName(this.tagInfo.name)
                        .tagType(this.tagInfo.type.value)
                        .get();
                context.startActivity(photoIntent);
                break;
            case R.id.share_layout:
                this.trackTap("menu_share");
                // The share counter opens the tag's user list screen.
                Intent shareIntent = TagUsersActivity_.builder(context)
                        .tagId(this.tagInfo.id)
                        .tagName(this.tagInfo.name)
                        .tagType(this.tagInfo.type.value)
                        .get();
                context.startActivity(shareIntent);
                break;
            case R.id.fans_layout:
                this.trackTap("menu_fans");
                Intent intent = TagFollowersActivity_.builder(context)
                        .tagId(this.tagInfo.id)
                        .tagName(this.tagInfo.name)
                        .tagType(this.tagInfo.type.value)
                        .get();
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one event named "tag_detail_tapped" with a single property, "function_tapped", set to
     * the given name, for example "menu_fans".
     */
    private void trackTap(String function) {
        Map<String, String> propertyMap = new HashMap<>();
        try {
            propertyMap.put("function_tapped", function);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionEventTracker.track(this.getContext(), "tag_detail_tapped", propertyMap);
    }

    @Override
    public final void bindData(Object model) {
        // A model of any other type throws ClassCastException at this cast. A null model leaves
        // the view unchanged.
        TagInfoWrapper data = (TagInfoWrapper) model;
        if (data != null) {
            setData(data.tagInfo);
        }
    }

    /**
     * No view is changed within this call. The tag is only stored, and the binding work is posted
     * through HandlerUtils.
     */
    public void setData(final TagInfo tagInfo) {
        this.tagInfo = tagInfo;
        HandlerUtils.post(new BindTagInfoTask(this));
    }

    /**
     * Needs tagInfo to be non-null. The button is always made visible and enabled, and its text
     * and selected state follow tagInfo.followed. The fan count is written again here, so
     * refreshing the button also refreshes that number.
     */
    private void updateFollowButton() {
        followBtn.setVisibility(View.VISIBLE);
        followBtn.setEnabled(true);
        followBtn.setText(tagInfo.followed ? R.string.discover_tags_view_text_2 : R.string.discover_tags_view_text);
        followBtn.setSelected(tagInfo.followed);
        fansCount.setText("" + tagInfo.fansCount);
    }

}
