/*
 * Binds the views of the nice_streaming_ctrl_view layout, whose root is a ChatInputView holding
 * comment and notice input views, a loading container with a ContentLoadingProgressBar, a more
 * button with its text and control view, and a ViewStub. Both inflate overloads create the layout
 * detached, optionally add it to a parent, and hand the new root to bind. bind looks up ten
 * children by ID in a fixed order and throws on the first absent one. The root is reachable both
 * through getRoot and through the chatInputView field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.live.view.LiveCommentInputView_;
import com.quaronia.main.live.view.LiveMoreControlView_;
import com.quaronia.main.live.view.LiveNoticeInputView_;

/**
 * Instances exist only after bind has found all ten children and confirmed the root is a
 * ChatInputView, because the constructor is private.
 */
public final class NiceStreamingCtrlViewBinding implements ViewBinding {
  @NonNull
  private final ChatInputView rootView;

  @NonNull
  public final TextView liveCommentButton;

  @NonNull
  public final RelativeLayout contentLoadingContainer;

  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final LiveCommentInputView_ liveCommentInputContainer;

  @NonNull
  public final LiveNoticeInputView_ liveNoticeInputContainer;

  /**
   * Refers to the root itself, not a child, so it is always the same object as getRoot.
   */
  @NonNull
  public final ChatInputView chatInputView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final LiveMoreControlView_ liveMoreControlView;

  @NonNull
  public final ViewStub croutonContainerStub;

  private NiceStreamingCtrlViewBinding(@NonNull ChatInputView rootView,
      @NonNull TextView liveCommentButton, @NonNull RelativeLayout contentLoadingContainer,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull RelativeLayout inputContainer,
      @NonNull LiveCommentInputView_ liveCommentInputContainer,
      @NonNull LiveNoticeInputView_ liveNoticeInputContainer, @NonNull ChatInputView chatInputView,
      @NonNull ImageButton moreButton, @NonNull TextView moreTextView,
      @NonNull LiveMoreControlView_ liveMoreControlView,
      @NonNull ViewStub croutonContainerStub) {
    this.rootView = rootView;
    this.liveCommentButton = liveCommentButton;
    this.contentLoadingContainer = contentLoadingContainer;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.inputContainer = inputContainer;
    this.liveCommentInputContainer = liveCommentInputContainer;
    this.liveNoticeInputContainer = liveNoticeInputContainer;
    this.chatInputView = chatInputView;
    this.moreButton = moreButton;
    this.moreTextView = moreTextView;
    this.liveMoreControlView = liveMoreControlView;
    this.croutonContainerStub = croutonContainerStub;
  }

  @Override
  @NonNull
  public ChatInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static NiceStreamingCtrlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no LayoutParams; whoever adds it to a container must
    // provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceStreamingCtrlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive LayoutParams from parent while still
    // returning the new root, which is what bind needs to search.
    View root = inflater.inflate(R.layout.nice_streaming_ctrl_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceStreamingCtrlViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id set to the one that failed and
    // the message after the block names it.
    missingId: {
      id = R.id.btn_live_comment;
      TextView liveCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentButton == null) {
        break missingId;
      }

      id = R.id.content_loading_container;
      RelativeLayout contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.content_loading_progressbar;
      // If btn_live_comment and content_loading_container were found but this lookup fails, id
      // equals R.id.content_loading_progressbar and that name is reported.
      ContentLoadingProgressBar contentLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.input_container;
      RelativeLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.liveCommentInputContainer;
      LiveCommentInputView_ liveCommentInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentInputContainer == null) {
        break missingId;
      }

      id = R.id.liveNoticeInputContainer;
      LiveNoticeInputView_ liveNoticeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveNoticeInputContainer == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ChatInputView. Because this sits between
      // the liveNoticeInputContainer and more_btn lookups, a wrong root type is reported only
      // after the first six children have been found.
      ChatInputView chatInputView = (ChatInputView) rootView;

      id = R.id.more_btn;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.view_live_more_control;
      LiveMoreControlView_ liveMoreControlView = ViewBindings.findChildViewById(rootView, id);
      if (liveMoreControlView == null) {
        break missingId;
      }

      // The stub is checked last, so any missing child before it is reported first.
      id = R.id.viewstub_crouton_container;
      ViewStub croutonContainerStub = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainerStub == null) {
        break missingId;
      }

      // rootView is cast again for the root field; this repeats the cast above, which has already
      // succeeded.
      return new NiceStreamingCtrlViewBinding((ChatInputView) rootView, liveCommentButton,
          contentLoadingContainer, contentLoadingProgressBar, inputContainer,
          liveCommentInputContainer, liveNoticeInputContainer, chatInputView, moreButton,
          moreTextView, liveMoreControlView, croutonContainerStub);
    }
    // Converts the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
