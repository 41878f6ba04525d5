/*
 * Renders one comment row for other users' comments. The constructor keeps the context weakly,
 * stores the listener and a line limit, and sets padding. setData picks the comment at the stored
 * position, sets the text's line mode and colour from the comment id, then shows the avatar and
 * text. setPosition must run before setData because the comment list is indexed with it.
 * setIsDescription can later force single-line text.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.activities.TribeDetailActivity;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import unnamed.Bindable;
import unnamed.CommentData;
import unnamed.DisplayUtils;
import unnamed.ItemListener;

public class CommentSideSlipItemSocietyOthersView extends RelativeLayout
    implements Bindable {
  private static final String TAG = CommentSideSlipItemSocietyOthersView.class.getSimpleName();

  protected AtFriendsTextView content;

  protected SmallAvatar avatar;

  public ItemListener listener;
  public WeakReference<Context> contextRef;
  private int maxLines = 1;
  public CommentData data;
  public Comment comment;

  private static final Pattern pattern = Pattern.compile("(.*?)(@[a-zA-Z0-9|_|\\-|\u4e00-\u9fa5]{2,40})(.*)");

  @Override
  public final Object getData() {
    return this.data;
  }


  @Override
  public void setData(Object obj) {
    this.setData((CommentData)obj);
  }

  public CommentSideSlipItemSocietyOthersView(final Context context, final AttributeSet attrs,
          final ItemListener listener, final int maxLines) {
    super(context, attrs);
    this.contextRef = new WeakReference<Context>(context);
    this.listener = listener;
    this.maxLines = maxLines;
    // 10dp is converted to pixels with the screen density, e.g. 30px at density 3, and applied
    // left, right and bottom but not top.
    int spacing = DisplayUtils.dp2px(context, 10.0F);
    this.setPadding(spacing, 0, spacing, spacing);
  }

  public void setData(final CommentData commentData) {
    this.data = commentData;

    this.comment = this.data.comments.get(this.position);
    try {
      // Only id 9999 gets multi-line text, capped at the maxLines passed to the constructor; every
      // other id is a single line.
      if (comment.id != 9999L) {
        this.content.setSingleLine(true);
      } else {
        this.content.setSingleLine(false);
        this.content.setMaxLines(this.maxLines);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Unlike the line-mode step, this colour step is outside the try, so a missing content view
    // throws to the caller. Id -1 uses the hint colour; all others use the normal text colour.
    if (this.comment.id == -1L) {
      this.content.setTextColor(this.getResources().getColor(R.color.comment_item_hint_color_black_coolapk));
    } else {
      this.content.setTextColor(this.getResources().getColor(R.color.comment_item_text_black_coolapk));
    }
    try {
      User user = this.comment.user;
      this.avatar.setData(user);
      StringBuilder sb = new StringBuilder();
      String loginAlias = this.getContext().getString(R.string.label_login_at);
      // A cleared context reference also takes the prefixed path, the same as any host that is not
      // a TribeDetailActivity.
      if (this.contextRef.get() == null || !(this.contextRef.get() instanceof TribeDetailActivity)) {
        SpannableString spannableString = new SpannableString(sb.toString());
        String uname = sb.toString();
        if (!TextUtils.isEmpty(uname)) {
          spannableString.setSpan(new PlainNameSpan(uname), loginAlias.length(), uname.length(),
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        this.content.setPrefixedData(comment.content, spannableString);
      } else {
        // In the tribe detail screen the text is parsed as HTML instead of being given a clickable
        // prefix.
        this.content.setText(Html.fromHtml(sb.append(comment.content).toString()));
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
   * Passing true changes nothing and keeps whatever line mode setData chose; false forces a single
   * line.
   */
  public void setIsDescription(boolean fromDetail){
    if(!fromDetail){
      this.content.setSingleLine(true);
    }
  }

  /**
   * Keeps the name prefix in normal weight and removes ClickableSpan's default underline; clicks
   * on it do nothing.
   */
  final class PlainNameSpan extends ClickableSpan {
    public PlainNameSpan(String foo) {

    }

    @Override
    public final void updateDrawState(TextPaint paint) {
      paint.setFakeBoldText(false);
      paint.setUnderlineText(false);
    }

    @Override
    public final void onClick(View widget) {

    }
  }
}
