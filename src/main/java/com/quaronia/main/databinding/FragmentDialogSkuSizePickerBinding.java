/*
 * Binds the SKU size picker dialog layout, rooted at a RelativeLayout, to typed references for its
 * title texts, close icon, size RecyclerView, split line, emoji comment field and submit button.
 * inflate builds the tree from R.layout.fragment_dialog_sku_size_picker and passes it to bind.
 * bind resolves the eight views in order and throws on the first one absent, so any binding it
 * returns has every field set.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class FragmentDialogSkuSizePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as NiceEmojiEditText, so the element under et_comment must be that class or a subclass,
   * or the typed lookup will not match it.
   */
  @NonNull
  public final NiceEmojiEditText etComment;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView pickerSize;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvSizeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes every view only after its null check.
   */
  private FragmentDialogSkuSizePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull NiceEmojiEditText etComment, @NonNull ImageView ivClose,
      @NonNull RecyclerView pickerSize, @NonNull View splitLine,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvSizeTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etComment = etComment;
    this.ivClose = ivClose;
    this.pickerSize = pickerSize;
    this.splitLine = splitLine;
    this.tvCommentTitle = tvCommentTitle;
    this.tvSizeTitle = tvSizeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSkuSizePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSkuSizePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent affects only layout params. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_dialog_sku_size_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSkuSizePickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // The checks run in the same order as the constructor arguments. That order decides which ID
      // the message reports when more than one view is missing.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_comment;
      NiceEmojiEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // iv_close is also used by the order dialog layout. findChildViewById only searches below
      // this rootView, so the shared name does not pick up a view from another tree.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.picker_size;
      RecyclerView pickerSize = ViewBindings.findChildViewById(rootView, id);
      if (pickerSize == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      // tv_size_title and tv_title are distinct IDs and must not be swapped. Both are TextViews,
      // so a swap would bind without error but show text in the wrong place.
      id = R.id.tv_size_title;
      TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even after all
      // eight children were found.
      return new FragmentDialogSkuSizePickerBinding((RelativeLayout) rootView, btnSubmit, etComment,
          ivClose, pickerSize, splitLine, tvCommentTitle, tvSizeTitle, tvTitle);
    }
    // For example, if only picker_size is absent, btn_submit through iv_close are found first and
    // the message names picker_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
