/*
 * Binds the views of the fragment_publish_photo2 layout, whose root is a ChatInputView, into one
 * object with a typed field for each required child. The inflate overloads inflate the layout and
 * hand the root to bind. bind looks up each child by id in a fixed order. It then either builds
 * the binding through the private constructor or throws, naming the first id it could not find.
 * The object only holds references; the views stay owned by the inflated hierarchy and are not
 * created or released here.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.discovery.views.DiscoverIconLayout;
import com.quaronia.main.photoeditor.views.PublishHashTagView;
import com.quaronia.main.photoeditor.views.PublishScrollView;
import com.quaronia.main.photoeditor.views.TopicItemView;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

/**
 * Instances come only from bind, since the constructor is private, so every field is set once and
 * none is null after construction.
 */
public final class FragmentPublishPhoto2Binding implements ViewBinding {
  /**
   * Backing field for getRoot; it is typed as ChatInputView because bind casts the root to that
   * class.
   */
  @NonNull
  private final ChatInputView rootView;

  @NonNull
  public final DiscoverIconLayout brandAvatarsLayout;

  @NonNull
  public final CheckBox checkboxFollow;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout dragViewContainer;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHashTagNew;

  @NonNull
  public final ImageView ivShareMoment;

  @NonNull
  public final ImageView ivShareQzone;

  @NonNull
  public final ImageView ivShareWeibo;

  @NonNull
  public final RelativeLayout officialBrandsFollowsContainer;

  /**
   * Unlike the other public fields, this one is not found by id: bind casts the root itself, so
   * this field and getRoot() refer to the same view.
   */
  @NonNull
  public final ChatInputView chatInputView;

  @NonNull
  public final ImageButton publishContentAt;

  @NonNull
  public final NiceEmojiEditText publishContentText;

  @NonNull
  public final RelativeLayout publishPreviewContainer;

  @NonNull
  public final RelativeLayout rlHashtagTitle;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final PublishScrollView scrollView;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final Button titlebarNextBtn;

  @NonNull
  public final RelativeLayout titlebarNextRl;

  @NonNull
  public final RelativeLayout touchMask;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TopicItemView tvTopicTitle;

  @NonNull
  public final TextView txtFollow;

  @NonNull
  public final PublishHashTagView viewHashtag;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Only stores the references; all null checks and casts have already happened in bind, which
   * passes the root twice, as rootView and as chatInputView.
   */
  private FragmentPublishPhoto2Binding(@NonNull ChatInputView rootView,
      @NonNull DiscoverIconLayout brandAvatarsLayout, @NonNull CheckBox checkboxFollow,
      @NonNull View divider, @NonNull View divider2, @NonNull FrameLayout dragViewContainer,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivArrow,
      @NonNull ImageView ivHashTagNew, @NonNull ImageView ivShareMoment,
      @NonNull ImageView ivShareQzone, @NonNull ImageView ivShareWeibo,
      @NonNull RelativeLayout officialBrandsFollowsContainer, @NonNull ChatInputView chatInputView,
      @NonNull ImageButton publishContentAt, @NonNull NiceEmojiEditText publishContentText,
      @NonNull RelativeLayout publishPreviewContainer, @NonNull RelativeLayout rlHashtagTitle,
      @NonNull RelativeLayout rlShare, @NonNull PublishScrollView scrollView,
      @NonNull RelativeLayout titlebar, @NonNull Button titlebarNextBtn,
      @NonNull RelativeLayout titlebarNextRl, @NonNull RelativeLayout touchMask,
      @NonNull TextView tvCount, @NonNull TextView tvReturn, @NonNull TextView tvSubTitle,
      @NonNull TopicItemView tvTopicTitle, @NonNull TextView txtFollow,
      @NonNull PublishHashTagView viewHashtag, @NonNull ScrollableViewPager viewPager) {
    this.rootView = rootView;
    this.brandAvatarsLayout = brandAvatarsLayout;
    this.checkboxFollow = checkboxFollow;
    this.divider = divider;
    this.divider2 = divider2;
    this.dragViewContainer = dragViewContainer;
    this.indicator = indicator;
    this.ivArrow = ivArrow;
    this.ivHashTagNew = ivHashTagNew;
    this.ivShareMoment = ivShareMoment;
    this.ivShareQzone = ivShareQzone;
    this.ivShareWeibo = ivShareWeibo;
    this.officialBrandsFollowsContainer = officialBrandsFollowsContainer;
    this.chatInputView = chatInputView;
    this.publishContentAt = publishContentAt;
    this.publishContentText = publishContentText;
    this.publishPreviewContainer = publishPreviewContainer;
    this.rlHashtagTitle = rlHashtagTitle;
    this.rlShare = rlShare;
    this.scrollView = scrollView;
    this.titlebar = titlebar;
    this.titlebarNextBtn = titlebarNextBtn;
    this.titlebarNextRl = titlebarNextRl;
    this.touchMask = touchMask;
    this.tvCount = tvCount;
    this.tvReturn = tvReturn;
    this.tvSubTitle = tvSubTitle;
    this.tvTopicTitle = tvTopicTitle;
    this.txtFollow = txtFollow;
    this.viewHashtag = viewHashtag;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to ChatInputView so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ChatInputView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to resolve against
   * and nothing is attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentPublishPhoto2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishPhoto2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are generated for the root; attachToParent is not
    // forwarded to the inflater. Attaching is done by addView below, so bind receives the inflated
    // root itself either way.
    View root = inflater.inflate(R.layout.fragment_publish_photo2, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException; with false, a null parent is allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishPhoto2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is set before each search, so when a search
    // returns null and the block is left, it still names the missing view for the error message.
    int id;
    // Labeled block used as an early exit: every failed lookup breaks out to the throw after the
    // block, and only a run in which all views are present reaches the return inside it.
    missingId: {
      id = R.id.brand_avatars_layout;
      // ViewBindings.findChildViewById searches below the root, and its generic result is assigned
      // straight to the declared type. Lookups run in the order written here, so if both
      // checkbox_follow and divider are absent, id stops at checkbox_follow and only that one is
      // reported.
      DiscoverIconLayout brandAvatarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandAvatarsLayout == null) {
        break missingId;
      }

      id = R.id.checkbox_follow;
      CheckBox checkboxFollow = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFollow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.drag_view_container;
      FrameLayout dragViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragViewContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_hash_tag_new;
      ImageView ivHashTagNew = ViewBindings.findChildViewById(rootView, id);
      if (ivHashTagNew == null) {
        break missingId;
      }

      id = R.id.iv_share_moment;
      ImageView ivShareMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMoment == null) {
        break missingId;
      }

      id = R.id.iv_share_qzone;
      ImageView ivShareQzone = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQzone == null) {
        break missingId;
      }

