/*
 * Wraps the views of the fragment_appraiser_result_note_dialog layout in one object, so callers
 * reach the note editor, label flow, close icon, confirm and counter texts through typed final
 * fields. Creation runs inflate then bind. inflate builds the tree from the layout and optionally
 * adds it to a parent. bind resolves all ten children by id and calls the private constructor only
 * when every one is found. The root must be a LinearLayout, and getRoot returns that same
 * instance.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.editor.view.FlowLayout;
import com.quaronia.main.views.AutoFitScrollView;

public final class FragmentAppraiserResultNoteDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor, and bind constructs only after every
   * lookup succeeds, so none is null in a built binding.
   */
  @NonNull
  public final EditText etNote;

  @NonNull
  public final FlowLayout flowLabel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlNoteEdit;

  @NonNull
  public final AutoFitScrollView scrollLabel;

  @NonNull
  public final TextView tvConfirmButton;

  @NonNull
  public final TextView tvNoteWordLength;

  @NonNull
  public final TextView tvQuickLabelTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDividerLine;

  private FragmentAppraiserResultNoteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNote, @NonNull FlowLayout flowLabel, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlNoteEdit, @NonNull AutoFitScrollView scrollLabel,
      @NonNull TextView tvConfirmButton, @NonNull TextView tvNoteWordLength,
      @NonNull TextView tvQuickLabelTitle, @NonNull TextView tvTitle,
      @NonNull View viewDividerLine) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.flowLabel = flowLabel;
    this.ivClose = ivClose;
    this.rlNoteEdit = rlNoteEdit;
    this.scrollLabel = scrollLabel;
    this.tvConfirmButton = tvConfirmButton;
    this.tvNoteWordLength = tvNoteWordLength;
    this.tvQuickLabelTitle = tvQuickLabelTitle;
    this.tvTitle = tvTitle;
    this.viewDividerLine = viewDividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppraiserResultNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppraiserResultNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent instead of the new root, so
    // attaching is done separately below and the root still reaches bind.
    View root = inflater.inflate(R.layout.fragment_appraiser_result_note_dialog, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppraiserResultNoteDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // findChildViewById searches below rootView and skips rootView itself; if rootView is not a
    // ViewGroup, every lookup yields null and et_note is the id reported.
    missingId: {
      id = R.id.et_note;
      EditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.flow_label;
      FlowLayout flowLabel = ViewBindings.findChildViewById(rootView, id);
      if (flowLabel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_note_edit;
      RelativeLayout rlNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlNoteEdit == null) {
        break missingId;
      }

      id = R.id.scroll_label;
      AutoFitScrollView scrollLabel = ViewBindings.findChildViewById(rootView, id);
      if (scrollLabel == null) {
        break missingId;
      }

      id = R.id.tv_confirm_button;
      TextView tvConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmButton == null) {
        break missingId;
      }

      id = R.id.tv_note_word_length;
      TextView tvNoteWordLength = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteWordLength == null) {
        break missingId;
      }

      id = R.id.tv_quick_label_title;
      TextView tvQuickLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider_line;
      View viewDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLine == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten views are found, so a root of another type
      // whose children are all present fails with ClassCastException, not the missing-view error.
      return new FragmentAppraiserResultNoteDialogBinding((LinearLayout) rootView, etNote,
          flowLabel, ivClose, rlNoteEdit, scrollLabel, tvConfirmButton, tvNoteWordLength,
          tvQuickLabelTitle, tvTitle, viewDividerLine);
    }
    // Reached only by a break, with id holding the first id not found. Example: if the nine
    // earlier views resolve but view_divider_line does not, getResourceName gives its name in
    // package:id/view_divider_line form, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
