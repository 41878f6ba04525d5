/*
 * Renders one expanded feed card for a Show: image grid, author, time, tags, like and comment
 * counts and a preview of comments. It turns taps into login prompts, listener callbacks,
 * analytics and like requests. setData binds the card and decides how many comment lines fit on
 * screen through getAvailableLines, which measures the window once per image layout and caches the
 * line counts in app preferences. A like tap runs onZanClick, then updateZanState, then
 * updateZanView; these change the Show in place and post EventBus events so other screens can
 * follow. The static fields are shared by every instance, and the view stays registered on
 * EventBus until a matching DestroyShowExpandViewEvent arrives.
 */
package com.quaronia.main.feed.sideslip.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.common.events.ZanStatusUpdated;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BannerTypeActivity;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.main.views.PraiseRightHandView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.feedview.FeedSideSlipCommentView;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ActionEventTracker;
import unnamed.AnimationHelper;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.Analytics;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.CommentData;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.HandlerUtils;
import unnamed.ItemListener;
import unnamed.LikeActionTask;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import unnamed.ShareImageTask;
import unnamed.ShowItem;
import unnamed.TagContainerBinder;
import unnamed.TimeFormatter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新版创作内容展开视图
 */
public class ShowExpandSideSlipViewNew extends SideSlipFeedItem {

    private static final String TAG = ShowExpandSideSlipViewNew.class.getSimpleName();
    /**
     * Shared by all instances: setData overwrites it with the line budget of the card bound last,
     * not necessarily this one.
     */
    private static int maxLines = Integer.MIN_VALUE;
    // 实际显示内容评论数:基准评论数＊2-1
    private static int displayLines = 1;
    /**
     * Screen width less 30dp, in pixels; -1 means not yet measured, and once set it is kept for
     * the rest of the process.
     */
    private static int contentWidth = -1;
    /**
     * Bottom of the visible window frame minus 72dp and the status bar height, measured once while
     * still -1 from the first Activity that needs it.
     */
    private static int availableHeight = -1;
    /**
     * Height of one comment line, 41dp in pixels; 0 means not yet computed.
     */
    private static int singleLineHeight = 0;
    /**
     * Space left for comments after a fixed 58dp and the image block; rewritten each time the line
     * budget is measured.
     */
    private static int totalHeight = 0;

    public TagContainerLayout tagContainer;
    protected RelativeLayout commentContainer;
    protected TextView timeText;
    protected ViewStub idStub;
    protected ViewStub shareStub;
    private TextView idText;
    protected Button commentButton;
    protected FeedSideSlipCommentView commentView;
    protected PraiseRightHandView praiseView;
    private ImageView shareImage;
    protected ImageButton likeButton;
    protected FrameLayout picContainer;
    protected TextView likeCountText;
    protected TextView commentCountText;
    protected TextView likeHintText;
    protected TextView nickText;
    protected AvatarView avatarView;
    /**
     * setData mutates this object's comments list, and the like handlers change its zanNum, zans
     * and zaned in place, so whoever holds the same Show sees those changes.
     */
    public Show show;
    /**
     * Image grid inside picContainer, kept across binds while the number of images it displays
     * stays the same.
     */
    private MultiBaseView multiBaseView;
    private CommentData commentData;
    /**
     * True when setData received a show with the same id as the previous one; the image grid, nick
     * and avatar are then left as they were.
     */
    private boolean sameShow;
    /**
     * Set from outside and read back by getPosition; setData uses a local of the same name, not
     * this field.
     */
    private int position;

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false tells Android the view has no overlapping content, so alpha changes can
        // be drawn without an offscreen buffer.
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Passes a null Context to the superclass; the subclass inflates the layout and then calls
     * initViews.
     */
    protected ShowExpandSideSlipViewNew() {
        super(null);
    }

