/*
 * Shows one post in a tribe feed: author, time, text, image, tags, up to ten comments, a like
 * button and the list of users who liked it. A view-binding subclass must assign the protected
 * view fields and then call initViews before setData runs, because binding reads the comment and
 * tag view pools that initViews builds. Liking works in two ways: a tap on the like layout, or a
 * press and hold measured by handleTouchAction. toggleLike sends the request and updateLike
 * changes the local Show at once, without waiting for the reply. While attached to a window the
 * view listens on EventBus for comment deletions, and every call to getTribe asks the
 * TribeProvider again.
 */
package com.quaronia.main.tribe.views;

import android.view.Gravity;
import com.quaronia.main.R;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.net.Uri;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.Zan;
import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.tribe.data.Tribe;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;
import com.quaronia.main.views.TagViewLeft;
import com.quaronia.main.views.TagViewRight;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.Bindable;
import unnamed.CommentClickHandler;
import unnamed.CommentLongClickHandler;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedActionListener;
import unnamed.GuideTipConfig;
import unnamed.GuideTipManager;
import unnamed.HandlerUtils;
import unnamed.TribeFeedImageChangeHandler;
import com.quaronia.common.image.ImageDisplayer;
import unnamed.ImageClickHandler;
import unnamed.ItemListener;
import unnamed.KeyboardUtils;
import unnamed.LikeAnimationListener;
import unnamed.LikeRequest;
import unnamed.LikeResponseHandler;
import unnamed.LikeTimeoutTask;
import unnamed.ResponseHandler;
import unnamed.SkinHolder;
import unnamed.TribeFeedTagClickHandler;
import unnamed.TimeFormatter;
import unnamed.ZanClickHandler;

/**
 * Holds per-press state in the pressing, likeTriggered and pressStartTime fields, and exposes
 * private fields to outside code through the static accessors below.
 */
public class TribeFeedItemView extends RelativeLayout implements View.OnTouchListener, Bindable
{
  /**
   * Sentinel meaning the shared praise icon margin has not been computed yet.
   */
  private static final int INVALID_LEFT_MARGIN = -1;
  /**
   * Static, so it is computed once on the first initViews call and then reused by every instance.
   */
  private static int sLeftMargin = INVALID_LEFT_MARGIN;
  /**
   * Fixed pool of ten comment rows built by addCommentViews; refreshComments reads indexes 0 to 9,
   * so the pool must exist before any data is bound.
   */
  private List<TribeFeedCommentView> commentViews;
  /**
   * Cleared on every new press; if it is still false when a press on an already liked show is
   * released, the release unlikes the show.
   */
  private boolean likeTriggered;
  /**
   * Pools of five tag views per side, built once in initViews.
   */
  private List<TagView> leftTagViews;
  private List<TagView> rightTagViews;
  private boolean refreshSkin;
  private Show show;
  /**
   * Stops a second ACTION_DOWN from restarting the animation and timeout while a press is already
   * in progress.
   */
  private boolean pressing;
  private int position;
  public  PopupWindow            popupWindow;
  private List<User>             zanUsers;
  private Animation              likeAnimation;
  /**
   * Time in milliseconds at which the current press began; it is 0 when no press is running and is
   * reset by setData.
   */
  private long pressStartTime;

  /**
   * Weak, so a view held longer than its screen does not keep that context alive; initViews
   * replaces it with getContext().
   */
  public WeakReference<Context> contextRef;
  /**
   * Screen width minus 67dp; the image is this tall when the show has tags and half this tall
   * otherwise.
   */
  private int contentWidth;
  protected AvatarView avatarView;
  protected TextView nameView;
  protected TextView timeView;
  protected TextView descView;
  protected RelativeLayout likeLayout;
  protected RelativeLayout contentLayout;
  protected RemoteDraweeView imageView;
  protected RelativeLayout zanCountLayout;
  protected LinearLayout commentsLayout;
  protected TextView moreCommentsView;
  protected TextView zanCountView;
  protected LinearLayout verifiedLayout;
  public TagContainerLayout tagContainer;
  public ProgressBar progressBar;
  protected NiceEmojiconTextView titleView;
  protected NiceEmojiconTextView likeTextView;
  protected NiceEmojiconTextView subtitleView;

