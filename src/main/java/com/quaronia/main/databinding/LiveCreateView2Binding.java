/*
 * Binds the twenty-four required child views of R.layout.live_create_view_2 to typed final fields
 * under a RelativeLayout root. The inflate overloads create that layout and pass it to bind. bind
 * can also be applied to a tree inflated elsewhere. It checks the ids one at a time and builds the
 * object only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id, so a constructed binding never holds a null field. Several field names differ from
 * their ids, so search by id when changing the layout.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class LiveCreateView2Binding implements ViewBinding {
  /**
   * This is the view bind searched; it must be a RelativeLayout for the cast at the end of bind to
   * pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SquareDraweeView addCoverPic;

  @NonNull
  public final RelativeLayout addCoverPicContainer;

  @NonNull
  public final ImageView addCoverPicIcon;

  /**
   * It is typed as a plain View, so the layout may use any view class under bg_bottom.
   */
  @NonNull
  public final View bgBottom;

  @NonNull
  public final ImageView closeLiveButton;

  @NonNull
  public final TextView contentCount;

  @NonNull
  public final RelativeLayout contentLoadingContainer;

  /**
   * The layout must declare this androidx class, or a subclass of it, under
   * content_loading_progressbar, or the assignment cast in bind fails.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressbar;

  @NonNull
  public final Button createLiveButton;

  /**
   * This field is looked up as R.id.iv_face_beauty.
   */
  @NonNull
  public final ImageView faceBeautyIcon;

  /**
   * This field is looked up as R.id.iv_switch_camera.
   */
  @NonNull
  public final ImageView switchCameraIcon;

  /**
   * This field is looked up as R.id.layout_share_buttons.
   */
  @NonNull
  public final LinearLayout shareButtonsLayout;

  /**
   * This field is looked up as R.id.live_content_et.
   */
  @NonNull
  public final EditText liveContentInput;

  /**
   * This field is looked up as R.id.live_content_et_container.
   */
  @NonNull
  public final RelativeLayout liveContentContainer;

  /**
   * The ll_help, ll_location and ll_private ids map to helpLayout, locationLayout and
   * privateLayout.
   */
  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout privateLayout;

  /**
   * It is looked up as R.id.ll_share_container but typed RelativeLayout, so the layout must use
   * that class for this id.
   */
  @NonNull
  public final RelativeLayout shareContainer;

  /**
   * This field is looked up as R.id.location_dec_tv, and privateDescText likewise as
   * R.id.private_dec_tv.
   */
  @NonNull
  public final NiceEmojiTextView locationDescText;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final NiceEmojiTextView privateDescText;

  @NonNull
  public final ImageView publicPrivateIcon;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Like bgBottom, this is a plain View, so any view class under view_line passes.
   */
  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so bind is the only caller, and it passes arguments in the same
   * order as the fields.
   */
  private LiveCreateView2Binding(@NonNull RelativeLayout rootView,
      @NonNull SquareDraweeView addCoverPic, @NonNull RelativeLayout addCoverPicContainer,
      @NonNull ImageView addCoverPicIcon, @NonNull View bgBottom,
      @NonNull ImageView closeLiveButton, @NonNull TextView contentCount,
      @NonNull RelativeLayout contentLoadingContainer,
      @NonNull ContentLoadingProgressBar contentLoadingProgressbar,
      @NonNull Button createLiveButton, @NonNull ImageView faceBeautyIcon,
      @NonNull ImageView switchCameraIcon, @NonNull LinearLayout shareButtonsLayout,
      @NonNull EditText liveContentInput, @NonNull RelativeLayout liveContentContainer,
      @NonNull LinearLayout helpLayout, @NonNull LinearLayout locationLayout,
      @NonNull LinearLayout privateLayout, @NonNull RelativeLayout shareContainer,
      @NonNull NiceEmojiTextView locationDescText, @NonNull ImageView locationIcon,
      @NonNull NiceEmojiTextView privateDescText, @NonNull ImageView publicPrivateIcon,
      @NonNull RelativeLayout titleBar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.addCoverPic = addCoverPic;
    this.addCoverPicContainer = addCoverPicContainer;
    this.addCoverPicIcon = addCoverPicIcon;
    this.bgBottom = bgBottom;
    this.closeLiveButton = closeLiveButton;
    this.contentCount = contentCount;
    this.contentLoadingContainer = contentLoadingContainer;
    this.contentLoadingProgressbar = contentLoadingProgressbar;
    this.createLiveButton = createLiveButton;
    this.faceBeautyIcon = faceBeautyIcon;
    this.switchCameraIcon = switchCameraIcon;
    this.shareButtonsLayout = shareButtonsLayout;
    this.liveContentInput = liveContentInput;
    this.liveContentContainer = liveContentContainer;
    this.helpLayout = helpLayout;
    this.locationLayout = locationLayout;
    this.privateLayout = privateLayout;
    this.shareContainer = shareContainer;
    this.locationDescText = locationDescText;
    this.locationIcon = locationIcon;
    this.privateDescText = privateDescText;
    this.publicPrivateIcon = publicPrivateIcon;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCreateView2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree comes back unattached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCreateView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the root by hand and needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.live_create_view_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCreateView2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any break leaves this block and skips the constructor, so the code after it runs only for a
    // missing view.
    missingId: {
      // Lookups run in sorted id-name order, from add_cover_pic to view_line. If both bg_bottom
      // and view_line were absent, the message would name only bg_bottom.
      id = R.id.add_cover_pic;
      SquareDraweeView addCoverPic = ViewBindings.findChildViewById(rootView, id);
      if (addCoverPic == null) {
        break missingId;
      }

      id = R.id.add_cover_pic_container;
      RelativeLayout addCoverPicContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCoverPicContainer == null) {
        break missingId;
      }

      id = R.id.add_cover_pic_icon;
      ImageView addCoverPicIcon = ViewBindings.findChildViewById(rootView, id);
      if (addCoverPicIcon == null) {
        break missingId;
      }

      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.close_live_button;
      ImageView closeLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (closeLiveButton == null) {
        break missingId;
      }

      id = R.id.content_count;
      TextView contentCount = ViewBindings.findChildViewById(rootView, id);
      if (contentCount == null) {
        break missingId;
      }

      id = R.id.content_loading_container;
      RelativeLayout contentLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingContainer == null) {
        break missingId;
      }

      id = R.id.content_loading_progressbar;
      // The result is cast on assignment, so a plain ProgressBar under this id throws
      // ClassCastException instead of the missing-view error.
      ContentLoadingProgressBar contentLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.create_live_button;
      Button createLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (createLiveButton == null) {
        break missingId;
      }

      id = R.id.iv_face_beauty;
      ImageView faceBeautyIcon = ViewBindings.findChildViewById(rootView, id);
      if (faceBeautyIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView switchCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraIcon == null) {
        break missingId;
      }

      id = R.id.layout_share_buttons;
      LinearLayout shareButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonsLayout == null) {
        break missingId;
      }

      id = R.id.live_content_et;
      EditText liveContentInput = ViewBindings.findChildViewById(rootView, id);
      if (liveContentInput == null) {
        break missingId;
      }

      id = R.id.live_content_et_container;
      RelativeLayout liveContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.ll_private;
      LinearLayout privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_container;
      // The same cast rule applies here: a LinearLayout under this id would fail the
      // RelativeLayout cast.
      RelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.location_dec_tv;
      NiceEmojiTextView locationDescText = ViewBindings.findChildViewById(rootView, id);
      if (locationDescText == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.private_dec_tv;
      NiceEmojiTextView privateDescText = ViewBindings.findChildViewById(rootView, id);
      if (privateDescText == null) {
        break missingId;
      }

      id = R.id.public_private_icon;
      ImageView publicPrivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (publicPrivateIcon == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title_bar lookup is the twenty-third of twenty-four; only view_line is checked after
      // it.
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-four lookups succeed, so a wrong root class shows
      // up as ClassCastException, never as a missing id.
      return new LiveCreateView2Binding((RelativeLayout) rootView, addCoverPic,
          addCoverPicContainer, addCoverPicIcon, bgBottom, closeLiveButton, contentCount,
          contentLoadingContainer, contentLoadingProgressbar, createLiveButton, faceBeautyIcon,
          switchCameraIcon, shareButtonsLayout, liveContentInput, liveContentContainer,
          helpLayout, locationLayout, privateLayout, shareContainer, locationDescText,
          locationIcon, privateDescText, publicPrivateIcon, titleBar, viewLine);
    }
    // getResourceName turns the failed id into package:id/entry form, for example ending in
    // id/view_line if the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
