/*
 * Shows up to four comment rows for a feed card's CommentGroup, below a "read all" line. Rows are
 * created once in the constructor and reused: setData rebuilds each row's header spans and text
 * and hides the unused rows. Tapping a row posts a reply-edit event on the EventBus, and
 * long-pressing posts a group event. "Read all" either opens the post's comment page or, for a
 * live-replay group, logs the tap and opens the replay. The host supplies position and a listener
 * through the FeedItemView methods; position travels with reply events, and the listener's
 * presence gates the long-press and replay paths.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.views.FastTextView;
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
import com.quaronia.main.router.Router;
import com.quaronia.main.views.AtFriendsTextView;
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

public class FeedCommentsView extends LinearLayout implements FeedItemView<CommentGroup> {

    private static final String TAG = "FeedCommentsView";
    /**
     * Static, so both colors are loaded once from the first instance's context and shared by every
     * later instance.
     */
    private static int mainColor = -1;
    private static int secondaryColor = -1;

    private CommentGroup data;
    /**
     * The four reusable rows, in display order after readAllView; a row's index here equals its
     * tag and the index of the comment it shows.
     */
    private List<AtFriendsTextView> contentViews = new ArrayList<>();
    protected FastTextView readAllView;
    private WeakReference<Context> contextRef;

    /**
     * Only checked for presence in this class; the referenced listener itself is never called
     * here.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;

    /**
     * Opens the reply editor for the tapped row's comment by mutating the shared CommentGroup and
     * posting a CommentEditEvent.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                int index = getItemIndex(v);
                if (index == -1)
                    return;

                // Recommend-reason rows cannot be replied to, so the tap is ignored.
                if (data.comments.get(index).isRecommendReason)
                    return;
                // reply comment
                data.mainComment = data.comments.get(index);
                // The tapped comment's author becomes the reply target, and the draft is cleared
                // so the editor starts empty.
                data.userReply = data.comments.get(index).user;
                data.draftComment = null;
                // The event carries this view's list position and current height alongside the
                // group.
                CommentEditEvent newEvent = new CommentEditEvent(contextRef.get(), FeedCommentsView.this.data,
                        CommentEditEvent.CommentActionType.TYPE_REPLY, position, getHeight());
                EventBus.getDefault().post(newEvent);
            } catch (Exception e) {
                DebugUtils.log(e);
            }
        }
    };

    /**
     * Posts a CommentGroupEvent for the pressed row only when a listener was set. It returns
     * false, so the long press is not reported as consumed.
     */
    private OnLongClickListener itemLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (listenerRef != null) {
                int index = getItemIndex(v);
                if (index == -1)
                    return false;
                CommentGroupEvent event = new CommentGroupEvent(contextRef.get(), data, index);
                EventBus.getDefault().post(event);
            }
            return false;
        }
    };

    public FeedCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        contextRef = new WeakReference<>(context);

        if (mainColor == -1) {
            mainColor = context.getResources().getColor(R.color.main_color);
        }
        if (secondaryColor == -1) {
            secondaryColor = context.getResources().getColor(R.color.secondary_color_01);
        }

        int sidePadding = ScreenUtils.dp2px(16);
        int topPadding = ScreenUtils.dp2px(14);
        // Side and top padding only; each row adds its own 10dp top padding.
        setPadding(sidePadding, topPadding, sidePadding, 0);


        readAllView = new FastTextView(context, attrs);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        readAllView.setLayoutParams(layoutParams);
        readAllView.setPadding(0, 0, 0, ScreenUtils.dp2px(6));
        readAllView.setText(context.getString(R.string.read_all_comments));
        readAllView.setTextColor(secondaryColor);
        readAllView.setTextSizeWithSp(11);
        // Stays hidden until bindComments finds more than three comments in total.
        readAllView.setVisibility(GONE);
        addView(readAllView);

        final int maxItemCount = 4;
        for (int i = 0; i < maxItemCount; i++) {
            AtFriendsTextView contentView = createItemView(context, i);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            addView(contentView);
            contentViews.add(contentView);

            // All rows share these listeners and are told apart by the index stored in their tag.
            contentView.setOnClickListener(itemClickListener);
            contentView.setOnLongClickListener(itemLongClickListener);
        }

        readAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedCommentsView.this.onReadAllClick();
            }
        });
    }


    /**
     * The index is stored as the view's tag so getItemIndex can map a tapped row back to its
     * comment. Rows start hidden.
     */
    private static AtFriendsTextView createItemView(Context context, int index) {
        AtFriendsTextView contentView = new AtFriendsTextView(context, null);
        contentView.setTag(index);
        contentView.setPadding(0, ScreenUtils.dp2px(10), 0, 0);
        contentView.setClickable(true);
        contentView.setIncludeFontPadding(false);
        contentView.setTextColor(mainColor);
        contentView.setTextSize(14);
        contentView.setVisibility(GONE);
        return contentView;
    }

    /**
     * Maps the hosting activity to the "from" label used in replay analytics.
     */
    private String getPreviewView() {
        if (contextRef != null) {
            if (contextRef.get() instanceof MainActivity) {
                return "feed";
            } else if (contextRef.get() instanceof LiveReplayListActivity) {
                return "profile";
            }
        }
        return "unknown";
    }

    /**
     * Logs a replay-card tap with the source page, the tapped function and the replay's live id;
     * any failure, such as a missing liveReplay, is printed and swallowed.
     */
    private void logReplayAction(String function_tapped) {
        try {
            Map<String, String> extraMap = new HashMap<>();
            extraMap.put("from", getPreviewView());
            extraMap.put("function_tapped", function_tapped);
            extraMap.put("live_id", String.valueOf(data.liveReplay.lid));
            NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_replay_card_tapped", extraMap);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Rebinds every row from data. The "read all" line depends on total, not on the list size, and
     * row visibility follows the number of headers built.
     */
    private void bindComments() {
        if (data == null) {
            return;
        }
        Context context = contextRef.get();
        final int maxItemCount = 4;
        CommentGroup commentGroup = data;
        // A null list binds as empty, so no row of the previous item stays shown.
        List<Comment> comments = commentGroup.comments != null ? commentGroup.comments : new ArrayList<Comment>();
        // Example: total 10 shows the all-comments text formatted with "10"; total 3 or less hides
        // the line.
        if (commentGroup.total > 3) {
            readAllView.setText(String.format(context.getString(R.string.all_comments),
                    String.valueOf(data.total)));
            readAllView.setVisibility(VISIBLE);
        } else {
            readAllView.setVisibility(GONE);
        }

        List<SpannableString> headers = new ArrayList<>();
        List<String> contents = new ArrayList<>();

        int size = comments.size();
        // A header is built for every comment in the list, but the loop below shows at most the
        // first four.
        for (int i = 0; i < size; i++) {
            StringBuilder content = new StringBuilder();
            Comment comment = comments.get(i);
            StringBuilder middleBuilder = new StringBuilder();
            StringBuilder middleText2Builder = new StringBuilder();

            User user = comment.user;

            String oAuthorName;
            // For brand-shared posts, the original poster's comments and replies are labelled with
            // the original-author text instead of a name.
            if (this.hasBrandSourceUser()) {
                if (data.show.brandShareInfo.getSourceUser().uid == user.uid) {
                    user.setOriginalAuthorName(context.getString(R.string.original_author));
                    oAuthorName = user.getOriginalAuthorName();
                } else {
                    oAuthorName = user.getName();
                }
            } else {
                oAuthorName = user.getName();
            }
            User user2 = null;
            if (!TextUtils.isEmpty(comment.suname)) {
                user2 = new User();
                user2.setUid(comment.suid);
                user2.name = comment.suname;

                middleBuilder.append(' ').append(context.getString(R.string.reply));
                middleText2Builder.append(' ');
                if (this.hasBrandSourceUser()) {
                    if (data.show.brandShareInfo.getSourceUser().uid == user2.uid) {
                        comment.setOriginalAuthorReplyName(contextRef.get());
                        middleText2Builder.append(comment.getOriginalAuthorReplyName());
                    } else {
                        middleText2Builder.append(comment.getReplyUserName());
                    }
                } else {
                    middleText2Builder.append(comment.getReplyUserName());
                }
            }


            // The body is prefixed with a fullwidth colon so it reads "name: text" after the
            // header.
            contents.add("\uFF1A" + comment.content);
            content.append(oAuthorName).append(middleBuilder).append(middleText2Builder);
            SpannableString spannable = new SpannableString(content.toString());
            spannable.setSpan(null,
                    0,
                    spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int authorIndex = 0;
            // Example: "Ann" plus a 6-char " reply" part gives replyIndex 9, so the target span
            // starts at the space before the target's name.
            int replyIndex = oAuthorName.length() + middleBuilder.length();
            spannable.setSpan(new GroupUserSpan(user, new WeakReference<>(getContext())), authorIndex, oAuthorName.length(), 0);
            spannable.setSpan(new GroupUserSpan(user2, new WeakReference<>(getContext())), replyIndex, replyIndex + middleText2Builder.length(), 0);
            headers.add(spannable);
        }

        // Rows past the number of headers are hidden so that rows from a previously bound group do
        // not stay visible.
        for (int i = 0; i < maxItemCount; i++) {
            AtFriendsTextView contentView = contentViews.get(i);
            if (i < headers.size()) {
                SpannableString header = headers.get(i);
                contentView.setDataWithSpan(contents.get(i), header, true);
                contentView.setVisibility(VISIBLE);
            } else {
                contentView.setVisibility(GONE);
            }
        }

    }


    /**
     * For ordinary posts, opens the post in view-comment mode. For live replays with a listener
     * set, logs the tap, then routes to playback from MainActivity or posts a ReplayPlayEvent in
     * LiveReplayListActivity.
     */
    protected void onReadAllClick() {
        try {

            if (!isLiveReplay() && contextRef != null) {
                // Ad posts get their ad id, when present, and "feed" as from_page added to the
                // extras before routing.
                if (data.show != null && data.show.isAd()) {
                    if (data.show.getAdInfo() != null && !TextUtils.isEmpty(data.show.getAdInfo().getADId())) {
                        data.show.extras.put("ad_id", data.show.getAdInfo().getADId());
                    }
                    data.show.extras.put("from_page", "feed");
                }
                Router.handleUrl(Router.showUri(
                        data.show,
                        0L, CommentMode.VIEW_COMMENT
                ), new ContextRouteHandler(contextRef.get()));
            }
            if (isLiveReplay() && listenerRef != null) {
                logReplayAction("live_comment_list");
                // Any other host activity only gets the log entry.
                if (contextRef.get() instanceof MainActivity) {
                    JSONObject params = new JSONObject();
                    Router.handleUrl(Router.playbackUri(data.liveReplay, 0, ShowListFragmentType.NONE, PlaybackDetailFragment.CommentMode.VIEW_COMMENT, 0L, params),
                            new ContextRouteHandler(getContext()));
                } else if (contextRef.get() instanceof LiveReplayListActivity) {
                    EventBus.getDefault().post(new ReplayPlayEvent(data.liveReplay));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Span over one user name: a click routes to the user's profile, and the name is drawn bold
     * without underline while the context is alive.
     */
    private static class GroupUserSpan extends ClickableSpan {
        private User user;
        private WeakReference<Context> contextRef;

        public GroupUserSpan(User user, WeakReference<Context> contextRef) {
            super();
            this.user = user;
            this.contextRef = contextRef;
        }

        @Override
        public void onClick(View view) {
            try {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (contextRef == null || contextRef.get() == null) {
                return; // return if context has been destroyed
            }
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public CommentGroup getData() {
        return this.data;
    }

    @Override
    public void setData(CommentGroup data) {
        // Binding errors are printed and swallowed so that one bad group does not break the feed.
        this.data = data;
        try {
            bindComments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setType(FeedType type) {

    }

    /**
     * Reads back the index set in createItemView.
     */
    private static int getItemIndex(View contentView) {
        Integer tag = (Integer) contentView.getTag();
        return tag;
    }

    /**
     * True only when the post, its brand share info and that info's source user are all present.
     */
    private boolean hasBrandSourceUser() {
        return data.show != null && data.show.brandShareInfo != null && data.show.brandShareInfo.getSourceUser() != null;
    }


    private boolean isLiveReplay() {
        return data != null && data.type == CommentGroup.Type.TYPE_LIVE_REPLAY;
    }

    /**
     * Set by the host list and sent with reply events.
     */
    private int position;

    @Override
    public int getPosition() {
        return this.position;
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