  /**
   * 点赞时的动画图标
   */
  public NiceEmojiconTextView praiseTextView;

  protected TribeFeedZanAvatarLayout zanAvatarLayout;

  public SkinHolder.Skin currentSkin;
  private View.OnClickListener imageClickListener;
  private View.OnClickListener commentClickListener;
  private View.OnLongClickListener commentLongClickListener;
  private final Animation.AnimationListener animationListener;
  private ImageDisplayer.OnImageChangeListener imageChangeListener;
  private TagView.TagClickListener tagClickListener;
  /**
   * Set only by the four-argument constructor; getTribe dereferences it on every call.
   */
  private TribeProvider tribeProvider;
  /**
   * Overwritten with the provider's answer on each getTribe call.
   */
  private Tribe tribe;
  public FeedActionListener listener;

  /**
   * Returns the show bound by the last setData, or null before any binding.
   */
  @Override
  public final Object getData()
  {
    return this.show;
  }

  /**
   * Casts to Show, so any other type throws ClassCastException; the current position is kept.
   */
  @Override
  public void setData(Object data)
  {
    setData((Show) data);
  }

  /**
   * Static accessors that let outside code read or drive private state of a given view.
   */
  public static FeedActionListener getListener(TribeFeedItemView view)
  {
    return view.listener;
  }

