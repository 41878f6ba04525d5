/*
 * Binds the dialog_signature layout, a RelativeLayout root with a title, a content text, an
 * emoji-capable input field, an OK button and a text wrapper, to typed final fields. inflate
 * creates the tree and calls bind, and bind may also be called on a tree that already exists. bind
 * finds five views by id and either passes all of them to the private constructor or throws,
 * naming the first view it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

public final class DialogSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button okButton;

  /**
   * Typed as NiceEmojiEditText, so the et_input view must be that class. A plain EditText under
   * that id makes bind throw a ClassCastException.
   */
  @NonNull
  public final NiceEmojiEditText inputEdit;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout textWrapper;

  /**
   * Called only from bind once all five lookups have succeeded, so no field is null. The argument
   * order in bind must follow this parameter list.
   */
  private DialogSignatureBinding(@NonNull RelativeLayout root, @NonNull Button okButton,
      @NonNull NiceEmojiEditText inputEdit, @NonNull TextView contentText,
      @NonNull TextView titleText, @NonNull LinearLayout textWrapper) {
    this.root = root;
    this.okButton = okButton;
    this.inputEdit = inputEdit;
    this.contentText = contentText;
    this.titleText = titleText;
    this.textWrapper = textWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here. Attachment happens through addView, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    // The lookup order runs from btn_ok to wrapper_text. If, for example, txt_title is missing,
    // the first three lookups succeed and the message names txt_title.
    missingId: {
      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.et_input;
      NiceEmojiEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wrapper_text;
      LinearLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with a ClassCastException if the layout's root element is
      // of another type.
      return new DialogSignatureBinding((RelativeLayout) rootView, okButton, inputEdit,
          contentText, titleText, textWrapper);
    }
    // Only a break from the block reaches this line, with id holding the failed lookup's id. The
    // thrown exception is a NullPointerException carrying that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
