/*
 * Feed card showing one recommended live stream, with the host avatar and name, a cover, an
 * audience count and a caption. bindData runs through BaseItemView, takes the item when it is a
 * Live and fills the views in bindLive. Taps on the cover area, caption or event icon are handed
 * to a LiveCardClickListener, and taps on the avatar or name route to the host's profile. Both
 * paths use the live last bound.
 */
package com.quaronia.main.feed.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.router.api.ContextRouteHandler;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.feed_live_recommend_card_view)
public class FeedLiveRecommendCardView extends BaseItemView {

    @ViewById(R.id.avatar)
    protected Avatar28View avatar;

    @ViewById(R.id.user_name_text)
    protected NiceEmojiTextView userNameText;

    @ViewById(R.id.cover)
    protected SquareDraweeView coverImage;

    @ViewById(R.id.audience_num_text)
    protected TextView audienceNumText;

    @ViewById(R.id.live_content)
    protected NiceEmojiTextView liveContentText;

    private Live live;
    private List<Live> liveList;
    private LiveCardClickListener liveCardClickListener;


    public FeedLiveRecommendCardView(Context context) {
        super(context);
    }

    /**
     * The cover uses the live's picture URL, or the avatar URL when that is empty. The audience
     * text is the number followed directly by the localized audience label. Any failure, such as a
     * missing user or a cleared Context, is caught, leaving the remaining views unset.
     */
    private void bindLive() {
        try {
            this.avatar.setImgAvatar(live.user.getAvatar());
            this.userNameText.setText(live.user.getName());
            String url = TextUtils.isEmpty(live.getPicUrl()) ? live.getAvatarUrl() : live.getPicUrl();
            this.coverImage.setUri(Uri.parse(url));
            this.audienceNumText.setText(live.audienceNum + contextRef.get().getString(R.string.audience));
            this.liveContentText.setText(live.content);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Items that are not a Live are skipped, so the card keeps showing the previous live and
     * reacts to clicks with it.
     */
    @Override
    protected void bindData() {
        if (data != null && data.getItem() != null && data.getItem() instanceof Live) {
            live = (Live) data.getItem();
            bindLive();
        }
    }


    /**
     * Without a registered listener, card taps are ignored. The live passed on is null if nothing
     * has been bound yet.
     */
    @Click({R.id.cover_container, R.id.live_content, R.id.live_event_icon})
    public void onCardClick() {
        if (liveCardClickListener != null) {
            liveCardClickListener.onLiveClick(live);
        }
    }

    /**
     * Routes to the host's profile. A null live or user, or a cleared Context, throws and is
     * caught, so the tap does nothing.
     */
    @Click({R.id.user_name_text, R.id.avatar})
    public void onUserClick() {
        try {
            Router.handleUrl(Router.userUri(live.user), new ContextRouteHandler(contextRef.get()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setLiveCardClickListener(LiveCardClickListener liveCardClickListener) {
        this.liveCardClickListener = liveCardClickListener;
    }

    public interface LiveCardClickListener {
        void onLiveClick(Live live);
    }

}
