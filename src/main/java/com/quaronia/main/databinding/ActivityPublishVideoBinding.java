/*
 * Turns the activity_publish_video layout into a holder of 24 typed child views plus its
 * RelativeLayout root. inflate builds the tree and hands the root to bind. bind looks up each
 * required id in a fixed order and stops at the first one it does not find. A successful bind
 * gives fields that are all non-null. A failed bind throws NullPointerException naming the missing
 * id's resource name, so no partly filled holder is returned.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.views.PublishHashTagView;
import com.quaronia.main.photoeditor.views.TopicItemView;
import com.quaronia.main.videoeditor.views.VideoPublishPreviewView;

public final class ActivityPublishVideoBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; it is cast from the view passed to bind rather than
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Declared with the project's own view class; the assignment in bind casts the found view to it,
   * so the layout must use that class for this id.
   */
  @NonNull
  public final RemoteDraweeView imgPreview;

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
  public final RelativeLayout layoutImgPreview;

  @NonNull
  public final LinearLayout llEditCover;

  /**
   * Same rule as imgPreview: the view with id preview_view must be a VideoPublishPreviewView, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final VideoPublishPreviewView previewView;

  @NonNull
  public final ImageButton publishContentAt;

  /**
   * Typed as the emoji-aware edit text, so callers reach its own methods without casting.
   */
  @NonNull
  public final NiceEmojiEditText publishContentText;

  @NonNull
  public final RelativeLayout rlHashtagTitle;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final Button titlebarNext;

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

  /**
   * Another project view type; the layout must declare it for view_hashtag.
   */
  @NonNull
  public final PublishHashTagView viewHashtag;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ActivityPublishVideoBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull View divider2, @NonNull RemoteDraweeView imgPreview, @NonNull ImageView ivArrow,
      @NonNull ImageView ivHashTagNew, @NonNull ImageView ivShareMoment,
      @NonNull ImageView ivShareQzone, @NonNull ImageView ivShareWeibo,
      @NonNull RelativeLayout layoutImgPreview, @NonNull LinearLayout llEditCover,
      @NonNull VideoPublishPreviewView previewView, @NonNull ImageButton publishContentAt,
      @NonNull NiceEmojiEditText publishContentText, @NonNull RelativeLayout rlHashtagTitle,
      @NonNull RelativeLayout rlShare, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout titlebar, @NonNull Button titlebarNext,
      @NonNull RelativeLayout touchMask, @NonNull TextView tvCount, @NonNull TextView tvReturn,
      @NonNull TextView tvSubTitle, @NonNull TopicItemView tvTopicTitle,
      @NonNull PublishHashTagView viewHashtag) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.imgPreview = imgPreview;
    this.ivArrow = ivArrow;
    this.ivHashTagNew = ivHashTagNew;
    this.ivShareMoment = ivShareMoment;
    this.ivShareQzone = ivShareQzone;
    this.ivShareWeibo = ivShareWeibo;
    this.layoutImgPreview = layoutImgPreview;
    this.llEditCover = llEditCover;
    this.previewView = previewView;
    this.publishContentAt = publishContentAt;
    this.publishContentText = publishContentText;
    this.rlHashtagTitle = rlHashtagTitle;
    this.rlShare = rlShare;
    this.scrollView = scrollView;
    this.titlebar = titlebar;
    this.titlebarNext = titlebarNext;
    this.touchMask = touchMask;
    this.tvCount = tvCount;
    this.tvReturn = tvReturn;
    this.tvSubTitle = tvSubTitle;
    this.tvTopicTitle = tvTopicTitle;
    this.viewHashtag = viewHashtag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root have no parent type to apply to, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params;
    // attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.activity_publish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if an id is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves this block,
    // id still holds the one that was not found.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches the views under rootView for the id. The result is cast to the
      // declared type on assignment, so a view of another class throws ClassCastException rather
      // than taking the break.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.img_preview;
      RemoteDraweeView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, so when several ids are missing, only the
      // first in this order is reported.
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

      id = R.id.layout_img_preview;
      RelativeLayout layoutImgPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPreview == null) {
        break missingId;
      }

      id = R.id.ll_edit_cover;
      LinearLayout llEditCover = ViewBindings.findChildViewById(rootView, id);
      if (llEditCover == null) {
        break missingId;
      }

      // A custom view type; a plain View with this id would fail the implicit cast here.
      id = R.id.preview_view;
      VideoPublishPreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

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
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // titlebar and titlebar_next are separate ids and both are required, so removing either from
      // the layout makes every bind fail.
      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.titlebar_next;
      Button titlebarNext = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNext == null) {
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

      id = R.id.view_hashtag;
      PublishHashTagView viewHashtag = ViewBindings.findChildViewById(rootView, id);
      if (viewHashtag == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The root is cast to RelativeLayout here, so a
      // root of another type throws ClassCastException even after every child was found.
      return new ActivityPublishVideoBinding((RelativeLayout) rootView, divider, divider2,
          imgPreview, ivArrow, ivHashTagNew, ivShareMoment, ivShareQzone, ivShareWeibo,
          layoutImgPreview, llEditCover, previewView, publishContentAt, publishContentText,
          rlHashtagTitle, rlShare, scrollView, titlebar, titlebarNext, touchMask, tvCount, tvReturn,
          tvSubTitle, tvTopicTitle, viewHashtag);
    }
    // Turns the numeric id left by the failing lookup into its package:type/entry resource name
    // for the message. Example: if ll_edit_cover is absent but the nine ids before it exist, the
    // message names ll_edit_cover, and no later id is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
