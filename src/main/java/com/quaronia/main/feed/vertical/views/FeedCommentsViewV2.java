/*
 * A vertical list block that shows up to four comments of a CommentGroup below a one-pixel split
 * line, using four rows built once in the constructor and reused on every bind. setData stores the
 * group and calls updateViews, which fills or hides each row by index and drops the line and
 * bottom padding when there are no comments. A row tap posts a CommentEditEvent to reply to that
 * comment, and a long press posts a CommentGroupEvent. onCommentsClick opens a trade-dynamic page,
 * a show page, a SKU comment page or a live replay, chosen by the group's type. Each row carries
 * its index as its view tag, and the click handlers read that tag back to pick the comment.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.CommentGroup;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.CommentEditEvent;
import com.quaronia.main.helpers.events.CommentGroupEvent;
import com.quaronia.main.helpers.events.ReplayPlayEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.live.activities.LiveReplayListActivity;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.ShopSkuCommentActivity_;
import com.quaronia.main.views.FeedItemView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FeedCommentsViewV2 extends LinearLayout implements FeedItemView<CommentGroup> {

    private static final String TAG = "FeedCommentsViewV2";

    /**
     * Hairline above the rows; visible only while the group has at least one comment.
     */
    private final View splitLine;

    /**
     * Held weakly; decides the log origin in getPreviewView and which navigation path
     * onCommentsClick takes. Once the context is collected, get() returns null and those
     * instanceof checks all fail.
     */
    private final WeakReference<Context> contextRef;
    /**
     * Only its presence is checked here: long presses and live-replay clicks do nothing until
     * setListener has been called. The adapter itself is not invoked in this class.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;

    /**
     * The four rows in display order; the row at index i has tag i, which matches the comment
     * index it shows.
     */
    private final List<FeedCommentItemView> itemViews = new ArrayList<>();

    private CommentGroup commentGroup;

    public FeedCommentsViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(VERTICAL);
        this.contextRef = new WeakReference<>(context);

        // The line reuses the inflation attrs so it is built with the same styling as its parent.
        this.splitLine = new View(context, attrs);
        // Height is one raw pixel, not dp, so the line stays a hairline at any density; 16dp
        // separates it from the first row.
        LinearLayout.LayoutParams splitLineP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        splitLineP.bottomMargin = ScreenUtils.dp2px(16.0f);
        this.splitLine.setLayoutParams(splitLineP);
        this.splitLine.setBackgroundColor(this.getResources().getColor(R.color.split_line_color));
        // Added before the rows, so it always sits at the top of the layout.
        this.addView(splitLine);

        this.initItemViews(context, attrs);
    }

    private void initItemViews(Context context, AttributeSet attrs) {
        // Exactly four rows are built; updateViews indexes itemViews up to 4 and depends on this
        // count.
        for (int i = 0; i < 4; i++) {
            FeedCommentItemView itemView = createItemView(context, attrs, i);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Field initializers run before the constructor body, so both listeners already exist
            // when they are attached here. All four rows share them and tell themselves apart only
            // by their tag.
            itemView.setOnClickListener(this.itemClickListener);
            itemView.setOnLongClickListener(this.itemLongClickListener);
            itemView.setPadding(ScreenUtils.dp2px(16.0f), 0, 0, 0);

            this.addView(itemView);
            this.itemViews.add(itemView);
        }
    }

    /**
     * The tag set here is the index that getItemPosition casts back to int; it must stay an
     * Integer.
     */
    private static FeedCommentItemView createItemView(Context context, AttributeSet attrs, int tag) {
        FeedCommentItemView v = new FeedCommentItemView(context, attrs);
        v.setTag(tag);
        return v;
    }

    /**
     * Names the screen hosting the card for analytics: "feed" under MainActivity, "profile" under
     * LiveReplayListActivity, and "unknown" for any other host or a collected context.
     */
    private String getPreviewView() {
        if (this.contextRef != null) {
            if (this.contextRef.get() instanceof MainActivity) {
                return "feed";
            } else if (this.contextRef.get() instanceof LiveReplayListActivity) {
                return "profile";
            }
        }

        return "unknown";
    }

    /**
     * Sends a delayed live_replay_card_tapped event with the origin, the function tapped and the
     * replay id. A null group or liveReplay throws inside the try and is printed and swallowed, so
     * logging never breaks the click.
     */
    private void logLiveReplayAction(String function) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("from", getPreviewView());
            params.put("function_tapped", function);
            params.put("live_id", String.valueOf(this.commentGroup.liveReplay.lid));
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_replay_card_tapped", params);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void updateViews() {
        // With a null group or a null comments list, every row and the split line are hidden.
        if (this.commentGroup == null || this.commentGroup.comments == null) {
            for (FeedCommentItemView itemView : this.itemViews) {
                itemView.setVisibility(GONE);
            }
            this.splitLine.setVisibility(GONE);
            // Clears any bottom padding left over from an earlier bind of this recycled view.
            this.setPadding(0, 0, 0, 0);
            return;
        }

        // comments
        List<Comment> comments = this.commentGroup.comments;
        // Only the first four comments are shown. With 6 comments rows 0–3 are filled; with 2
        // comments rows 0 and 1 are filled and rows 2 and 3 are hidden.
        int count = 4;
        for (int i = 0; i < count; i++) {
            FeedCommentItemView itemView = itemViews.get(i);
            if (i < comments.size()) {
                // Brand-share source user of the show, or null when the group has no show or no
                // brandShareInfo; every visible row gets the same value.
                User sourceUser = commentGroup.show != null && commentGroup.show.brandShareInfo != null
                        ? commentGroup.show.brandShareInfo.getSourceUser() : null;
                itemView.setSourceUser(sourceUser);
                itemView.setData(comments.get(i));
                itemView.setIsTradeDynamic(this.isTradeDynamic());
                itemView.setIsSkuComment(this.isSkuComment());
                itemView.setVisibility(VISIBLE);
            } else {
                itemView.setVisibility(GONE);
            }
        }
        // Example: 0 comments hides the line and sets bottom padding to 0; 1 or more comments
        // shows the line and adds 8dp of bottom padding.
        this.splitLine.setVisibility(comments.size() != 0 ? VISIBLE : GONE);
        this.setPadding(0, 0, 0, comments.size() == 0 ? 0 : ScreenUtils.dp2px(8.0f));
    }

    /**
     * Navigation for the whole comment block. A trade-dynamic group routes to the trade dynamic in
     * view-comment mode. Any other non-replay group opens either the SKU comment screen or the
     * show route. A live replay is handled only when a listener is set: it is logged, then either
     * routed to playback (under MainActivity) or posted as a ReplayPlayEvent (under
     * LiveReplayListActivity). Every exception is printed and swallowed.
     */
    protected void onCommentsClick() {
        try {
            if (this.commentGroup == null) {
                return;
            }

            if (!this.isLiveReplay()
                    && this.contextRef != null) {
                if (this.isTradeDynamic()) {
                    if (this.commentGroup.tradeDynamic == null) {
                        return;
                    }

                    Router.handleUrl(Router.tradeDynamicUri(this.commentGroup.tradeDynamic, 0L, CommentMode.VIEW_COMMENT),
                            new ContextRouteHandler(this.contextRef.get()));
                } else {
                    if (this.commentGroup.show == null) {
                        return;
                    }

                    // For ads, ad_id (when present) and from_page are written into show.extras
                    // before either navigation branch runs, so the next screen can read them.
                    if (this.commentGroup.show.isAd()) {
                        if (null != this.commentGroup.show.getAdInfo() && !TextUtils.isEmpty(this.commentGroup.show.getAdInfo().getADId())) {
                            this.commentGroup.show.extras.put("ad_id", this.commentGroup.show.getAdInfo().getADId());
                        }
                        this.commentGroup.show.extras.put("from_page", "feed");
                    }

                    // SKU comments skip the router and open the shop comment screen with the goods
                    // id and the show id.
                    if (this.commentGroup.show.isSkuComment()) {
                        ShopSkuCommentActivity_.intentBuilder(this.getContext())
                                .setId(this.commentGroup.show.goodsId)
                                .commentId(this.commentGroup.show.id)
                                .start();
                    } else {
                        Router.handleUrl(Router.showUri(this.commentGroup.show, 0L, CommentMode.VIEW_COMMENT),
                                new ContextRouteHandler(this.contextRef.get()));
                    }
                }
            }

            if (this.isLiveReplay() && this.listenerRef != null) {
                this.logLiveReplayAction("live_comment_list");
                if (this.contextRef.get() instanceof MainActivity) {
                    // An empty JSON object is passed as the playback route's extra payload.
                    JSONObject object = new JSONObject();
                    Router.handleUrl(Router.playbackUri(this.commentGroup.liveReplay, 0, ShowListFragmentType.NONE,
                            PlaybackDetailFragment.CommentMode.VIEW_COMMENT, 0L, object),
                            new ContextRouteHandler(this.getContext()));
                } else if (this.contextRef.get() instanceof LiveReplayListActivity) {
                    EventBus.getDefault().post(new ReplayPlayEvent(this.commentGroup.liveReplay));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply on row tap. Nothing happens if the privacy dialog is shown or the comment is a
     * recommend reason. Otherwise the shared group is updated in place: userReply is set to the
     * comment's author, draftComment is cleared and mainComment is set, before the event is
     * posted, because receivers read these from the group. The event also carries this card's feed
     * position and current height. Failures are logged through DebugUtils.
     */
    private final View.OnClickListener itemClickListener = (View v) -> {
        if(PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        try {
            int position = getItemPosition(v);
            if (position == -1) {
                return;
            }

            // Only visible rows can be tapped, and a row is visible only when its index is below
            // comments.size(), so this lookup stays in range for the bound data.
            Comment comment = this.commentGroup.comments.get(position);
            if (comment.isRecommendReason) {
                return;
            }

            this.commentGroup.userReply = this.commentGroup.comments.get(position).user;
            this.commentGroup.draftComment = null;
            this.commentGroup.mainComment = comment;

            EventBus.getDefault().post(new CommentEditEvent(
                    FeedCommentsViewV2.this.contextRef.get(),
                    this.commentGroup,
                    CommentEditEvent.CommentActionType.TYPE_REPLY,
                    this.position,
                    this.getHeight()
            ));
        } catch (Exception e) {
            DebugUtils.log(e);
        }
    };

    /**
     * Posts the group and the pressed row index for comment actions, but only once setListener has
     * run. It returns false on every path, so the long press is never reported as handled.
     */
    private final OnLongClickListener itemLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                return false;
            }
            if (FeedCommentsViewV2.this.listenerRef != null) {
                int position = getItemPosition(v);
                if (position == -1) {
                    return false;
                }

                EventBus.getDefault().post(new CommentGroupEvent(
                        FeedCommentsViewV2.this.contextRef.get(),
                        FeedCommentsViewV2.this.commentGroup,
                        position));
            }
            return false;
        }
    };

    /**
     * Casting the tag back to int throws if a view without an Integer tag is passed in.
     */
    private static int getItemPosition(View v) {
        return (int) v.getTag();
    }

    @Override
    public CommentGroup getData() {
        return this.commentGroup;
    }

    /**
     * Any exception from updateViews is printed and swallowed, so a failed bind can leave rows
     * partly updated.
     */
    @Override
    public void setData(CommentGroup commentGroup) {
        this.commentGroup = commentGroup;
        try {
            this.updateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False for a null group, so onCommentsClick takes neither the replay path nor, after the null
     * check, any other path.
     */
    private boolean isLiveReplay() {
        return this.commentGroup != null && this.commentGroup.type == CommentGroup.Type.TYPE_LIVE_REPLAY;
    }

    private boolean isSkuComment() {
        return this.commentGroup != null && this.commentGroup.show != null && this.commentGroup.show.isSkuComment();
    }

    private boolean isTradeDynamic() {
        return this.commentGroup != null && this.commentGroup.type == CommentGroup.Type.TYPE_TRADE_DYNAMIC;
    }

    /**
     * Feed position from the adapter, passed along in CommentEditEvent; defaults to 0 until
     * setPosition is called.
     */
    private int position;

    @Override
    public int getPosition() {
        return this.position;
    }

    /**
     * Wrapped weakly, so this view does not keep the adapter alive.
     */
    @Override
    public void setListener(CommentActionListenerAdapter l) {
        this.listenerRef = new WeakReference<>(l);
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Feed type plays no part in this view.
     */
    @Override
    public void setType(FeedType type) {

    }
}
