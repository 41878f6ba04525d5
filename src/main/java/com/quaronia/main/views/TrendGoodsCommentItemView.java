/*
 * Shows one comment row: author avatar and name, relative time, like count, a like toggle and the
 * comment body, optionally prefixed with a highlighted reply-to name. bind forwards to setData,
 * which copies a TrendGoodsCommentListData.Comment into the child views. onClickZan flips the
 * liked flag, updates the count with a slide animation through updateZanState and refreshZanNum,
 * then sends the like request. The static helpers give outside code, such as the like callback,
 * access to the comment, the state update and the error toast. The comment object is changed in
 * place, so its liked and likeNum stay in step with the row.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.TrendGoodsCommentListData;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import unnamed.AnimationHelper;
import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.AppUtils;
import unnamed.CommentLikeCallback;
import unnamed.CommentListener;
import unnamed.CommentRequestParams;
import unnamed.TimeFormatter;

public class TrendGoodsCommentItemView extends RelativeLayout implements ViewWrapper.Bindable<Object>
{
  private static final String TAG = TrendGoodsCommentItemView.class.getSimpleName();

  protected NiceEmojiconTextView descText;

  protected AvatarView avatarView;

  protected ImageButton likeButton;

  protected TextView timeText;

  protected TextView zanCountText;

  protected TextView zanChangeText;

  protected AtFriendsTextView commentText;
  /**
   * The bound comment; the like toggle changes its liked and likeNum fields in place.
   */
  public TrendGoodsCommentListData.Comment comment;
  /**
   * Weak so the row does not keep the listener alive.
   */
  public WeakReference<CommentListener> listenerRef;
  private WeakReference<Context> contextRef;

  public static TrendGoodsCommentListData.Comment getComment(TrendGoodsCommentItemView view)
  {
    return view.comment;
  }

  /**
   * Lets code that holds only a view reference reapply the count and button state for a given
   * liked value.
   */
  public static void applyZanState(TrendGoodsCommentItemView view, boolean liked)
  {
    view.updateZanState(liked);
  }

  /**
   * Shows nothing if the Context has been collected; the toast itself is made with the application
   * context.
   */
  public static void showErrorToast(TrendGoodsCommentItemView view)
  {
    if (view.contextRef.get() != null)
    {
      Toast.makeText(NiceApplication.getAppContext(), view.contextRef.get().getString(R.string.trend_goods_comment_item_view_string), Toast.LENGTH_SHORT).show();
    }
  }

  public TrendGoodsCommentItemView(Context context)
  {
    super(context);
    this.contextRef = new WeakReference<>(context);
    // The Context is cast to CommentListener, so a Context that does not implement it makes this
    // constructor throw ClassCastException.
    this.listenerRef = new WeakReference<>((CommentListener)context);
  }

  public void setData(Object item)
  {
    if ((item instanceof TrendGoodsCommentListData.Comment))
    {
      this.comment = ((TrendGoodsCommentListData.Comment)item);
      if (this.comment == null)
        return;
      if (this.comment.liked)
        this.likeButton.setSelected(true);
      else
        this.likeButton.setSelected(false);
      if (this.comment.user != null)
      {
        this.avatarView.setData(this.comment.user);
        // A null or empty name leaves descText unchanged.
        if ((!TextUtils.isEmpty(this.comment.user.name)))
          this.descText.setText(this.comment.user.name);
      }
      this.zanCountText.setText(String.valueOf(this.comment.likeNum));
      // Counts of zero or below are hidden with INVISIBLE, so the layout keeps the space.
      if (this.comment.likeNum > 0)
        this.zanCountText.setVisibility(View.VISIBLE);
      else
        this.zanCountText.setVisibility(View.INVISIBLE);
      // addTime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic, e.g.
      // 1700000000 becomes 1700000000000 without int overflow.
      this.timeText.setText(TimeFormatter.formatTime(NiceApplication.getAppContext(), this.comment.addTime * 1000L, System.currentTimeMillis()));
      StringBuilder builder = new StringBuilder();
      String prompt = getContext().getString(R.string.trend_goods_comment_item_view_prompt);
      // The prefix of prompt, name and ": " is built only when the replied-to user has a non-empty
      // name; otherwise the builder stays empty.
      if ((this.comment.replyUser != null) && (!TextUtils.isEmpty(this.comment.replyUser.name)))
      {
        builder.append(prompt);
        builder.append(this.comment.replyUser.name);
        builder.append(": ");
      }
      SpannableString spannable = new SpannableString(builder.toString());
      String replyText = builder.toString();
      if (!TextUtils.isEmpty(replyText))
        spannable.setSpan(new ColorSpan(replyText), prompt.length(), replyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      // When there is no reply target, the empty spannable is passed as the prefix.
      this.commentText.setPrefixedData(this.comment.content, spannable);
    }
  }

  public final void onClickZan()
  {
    new StringBuilder("onClickBtnZan").append(this.comment.id);
    Context context = getContext();
    // A user who must log in is sent to login, and the liked state is left as it was.
    if (AppUtils.needLogin())
    {
      AppUtils.showLogin(context);
    }
    else if (this.comment != null)
    {
      try
      {
        // The flag flips and the UI updates before the request is sent, so the change shows at
        // once; the callback receives this view.
        this.comment.liked = !this.comment.liked;
        updateZanState(this.comment.liked);
        new CommentRequestParams().likeComment(this.comment.id, this.comment.liked, new CommentLikeCallback(this));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  private void updateZanState(boolean liked)
  {
    if (liked)
    {
      // The old and new numbers go to refreshZanNum before likeNum itself changes, e.g. 4 to 5
      // when liking and 5 to 4 when unliking.
      refreshZanNum(this.comment.likeNum, this.comment.likeNum + 1);
      this.comment.likeNum += 1;
    }
    else
    {
      refreshZanNum(this.comment.likeNum, this.comment.likeNum - 1);
      this.comment.likeNum -= 1;
    }
    this.likeButton.setSelected(liked);
  }

  /**
   * Puts the new count in zanCountText and the old one in zanChangeText, then slides both the same
   * way over 250 ms: up for an increase, down otherwise. A zero on either side is hidden instead
   * of shown as "0".
   */
  private void refreshZanNum(int oldNum, int newNum)
  {
    new StringBuilder("refreshZanNum").append(this.comment.id);
    this.zanCountText.setText(String.valueOf(newNum));
    this.zanChangeText.setText(String.valueOf(oldNum));
    if (newNum == 0)
      this.zanCountText.setVisibility(View.INVISIBLE);
    else
      this.zanCountText.setVisibility(View.VISIBLE);
    if (oldNum == 0)
      this.zanChangeText.setVisibility(View.INVISIBLE);
    else
      this.zanChangeText.setVisibility(View.VISIBLE);
    if (newNum > oldNum)
    {
      AnimationHelper.Builder countAnim = AnimationHelper.with(AnimationType.SLIDEINUP);
      countAnim.duration = 250L;
      countAnim.playOn(this.zanCountText);
      AnimationHelper.Builder changeAnim = AnimationHelper.with(AnimationType.SLIDEINUPBAK);
      changeAnim.duration = 250L;
      changeAnim.playOn(this.zanChangeText);
    }
    else
    {
      AnimationHelper.Builder countAnim = AnimationHelper.with(AnimationType.SLIDEINDOWN);
      countAnim.duration = 250L;
      countAnim.playOn(this.zanCountText);
      AnimationHelper.Builder changeAnim = AnimationHelper.with(AnimationType.SLIDEINDOWNBAK);
      changeAnim.duration = 250L;
      changeAnim.playOn(this.zanChangeText);
    }
  }

  @Override
  public final void bind(Object item)
  {
    setData(item);
  }

  public static class TrendGoodCommentZanRefreshEvent
  {
    public TrendGoodsCommentListData.Comment comment;

    public TrendGoodCommentZanRefreshEvent(TrendGoodsCommentListData.Comment comment)
    {
      this.comment = comment;
    }
  }

  /**
   * Colors the reply name with a fixed color resource and removes the underline; the constructor
   * argument and clicks have no effect.
   */
  final class ColorSpan extends ClickableSpan
  {
    public ColorSpan(String text)
    {
    }

    @Override
    public final void updateDrawState(TextPaint textPaint)
    {
      textPaint.setColor(TrendGoodsCommentItemView.this.getResources().getColor(R.color.trend_goods_comment_item_view_color));
      textPaint.setUnderlineText(false);
    }

    @Override
    public final void onClick(View view)
    {
    }
  }
}
