/*
 * Guest-mode feed card for one recommended live broadcast. setData stores a LiveFriendShare and at
 * once fills the avatar, host caption, replay or live status, recommendation reason, preview,
 * title, audience count and like count from it. The views are bound by the AndroidAnnotations
 * subclass, so setData must run only after inflation has assigned the fields. Taps on the avatar
 * and on the more button both become onGuestClick on the listener, with the hosting Activity. The
 * context and the listener are held weakly so the card does not keep them alive.
 */
package com.quaronia.main.register.guest.views;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.LiveFriendShare;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;
import com.quaronia.main.feed.data.FeedType;
import unnamed.FeedActionListener;
import unnamed.PositionedDataView;

@EViewGroup
public class LiveRecommendBigViewGuest extends RelativeLayout implements PositionedDataView<LiveFriendShare> {

    /**
     * Field names differ from the layout ids, so the subclass binds each one explicitly, for
     * example userName to txt_user and livePreview to img.
     */
    @ViewById
    protected TextView audienceNum;//观众
    @ViewById
    protected TextView statusText;//状态
    @ViewById
    protected NiceEmojiTextView liveTitle;//live标题
    @ViewById
    protected FeedLivePreviewView livePreview;//画面
    @ViewById
    protected TextView userName;//用户名
    @ViewById
    protected AvatarView avatar;//头像
    @ViewById
    protected TextView likeNum;//点赞数
    @ViewById
    protected TextView recommendText;

    private LiveFriendShare data;
    /**
     * The click handlers cast this to Activity, so the view must be created with an Activity
     * context or a click throws ClassCastException.
     */
    private WeakReference<Context> context;
    /**
     * The card does not own the listener; if the caller keeps no strong reference, clicks silently
     * do nothing.
     */
    private WeakReference<FeedActionListener> listener;
    private int position;

    public LiveRecommendBigViewGuest(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = new WeakReference<>(context);
    }

    public LiveFriendShare getData() {
        return data;
    }

    @Override
    public void setData(LiveFriendShare data) {
        this.data = data;
        updateViews();
    }

    @Override
    public void setType(FeedType feedType) {

    }

    private void updateViews() {
        if (data != null && data.live != null) {
            if (data.live.user != null) {
                this.avatar.setData(data.live.user);
            }
            this.updateUserText();
            // Only END shows the replay label; every other status shows the living label.
            if (data.live.status == Live.Status.END) {
                this.statusText.setText(getResources().getString(R.string.live_status_replay));
            } else {
                this.statusText.setText(getResources().getString(R.string.live_status_living));
            }
            recommendText.setText(data.reason);
            this.livePreview.setViewFrom("feed_recommend");
            this.livePreview.setData(data.live);
            this.liveTitle.setText(data.live.title);
            // A positive count is shown as the number plus a suffix, for example 120 becomes "120"
            // followed by the audience string; zero or a negative count shows the no-audience
            // string instead.
            if (data.live.audienceCount > 0) {
                this.audienceNum.setText(String.valueOf(data.live.audienceCount) + getResources().getString(R.string.btn_bg_videoaudience));
            } else {
                this.audienceNum.setText(getResources().getString(R.string.btn_bg_no_videoaudience));
            }
            // No threshold here, so zero likes still shows "0" plus the suffix.
            likeNum.setText(String.valueOf(data.live.likeCount) + getResources().getString(R.string.live_like_num));
        }
    }


    /**
     * The span covers characters 0 to the name's length, so the template must begin with its %s
     * placeholder for the colour to land on the name. A null name formats as "null", then fails on
     * length(); the exception is logged and the caption is left unchanged.
     */
    private void updateUserText() {
        try {
            if (this.data.live.user != null) {
                String userStr = this.data.live.user.getName();
                String text = String.format(getResources().getString(R.string.user_live_publist_base), userStr);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_text_color)), 0, userStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.userName.setText(style);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onAvatarClick() {
        // Does nothing when the context or listener has been collected or setListener was never
        // called; onMoreClick behaves identically.
        if (context != null && context.get() != null) {
            if (listener != null && listener.get() != null) {
                listener.get().onGuestClick((Activity) context.get());
            }
        }
    }

    @Click
    protected void onMoreClick() {
        if (context != null && context.get() != null) {
            if (listener != null && listener.get() != null) {
                listener.get().onGuestClick((Activity) context.get());
            }
        }
    }

    @Override
    public void setListener(FeedActionListener listener) {
        // Each call replaces the previous weak reference, so only the latest listener receives
        // clicks.
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

}
