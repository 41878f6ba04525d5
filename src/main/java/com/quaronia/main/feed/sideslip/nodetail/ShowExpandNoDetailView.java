/*
 * Shows one Show as a single list: a header item, any card items, its comments or a placeholder
 * that invites a first comment, and an optional mini card that is read from MiniCardCache.
 * refreshList rebuilds that list from the show's state each time comments or the mini card change.
 * loadMore pages in comments using show.nextKey until the comment count reaches commentsNum, and
 * only then asks for the mini card. The static callbacks feed the results back in. While attached
 * to a window the view listens on EventBus for taps that ask it to scroll to a comment, and on
 * detach it saves its scroll position into the show.
 */
package com.quaronia.main.feed.sideslip.nodetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.FeedMiniCard;
import com.quaronia.main.helpers.events.FeedCommentClickToScrollEvent;
import com.quaronia.main.helpers.events.ScrollCommentHideSoftInputEvent;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;
import com.quaronia.main.views.listview.FeedListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.ActionHandler;
import unnamed.ApiRequest;
import unnamed.AppendCommentsRunnable;
import unnamed.CommentAdapter;
import unnamed.CommentCallback;
import unnamed.CommentCallbackImpl;
import unnamed.CommentItem;
import unnamed.HandlerUtils;
import unnamed.LikeRequest;
import unnamed.MiniCardCache;
import unnamed.MiniCardSubItem;
import unnamed.MiniCardTitleItem;
import unnamed.ItemListener;
import com.quaronia.common.visibility_utils.items.ListItem;
import unnamed.RequestListener;
import unnamed.RequestListenerImpl;
import unnamed.ScrollListener;
import unnamed.ScrollListenerImpl;
import unnamed.ScrollOnAttachRunnable;
import unnamed.ScrollToCommentRunnable;
import unnamed.ShowCardData;
import unnamed.ShowCardItem;
import unnamed.ShowHeaderItem;
import unnamed.ShowListener;
import unnamed.ShowListenerImpl;
import unnamed.TimeFormatter;
import unnamed.ToggleCommentRunnable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowExpandNoDetailView extends SideSlipFeedItem implements View.OnClickListener {
    /**
     * The loader callbacks below are static and take the view as a parameter, so the listener
     * objects can call back into this instance.
     */
    private static final String TAG = ShowExpandNoDetailView.class.getSimpleName();
    private TextView timeText;
    private TextView badgeText;
    private TextView nameText;
    /**
     * Carries requestListener as its callback; loadMore uses it to fetch comment pages and the
     * mini card.
     */
    private LikeRequest commentLoader;
    private ApiRequest cardLoader;
    public CommentAdapter commentAdapter;
    private CommentCallback commentListener = new CommentCallbackImpl(this);
    private RelativeLayout headerLayout;
    public FeedListView commentList;
    private AvatarView avatarView;
    public Show show;
    public ShowCardData cardData;
    private ActionHandler actionHandler = null;
    private ImageButton actionButton;
    private int scrollPosition;
    public ShowListener showListener = new ShowListenerImpl(this);
    /**
     * setLoading switches this listener's active flag.
     */
    private ScrollListener scrollListener = new ScrollListenerImpl(this, 0);
    private boolean isLoading;
    private RequestListener requestListener = new RequestListenerImpl(this);
    private boolean scrolled;
    private int targetPosition;

    /**
     * The card is cached under the show id even when it is null or empty, so later attachMiniCard
     * calls find it. An empty card is then cleared from the show, and the list is rebuilt only
     * when a card with items remains.
     */
    public static void onMiniCardLoaded(ShowExpandNoDetailView view, FeedMiniCard card) {
        MiniCardCache.getInstance().cards.put(view.show.id, card);
        view.attachMiniCard();
        if (card == null || card.items == null || card.items.size() <= 0) {
            view.show.miniCard = null;
        }
        if (view.show.miniCard != null) {
            try {
                view.refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onLoadError(ShowExpandNoDetailView view, Throwable e) {
        view.setLoading(false);
        view.stopLoading(false);
        e.printStackTrace();
    }

    /**
     * An empty currentKey marks the first page. That page replaces show.comments and rebuilds the
     * list only when its size differs from the comments already held, so 20 received against 20
     * held changes nothing. Later non-empty pages are appended through a posted
     * AppendCommentsRunnable. Otherwise the list is simply rebuilt.
     */
    public static void onCommentsLoaded(ShowExpandNoDetailView view, List<Comment> comments,
                                        String currentKey, String nextKey) {
        // an empty next key means every comment has been loaded
        view.show.isCommentLoadEnd = TextUtils.isEmpty(nextKey);
        if (view.show.isCommentLoadEnd) {
            view.attachMiniCard();
        }
        if (TextUtils.isEmpty(currentKey)) {
            if (!TextUtils.isEmpty(currentKey) || comments.size() != view.show.comments.size()) {
                view.show.comments = comments;
                try {
                    view.refreshList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (comments != null && comments.size() != 0 && view.show.comments != null) {
            HandlerUtils.post(new AppendCommentsRunnable(view, comments));
        } else {
            view.appendComments(null);
        }
    }

    /**
     * Items that are null or not ShowCardData are ignored or fail the cast; a valid item replaces
     * cardData and redraws its show.
     */
    @Override
    public final void bindItem(Object itemData) {
        ShowCardData data = (ShowCardData) itemData;
        if (data != null) {
            this.cardData = data;
            this.setData(data.show);
        }
    }

    public ShowExpandNoDetailView(Context context,
                                  ItemListener itemlistener, ActionHandler actionHandler) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.show_card_view_layout_no_detail, this);
        int padding = (int) getResources().getDimension(R.dimen.side_slip_feed_item_padding);
        // Horizontal padding only; vertical padding is kept at zero.
        this.setPadding(padding, 0, padding, 0);

        this.avatarView = (AvatarView) this.findViewById(R.id.image);
        this.timeText = (TextView) this.findViewById(R.id.time_header);
        this.nameText = (TextView) this.findViewById(R.id.name);
        this.commentList = (FeedListView) this.findViewById(R.id.comment_list);
        this.actionButton = (ImageButton) this.findViewById(R.id.ib_more_action);
        this.headerLayout = (RelativeLayout) this.findViewById(R.id.show_header);

        this.avatarView.setOnClickListener(this);
        this.headerLayout.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);

        this.setListener(itemlistener);
        this.actionHandler = actionHandler;

        commentAdapter = new CommentAdapter(context);
        commentAdapter.setItemListener(itemlistener);
        commentList.setAdapter(commentAdapter);

        commentList.setOnScrollListener(this.scrollListener);

        badgeText = (TextView) this.findViewById(R.id.tv_show_valued);
        commentLoader = new LikeRequest();
        commentLoader.callback = this.requestListener;
        cardLoader = new ApiRequest();
        cardLoader.callback = this.commentListener;
    }

    public void setData(Show show) {
        this.show = show;
        try {
            this.refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call rebuilds the whole item list from the current show, so it is safe to repeat after
     * any change to comments or the mini card.
     */
    private void refreshList() throws Exception {
        new StringBuilder("isCommentLoadEnd ").append(this.show.user != null ? this.show.user.uid : null).append(" ")
                .append(this.show.comments.size()).append(" ").append(this.show.commentsNum);
        // Loading ends once the loaded count reaches the server total: 5 of 12 comments gives
        // false, 12 of 12 gives true. isMiniCardLoaded is reset first, so it becomes true again
        // only if attachMiniCard finds a cached card.
        this.show.isCommentLoadEnd = this.show.comments.size() >= this.show.commentsNum;
        this.show.isMiniCardLoaded = false;
        if (this.show.isCommentLoadEnd) {
            this.attachMiniCard();
        }

        if (show.user != null) {
            this.avatarView.setData(this.show.user);
            this.nameText.setText(this.show.user.getName());
        }

        // Only valued == 1 shows the badge; any other value hides it.
        if (show.valued == 1) {
            if (badgeText.getVisibility() == View.GONE) {
                badgeText.setVisibility(View.VISIBLE);
            }
        } else {
            if (badgeText.getVisibility() == View.VISIBLE) {
                badgeText.setVisibility(View.GONE);
            }
        }

        // show.time is in seconds and is scaled to milliseconds for TimeFormatter. When
        // useTimeLabel is set but the label is empty, neither branch runs and the time text keeps
        // whatever it showed before.
        if (timeText != null && this.show != null && !this.show.useTimeLabel) {
            timeText.setTextColor(Color.parseColor("#999999"));
            timeText.setText(TimeFormatter.format(NiceApplication.getAppContext(),
                    this.show.time * 1000L,
                    System.currentTimeMillis()));
        } else if (this.timeText != null && this.show != null
                && this.show.useTimeLabel
                && !TextUtils.isEmpty(this.show.timeLabel)) {
            timeText.setTextColor(Color.parseColor("#e66b20"));
            timeText.setText(this.show.timeLabel);
        }

        // Order of items: header, card items, comments or placeholder, then the mini card title
        // and its entries.
        List<ListItem> items = new ArrayList<ListItem>();
        items.add(new ShowHeaderItem(show, actionHandler));
        if (this.show.cardItems != null && this.show.cardItems.size() > 0) {
            for (FeedMiniCard.CardItem item : this.show.cardItems) {
                ShowCardItem cardItem = new ShowCardItem(item);
                items.add(cardItem);
            }
        }

        if (this.show.comments.size() == 0) {
            long sid = this.show.id;

            // placeholder comment that invites the viewer to comment first
            Comment c = new Comment();
            // An id of -1 marks the placeholder; its hint text depends on whether the show's
            // author is male.
            c.id = -1;
            c.user = Me.getCurrentUser();
            int strId = this.show.user != null && this.show.user.isMale() ? R.string
                    .feedview_to_be_first_comment_male_hint : R.string
                    .feedview_to_be_first_comment_female_hint;
            c.content = getResources().getString(strId);
            c.sid = sid;
            CommentItem ci = new CommentItem(c);
            items.add(ci);
        } else {
            for (Comment c : this.show.comments) {
                // Comments whose sid belongs to another show are left out of the list.
                if (c.sid == this.show.id) {
                    CommentItem ci = new CommentItem(c);
                    items.add(ci);
                }
            }
        }

        if (this.show.miniCard != null && this.show.miniCard.items != null
                && this.show.miniCard.items.size() > 0) {
            MiniCardTitleItem cardTitle = new MiniCardTitleItem(
                    this.show.miniCard.title);
            items.add(cardTitle);
            for (FeedMiniCard.CardItem item : this.show.miniCard.items) {
                MiniCardSubItem sub = new MiniCardSubItem(item);
                items.add(sub);
            }
        }

        commentAdapter.setItems(items);
    }

    /**
     * A null list appends nothing and only rebuilds the list.
     */
    public final void appendComments(List<Comment> comments) {
        if (comments != null) {
            this.show.comments.addAll(comments);
        }

        try {
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrored into the scroll listener so its active flag follows isLoading.
     */
    public final void setLoading(boolean load) {
        this.isLoading = load;
        this.scrollListener.active = this.isLoading;
    }

    public final void stopLoading(boolean hasFooter) {
        this.setLoading(false);
    }

    /**
     * Stops and marks the list as having no more content while a load is running, when both the
     * comments and the mini card are done, or when the adapter is empty. Otherwise comments are
     * fetched first, from show.nextKey. Once they end, the mini card is requested only when
     * getItemState() is 0, and isMiniCardLoaded is set before the request so further scrolls do
     * not send it again.
     */
    public final void loadMore() {
        if (isLoading || show.isCommentLoadEnd && show.isMiniCardLoaded || commentAdapter == null
                || commentAdapter.getCount() <= 0) {
            this.setLoading(false);
            this.stopLoading(false);
            if (commentList != null) {
                commentList.setNoMoreContent();
            }

            return;
        }

        if (!isLoading) {
            if (show.isCommentLoadEnd && show.isMiniCardLoaded) {
                this.stopLoading(false);
                return;
            }

            this.setLoading(true);
            if (!show.isCommentLoadEnd) {
                commentLoader.loadComments(show,
                        show.nextKey);
            } else if (!show.isMiniCardLoaded && getItemState() == 0) {
                show.isMiniCardLoaded = true;
                commentLoader.loadMore(show);
            } else {
                this.stopLoading(false);
            }
        }
    }

    /**
     * Also called right after caching a null card, in which case show.miniCard becomes null and
     * the loaded flag stays as it was.
     */
    private void attachMiniCard() {
        this.show.miniCard = MiniCardCache.getInstance().cards.get(this
                .show.id);
        if (this.show.miniCard != null) {
            this.show.isMiniCardLoaded = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // The listener reference and the show are both checked, since either may be
                // missing when the avatar is tapped.
                if (this.listenerRef != null && this.listenerRef.get() != null && this.show != null) {
                    this.listenerRef.get().onUserClick(this.show.user);
                }

                this.trackTap("title");
                break;
            case R.id.ib_more_action:
                try {
                    // The context must be a MainActivity; a failed cast is caught and only
                    // printed.
                    MainActivity am = (MainActivity) contextRef.get();
                    am.onMoreActionClicked();
                    HandlerUtils.postDelayed(new ToggleCommentRunnable(this), 20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.show_header:
                try {
                    // The header tap scrolls the list back to the top, and a hide-soft-input event
                    // is sent only if a scroll position above zero was stored.
                    if (this.commentList != null && this.commentList.getChildCount() > 0) {
                        this.commentList.setSelection(0);
                    }
                    if (this.scrollPosition > 0) {
                        EventBus.getDefault().post(new ScrollCommentHideSoftInputEvent(this.show, true));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(FeedCommentClickToScrollEvent event) {
        // targetPosition is the index of the matching comment in show.comments, or -1. The scroll
        // is posted only when the event's comment belongs to this show and is found there.
        this.targetPosition = -1;
        if (event != null && event.comment.sid == this.show.id) {
            int count = this.show.comments.size();
            for (int i = 0; i < count; i++) {
                if (this.show.comments.get(i).id == event.comment.id) {
                    this.targetPosition = i;
                    break;
                }
            }

            if (this.targetPosition != -1) {
                this.commentList.post(new ScrollToCommentRunnable(this));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            if (this.commentAdapter != null && this.commentAdapter.getCount() > 0) {
                // The 200 ms delay lets the list lay out before the scroll runnable runs.
                this.commentList.postDelayed(new ScrollOnAttachRunnable(this), 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The scroll position is kept on the show, so it survives when this view is detached.
        this.show.commentScrollPosition = this.scrollPosition;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Logs a "feed_photo_tapped" event with the tapped function, the show id and its card type.
     * Nothing is logged without a function name or a show, and any failure is only printed.
     */
    private void trackTap(String func) {
        if (func != null && this.show != null) {
            try {
                String showId = String.valueOf(this.show.id);
                Map<String, String> event = new HashMap<String, String>();
                event.put("function_tapped", func);
                event.put("photo_id", showId);
                event.put("card_type", this.show.cardType);
                ActionEventTracker.track(contextRef.get(), "feed_photo_tapped", event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
