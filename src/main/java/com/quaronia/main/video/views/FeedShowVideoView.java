/*
 * Binds a Show to one feed row: a FeedVideoView playing the show's video inside playerContainer,
 * plus the avatar, nickname, publish time, content text and topic. FeedShowVideoView_ fills the
 * view fields after layout inflation and then calls initLongClickListener, so setData must only
 * run after that. setData compares the incoming show id with the bound one. It rebuilds and
 * restarts the video only when they differ, but refreshes the text fields on every non-null call.
 * The same click handler instances are attached to the video's tag view on each rebuild.
 */
package com.quaronia.main.video.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DoubleClickHandler;
import com.quaronia.main.views.feedview.DoubleClickListener;
import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.LongClickHandler;
import unnamed.SingleClickHandler;
import com.quaronia.main.views.SingleClickListener;
import unnamed.TagClickHandler;
import unnamed.TimeFormatter;

@EViewGroup
public class FeedShowVideoView extends RelativeLayout implements
        unnamed.FeedItemView<Show> {

    static {
        FeedShowVideoView.class.getSimpleName();
    }

    /**
     * The avatar view.
     */
    @ViewById
    protected AvatarView avatarView;

    /**
     * The short content text view.
     */
    @ViewById
    protected AtFriendsTextView contentText;

    /**
     * The nickname text view.
     */
    @ViewById
    protected NiceEmojiTextView nicknameText;

    /**
     * The publish time text view.
     */
    @ViewById
    protected TextView timeText;

    /**
     * The topic text view.
     */
    @ViewById
    protected TextView topicText;

    /**
     * Shown only when the content text or the topic is visible; see the end of setData.
     */
    @ViewById
    protected View dividerView;

    /**
     * The player container view.
     */
    @ViewById
    protected FrameLayout playerContainer;

    /**
     * The displayed show.
     */
    private Show show;

    /**
     * 当前item中的视频View
     */
    public FeedVideoView videoView;
    /**
     * 当前的Show是否是相同的
     */
    private boolean sameShow = false;
    /**
     * 当前item的位置
     */
    private int position = 0;

    /**
     * 单击事件
     */
    private SingleClickListener singleClickListener = new SingleClickHandler(
            this);
    /**
     * Created once per row with this view and reattached to each new video's tag view in setData,
     * so every show bound to this row shares the same handler instances.
     */
    private DoubleClickListener doubleClickListener = new DoubleClickHandler(
            this);
    private TagView.TagClickListener tagClickListener = new TagClickHandler(this);

    /**
     * Returns the show from the last setData call. It is null before any call and after
     * setData(null).
     */
    public static Show getShow(FeedShowVideoView view) {
        return view.show;
    }

    public FeedShowVideoView(Context context) {
        super(context);
        new WeakReference<Context>(context);
    }

    public FeedShowVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new WeakReference<Context>(context);
    }

    public FeedShowVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new WeakReference<Context>(context);
    }

    /**
     * The color of publish time.
     */
    private final static String PUBLISH_TIME_TEXT_COLOR = "#c5c5c5";

    /**
     * Run by FeedShowVideoView_ once the view fields are bound; contentText would still be null if
     * this ran earlier.
     */
    @AfterViews
    protected final void initLongClickListener() {
        contentText.setOnLongClickListener(new LongClickHandler(this));
    }

    /**
     * Set data on ui.
     *
     * @param s
     */
    @Override
    public void setData(Show s) {
        // Set when either the content text or the topic becomes visible; decides the divider's
        // visibility at the end.
        boolean hasContent = false;

        // True only when both the old and the new show exist and share an id. Example: binding
        // show 42 to a row already showing show 42 skips the video block, so playback continues
        // instead of restarting; binding show 43 rebuilds it.
        sameShow = this.show != null && s != null && this.show.id == s.id;
        this.show = s;
        // A null show clears the stored reference but leaves every view showing the previous data.
        if (this.show != null) {
            if (!sameShow) {
                // The video view is created once per row and reused. build inflates it at once, so
                // tagView is usable on the following lines.
                if (videoView == null) {
                    videoView = FeedVideoView_.build(getContext(), null);
                }
                videoView.setData(this.show);
                videoView.tagView.setIsWebPEnabled(true);
                videoView.tagView.setOnSingleClickListener(this.singleClickListener);
                videoView.tagView.setOnDoubleClickListener(this.doubleClickListener);
                videoView.tagView.setOnTagClickListener(this.tagClickListener);
                // Clearing the container first keeps the reused video view from being added while
                // it still has a parent, which Android rejects with an IllegalStateException.
                playerContainer.removeAllViews();
                playerContainer.addView(videoView);
            }

            // createTime is scaled from seconds to milliseconds in long arithmetic, then formatted
            // against the current clock; for example 60 becomes 60000.
            if (timeText != null && this.show != null && !this.show.hasTimeLabel) {
                timeText.setTextColor(Color.parseColor(PUBLISH_TIME_TEXT_COLOR));
                timeText.setText(TimeFormatter.format(
                        NiceApplication.getApplication(),
                        this.show.createTime * 1000L, System.currentTimeMillis()));
            } else if (timeText != null && this.show != null && this.show.hasTimeLabel && !TextUtils.isEmpty(this.show.timeLabel)) {
                // A non-empty time label replaces the relative time and is drawn in its own
                // colour. If hasTimeLabel is set but the label is empty, timeText keeps whatever
                // it showed before.
                timeText.setTextColor(Color.parseColor("#e66b20"));
                timeText.setText(this.show.timeLabel);
            }
            // Name source: an owner that is a user, a null owner, or no owner at all uses
            // show.user for both avatar and nickname; any other owner hides the avatar and shows
            // owner.name.
            if (this.show.hasOwner()) {
                if (this.show.owner != null) {
                    if (this.show.owner.isUser()) {
                        avatarView.setVisibility(View.VISIBLE);
                        if (this.show.user != null) {
                            avatarView.setData(this.show.user);
                            this.nicknameText.setText(this.show.user
                                    .getName());
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the avatar's space reserved in the
                        // layout.
                        avatarView.setVisibility(View.INVISIBLE);
                        if (this.show.owner != null && !TextUtils.isEmpty(this.show.owner.name)) {
                            this.nicknameText.setText(this.show.owner.name);
                        }
                    }
                } else {
                    avatarView.setVisibility(View.VISIBLE);
                    if (this.show.user != null) {
                        avatarView.setData(this.show.user);
                        this.nicknameText.setText(this.show.user.getName());
                    }
                }
            } else {
                avatarView.setVisibility(View.VISIBLE);
                if (this.show.user != null) {
                    avatarView.setData(this.show.user);
                    this.nicknameText.setText(this.show.user.getName());
                }
            }

            if (!TextUtils.isEmpty(this.show.content)) {
                contentText.setData(this.show.content, true, false);
                contentText.setVisibility(View.VISIBLE);
                hasContent = true;
            } else {
                contentText.setVisibility(View.GONE);
            }

            // The topic is shown with a leading hash; for example, a topic named cats is displayed
            // as #cats.
            if (this.show.topic != null
                    && !TextUtils.isEmpty(this.show.topic.name)) {
                topicText.setVisibility(View.VISIBLE);
                topicText.setText("#" + this.show.topic.name);
                hasContent = true;
            } else {
                topicText.setVisibility(View.GONE);
            }

            // Example: a show with no content but with a topic still shows the divider; with
            // neither, the divider is hidden with GONE.
            if (hasContent) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setListener(FeedItemListener listener) {
        new WeakReference<FeedItemListener>(listener);
    }

    @Override
    public final int getPosition() {
        // Row position as last given to setPosition; starts at 0.
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
