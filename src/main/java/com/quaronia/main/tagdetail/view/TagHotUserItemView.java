/*
 * Displays one hot user card for a tag: nickname, avatar, a count and the first image of the
 * user's first show. bindData() fills these views from the bound TagHotUser. A tap on the avatar
 * opens the user's page through the Router, and a tap on the picture hands the user's id, name and
 * module id to a TalentCardListener. Both taps first log an analytics event through trackTap(),
 * which records the tag name and id only when the view is hosted in TagDetailActivity.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.activity.TagDetailActivity;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.router.api.ContextRouteHandler;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_hot_user_item_view)
public class TagHotUserItemView extends BaseItemView {
    /**
     * Must be set through setListener() before the picture is tapped, because onCardTapped() calls
     * it directly.
     */
    private TalentCardListener listener;

    /**
     * 统计点击事件
     *
     * @param event    事件名
     * @param function 点击的功能
     */
    private void trackTap(String event, String function) {
        // Outside TagDetailActivity nothing is logged, since the tag name and id come from that
        // activity's fragment.
        if (!(getContext() instanceof TagDetailActivity)) {
            return;
        }
        try {
            Map<String, String> kv = new HashMap<>();
            // The inner catch keeps logging going even if the tag lookup fails; the event is then
            // sent with whatever entries were added before the failure.
            try {
                kv.put("function_tapped", function);
                String tagName = ((TagDetailActivity) getContext()).getTagNameFromFragment();
                String tagId = ((TagDetailActivity) getContext()).getTagIdFromFragment();
                kv.put("tag_name", tagName);
                kv.put("tag_id", tagId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), event, kv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ViewById(R.id.pic_img)
    RemoteDraweeView picImage;

    @ViewById(R.id.pic_num_text)
    TextView picNumText;

    @ViewById(R.id.avatar_view)
    BaseAvatarView avatarView;

    @ViewById(R.id.nickname_text)
    NiceEmojiTextView nicknameText;
    private TagHotUser userInfo;

    public TagHotUserItemView(Context context) {
        super(context);
    }

    public TagHotUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagHotUserItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(TalentCardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindData() {
        // Cleared first so that an empty name leaves the text blank instead of keeping the earlier
        // nickname.
        nicknameText.setText("");
        // Returns on missing data, a missing user or a released context. The other views then keep
        // their previous content.
        if (this.data == null || this.data.getItem() == null) {
            return;
        }
        userInfo = (TagHotUser) this.data.getItem();
        if (userInfo.user == null) {
            return;
        }
        if (this.contextRef == null || this.contextRef.get() == null) {
            return;
        }

        if (!TextUtils.isEmpty(userInfo.user.getName())) {
            nicknameText.setText(userInfo.user.getName());
        }
        // relation is shown as its decimal string, e.g. 12 shows "12".
        picNumText.setText(String.valueOf(userInfo.relation));
        avatarView.setData(userInfo.user);
        try {
            // Only the first image of the first show is used. With no show or no image, the
            // picture keeps its previous content.
            if (userInfo.shows != null && userInfo.shows.size() > 0 && userInfo.shows.get(0).images != null && userInfo.shows.get(0).images.size() > 0) {
                final Image image = userInfo.shows.get(0).images.get(0);
                String url;
                // Prefers pic320Url and falls back to picUrl when it is null or empty.
                if (TextUtils.isEmpty(image.pic320Url)) {
                    url = image.picUrl;
                } else {
                    url = image.pic320Url;
                }

                // The view takes its aspect ratio from sharpRatio and crops to fill. The ExtraInfo
                // below passes the same ratios to setUri with GIF support turned off.
                picImage.setAspectRatio(image.sharpRatio);
                picImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

                picImage.setUri(Uri.parse(url), new RemoteDraweeView.ExtraInfo() {
                    @Override
                    public boolean getSupportGif() {
                        return false;
                    }

                    @Override
                    public float getImageRatio() {
                        return image.imageRatio;
                    }

                    @Override
                    public float getShapeRatio() {
                        return image.sharpRatio;
                    }

                    @Override
                    public boolean hasWhiteBorder() {
                        return image.hasWhiteBorder;
                    }

                    @Override
                    public ScalingUtils.ScaleType getScaleType() {
                        return ScalingUtils.ScaleType.FIT_XY;
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while loading the picture is printed and ignored, so the nickname, count
            // and avatar set above stay bound.
            e.printStackTrace();
        }
    }

    @Click(R.id.avatar_layout)
    public void onIconTapped() {
        // Ignores taps that come before a user has been bound or after the context is gone.
        if (data == null || userInfo == null || userInfo.user == null) {
            return;
        }
        if (this.contextRef == null || this.contextRef.get() == null) {
            return;
        }
        // 头像点击事件
        trackTap("user_icon_tapped", "icon_talent_rec");
        Router.handleUrl(Router.userUri(userInfo.user), new ContextRouteHandler(contextRef.get()));
    }

    @Click(R.id.pic_img)
    public void onCardTapped() {
        if (this.contextRef == null || this.contextRef.get() == null) {
            return;
        }
        if (userInfo == null || userInfo.user == null) {
            return;
        }
        trackTap("talent_card_tapped", "card_talent_rec");
        listener.onTalentCardTapped(userInfo.user.uid, userInfo.user.name, userInfo.user.moduleId);
    }

    /**
     * Implemented by the host to react to a picture tap; it receives the user's uid, name and
     * module id.
     */
    public interface TalentCardListener {
        void onTalentCardTapped(long uid, String name, String moduleId);
    }
}
