/*
 * A feed card for one live broadcast: the host's avatar and name, a preview, the audience and like
 * counts with their digits tinted green, and the description. bindItem unwraps the item and passes
 * its live to setData, which fills each view in turn. The view fields are assigned by LiveView_
 * after inflation, so they must be bound before data arrives. Context and listener are held
 * through weak references, so the listener may be gone when a bind or click reads it.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;

import unnamed.ItemListener;
import unnamed.LiveItem;

public class LiveView extends SideSlipFeedItem {

    protected CircleAvatarView avatarView;
    protected TextView viewerCountView;
    protected TextView likeCountView;
    protected TextView userNameView;
    protected NiceEmojiconTextView descriptionView;
    protected FeedLivePreviewView previewView;
    private Live live;

    public LiveView(Context context, ItemListener listener) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        this.setListener(listener);
        // Padding comes from a dimension resource and is applied only left and right; top and
        // bottom are zero.
        int padding = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        this.setPadding(padding, 0, padding, 0);
    }

    @Override
    public final void bindItem(Object obj) {
        // A null item is ignored and the previous content stays; any other item must be a LiveItem
        // or the cast throws.
        if (obj == null) {
            return;
        }
        this.setData(((LiveItem) obj).live);
    }

    /**
     * A null user leaves the name empty. Any exception while filling views is only printed. Views filled before
     * the failure show the new live, and the later ones keep the old content.
     */
    public void setData(Live live) {
        // Stored before the try, so a null live is still recorded and onAvatarClick then does
        // nothing; the null fails on the next line and lands in the catch.
        this.live = live;
        try {
            User user = this.live.user;
            this.avatarView.setData(user);
            this.userNameView.setText(user != null ? user.getName() : "");
            this.previewView.setViewFrom("feed");
            this.previewView.setData(this.live);
            // Passes whatever the weak reference holds now, which is null once the listener has
            // been collected.
            this.previewView.setListener(this.listenerRef.get());
            String likeCount = String
                    .valueOf(this.live.audienceNum);
            // Example: audienceNum 12 gives "12" followed by the enjoy text, with characters 0 to
            // 2 green; zero or a negative count shows only the plain enjoy text, with no number.
            if (this.live.audienceNum > 0) {
                String enjoyText = likeCount
                        + getResources().getString(R.string.live_view_enjoy_text_2);
                SpannableStringBuilder sp = new SpannableStringBuilder(
                        enjoyText);
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(
                        getResources()
                                .getColor(R.color.live_view_green_span));
                sp.setSpan(greenSpan, 0, likeCount.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.viewerCountView.setText(sp);
            } else {
                String enjoyText = getResources().getString(
                        R.string.live_view_enjoy_text);
                this.viewerCountView.setText(enjoyText);
            }
            // The like count is shown even at zero, with its digits tinted the same green.
            String cheerCount = String.valueOf(this.live.likeNum);
            String cheerText = cheerCount
                    + getResources()
                    .getString(R.string.live_view_cheer_text);
            SpannableStringBuilder sp = new SpannableStringBuilder(
                    cheerText);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(
                    getResources().getColor(R.color.live_view_green_span));
            sp.setSpan(greenSpan, 0, cheerCount.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.likeCountView.setText(sp);
            this.descriptionView.setText(this.live.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public final void onAvatarClick() {
        if (this.live != null) {
            try {
                // If the listener has been collected, get() returns null and the exception is
                // caught and printed, so the click is dropped.
                this.listenerRef.get().onUserClick(this.live.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
