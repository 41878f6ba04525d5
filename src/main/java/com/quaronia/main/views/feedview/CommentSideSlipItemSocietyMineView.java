/*
 * Renders one comment row for the user's own comments in the side-slip feed. setData picks the
 * comment at the stored position from the bound CommentData, shows its author's avatar and puts a
 * bold name prefix before the comment text. setPosition must run before setData, because setData
 * indexes the comment list with it. The three click handlers forward the author to the item
 * listener, open the comment detail route for the bound show, or copy the text. Each reads fields
 * that setData fills and swallows any exception.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.tribe.activities.TribeDetailActivity;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import unnamed.Bindable;
import unnamed.CommentData;
import unnamed.ItemListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class CommentSideSlipItemSocietyMineView extends RelativeLayout
    implements Bindable {
  protected AvatarView avatar;

  protected AtFriendsTextView content;

  private CommentData data;
  private ItemListener listener;
  private Comment comment;

  private static final Pattern pattern = Pattern.compile("(.*?)(@[a-zA-Z0-9|_|\\-|\u4e00-\u9fa5]{2,40})(.*)");

  private static final String TAG = CommentSideSlipItemSocietyMineView.class.getSimpleName();

  @Override
  public final Object getData() {
    return this.data;
  }

  @Override
  public void setData(Object obj) {
    this.setData((CommentData)obj);
  }

  public void setData(final CommentData commentData) {
    this.data = commentData;

    // An index outside the list throws here, before the try block, so the caller sees the
    // exception instead of it being printed.
    this.comment = commentData.comments.get(this.position);
    try {
      User user = this.comment.user;
      this.avatar.setData(user);
      StringBuilder sb = new StringBuilder();
      String loginAlias = getContext().getString(R.string.label_login_at);
      if (!TextUtils.isEmpty(this.comment.suname)) {
        // The prefix is the alias, then suname, then ": ". With a one-character alias and suname
        // "ab" it is five characters long.
        sb.append(loginAlias).append(this.comment.suname).append(": ");
      }
      WeakReference<Context> contextRef = null;
      if (contextRef == null || contextRef.get() == null || !(contextRef.get() instanceof TribeDetailActivity)) {
        SpannableString spannableString = new SpannableString(sb.toString());
        String uname = sb.toString();
        if (!TextUtils.isEmpty(uname)) {
          // The span starts after the alias, so only the name and ": " are bold. In the
          // five-character example it covers indices 1 to 5.
          spannableString.setSpan(new BoldNameSpan(uname), loginAlias.length(), uname.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        this.content.setPrefixedData(this.comment.content, spannableString);
      } else {
        this.content.setText(Html.fromHtml(sb.append(this.comment.content).toString()));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setListener(ItemListener listener) {
    this.listener = listener;
  }

  @Override
  public final int getPosition() {
    return position;
  }

  @Override
  public void setPosition(int position) {
    this.position = position;
  }

  private int position;

  /**
   * Any exception, such as one from a listener that was never set, is printed and swallowed.
   */
  public final void onAvatarClicked() {
    try {
      this.listener.onUserClick(this.comment.user);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Routes to this comment in view-comment mode for the show held in the bound data, using this
   * view's context to handle the URL.
   */
  public final void openCommentDetail() {
    try {
      Router.handleUrl(Router.showUri(this.data.show,
          this.comment,
          CommentMode.VIEW_COMMENT), new ContextRouteHandler(getContext()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Copies the raw comment text rather than the prefixed display text, and does nothing unless the
   * view's context is a BaseActivity.
   */
  public final void onCommentTextClick() {
    try {
      if (getContext() instanceof BaseActivity) {
        com.quaronia.main.helpers.utils.AppUtils.copyToClipboard(getContext(), this.comment.content);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Draws the name prefix bold and without the underline that ClickableSpan normally adds; tapping
   * it does nothing.
   */
  final class BoldNameSpan extends ClickableSpan {
    public BoldNameSpan(String foo) {

    }

    @Override
    public final void updateDrawState(TextPaint paint) {
      paint.setFakeBoldText(true);// bold
      paint.setUnderlineText(false);
    }

    @Override
    public final void onClick(View widget) {

    }
  }

  protected CommentSideSlipItemSocietyMineView() {
    super((Context)null);
  }

}