  /**
   * Shows a short centred toast for two specific error message codes and ignores all others. A
   * null message makes equals throw, and that exception is caught and printed here.
   */
  public static void showLikeError(TribeFeedItemView view, Throwable e)
  {
    try
    {
      if (e.getMessage().equals("100305"))
      {
        Toast toast = Toast.makeText(view.getContext(), R.string.tribe_feed_item_view_toast, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
      }
      if (e.getMessage().equals("100304"))
      {
        Toast toast = Toast.makeText(view.getContext(), R.string.tribe_feed_item_view_toast_2, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public static void updateLike(TribeFeedItemView view, boolean state)
  {
    view.updateLike(false);
  }

  public static WeakReference getContextRef(TribeFeedItemView view)
  {
    return view.contextRef;
  }

  public static boolean setLikeTriggered(TribeFeedItemView view, boolean triggered)
  {
    view.likeTriggered = true;
    return true;
  }

  public static Show getShow(TribeFeedItemView view)
  {
    return view.show;
  }

  public static boolean hasTags(TribeFeedItemView view)
  {
    return view.hasTags();
  }

  public static int getPosition(TribeFeedItemView view)
  {
    return view.position;
  }

  public static PopupWindow getPopupWindow(TribeFeedItemView view)
  {
    return view.popupWindow;
  }

  public static long getPressStartTime(TribeFeedItemView view)
  {
    return view.pressStartTime;
  }

  public static boolean isPressing(TribeFeedItemView view)
  {
    return view.pressing;
  }

  public static void toggleLike(TribeFeedItemView view)
  {
    view.toggleLike();
  }

  public static List getZanUsers(TribeFeedItemView view)
  {
    return view.zanUsers;
  }

  /**
   * Every listener object is given this view; the TribeProvider and FeedActionListener stay null
   * with this constructor.
   */
  public TribeFeedItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.animationListener = new LikeAnimationListener(this);
    this.pressing = false;
    this.tagClickListener = new TribeFeedTagClickHandler(this);
    this.imageChangeListener = new TribeFeedImageChangeHandler(this);
    this.tribe = null;
    this.imageClickListener = new ImageClickHandler(this);
    this.commentClickListener = new CommentClickHandler(this);
    this.commentLongClickListener = new CommentLongClickHandler(this);
    this.contextRef = new WeakReference(context);
    this.refreshSkin = false;
  }

  /**
   * Same setup as the two-argument constructor, plus the provider for getTribe and the listener
   * that receives feed callbacks.
   */
  public TribeFeedItemView(Context context, AttributeSet attrs, TribeProvider tribeProvider, FeedActionListener feedActionListener)
  {
    super(context, attrs);
    this.animationListener = new LikeAnimationListener(this);
    this.pressing = false;
    this.tagClickListener = new TribeFeedTagClickHandler(this);
    this.imageChangeListener = new TribeFeedImageChangeHandler(this);
    this.tribe = null;
    this.imageClickListener = new ImageClickHandler(this);
    this.commentClickListener = new CommentClickHandler(this);
    this.commentLongClickListener = new CommentLongClickHandler(this);
    this.contextRef = new WeakReference(context);
    this.tribeProvider = tribeProvider;
    this.listener = feedActionListener;
    this.refreshSkin = false;
  }

  /**
   * Ends a press on release, cancel or secondary pointer up: hides and stops the praise icon and
   * clears the press state.
   */
  private void resetPressState()
  {
    this.praiseTextView.setVisibility(View.GONE);
    this.praiseTextView.clearAnimation();
    this.pressing = false;
    this.pressStartTime = 0L;
  }

  /**
   * Must run only after the view fields are bound, since it dereferences imageView, praiseTextView
   * and commentsLayout. It sets up layout and animation, then builds the tag and comment view
   * pools.
   */
  protected final void initViews()
  {
    this.contextRef = new WeakReference(getContext());
    Context context = this.contextRef.get();
    // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
    setBackgroundColor(-1);
    setPadding(0, DisplayUtils.dpToPx(context, 10.0F), 0, DisplayUtils.dpToPx(context, 20.0F));
    // For example, a 1080 px wide screen at 3 px per dp gives 1080 - 201 = 879 px.
    this.contentWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 67.0F));
    this.likeAnimation = AnimationUtils.loadAnimation(context, R.anim.tribe_feed_item_view_like_animation);
    this.likeAnimation.setAnimationListener(this.animationListener);
    this.imageView.setOnImageChangeListener(this.imageChangeListener);
    this.imageView.setWebPEnabled(true);
    // Places the 24dp praise icon so its centre sits at half the content width plus 57dp. On that
    // same screen this gives 879 / 2 = 439, plus 171, minus 36, which is 574 px.
    if (sLeftMargin == INVALID_LEFT_MARGIN)
      sLeftMargin = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 67.0F)) / 2 + DisplayUtils.dpToPx(context, 57.0F) - DisplayUtils.dpToPx(context, 24.0F) / 2;
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.praiseTextView.getLayoutParams();
    layoutParams.setMargins(sLeftMargin, 0, 0, 0);
    this.praiseTextView.setLayoutParams(layoutParams);
    initTagViews();
    addCommentViews();
    // onTouch returns false, so this listener only observes touches and never consumes them.
    setOnTouchListener(this);
    return;
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Guarded so that a repeated attach on the same view does not register it twice.
    if (!EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().register(this);
  }

  /**
   * Unregisters before the superclass detaches, so no event reaches a view that has left the
   * window.
   */
  @Override
  protected void onDetachedFromWindow()
  {
    if (EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().unregister(this);
    super.onDetachedFromWindow();
  }

  @Override
  protected void finalize()
    throws Throwable
  {
    // The view is registered only while attached to a window; this is a last cleanup.
    EventBus.getDefault().unregister(this);
    super.finalize();
  }

  @Override
  public final int getPosition()
  {
    return this.position;
  }

  @Override
  public void setPosition(int position)
  {
    this.position = position;
  }

  /**
   * The ItemListener is ignored; feed callbacks go through the listener field instead.
   */
  @Override
  public void setListener(ItemListener itemListener)
  {
  }

  /**
   * Requires a bound show with a non-null tags list.
   */
  private boolean hasTags()
  {
    return this.show.tags.size() > 0;
  }

  /**
   * Reports every touch to the feed listener. Any exception, such as a null listener, is
   * swallowed, and false lets the touch go on to normal handling.
   */
  @Override
  public boolean onTouch(View view, MotionEvent motionEvent)
  {
    try
    {
      this.listener.onTouched();
    }
    catch (Exception e)
    {
      e.getMessage();
    }
    return false;
  }

  /**
   * POSTING mode runs this on the thread that posted the event. Removing the sticky copy first
   * keeps the same event from being delivered again to views that register later.
   */
  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onEvent(NotificationCenter notificationCenter)
  {
    EventBus.getDefault().removeStickyEvent(notificationCenter);
    switch (notificationCenter.getType())
    {
    case "TYPE_DELETE_COMMENT":
      {
        Comment comment = (Comment)notificationCenter.data;
        // Only comments belonging to this show are removed; removal depends on Comment equality,
        // and the count drops by one either way.
        if (comment.sid == this.show.id)
        {
          this.show.comments.remove(comment);
          show.commentsNum -- ;
          refreshComments();
        }
        break;
      }
    default:
      break;
    }
  }

  /**
   * Sends a like request when the show is not liked and an unlike request when it is. For example,
   * with zaned false, flag stays 1, "clubshow/like" is sent and the UI flips to liked at once.
   */
  private void toggleLike()
  {
    int flag = 1;
    boolean state = !this.show.zaned;
    LikeRequest likeRequest = new LikeRequest();
    likeRequest.responseHandler = new LikeResponseHandler(this);
    Show currentShow = this.show;

    long tribeId = getTribe().tid;
    if (show.zaned) flag = 0;

    ResponseHandler core = new ResponseHandler(likeRequest);
    Map params = new ArrayMap();
    try
    {
      params.put("sid", String.valueOf(currentShow.id));
      params.put("cid", String.valueOf(tribeId));

    }
    catch (Exception e) {
      e.printStackTrace();
    }
    (flag != 0 ? AppUtils.request("clubshow/like", params, core) : AppUtils.request("clubshow/unlike", params, core)).execute();
    // Updates the UI and the local counts before any response arrives; LikeResponseHandler
    // receives the server's reply.
    updateLike(state);
  }

  /**
   * Builds a comment for this show with the current user and the time in milliseconds, then hands
   * it to the listener along with the position and content layout. Tribe admins get the admin club
   * identity marker.
   */
  public final void postComment()
  {
    Comment comment = new Comment();
    comment.sid = show.id;
    comment.user = Me.getCurrentUser();
    if (getTribe().role == Tribe.Role.admin)
      comment.user.clubIdentity = "__club_admin__";
    else
      comment.user.clubIdentity = Me.getCurrentUser().clubIdentity;

    comment.time = System.currentTimeMillis();
    this.listener.onCommentAdded(comment, this.position, this.contentLayout);
  }

  /**
   * Drives press-to-like on the like layout. DOWN starts a press, shows the praise animation only
   * if the show is not yet liked, and schedules LikeTimeoutTask after 1000 ms. UP on a liked show
   * whose timeout has not fired unlikes it. Always returns false.
   */
  public final boolean handleTouchAction(MotionEvent event)
  {
    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {

      case MotionEvent.ACTION_DOWN:
        if ((show != null) && (!pressing))
        {
          pressing = true;
          likeTriggered = false;
          pressStartTime = System.currentTimeMillis();
          boolean zaned = show.zaned;
          if (!zaned)
          {
            praiseTextView.setVisibility(View.VISIBLE);
            praiseTextView.startAnimation(likeAnimation);
          }
          HandlerUtils.postDelayed(new LikeTimeoutTask(this), 1000);
        }
        break;

      // ACTION_UP intentionally has no break, so it also falls into the reset below.
      case MotionEvent.ACTION_UP:
        if (show.zaned && !likeTriggered) {
          toggleLike();
        }
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_CANCEL:
        resetPressState();
        break;

      case MotionEvent.ACTION_MOVE:
        break;
      default:
        break;
    };
    return false;
  }

  /**
   * Applies the new state, then edits the like list to match. Unliking removes the current user's
   * most recent entry and lowers zanNum by one. Liking inserts a new Zan at the front and raises
   * zanNum by one. Failures are reported, not thrown.
   */
  private void updateLike(boolean currentState)
  {
    applyLikeState(currentState);
    try
    {
      User user = Me.getCurrentUser();
      if (!show.zaned)
      {
        int i;
        // Scans from the end for the user's uid; when none is found i ends at -1, nothing is
        // removed, and the count still drops by one.
        for (i = show.zans.size() - 1; (i >= 0) && (show.zans.get(i).id != user.uid); i -= 1);
        if (i >= 0)
          show.zans.remove(i);
        show.zanNum = (show.zanNum - 1);
      }
      else
      {
        show.zanNum = (show.zanNum + 1);
        Zan zan = new Zan();
        zan.id = user.uid;
        zan.uname = user.name;
        zan.avatar = user.avatar;
        if (getTribe().role == Tribe.Role.admin)
          zan.clubIdentity = "__club_admin__";
        else
          zan.clubIdentity = "";
        show.zans.add(0, zan);
      }
      refreshZanList();
    }
    catch (Exception e)
    {
      ErrorReporter.report(e);
    }
  }

  /**
   * Sets the flag, the tribe's liked or unliked wording, and the selected state of the like
   * layout, without touching counts or lists.
   */
  private void applyLikeState(boolean liked)
  {
    this.show.zaned = liked;
    this.likeTextView.setText(this.show.zaned ? getTribe().zanedWording : getTribe().zanWording);
    this.likeLayout.setSelected(liked);
  }

  /**
   * Shows at most the newest ten comments. With 13 comments, subList(3, 13) fills rows 0 to 9, and
   * because commentsNum 13 is above 10 the "more" view appears. With 4 comments, rows 4 to 9 are
   * hidden.
   */
  private void refreshComments()
  {
    List list;
    int i;
    int j;
    if (this.show.comments.size() > 0)
      this.commentsLayout.setVisibility(View.VISIBLE);
    else
      this.commentsLayout.setVisibility(View.GONE);
    j = this.show.comments.size();
    if (j > 10)
      list = this.show.comments.subList(j - 10, j);
    else
      list = this.show.comments;
    j = list.size();
    i = 0;
    while (i < 10)
    {
      TribeFeedCommentView tribeFeedCommentView = this.commentViews.get(i);
      if (i < j)
      {
        Comment comment = (Comment)list.get(i);
        tribeFeedCommentView.setVisibility(View.VISIBLE);
        tribeFeedCommentView.setData(comment);
      }
      else
      {
        tribeFeedCommentView.setVisibility(View.GONE);
      }
      i += 1;
    }
    // The text always holds the total commentsNum, even when it is larger than the number of
    // comments loaded.
    this.moreCommentsView.setText(String.format(this.contextRef.get().getString(R.string.tribe_feed_item_view_string), new Object[] { String.valueOf(this.show.commentsNum) }));
    if (this.show.commentsNum > 10)
    {
      this.moreCommentsView.setVisibility(View.VISIBLE);
      return;
    }
    this.moreCommentsView.setVisibility(View.GONE);
  }

  /**
   * Adds ten rows to the layout once; later refreshes only change their data and visibility, never
   * the row count.
   */
  private void addCommentViews()
  {
    this.commentViews = new ArrayList();
    int i = 0;
    while (i < 10)
    {
      TribeFeedCommentView tribeFeedCommentView = TribeFeedCommentView_.build(this.contextRef.get(), null);
      tribeFeedCommentView.setOnClickListener(this.commentClickListener);
      tribeFeedCommentView.setOnLongClickListener(this.commentLongClickListener);
      tribeFeedCommentView.setListener(this.listener);
      this.commentViews.add(tribeFeedCommentView);
      this.commentsLayout.addView(tribeFeedCommentView);
      i += 1;
    }
  }

  /**
   * Tag views are only created and wired here; adding them to a layout happens elsewhere.
   */
  private void initTagViews()
  {
    this.leftTagViews = new ArrayList<>();
    this.rightTagViews = new ArrayList<>();
    Context context = this.contextRef.get();
    int i = 0;
    while (i < 5)
    {
      TagView tagViewLeft = new TagViewLeft(context, null);
      tagViewLeft.setOnTagClickListener(this.tagClickListener);
      this.leftTagViews.add(tagViewLeft);
      i += 1;
    }
    i = 0;
    while (i < 5)
    {
      TagView tagViewRight = new TagViewRight(context, null);
      tagViewRight.setOnTagClickListener(this.tagClickListener);
      this.rightTagViews.add(tagViewRight);
      i += 1;
    }
  }

  public void setRefreshSkin(boolean refreshSkin)
  {
    this.refreshSkin = refreshSkin;
  }

  /**
   * Rebuilds the like count and avatar list. The number is hidden when zanNum + 1 slots of 37dp
   * fit within the content width minus the text width. On an 879 px content area at 3 px per dp, 5
   * likes need 666 px and the count is hidden, while 7 likes need 888 px and the count is shown.
   */
  private void refreshZanList()
  {
    Context context = this.contextRef.get();
    int i = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 67.0F);
    float f = DisplayUtils.measureTextWidth(String.valueOf(this.show.zanNum), 12);
    if (DisplayUtils.dpToPx(context, 37.0F) * (this.show.zanNum + 1) < i - f)
    {
      this.zanCountView.setVisibility(View.GONE);
    }
    else
    {
      this.zanCountView.setText(String.valueOf(this.show.zanNum));
      this.zanCountView.setVisibility(View.VISIBLE);
    }
    this.zanCountLayout.setVisibility(show.zanNum > 0 ? View.VISIBLE : View.GONE);
    // With no zans list, the old zanUsers and avatars stay as they were.
    if (show.zans == null)
      return;
    // Copies each Zan into a new User, carrying over its verification info, for the avatar layout.
    this.zanUsers = new ArrayList();
    i = 0;
    while (i < this.show.zans.size())
    {
      Zan zan = this.show.zans.get(i);
      User user = new User();
      user.uid = zan.id;
      user.name = zan.uname;
      user.avatar = zan.avatar;
      user.clubIdentity = zan.clubIdentity;
      user.verifyInfo = new User.VerifyInfo();
      user.verifyInfo.verifyType = zan.getVerifyType();
      user.verifyInfo.description = zan.getVerifiedReason();
      this.zanUsers.add(user);
      i += 1;
    }
    this.zanAvatarLayout.setData(this.zanUsers);
    this.zanAvatarLayout.setOnChildClickListener(new ZanClickHandler(this));
  }

  /**
   * Dispatches by view id. The like layout id only shows a guide tip the first time it is clicked;
   * liking itself goes through the touch handling.
   */
  public final void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.more_comments_view:
      this.listener.onShowAction(this.show, CommentMode.VIEW_COMMENT);
      return;
    case R.id.zan_count_view:
      this.listener.onTribeAction(this.getTribe(), this.show);
      return;
    case R.id.mention_check_box:
      // The flag is written before the tip is shown, so the tip appears at most once per stored
      // preference.
      if (!AppUtils.getString("SHOW_TRIBE_PRAISE_GUIDE", "").equals("yes"))
      {
        AppUtils.putString("SHOW_TRIBE_PRAISE_GUIDE", "yes");
        Context context = contextRef.get();
        View view = likeLayout;
        GuideTipConfig config = new GuideTipConfig();
        int tipWidth;
        if (KeyboardUtils.isLargeScreen(NiceApplication.getAppContext()))
          tipWidth = 90;
        else
          tipWidth = 141;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        config.layoutResId = R.layout.tribe_feed_item_view_layout_res_id;
        config.cancelable = true;
        // Centres the tip over the like layout. A layout at x=400 that is 200 px wide, with a
        // 141dp tip at 3 px per dp (423 px), gives 100 + 400 - 211 = 289.
        config.offsetX = view.getWidth() / 2 + location[0] - DisplayUtils.dpToPx(context, tipWidth) / 2;
        config.offsetY = location[1] - DisplayUtils.dpToPx(context, 70.0F);
        config.width = DisplayUtils.dpToPx(context, tipWidth);
        GuideTipManager.show(context, config);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Asks the provider on every call, so a change to the tribe shows up at the next binding or
   * like.
   */
  private Tribe getTribe()
  {
    tribe = this.tribeProvider.getTribe();
    return tribe;
  }

  /**
   * Rebinds with the position already stored.
   */
  public void setData(Show show)
  {
    setData(show, this.position);
  }

  public void setCurrentSkin(SkinHolder.Skin skin)
  {
    this.currentSkin = skin;
  }

  /**
   * The skin is stored after binding, and binding does not read it.
   */
  public void setData(Show show, int position, SkinHolder.Skin skin)
  {
    setData(show, position);
    this.currentSkin = skin;
  }

  /**
   * A null show only updates the stored fields and leaves every child view as it was. Otherwise
   * each part is bound, ending with the like state and like list.
   */
  public void setData(Show show, int position)
  {
    this.show = show;
    this.position = position;
    new StringBuilder().append("refresh ").append(this.show);
    if (this.show != null)
    {
      pressStartTime = 0L;
      if (this.show.user != null)
      {
        avatarView.setData(this.show.user);
        avatarView.setTag(String.valueOf(this.show.user.uid));
        nameView.setText(this.show.user.getName());
        verifiedLayout.setVisibility(this.show.user.getVerified() ? View.VISIBLE : View.GONE);
      }
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();

      if (hasTags())
      {
        layoutParams.height = contentWidth;
      }
      else
      {
        layoutParams.height = (contentWidth / 2);
      }
      imageView.setLayoutParams(layoutParams);
      // An empty images list gives an empty URI, so no picture is loaded.
      imageView.setUri(Uri.parse(this.show.images.isEmpty() ? "" : this.show.images.get(0).picUrl));
      // 图片点击
      imageView.setOnClickListener(imageClickListener);

      Tribe tribe = getTribe();
      // addTime is in seconds, so it is converted to milliseconds for the formatter.
      timeView.setText(TimeFormatter.format(NiceApplication.getAppContext(), this.show.addTime * 1000L, System.currentTimeMillis()));
      descView.setText(this.show.content);
      descView.setVisibility(!TextUtils.isEmpty(this.show.content) ? View.VISIBLE : View.GONE);
      this.titleView.setText(tribe.zanIcon);
      this.subtitleView.setText(tribe.zanIcon);
      this.praiseTextView.setText(tribe.zanIcon);
      refreshComments();
      int j = DisplayUtils.getScreenWidth(this.contextRef.get()) - DisplayUtils.dpToPx(this.contextRef.get(), 67.0F);
      TagContainerLayout tempTagContainerLayout = this.tagContainer.setTagSize(j, j);
      tempTagContainerLayout.setOnTagClickListener(this.tagClickListener);
      tempTagContainerLayout.setTags(this.show.tags);
      // Uses applyLikeState rather than updateLike, so binding never changes the counts or the
      // like list.
      applyLikeState(this.show.zaned);
      refreshZanList();
    }
  }

  /**
   * 提供当前条目所属的圈子
   */
  public interface TribeProvider
  {
    public Tribe getTribe();
  }
}
