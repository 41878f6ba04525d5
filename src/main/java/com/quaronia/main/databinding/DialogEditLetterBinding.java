/*
 * Wraps the inflated dialog_edit_letter layout so callers reach its views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves each child by ID in a fixed order, then either returns a fully populated instance
 * or throws, naming the first ID it could not find. The root is stored twice, as rootView and as
 * letterCard, so both fields hold the same CardView object.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.videoeditor.views.CardView;

public final class DialogEditLetterBinding implements ViewBinding {
  /**
   * getRoot returns this, and it is the same object as letterCard because bind passes the root
   * into both constructor slots.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView letterContentList;

  @NonNull
  public final CardView letterCard;

  @NonNull
  public final ImageView gameLetterLine1;

  @NonNull
  public final ImageView gameLetterLine2;

  @NonNull
  public final TextView letterContentTitle;

  @NonNull
  public final TextView letterDesc;

  @NonNull
  public final TextView letterGiveTitle;

  @NonNull
  public final TextView letterInputTip;

  @NonNull
  public final EditText letterNameInput;

  @NonNull
  public final TextView letterTitle;

  @NonNull
  public final ImageView letterTop;

  @NonNull
  public final Button sendLetterButton;

  /**
   * Private, so bind is the only way to create an instance; every field is therefore non-null
   * whenever a binding exists.
   */
  private DialogEditLetterBinding(@NonNull CardView rootView,
      @NonNull RecyclerView letterContentList, @NonNull CardView letterCard,
      @NonNull ImageView gameLetterLine1, @NonNull ImageView gameLetterLine2,
      @NonNull TextView letterContentTitle, @NonNull TextView letterDesc,
      @NonNull TextView letterGiveTitle, @NonNull TextView letterInputTip,
      @NonNull EditText letterNameInput, @NonNull TextView letterTitle, @NonNull ImageView letterTop,
      @NonNull Button sendLetterButton) {
    this.rootView = rootView;
    this.letterContentList = letterContentList;
    this.letterCard = letterCard;
    this.gameLetterLine1 = gameLetterLine1;
    this.gameLetterLine2 = gameLetterLine2;
    this.letterContentTitle = letterContentTitle;
    this.letterDesc = letterDesc;
    this.letterGiveTitle = letterGiveTitle;
    this.letterInputTip = letterInputTip;
    this.letterNameInput = letterNameInput;
    this.letterTitle = letterTitle;
    this.letterTop = letterTop;
    this.sendLetterButton = sendLetterButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static DialogEditLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return parent
    // instead of the new root that bind needs. Passing parent still lets it build the root's
    // layout parameters. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_edit_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditLetterBinding bind(@NonNull View rootView) {
    // Jumps to the error path with the ID of the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it holds exactly the ID that failed. For
    // example, with both letter_content_list and live_letter_title missing, the exception names
    // letter_content_list because it is checked first.
    missingId: {
      id = R.id.letter_content_list;
      RecyclerView letterContentList = ViewBindings.findChildViewById(rootView, id);
      if (letterContentList == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as the letter card. This cast throws
      // ClassCastException if the layout root is not this CardView type.
      CardView letterCard = (CardView) rootView;

      id = R.id.live_game_letter_line_1;
      ImageView gameLetterLine1 = ViewBindings.findChildViewById(rootView, id);
      if (gameLetterLine1 == null) {
        break missingId;
      }

      id = R.id.live_game_letter_line_2;
      ImageView gameLetterLine2 = ViewBindings.findChildViewById(rootView, id);
      if (gameLetterLine2 == null) {
        break missingId;
      }

      id = R.id.live_letter_content_title;
      TextView letterContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (letterContentTitle == null) {
        break missingId;
      }

      id = R.id.live_letter_desc;
      TextView letterDesc = ViewBindings.findChildViewById(rootView, id);
      if (letterDesc == null) {
        break missingId;
      }

      id = R.id.live_letter_give_title;
      TextView letterGiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (letterGiveTitle == null) {
        break missingId;
      }

      id = R.id.live_letter_input_tip;
      TextView letterInputTip = ViewBindings.findChildViewById(rootView, id);
      if (letterInputTip == null) {
        break missingId;
      }

      id = R.id.live_letter_name_input;
      EditText letterNameInput = ViewBindings.findChildViewById(rootView, id);
      if (letterNameInput == null) {
        break missingId;
      }

      id = R.id.live_letter_title;
      TextView letterTitle = ViewBindings.findChildViewById(rootView, id);
      if (letterTitle == null) {
        break missingId;
      }

      id = R.id.live_letter_top;
      ImageView letterTop = ViewBindings.findChildViewById(rootView, id);
      if (letterTop == null) {
        break missingId;
      }

      id = R.id.live_send_letter;
      Button sendLetterButton = ViewBindings.findChildViewById(rootView, id);
      if (sendLetterButton == null) {
        break missingId;
      }

      return new DialogEditLetterBinding((CardView) rootView, letterContentList, letterCard,
          gameLetterLine1, gameLetterLine2, letterContentTitle, letterDesc, letterGiveTitle,
          letterInputTip, letterNameInput, letterTitle, letterTop, sendLetterButton);
    }
    // Reached only through a break; getResourceName turns the numeric id back into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
