/*
 * Shows a row of five share channel icons, from which at most one channel can be selected; tapping
 * the selected channel again clears it. Each click handler calls selectChannel, which stores the
 * channel, redraws all icons and reports the new choice, possibly null, to the
 * SceneSelectionListener. Four handlers first need AppUtils.checkInstalled to succeed. The WEIBO
 * handler selects without that check and opens BindWeiboAccountActivity if the channel ends up
 * selected and no weibo_token preference is stored. setChannel may run before the views exist, so
 * initialized delays the redraw until initIcons.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.main.storyeditor.fragments.PublishStoryFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AppUtils;
import unnamed.PreferenceUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;

@EViewGroup
public class StoryShareChannelView extends RelativeLayout {

    @ViewById
    protected RemoteDraweeView wechatMomentView;
    @ViewById
    protected RemoteDraweeView wechatContactsView;
    @ViewById
    protected RemoteDraweeView qzoneView;
    @ViewById
    protected RemoteDraweeView qqView;
    @ViewById
    protected RemoteDraweeView weiboView;

    private PublishStoryFragment.SceneSelectionListener checkListener;

    /**
     * Current selection; null means no channel is selected.
     */
    private ShareChannelType channel;
    /**
     * Becomes true in initIcons once the view fields are assigned. Until then setChannel stores
     * the channel without redrawing.
     */
    private boolean initialized = false;

    public StoryShareChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void initIcons() {
        // Applies any channel given to setChannel before the views existed.
        initialized = true;
        updateIcons(channel);
    }

    @Click
    public void onWechatMomentClick() {
        if (AppUtils.checkInstalled(getContext(), "com.tencent.mm", getContext().getString(R.string.wechat))) {
            selectChannel(ShareChannelType.WECHAT_MOMENT);
        }
    }

    @Click
    public void onWechatContactsClick() {
        if (AppUtils.checkInstalled(getContext(), "com.tencent.mm", getContext().getString(R.string.wechat))) {
            selectChannel(ShareChannelType.WECHAT_CONTACTS);
        }
    }

    @Click
    public void onQzoneClick() {
        if (AppUtils.checkInstalled(getContext(), "com.tencent.mobileqq", getContext().getString(R.string.qq))) {
            selectChannel(ShareChannelType.QZONE);
        }
    }

    @Click
    public void onQqClick() {
        if (AppUtils.checkInstalled(getContext(), "com.tencent.mobileqq", getContext().getString(R.string.qq))) {
            selectChannel(ShareChannelType.QQ);
        }
    }

    @Click
    public void onWeiboClick() {
        selectChannel(ShareChannelType.WEIBO);
        String token = PreferenceUtils.getString("weibo_token");
        // A non-null channel here means this click selected WEIBO instead of clearing it, so the
        // binding screen opens only when WEIBO is selected.
        if (channel != null && TextUtils.isEmpty(token)) {
            Intent intent = new Intent(getContext(), BindWeiboAccountActivity.class);
            getContext().startActivity(intent);
        }
    }

    // selecting the already selected channel clears the selection
    private void selectChannel(ShareChannelType toggle) {
        // Example: with channel QQ, toggle QQ becomes null and clears the selection; with channel
        // QQ, toggle QZONE selects QZONE.
        if (channel != null && channel == toggle) {
            toggle = null;
        }
        this.channel = toggle;
        updateIcons(channel);
        // checkListener must be set before any click, and it receives null when a selection is
        // cleared.
        checkListener.onItemSelected(toggle);
    }

    private void updateIcons(ShareChannelType selectedChannel) {
        if (selectedChannel == ShareChannelType.WECHAT_MOMENT) {
            wechatMomentView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse_2));
        } else {
            wechatMomentView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse));
        }
        if (selectedChannel == ShareChannelType.WECHAT_CONTACTS) {
            wechatContactsView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse_8));
        } else {
            wechatContactsView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse_7));
        }
        if (selectedChannel == ShareChannelType.QZONE) {
            qzoneView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse_6));
        } else {
            qzoneView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse_5));
        }
        if (selectedChannel == ShareChannelType.QQ) {
            qqView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse_4));
        } else {
            qqView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse_3));
        }
        if (selectedChannel == ShareChannelType.WEIBO) {
            weiboView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse_10));
        } else {
            weiboView.setUri(Uri.parse("res:///" + R.drawable.story_share_channel_view_parse_9));
        }
    }

    public void setCheckListener(PublishStoryFragment.SceneSelectionListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setChannel(ShareChannelType channel) {
        // Does not notify checkListener; only the stored channel and, once initialized, the icons
        // change.
        this.channel = channel;
        if (initialized) {
            updateIcons(this.channel);
        }
    }
}
