/*
 * Shows a recommended live (LiveFriendShare) inside a layout whose child views are injected by id.
 * setData stores the share, and bindData fills the avatar, the styled name, the replay or living
 * status, the reason, the preview, the title and the counts. Avatar taps call the listener's
 * onUserClickAction with the live's user. The more button posts a recommend ShareEvent on the
 * default EventBus. The fields annotated with @ViewById are null until the views are injected, and
 * setupClicks runs only after that.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.data.LiveFriendShare;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.main.helpers.events.ShareEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_live_recommend_big_view)
public class LiveRecommendBigView extends RelativeLayout implements FeedItemView<LiveFriendShare> {
    private static final String TAG = "LiveRecommendBigView";

    /**
     * Weak so the card does not keep its context alive. The ShareEvent posted by the more button
     * gets whatever get() returns at click time.
     */
    private WeakReference<Context> contextRef;

    private int position;

    @ViewById(R.id.avatar)
    protected AvatarView avatarView;

    @ViewById(R.id.txt_user)
    protected TextView userNameText;

    @ViewById(R.id.img)
    protected FeedLivePreviewView previewView;

    @ViewById(R.id.txt_live)
    protected NiceEmojiTextView liveTitleView;

    @ViewById(R.id.audience_num)
    protected TextView audienceText;

    @ViewById(R.id.like_num)
    protected TextView likeText;

    @ViewById(R.id.txt_recommend)
    protected TextView recommendText;

    @ViewById(R.id.txt_status)
    protected TextView statusText;

    @ViewById(R.id.btn_more)
    protected ImageButton moreButton;

    private WeakReference<CommentActionListenerAdapter> listenerRef;

    private LiveFriendShare shareData;

    public LiveRecommendBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
    }


    /**
     * Nothing is bound unless both the share and its live are present. Status END shows the replay
     * text; any other status shows the living text.
     */
    private void bindData() {
        if (this.shareData != null && this.shareData.live != null) {
            if (this.shareData.live.user != null) {
                this.avatarView.setData(this.shareData.live.user);
            }
            bindUserName();
            if (this.shareData.live.status == Live.LiveStatus2.END) {
                this.statusText.setText(getResources().getString(R.string.live_status_replay));
            } else {
                this.statusText.setText(getResources().getString(R.string.live_status_living));
            }

            // An empty or null reason clears recommendText.
            this.recommendText.setText(this.shareData.reason);
            this.previewView.setViewFrom("feed_recommend");
            this.previewView.setData(this.shareData.live);
            this.liveTitleView.setText(this.shareData.live.content);

            // A positive count is followed by a suffix string, so 57 viewers gives "57" plus the
            // suffix. Zero or a negative count shows the no-audience string instead.
            if (this.shareData.live.audienceNum > 0) {
                this.audienceText.setText(String.valueOf(this.shareData.live.audienceNum) + getResources().getString(R.string.btn_bg_videoaudience));
            } else {
                this.audienceText.setText(getResources().getString(R.string.btn_bg_no_videoaudience));
            }

            // Unlike the audience line, likes always show a number, zero included.
            this.likeText.setText(String.valueOf(this.shareData.live.likeNum) + getResources().getString(R.string.live_like_num));

        }
    }

    /**
     * The name is formatted into a template, then characters 0 to name length are coloured. For
     * the name "Ann", characters 0–3 are coloured, which matches the name only when the template
     * starts with it. A null name makes length() throw; the catch prints the error and leaves the
     * name text unchanged.
     */
    private void bindUserName() {
        try {
            User user = this.shareData.live.user;
            if (user != null) {
                String original_user_name = user.getName();
                String str = String.format(getResources().getString(R.string.user_live_publist_base), original_user_name);
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.black_text_color)), 0, original_user_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.userNameText.setText(style);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Bound to the avatar, not the more button. It does nothing when the weak listener is gone or
     * no share with a live is set.
     */
    @Click(R.id.avatar)
    protected void onMoreClick() {
        CommentActionListenerAdapter listener = this.listenerRef != null ? this.listenerRef.get() : null;
        if (listener != null && this.shareData != null && this.shareData.live != null) {
            listener.onUserClickAction(this.shareData.live.user);
        }
    }

    @Override
    public LiveFriendShare getData() {
        return shareData;
    }

    @Override
    public void setData(LiveFriendShare data) {
        this.shareData = data;
        this.bindData();
    }

    /**
     * Runs after view injection, when moreButton is available. SingleClickListener wraps the
     * click, and the share data is read at click time, not when the listener is attached.
     */
    @AfterViews
    protected void setupClicks(){
        this.moreButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                EventBus.getDefault().post(new ShareEvent(contextRef.get(), shareData, ShareEvent.ShareType2.recommend));
            }
        });
    }


    /**
     * Feed type does not change this card.
     */
    @Override
    public void setType(FeedType type) {

    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

}