    /**
     * 初始化
     */
    protected final void initViews() {
        // Must run after the child views are assigned, since praiseView is used below, and needs
        // an Activity context because getAvailableLines reads the window frame.
        this.contextRef = new WeakReference<>(getContext());

        // The guard keeps a second call from registering twice; registration lasts until onEvent
        // sees a matching destroy event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        try {
            // Warms the cache for the three image layouts: square grids, five images, and seven or
            // eight. Without the "yes" preference all three map to one image. Any failure, such as
            // a non-Activity context, is only printed.
            getAvailableLines(1);
            getAvailableLines(5);
            getAvailableLines(7);
        } catch (Exception e) {
            e.printStackTrace();
        }

        praiseView.setDoubleClickAnimListener(null);
    }

    /**
     * 销毁展开创作详情view
     */
    @Subscribe
    public void onEvent(final DestroyShowExpandViewEvent event) {
        // A show id of -1 unregisters every expanded view; any other id unregisters only the view
        // bound to that show.
        if (event.showId == -1 || event.showId == show.id) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * 是否在首页
     * @return true-位于首页
     */
    private boolean isInMainActivity() {
        // Exceptions are only printed, so the answer falls back to false.
        boolean isMainActivity = false;
        try {
            isMainActivity = (this.getContext() instanceof MainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMainActivity;
    }

    public void setData(Show show) {
        try {
            long t = System.currentTimeMillis();
            // Compared before this.show is replaced. A null incoming show throws here, and the
            // outer catch only prints it.
            this.sameShow = (this.show != null && this.show.id == show.id);
            this.show = show;
            if (this.show != null) {
                try {
                    // create new content view only when image count changed
                    if (!sameShow) {
                        if (multiBaseView == null) {
                        }
                        // A new grid is needed when none exists yet, or when the number of images
                        // it would display changes.
                        boolean newView = multiBaseView == null;
                        if (multiBaseView != null) {
                            int imageSize;
                            // With the preference set to "yes" every image is shown; otherwise at
                            // most four. For example, 7 images give 4 without the preference and 7
                            // with it.
                            if (AppUtils.getPreference("key_screen_is_fit_new_mul_img_style", "").equals("yes")
                                    || show.images.size() <= 4) {
                                imageSize = show.images.size();
                            } else {
                                imageSize = 4;
                            }
                            if (multiBaseView.getDisplayImageSize() == imageSize) {
                                newView = false;
                            } else {
                                // if image size differ, then remove old content view
                                picContainer.removeAllViews();
                                multiBaseView = null;
                                newView = true;
                            }
                        }
                        if (newView) {
                            // Taken from the pool for this show, given null click, double-click
                            // and tag listeners, then added to the container.
                            multiBaseView = MultiViewPoolManager.createForShow(getContext(), show, null);
                            multiBaseView.setIsWebPEnabled(true);
                            multiBaseView.setOnSingleClickListener(null);
                            multiBaseView.setOnDoubleClickListener(null);
                            multiBaseView.setOnTagClickListener(null);
                            picContainer.addView(multiBaseView);
                        } else {
                            // Same displayed count: the existing grid is only rebound to the new
                            // show.
                            multiBaseView.setData(show);
                        }
                        nickText.setText(show.user.name);
                        avatarView.setData(show.user);
                    }
                    if (this.timeText != null && this.show != null) {
                        // addTime is in seconds and is scaled to milliseconds, then formatted
                        // relative to now.
                        this.timeText.setText(TimeFormatter.format(NiceApplication.getApplication(), this.show.addTime * 1000L, System.currentTimeMillis()));
                    }
                    // Syncs the like icon, counts and hint with the show's zaned flag;
                    // updateZanView also writes that value back to show.zaned.
                    updateZanView(this.show.zaned);
                    if (this.show.commentsNum != 0) {
                        // A nonzero count is prefixed to the label, e.g. 12 gives "12" followed by
                        // the label text; zero shows the label alone.
                        commentButton.setText(this.show.commentsNum + getResources().getString(R.string.trend_goods_show_view_string));
                    } else {
                        commentButton.setText(getResources().getString(R.string.trend_goods_show_view_string));
                    }
                    // Tag binding is posted to the tag container, so it runs on a later UI pass
                    // rather than inside this call.
                    tagContainer.post(new TagContainerBinder(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Line budget for this image count, cached or measured. Each line allows two
                // display lines less one, so 3 lines give 5 and 0 lines give max(-1, 0) = 0.
                maxLines = getAvailableLines(this.show.images.size());
                displayLines = Math.max((this.maxLines * 2) - 1, 0);
                int occupyingLines = 0;
                // Starts at the full budget and is reduced only when the first comment has id
                // 9999; other first comments keep the full budget.
                int position = maxLines;
                if (this.show.comments.size() > 0) {
                    Comment firstComment = this.show.comments.get(0);
                    if (firstComment.id == 9999L) {
                        // 按内容长度估算该评论占用的行数
                        if (firstComment.content.length() >= 30) {
                            // Length divided by 30, rounded half up: 45 characters give 1.5 + 0.5
                            // = 2 lines, 16 to 29 give 1, 15 or fewer give 0.
                            occupyingLines = (int) ((firstComment.content.length()) / 30f + 0.5);
                        } else if (firstComment.content.length() > 15) {
                            occupyingLines = 1;
                        }
                        // With 3 lines and 2 occupied the position becomes 1; if the comment fills
                        // every line it drops to 1, or to maxLines when that is below 1.
                        if (maxLines - occupyingLines > 0) {
                            position = maxLines - occupyingLines;
                        } else {
                            position = Math.min(maxLines, 1);
                        }
                        String sn = " lines = " + maxLines +
                                ";\toccupying=" + occupyingLines +
                                ";\tcontentLength=" + firstComment.content.length() +
                                ";\ttargetPosition=" + position +
                                ";\tcomment=" + firstComment.content;
                    }
                } else {
                    // No comments: position 1 when at least one line fits, else maxLines, which
                    // the clamp below raises to 0 if negative.
                    position = Math.min(1, maxLines);
                }
                // A negative budget, as when the image block is taller than the available height,
                // becomes zero.
                position = Math.max(0, position);
                // 没有评论时添加一条占位评论
                List<Comment> comments = this.show.comments;
                // The placeholder (id -1, current user, text chosen by whether the show is the
                // user's own) goes into the show's own list. Later binds of the same Show object
                // therefore see a non-empty list and add no second one.
                if (comments.size() <= 0 && position > 0) {
                    Comment fakeComment = new Comment();
                    fakeComment.id = -1L;
                    fakeComment.user = Me.getCurrentUser();
                    int contentId;
                    if (this.show.user.isMe()) {
                        contentId = R.string.show_expand_side_slip_view_new_content;
                    } else {
                        contentId = R.string.show_expand_side_slip_view_new_content_2;
                    }
                    fakeComment.content = getResources().getString(contentId);
                    fakeComment.sid = this.show.id;
                    comments.add(fakeComment);
                }
                CommentData.Builder builder = new CommentData.Builder();
                builder.show = this.show;
                builder.comments = comments;
                builder.position = position;
                this.commentData = builder.build();
                // Forwards the listener given to setListener; once it has been collected, get()
                // yields null.
                this.commentView.setListener(this.listenerRef.get());
                this.commentView.setMaxLine(displayLines);
                this.commentView.setData(this.show, this.commentData);
            } catch (Exception e) {
                // On any failure in the comment section the container is forced visible and the
                // error is printed.
                this.commentContainer.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
            new StringBuilder("setData ").append(show.user.name).append(" ")
                    .append(System.currentTimeMillis() - t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        // Held weakly so this view does not keep the listener alive; the click handlers that call
        // through it catch the exception a cleared reference causes.
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final void bindItem(Object data) {
        // Only ShowItem data is accepted. Other types fail this cast outside the try, so the
        // exception reaches the caller.
        Show show = ((ShowItem) data).show;
        try {
            this.setData(show);
        } catch (Exception e) {
            new StringBuilder("### bind data is not Show; data is :").append(show);
            e.printStackTrace();
        }
    }

    @Override
    public final Object getData() {
        return show;
    }

    /**
     * 点赞&取消点赞
     */
    public final void onZanClick() {
        // The praise animation and the like tracking run before the login check, so a logged-out
        // tap still shows them.
        boolean doAdd = !show.zaned;
        if (!show.zaned) {
            praiseView.show(false);
            trackClick("like");
        }

        if (AppUtils.needLogin()) {
            AppUtils.showLogin(this.getContext());
        } else {
            if (show != null) {
                if (!show.zaned) {
                    doAdd = true;
                } else {
                    doAdd = false;
                }
                try {
                    // The tag and the flag sent to likeShowWithLog are both taken from show.zaned
                    // before updateZanState flips it, so both describe the change being made.
                    String tag = show.zaned ? "80006" : "80005";
                    HandlerUtils.post(new LikeActionTask(this, tag));

                    // Request errors are only printed; the local state below is updated regardless
                    // of the server result.
                    ShowDataProvider.likeShowWithLog(this.show, show.zaned ? false : true, this.buildAttrJson())
                            .subscribe(() -> { }, Throwable::printStackTrace);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Must come after the reads of show.zaned above, because updateZanState ends by
                // overwriting that flag.
                this.updateZanState(doAdd);// 动态更新点赞数量
                ZanShowDetailEvent event = new ZanShowDetailEvent(show.id, doAdd);
                // Posted sticky so a subscriber that registers later still receives the last like
                // change.
                EventBus.getDefault().postSticky(event);
                if (this.isInMainActivity()) {
                    // Screen-specific events are logged in addition to the generic ZAN_CLICK
                    // event.
                    Analytics.logEvent("HOME_ZAN_CLICK");
                }
                if (this.listenerRef.get() instanceof ShowDetailListActivity) {
                    Analytics.logEvent("SHOW_DETAIL_ZAN_CLICK");
                }
                Analytics.logEvent("ZAN_CLICK");
            }
        }
    }

    /**
     * 评论点击
     */
    public final void onCommentClick() {
        if (AppUtils.needLogin()) {
            AppUtils.showLogin(this.getContext());
        } else {
            Analytics.logEvent("COMMENT_BUTTON_FROM_PRODUCT_CELL");
            if (this.isInMainActivity()) {
                Analytics.logEvent("HOME_COMMENT_CLICK_TIMES");
            }
            try {
                // Comments open through the same onShowClick callback as the detail button; a
                // cleared listener ends in the catch.
                this.listenerRef.get().onShowClick(this.show);
                this.trackClick("comment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void onForwardClick() {
        if (AppUtils.needLogin()) {
            AppUtils.showLogin(this.getContext());
        } else {
            try {
                // The show is sent as a one-element list starting at index 0. The detail_button
                // tracking below runs even when login is required.
                List<Show> showUploads = new ArrayList<>();
                showUploads.add(show);
                this.listenerRef.get().onShowListClick(showUploads, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.trackClick("detail_button");
    }

    /**
     * 详情点击
     */
    public final void onDetailClick() {
        if (AppUtils.needLogin()) {
            AppUtils.showLogin(this.getContext());
        } else {
            try {
                this.listenerRef.get().onShowClick(this.show);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.trackClick("detail_button");
    }

    private JSONObject buildAttrJson() {
        JSONObject attrJson = new JSONObject();
        // Only banner pages add {"attr":{"api": pagePath}}; elsewhere an empty object is sent.
        if (contextRef.get() instanceof BannerTypeActivity) {
            try {
                JSONObject json = new JSONObject();
                json.put("api", BannerTypeActivity.pagePath);
                attrJson.put("attr", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return attrJson;
    }

    public final void onTitleClick() {
        if (this.show != null) {
            try {
                // Title and avatar both open the author through onUserClick and both track as
                // "title".
                this.listenerRef.get().onUserClick(this.show.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.trackClick("title");
    }

    /**
     * 用户头像点击
     */
    public final void onAvatarClick() {
        if (this.show != null) {
            Analytics.logEvent("HOME_USER_AVATAR_CLICK_TIMES");
            this.trackClick("title");
            try {
                this.listenerRef.get().onUserClick(this.show.user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void onShareClick() {
        try {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later shares.
            if (this.idText == null) {
                this.idText = (TextView) this.idStub.inflate();
            }
            this.idText.setText("ID: " + this.show.user.name);
            if (this.shareImage == null) {
                this.shareImage = (ImageView) this.shareStub.inflate();
            }

            // Posted to run after this click returns, once the ID text and the share image view
            // exist.
            HandlerUtils.post(new ShareImageTask(this));
            Analytics.logEvent("SHOW_EXPAND_VIEW_SHARE");
        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
        }
    }

    private void updateZanState(boolean addZan) {
        // Holds the like count before the change. It is shown in commentCountText and compared
        // with the new count to pick the animation direction.
        int commentCount = this.show.zanNum;
        try {
            User user = Me.getCurrentUser();
            // Branches on the state before the tap: true means a like is being removed.
            if (this.show.zaned) {
                //show.zaned表示原来是赞过该产品的， 取消赞
                this.praiseView.setVisibility(View.GONE);
                // 从列表末尾查找当前用户的赞
                int size = this.show.zans.size();
                int i;
                // Walks backwards from the last entry and ends with i at the last index whose id
                // matches the user, or -1 when none does. For example, ids [5, 8, 5] with uid 5
                // give i = 2.
                while (true) {
                    i = size - 1;
                    if (size <= 0 || this.show.zans.get(i).id == user.uid) {
                        break;
                    }
                    size = i;
                }
                if (i >= 0) {
                    this.show.zans.remove(i);
                }
                // The count drops even when no matching entry was found.
                this.show.zanNum = this.show.zanNum - 1;
            } else {
                //add zan
                this.show.zanNum = this.show.zanNum + 1;
                Zan tmp = new Zan();
                tmp.id = user.uid;
                tmp.avatar = user.avatar;
                tmp.verified = "yes".equals(user.verified);
                // The new entry goes to the front of the list.
                this.show.zans.add(0, tmp);
            }
        } catch (Exception e) {
            // An exception in the list update is reported, and the view update below still runs.
            ErrorReporter.report(e);
        }

        int likeCount = this.show.zanNum; // likeCount 是点赞数量
        // Passing addZan here sets show.zaned to the new state.
        this.updateZanView(addZan);

        this.likeCountText.setText(String.valueOf(likeCount));
        this.commentCountText.setText(String.valueOf(commentCount));
        // Count went up: both texts slide up; otherwise both slide down, each for 250 ms.
        if (likeCount > commentCount) {
            AnimationHelper.Builder infielder =
                    AnimationHelper.create(AnimationType.SLIDEINUP);
            infielder.duration = 250L;
            infielder.start(this.likeCountText);
            AnimationHelper.Builder outfield =
                    AnimationHelper.create(AnimationType.SLIDEINUPBAK);
            outfield.duration = 250L;
            outfield.start(this.commentCountText);
        } else {
            AnimationHelper.Builder infielder =
                    AnimationHelper.create(AnimationType.SLIDEINDOWN);
            infielder.duration = 250L;
            infielder.start(this.likeCountText);
            AnimationHelper.Builder outfield =
                    AnimationHelper.create(AnimationType.SLIDEINDOWNBAK);
            outfield.duration = 250L;
            outfield.start(this.commentCountText);
        }
        // One event carries the whole show, the other only its id and the new state.
        EventBus.getDefault().post(new ShowLikeStatusUpdateEvent(this.show));
        EventBus.getDefault().post(new ZanStatusUpdated(this.show.id, addZan));
    }

    private void updateZanView(boolean addZan) {
        // This method only hides the praise view; onZanClick is where it is shown.
        if (!addZan) {
            this.praiseView.setVisibility(View.GONE);
        }

        this.show.zaned = addZan;
        // With zero likes a fixed string replaces the count, and the hint becomes INVISIBLE, which
        // still keeps its space in the layout.
        if (this.show.zanNum > 0) {
            this.likeCountText.setText(String.valueOf(this.show.zanNum));
            this.likeHintText.setVisibility(View.VISIBLE);
        } else {
            this.likeHintText.setVisibility(View.INVISIBLE);
            this.likeCountText.setText(R.string.show_expand_side_slip_view_new_text);
        }
        // All four views share the selected state, so their selectors switch together.
        this.likeButton.setSelected(addZan);
        this.likeCountText.setSelected(addZan);
        this.commentCountText.setSelected(addZan);
        this.likeHintText.setSelected(addZan);
    }

    private void trackClick(String function) {
        try {

            Map<String, String> map = new HashMap<>();
            // Sent as a feed_photo_tapped event with the tapped function, show id and card type;
            // failures, such as a null show, are only printed.
            map.put("function_tapped", function);
            map.put("photo_id", String.valueOf(this.show.id));
            map.put("card_type", this.show.cardType);
            ActionEventTracker.track(contextRef.get(), "feed_photo_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据产品图片数量查询可用评论条数
     */
    private int getAvailableLines(int imageSize) {
        // Unless the preference is "yes", every count is treated as one image, so a single cached
        // value serves all shows.
        if (!AppUtils.getPreference("key_screen_is_fit_new_mul_img_style", "").equals("yes")) {
            imageSize = 1;
        }
        // A missing or unparsable entry comes back as -1 and triggers measuring. A stored negative
        // value does too, so it is measured again on each call.
        int availableLines = loadAvailableLines(imageSize);
        if (availableLines < 0) {
            Context context = contextRef.get();
            if (contentWidth == -1) {
                contentWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 30.0F);
            }
            Rect rect = new Rect();
            ((Activity) this.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            if (availableHeight == -1) {
                availableHeight = rect.bottom - DisplayUtils.dp2px(context, 72.0F) - DisplayUtils.getStatusBarHeight(getContext());
            }
            if (singleLineHeight == 0) {
                singleLineHeight = DisplayUtils.dp2px(context, 41.0F);
            }
            // Stays 0 for counts not listed, such as 0 or more than 9, which are logged.
            int imgHeight = 0;
            switch (imageSize) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 9:
                    // Square grid: content width plus 48dp.
                    imgHeight = contentWidth + DisplayUtils.dp2px(context, 48.0F);
                    break;
                case 5:
                    int spcg = DisplayUtils.dp2px(context, 4.0F);
                    // Top image at 316/640 of the width, a 4dp gap, one row of thirds of the width
                    // less two gaps, plus 48dp. At width 1020px and 3px per dp: 503 + 12 + 332 +
                    // 144 = 991.
                    imgHeight = contentWidth * 316 / 640 + spcg + (contentWidth - 2 * spcg) / 3 + DisplayUtils.dp2px(context, 48.0F);
                    break;
                case 7:
                case 8:
                    spcg = DisplayUtils.dp2px(context, 4.0F);
                    // Like the five-image case, but with two rows of thirds and two gaps.
                    imgHeight = contentWidth * 316 / 640 + spcg * 2 + (contentWidth - 2 * spcg) / 3 * 2 + DisplayUtils.dp2px(context, 48.0F);
                    break;
                default:
                    AppLogger.log(TAG, "initImgCommentLines image size=" + imageSize);
                    break;
            }
            // For example, availableHeight 1900, 58dp = 174 and a 1164px square block leave 562.
            // With 123px lines (41dp at 3px per dp), integer division gives 4 lines.
            totalHeight = availableHeight - DisplayUtils.dp2px(context, 58.0F) - imgHeight;
            availableLines = totalHeight / singleLineHeight;
            switch (imageSize) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 9:
                    // Written under every count that shares the layout, so one measurement fills
                    // the cache for the whole group.
                    this.saveAvailableLines(1, availableLines);
                    this.saveAvailableLines(2, availableLines);
                    this.saveAvailableLines(3, availableLines);
                    this.saveAvailableLines(4, availableLines);
                    this.saveAvailableLines(6, availableLines);
                    this.saveAvailableLines(9, availableLines);
                    break;
                case 5:
                    this.saveAvailableLines(5, availableLines);
                    break;
                case 7:
                case 8:
                    this.saveAvailableLines(7, availableLines);
                    this.saveAvailableLines(8, availableLines);
                    break;
                default:
                    break;
            }
            String sn = "initViews   totalHeight=" + totalHeight +
                    ";\tsingleHeight=" + singleLineHeight +
                    ";\tlines=" + availableLines +
                    ";\tMaxlines=" + (maxLines * 2) +
                    ";\timgHeight=" + imgHeight;
            // Also writes under the requested count, which covers counts the switch does not list.
            this.saveAvailableLines(imageSize, availableLines);
        }
        return availableLines;
    }

    private static void saveAvailableLines(int size, int lines) {
        // Keys are the fixed prefix followed by the image count, e.g. "key_comment_available_5";
        // values are stored as text.
        String KEY = String.valueOf("key_comment_available_" + size);
        String sn = "setAvailableCommentLines     key=" + KEY + ";\tvalue=" + lines;
        AppUtils.setPreference(KEY, String.valueOf(lines));
    }

    private static int loadAvailableLines(int size) {
        // Returns -1 when the key is absent, since that is the default passed in, or when the
        // stored text is not an integer.
        int availableLines = -1;
        try {
            String KEY = String.valueOf("key_comment_available_" + size);
            String string = AppUtils.getPreference(KEY, "-1");
            String sn = "getAvailableCommentLines      key=" + KEY + ";\tvalue=" + string;
            availableLines = Integer.valueOf(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableLines;
    }

    public static int getUnusedLines(ShowExpandSideSlipViewNew view, int isneed_say_hello) {
        return -1;
    }

    public static Show getShow(ShowExpandSideSlipViewNew view) {
        return view.show;
    }

    public static void showErrorToast(ShowExpandSideSlipViewNew view, Throwable error) {
        try {
            // Compares the message with two fixed codes and shows the matching centered short
            // toast. Any other message shows nothing, and a null message ends in the catch.
            if (error.getMessage().equals("100305")) {
                Toast toast = Toast.makeText(view.getContext(), R.string.tribe_feed_item_view_toast, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (error.getMessage().equals("100304")) {
                Toast toast = Toast.makeText(view.getContext(), R.string.tribe_feed_item_view_toast_2, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs updateZanState from outside the class; it branches on show.zaned, so that flag must
     * still hold the state before the change.
     */
    public static void updateLikeState(ShowExpandSideSlipViewNew view, boolean addZan) {
        view.updateZanState(addZan);
    }

    public static TagView.TagClickListener getTagClickListener(ShowExpandSideSlipViewNew view) {
        return null;
    }

    /**
     * These static accessors expose private state to code that holds this view; all three context
     * getters return the same contextRef.
     */
    public static WeakReference getContextRef(ShowExpandSideSlipViewNew view) {
        return view.contextRef;
    }

    public static WeakReference getContextRefAlt(ShowExpandSideSlipViewNew view) {
        return view.contextRef;
    }

    public static WeakReference getActivityRef(ShowExpandSideSlipViewNew view) {
        return view.contextRef;
    }

    public static WeakReference getListenerRef(ShowExpandSideSlipViewNew view) {
        return view.listenerRef;
    }

    public static String getLogTag() {
        return ShowExpandSideSlipViewNew.TAG;
    }
}
