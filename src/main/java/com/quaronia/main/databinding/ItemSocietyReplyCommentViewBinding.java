/*
 * Binds a reply item: a RelativeLayout root holding seven required views, namely an Avatar28View,
 * a NiceEmojiTextView content view, an AtFriendsTextView name, a time text, and a zan icon, count
 * and group. inflate creates the layout detached, adds it to parent only on request, and passes it
 * to bind. bind looks up each id in turn and throws, naming the first one missing. contentText,
 * nameText and zanLayout also have id-named aliases holding the same objects.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar28View;

public final class ItemSocietyReplyCommentViewBinding implements ViewBinding {
  /**
   * The bound view cast to RelativeLayout; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar28View avatar;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final LinearLayout zanLayout;

  /**
   * Typed NiceEmojiTextView; a tv_content view of another class fails at the lookup's assignment
   * with ClassCastException.
   */
  @NonNull
  public final NiceEmojiTextView contentText;

  @NonNull
  public final AtFriendsTextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView zanNumText;

  /** The view of contentText, under the name its id gives (tv_content). */
  @NonNull
  public final NiceEmojiTextView tvContent;

  /** The view of nameText, under the name its id gives (tv_name). */
  @NonNull
  public final AtFriendsTextView tvName;

  /** The view of zanLayout, under the name its id gives (ll_zan). */
  @NonNull
  public final LinearLayout llZan;

  private ItemSocietyReplyCommentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Avatar28View avatar, @NonNull ImageView zanIcon, @NonNull LinearLayout zanLayout,
      @NonNull NiceEmojiTextView contentText, @NonNull AtFriendsTextView nameText,
      @NonNull TextView timeText, @NonNull TextView zanNumText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.zanIcon = zanIcon;
    this.zanLayout = zanLayout;
    this.contentText = contentText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.zanNumText = zanNumText;
    // Aliases copy the same arguments as their descriptive fields, so tvContent, tvName and llZan
    // never differ from contentText, nameText and zanLayout.
    this.tvContent = contentText;
    this.tvName = nameText;
    this.llZan = zanLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSocietyReplyCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSocietyReplyCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params. The conditional
    // addView below attaches at most once and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_society_reply_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSocietyReplyCommentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order avatar, iv_zan, ll_zan, tv_content, tv_name, tv_time, tv_zan_num;
      // the first null result ends the block with id set to that view's id.
      id = R.id.avatar;
      Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView zanIcon = ViewBindings.findChildViewById(rootView, id);
      if (zanIcon == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout zanLayout = ViewBindings.findChildViewById(rootView, id);
      if (zanLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      NiceEmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AtFriendsTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView zanNumText = ViewBindings.findChildViewById(rootView, id);
      if (zanNumText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new ItemSocietyReplyCommentViewBinding((RelativeLayout) rootView, avatar, zanIcon,
          zanLayout, contentText, nameText, timeText, zanNumText);
    }
    // getResourceName yields a name such as package:id/tv_name, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
