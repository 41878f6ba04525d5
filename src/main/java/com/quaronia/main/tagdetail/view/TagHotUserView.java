/*
 * Shows one hot user row in tag detail: name, avatar, a count and a thumbnail of the user's first
 * image. bindData() fills the views from the bound TagHotUser. It also installs a row click that
 * opens TagPhotosActivityV3_ for that user when the host is TagDetailActivity. A tap on the avatar
 * opens the user's page through the Router. Both taps log a new_tag_detail_tapped event through
 * trackTap(), which also sends the public position and tag fields.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.activity.TagDetailActivity;
import com.quaronia.main.tagdetail.activity.TagPhotosActivityV3_;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_hot_user_view)
public class TagHotUserView extends BaseItemView {
    private static final String TAG = TagHotUserView.class.getSimpleName();

    @ViewById(R.id.avatar_view)
    protected Avatar40View avatarView;

    @ViewById(R.id.pic_layout)
    protected RelativeLayout picLayout;

    @ViewById(R.id.pic_img)
    protected RemoteDraweeView picImage;

    @ViewById(R.id.pic_num_txt)
    protected TextView picNumText;

    @ViewById(R.id.tag_name_txt)
    protected NiceEmojiTextView tagNameText;


    private TagHotUser userInfo;

    /**
     * These public fields are read only by trackTap(). They must be set before a tap for it to be
     * logged with real values; otherwise position and tagId are logged as "0".
     */
    public int position;
    public String tagName;
    public long tagId;
    public String tagType;

    /**
     * 统计点击事件
     *
     * @param event 点击的功能
     */
    private void trackTap(String event, long uid, String statId, String moduleId) {
        // All values are sent as strings, e.g. tagId 42 and position 3 become "42" and "3".
        Map<String, String> kv = new HashMap<>();
        kv.put("stat_id", statId);
        kv.put("module_id", moduleId);
        kv.put("tag_id", String.valueOf(tagId));
        kv.put("tag_type", tagType);
        kv.put("tag_name", tagName);
        kv.put("function_tapped", event);
        kv.put("position", String.valueOf(position));
        kv.put("user_id", String.valueOf(uid));

        // Both callers check contextRef first, so a live context is passed to the logger.
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "new_tag_detail_tapped", kv);
    }

    public TagHotUserView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // data must be set before bindData() runs, because it is read here without a null check.
        userInfo = (TagHotUser) this.data.getItem();
        // Cleared so that a user with an empty name shows no text rather than the earlier name.
        tagNameText.setText("");
        if (userInfo != null && userInfo.user != null
                && this.contextRef != null && this.contextRef.get() != null) {

            if (!TextUtils.isEmpty(userInfo.user.getName())) {
                tagNameText.setText(userInfo.user.getName());
            }
            // relation is displayed as its decimal string, e.g. 7 shows "7".
            picNumText.setText(String.valueOf(userInfo.relation));
            avatarView.setData(userInfo.user);

            // Every level is checked for null or empty, so a row whose user has no show or no
            // image keeps the picture as it was.
            if (userInfo.shows != null && userInfo.shows.size() > 0 && userInfo.shows.get(0).images != null && userInfo.shows.get(0).images.size() > 0) {
                final Image image = userInfo.shows.get(0).images.get(0);
                String url;
                // Uses pic210Url when present, otherwise picUrl.
                if (TextUtils.isEmpty(image.pic210Url)) {
                    url = image.picUrl;
                } else {
                    url = image.pic210Url;
                }
                picImage.setUri(Uri.parse(url));
            }
        }

        // The row listener is replaced on every bind. It reads the userInfo field when tapped, so
        // it always acts on the most recently bound user.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contextRef == null || contextRef.get() == null) {
                    return;
                }

                if (userInfo == null || userInfo.user == null) {
                    return;
                }

                // The photos screen opens only inside TagDetailActivity, taking the tag id and tag
                // type from it. The tap is logged in any host.
                if (contextRef.get() instanceof TagDetailActivity) {
                    TagDetailActivity act = ((TagDetailActivity) contextRef.get());
                    contextRef.get().startActivity(
                            TagPhotosActivityV3_.intentFromContext(contextRef.get())
                                    .setTagId(act.tagId)
                                    .setTagType(act.tagType)
                                    .setUid(userInfo.user.uid)
                                    .setUserName(userInfo.user.name)
                                    .setPreModuleId(userInfo.user.moduleId)
                                    .get()
                    );
                }

                trackTap("photo_talent_content", userInfo.user.uid, userInfo.user.statId, userInfo.user.moduleId);
            }
        });
    }

    @Click(R.id.avatar_view)
    public void onAvatarTapped() {

        // Ignores taps when nothing is bound or the context has been released.
        if (data == null || userInfo == null || userInfo.user == null) {
            return;
        }
        if (this.contextRef == null || this.contextRef.get() == null) {
            return;
        }

        Router.handleUrl(Router.userUri(userInfo.user), new ContextRouteHandler(contextRef.get()));
        User user = userInfo.user;
        trackTap("photo_talent_avatar", user.uid, user.statId, user.moduleId);
    }
}