      id = R.id.iv_share_weibo;
      ImageView ivShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeibo == null) {
        break missingId;
      }

      id = R.id.official_brands_follows_container;
      RelativeLayout officialBrandsFollowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialBrandsFollowsContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it has no missing-id check; a root of any other
      // class makes this cast throw ClassCastException instead of the NullPointerException below.
      ChatInputView chatInputView = (ChatInputView) rootView;

      id = R.id.publish_content_at;
      ImageButton publishContentAt = ViewBindings.findChildViewById(rootView, id);
      if (publishContentAt == null) {
        break missingId;
      }

      id = R.id.publish_content_text;
      NiceEmojiEditText publishContentText = ViewBindings.findChildViewById(rootView, id);
      if (publishContentText == null) {
        break missingId;
      }

      id = R.id.publish_preview_container;
      RelativeLayout publishPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishPreviewContainer == null) {
        break missingId;
      }

      id = R.id.rl_hashtag_title;
      RelativeLayout rlHashtagTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlHashtagTitle == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      PublishScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.titlebar_next_btn;
      Button titlebarNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNextBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_next_rl;
      RelativeLayout titlebarNextRl = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNextRl == null) {
        break missingId;
      }

      id = R.id.touch_mask;
      RelativeLayout touchMask = ViewBindings.findChildViewById(rootView, id);
      if (touchMask == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TopicItemView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.txt_follow;
      TextView txtFollow = ViewBindings.findChildViewById(rootView, id);
      if (txtFollow == null) {
        break missingId;
      }

      id = R.id.view_hashtag;
      PublishHashTagView viewHashtag = ViewBindings.findChildViewById(rootView, id);
      if (viewHashtag == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all 29 id lookups found a view; the root is cast again here for the
      // rootView parameter, and it is the same object as chatInputView.
      return new FragmentPublishPhoto2Binding((ChatInputView) rootView, brandAvatarsLayout,
          checkboxFollow, divider, divider2, dragViewContainer, indicator, ivArrow, ivHashTagNew,
          ivShareMoment, ivShareQzone, ivShareWeibo, officialBrandsFollowsContainer, chatInputView,
          publishContentAt, publishContentText, publishPreviewContainer, rlHashtagTitle, rlShare,
          scrollView, titlebar, titlebarNextBtn, titlebarNextRl, touchMask, tvCount, tvReturn,
          tvSubTitle, tvTopicTitle, txtFollow, viewHashtag, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:type/entry, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException, matching the null the lookup returned; callers
    // never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
