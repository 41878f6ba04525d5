/*
 * Binds a TagDetail2 item into the tag detail header: avatar, title, a summary that collapses to
 * three lines with an expand control when long, a photo count, and a follow toggle. bindData
 * stores the item in tagInfo, and the follow handlers and event logging read it later.
 * updateFollowState writes tagInfo.followed and restyles the follow view in the same call, so the
 * item and the button stay in step. Following takes effect on one tap, while unfollowing first
 * needs confirmation in a dialog. The view fields are filled by TagDetailHeadItemView_ when its
 * onFinishInflate first runs.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.tagdetail.activity.TagDetailActivity;
import com.quaronia.main.tagdetail.bean.TagDetail2;
import com.quaronia.main.views.avatars.Avatar56View;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 标签详情页面的"头标签"信息显示组件
 *
 */
@EViewGroup(R.layout.item_tag_detail_head)
public class TagDetailHeadItemView extends BaseItemView {
    private static final String TAG = "TagDetailHeadItemView";

    @ViewById(R.id.avatar)
    Avatar56View avatarView;
    @ViewById(R.id.tv_title)
    NiceEmojiTextView titleView;
    @ViewById(R.id.tv_pic_num)
    TextView picNumView;
    @ViewById(R.id.tv_follow)
    TextView followView;

    @ViewById(R.id.txt_desc)
    TextView descView;

    @ViewById(R.id.split)
    View splitView;

    @ViewById(R.id.tv_expand_all)
    TextView expandAllView;
    /**
     * Item from the latest bindData. It is null until then, and the click and logging handlers
     * return early while it is null.
     */
    private TagDetail2 tagInfo;

    public TagDetailHeadItemView(Context context) {
        super(context);
    }

    public TagDetailHeadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagDetailHeadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // The cast assumes the bound item is a TagDetail2. Any other type throws
        // ClassCastException here, before the try block below can catch it.
        tagInfo = (TagDetail2) this.data.getItem();
        if (tagInfo != null) {
            // Any exception in the steps below is printed, and the remaining binding steps are
            // skipped.
            try {
                // When the name or cover is empty, the avatar or title is not touched, so a reused
                // view keeps what it showed before.
                if (!TextUtils.isEmpty(tagInfo.getName())) {
                    avatarView.setImgAvatar(tagInfo.getName());
                }
                if (!TextUtils.isEmpty(tagInfo.getCover())) {
                    titleView.setText(tagInfo.getCover());
                }

                if (!TextUtils.isEmpty(tagInfo.getSummary())) {
                    descView.setVisibility(VISIBLE);
                    splitView.setVisibility(VISIBLE);
                    // The displayed text has its newlines turned into spaces, but the width check
                    // below measures the raw summary, newlines included.
                    String des = tagInfo.getSummary();
                    descView.setText(replaceNewlines(des));

                    // Usable width is the screen width minus 16dp on each side. For example, on a
                    // 1080px screen at density 3 it is 1080 - 48*2 = 984px, so a summary measuring
                    // more than 2952px on one line gets collapsed.
                    float totalWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2;
                    if (descView.getPaint().measureText(des) > totalWidth * 3) { // 三行的长度
                        expandAllView.setVisibility(VISIBLE);
                        descView.setEllipsize(TextUtils.TruncateAt.END);
                        // Clamps the description to three lines ending in an ellipsis.
                        // expandDescription reverses this when the expand control is tapped.
                        descView.setLines(3);
                        expandAllView.setOnClickListener(this::expandDescription);
                    } else {
                        expandAllView.setVisibility(GONE);
                    }

                } else {
                    // INVISIBLE rather than GONE hides the description but keeps its space in the
                    // layout.
                    descView.setVisibility(INVISIBLE);
                    expandAllView.setVisibility(GONE);
                    splitView.setVisibility(GONE);
                }

                // Reapplies the item's own followed flag on each bind, so the button matches the
                // data.
                updateFollowState(tagInfo.followed);

                // The tag_detail_photo format string receives the shown count as its only
                // argument.
                picNumView.setText(String.format(contextRef.get().getString(R.string.tag_detail_photo), String.valueOf(tagInfo.getShownCount())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each "\n" becomes one space, so a three-line summary reads as one paragraph. Other
     * line-break characters are left as they are.
     */
    private static String replaceNewlines(String des) {
        Pattern pattern = Pattern.compile("\n");
        return pattern.matcher(des).replaceAll(" ");
    }

    /**
     * 关注/取消关注按钮处理
     */
    @CheckLogin(desc = "TagDetailHeadItemView.onBtnFollowClick")
    @Click(R.id.tv_follow)
    protected void onBtnFollowClick() {
        if (tagInfo == null) {
            return;
        }

        // When already followed, a dialog asks for confirmation, and the unfollow runs only from
        // its positive button. setCancelable(false) means the dialog closes only through one of
        // its two buttons. The cast assumes the host is a BaseActivity.
        if (tagInfo.followed) {

            AlertDialogHelper.builderWithManager(((BaseActivity) getContext()).getSupportFragmentManager())
                    .setContent(getContext().getResources().getString(R.string.confirm_not_following_this_tag))
                    .setPositiveText(getContext().getString(R.string.ok))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setPositiveListener(v -> {
                        onFollowConfirmed(v);
                    })
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setCancelable(false)
                    .show();

        } else {
            // The follow request is sent and the button switches at once, without waiting for a
            // result. Only follow taps are logged here.
            TagDataProvider.followTag(tagInfo.getCover(), tagInfo.getLink());
            updateFollowState(true);

            // 点击了关注按钮
            logTapEvent("follow");
        }
    }

    private void onFollowConfirmed(View view) {
        // subscribe() with no handlers starts the unfollow request. The UI switches to unfollowed
        // straight away rather than after a response.
        TagDataProvider.unfollowTag(tagInfo.getCover(), tagInfo.getLink()).subscribe();
        updateFollowState(false);
    }

    private void updateFollowState(boolean followed) {
        if (tagInfo == null) {
            return;
        }

        // Writing the flag back into the bound item keeps the state if the same item is bound
        // again.
        tagInfo.followed = followed;

        if (followed) {
            followView.setSelected(true);
            followView.setText(R.string.followed);
            followView.setTextColor(Color.parseColor("#c5c5c5"));
        } else {
            followView.setSelected(false);
            followView.setText(R.string.follow);
            followView.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Removing the ellipsis and calling setSingleLine(false) lifts the maximum line count that
     * setLines(3) applied, so the full summary shows. The expand control then hides, since it has
     * nothing left to do.
     */
    private void expandDescription(View view) {
        descView.setEllipsize(null);
        descView.setSingleLine(false);
        expandAllView.setVisibility(GONE);
    }

    private void logTapEvent(String functionTapped) {
        Context context = contextRef.get();
        // Logs only when the view is hosted by TagDetailActivity and a tag is bound. The tag_name
        // value comes from getCover, the same value shown as the title.
        if (context == null || !(context instanceof TagDetailActivity) || tagInfo == null) {
            return;
        }


        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("function_tapped", functionTapped);

        eventParams.put("tag_name", tagInfo.getCover());

        NiceLogAgent.onActionDelayEventByWorker(context, "tag_detail_tapped", eventParams);
    }
}
