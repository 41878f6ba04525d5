/*
 * Binds the activity_nice_live_v3 layout, whose root is a ChatInputView, to typed fields for its
 * content area, two ViewStubs, comment input, red-envelope container and pager. bind looks the
 * children up in a fixed order and builds the holder once all six IDs resolve. The first gap ends
 * it with a NullPointerException naming that ID. The root object is stored twice, as the private
 * root and as chatInputView.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.live.view.LiveCommentInputView_;
import com.quaronia.main.live.view.LiveRedEnvelopeContainer_;
import com.quaronia.ui.ScrollableViewPager;

/**
 * Generated class from resource file res/layout/activity_nice_live_v3.xml.
 */
public final class ActivityNiceLiveV3Binding implements ViewBinding {
  /**
   * Same object as chatInputView; getRoot returns it typed as ChatInputView rather than as a plain
   * layout class.
   */
  @NonNull
  private final ChatInputView rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Kept as the stub itself. A ViewStub replaces itself in its parent when inflated, so this field
   * does not point at the view the stub produces.
   */
  @NonNull
  public final ViewStub guideLiveStub;

  @NonNull
  public final ViewStub guideLiveLikeStub;

  @NonNull
  public final LiveCommentInputView_ commentInputView;

  @NonNull
  public final ChatInputView chatInputView;

  @NonNull
  public final LiveRedEnvelopeContainer_ redEnvelopeContainer;

  @NonNull
  public final ScrollableViewPager viewPager;

  private ActivityNiceLiveV3Binding(@NonNull ChatInputView rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ViewStub guideLiveStub,
      @NonNull ViewStub guideLiveLikeStub, @NonNull LiveCommentInputView_ commentInputView,
      @NonNull ChatInputView chatInputView,
      @NonNull LiveRedEnvelopeContainer_ redEnvelopeContainer,
      @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guideLiveStub = guideLiveStub;
    this.guideLiveLikeStub = guideLiveLikeStub;
    this.commentInputView = commentInputView;
    this.chatInputView = chatInputView;
    this.redEnvelopeContainer = redEnvelopeContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ChatInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNiceLiveV3Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it naming the view that failed.
    // A tree whose only gap is guide_live_like reports that ID after content and guide_live pass.
    missingId: {
      id = R.id.content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.guide_live;
      ViewStub guideLiveStub = ViewBindings.findChildViewById(rootView, id);
      if (guideLiveStub == null) {
        break missingId;
      }

      id = R.id.guide_live_like;
      ViewStub guideLiveLikeStub = ViewBindings.findChildViewById(rootView, id);
      if (guideLiveLikeStub == null) {
        break missingId;
      }

      id = R.id.liveCommentInputContainer;
      LiveCommentInputView_ commentInputView = ViewBindings.findChildViewById(rootView, id);
      if (commentInputView == null) {
        break missingId;
      }

      // Cast from the root rather than looked up. Because it sits before the last two lookups, it
      // throws ClassCastException for a root of another class even when red_envelope_container or
      // view_pager is also missing.
      ChatInputView chatInputView = (ChatInputView) rootView;

      id = R.id.red_envelope_container;
      LiveRedEnvelopeContainer_ redEnvelopeContainer = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityNiceLiveV3Binding((ChatInputView) rootView, contentLayout, guideLiveStub,
          guideLiveLikeStub, commentInputView, chatInputView, redEnvelopeContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityNiceLiveV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to resolve the root's layout parameters during inflation. The root joins
   * parent through addView only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityNiceLiveV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nice_live_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
