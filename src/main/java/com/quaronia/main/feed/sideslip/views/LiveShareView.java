/*
 * Shows a shared live stream: who shared it, the host, a live preview, the audience and like
 * counts, and a line naming both users. bindItem unwraps LiveShareData and passes its LiveShare to
 * setData, which fills every child view inside one try block. The first step that fails therefore
 * leaves the earlier views updated and the later ones untouched. The child view fields are
 * assigned by LiveShareView_ after inflation. setListener must run before setData, because setData
 * reads the listener for the preview. The three click handlers pass the sharer or the host to that
 * listener.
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
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;

import unnamed.ItemListener;
import com.quaronia.main.live.data.LiveShareData;

public class LiveShareView extends SideSlipFeedItem {

    protected FeedLivePreviewView livePreview;

    protected CircleAvatarView userAvatar;
    protected CircleAvatarView hostAvatar;
    protected TextView viewersView;
    protected TextView countView;
    protected NiceEmojiconTextView descView;
    /**
     * Stored by setData even when null; the click handlers return early while it is null.
     */
    private LiveShare liveShare;
    protected TextView titleView;

    @Override
    public final void bindItem(Object item) {
        LiveShareData data = (LiveShareData) item;
        if (data == null) {
            return;
        }
        setData(data.liveShare);
    }

    public LiveShareView(Context context) {
        super(context);
        new WeakReference<>(context);
        int i = (int) getResources().getDimension(R.dimen.timeline_item_padding);
        setPadding(i, 0, i, 0);
    }

    public void setData(LiveShare liveShare) {
        try {
            this.liveShare = liveShare;
            try {
                User user = this.liveShare.user;

                this.userAvatar.setData(user);
                this.hostAvatar.setData(this.liveShare.live.user);
                this.livePreview.setViewFrom("feed");
                this.livePreview.setData(this.liveShare.live);
                // listenerRef is dereferenced here. If it were null, the exception would skip
                // every later step of setData. A cleared reference instead passes null to the
                // preview.
                this.livePreview
                        .setListener(this.listenerRef.get());

                String audienceCount = String.valueOf(this.liveShare.live.audienceNum);
                String viewersTitle;
                // An audienceNum of 12 gives "12" followed by the viewers string, with only the
                // two digits coloured. Zero or a negative count shows the empty tip instead, and
                // the audience line goes into titleView.
                if (this.liveShare.live.audienceNum > 0L) {
                    viewersTitle = audienceCount
                            + getResources().getString(
                                    R.string.aa_live_list_viewers_str);
                    SpannableStringBuilder viewersText = new SpannableStringBuilder(
                            viewersTitle);
                    ForegroundColorSpan viewersSpan = new ForegroundColorSpan(
                            getResources().getColor(R.color.text_ppink));
                    // Text inserted at either edge is not coloured.
                    viewersText.setSpan(
                            viewersSpan, 0, audienceCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.titleView.setText(viewersText);
                } else {
                    viewersTitle = getResources().getString(
                            R.string.feed_tips_live_share_empty);
                    this.titleView.setText(viewersTitle);
                }
                // Likes are shown even at zero. A likeNum of 0 gives "0" followed by the top_five
                // string, with only the "0" coloured, and this goes into viewersView.
                String likeCount = String.valueOf(this.liveShare.live.likeNum);
                String likesText = likeCount
                        + getResources().getString(R.string.top_five);
                SpannableStringBuilder likesBuilder = new SpannableStringBuilder(
                        likesText);
                ForegroundColorSpan likesSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.text_ppink));
                likesBuilder.setSpan(likesSpan, 0,
                        likeCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.viewersView.setText(likesBuilder);

                this.descView.setText(this.liveShare.live.content);
                String hostName = this.liveShare.live.user.name;
                String sharerName = user.name;

                // Long names are shortened to their first and last two characters
                if (hostName.length() > 5) {
                    char[] hostChars = hostName.toCharArray();
                    hostName = String.valueOf(hostChars[0])
                            + hostChars[1]
                            + "..."
                            + hostChars[(hostName.length() - 2)]
                            + hostChars[(hostName.length() - 1)];
                }
                if (sharerName.length() > 5) {
                    char[] sharerChars = sharerName.toCharArray();
                    sharerName = String.valueOf(sharerChars[0])
                            + sharerChars[1]
                            + "..."
                            + sharerChars[(sharerName.length() - 2)]
                            + sharerChars[(sharerName.length() - 1)];
                }
                String description = String.format(getResources().getString(
                        R.string.feed_live_share_desc), sharerName, hostName);
                // indexOf returns the first match. If a name also appears earlier in the formatted
                // text, for instance when both names are equal, its span lands on that earlier
                // spot.
                int sharerIndex = description.indexOf(sharerName);
                int hostIndex = description.indexOf(hostName);
                SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder(
                        description);

                // Each span also covers the character just before the name
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.title));
                // With sharerIndex 4 and the name "Bob", the range is 3 to 7: the character before
                // the name plus its three letters. The format string must put a character before
                // each name. At index 0, or when a name is not found, the start is negative,
                // setSpan throws, and the inner catch leaves countView as it was.
                descriptionBuilder.setSpan(
                        foregroundColorSpan, sharerIndex - 1, (sharerName.length() + 1) + (sharerIndex - 1),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                foregroundColorSpan = new ForegroundColorSpan(
                        getResources().getColor(R.color.title));
                descriptionBuilder.setSpan(
                        foregroundColorSpan, hostIndex - 1, (hostName.length() + 1) + (hostIndex - 1),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.countView.setText(descriptionBuilder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener itemListener) {
        // Kept weakly, so once the listener is collected, later clicks become no-ops.
        this.listenerRef = new WeakReference<>(itemListener);
    }

    public final void onAvatarClick() {
        // A cleared listener makes get() return null; the exception is caught and the click is
        // dropped.
        if (this.liveShare == null) {
            return;
        }
        try {
            this.listenerRef.get()
                    .onUserClick(this.liveShare.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onHostClick() {
        if (this.liveShare == null) {
            return;
        }
        try {
            this.listenerRef.get()
                    .onUserClick(this.liveShare.live.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the sharer, the same user that onAvatarClick reports.
     */
    public final void onUserNameClick() {
        if (this.liveShare == null) {
            return;
        }
        try {
            this.listenerRef.get()
                    .onUserClick(this.liveShare.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
