/*
 * Binds one evaluation item: a RelativeLayout root with an avatar, two remote images, two image
 * views, two linear layouts, an inner RelativeLayout, a ViewStub and four text views. bind
 * resolves the children one by one in declaration order and aborts on the first absent id with a
 * NullPointerException carrying that id's resource name. The root is exposed twice, through
 * getRoot() and as container. The inflate overloads build the tree without attaching it, add it to
 * a parent only when asked, and then pass it to bind.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar20View;

public final class ViewEvaluateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Avatar20View avatar;

  @NonNull
  public final RemoteDraweeView icEvaluate;

  @NonNull
  public final RemoteDraweeView imgPic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Refers to the same object as rootView; it is the root itself rather than a child found by id.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Holds the stub itself, not the layout it inflates. Once the stub is inflated it leaves the
   * hierarchy, so callers need the view returned by its inflate call to reach that content.
   */
  @NonNull
  public final ViewStub praiseContainer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final NiceEmojiTextView tvDesc;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final NiceEmojiTextView tvName;

  @NonNull
  public final TextView tvZanNum;

  private ViewEvaluateItemBinding(@NonNull RelativeLayout rootView, @NonNull Avatar20View avatar,
      @NonNull RemoteDraweeView icEvaluate, @NonNull RemoteDraweeView imgPic,
      @NonNull ImageView ivPlay, @NonNull ImageView ivZan, @NonNull LinearLayout llEvaluate,
      @NonNull LinearLayout llMenu, @NonNull RelativeLayout container,
      @NonNull ViewStub praiseContainer, @NonNull RelativeLayout rlContent,
      @NonNull NiceEmojiTextView tvDesc, @NonNull TextView tvEvaluate,
      @NonNull NiceEmojiTextView tvName, @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icEvaluate = icEvaluate;
    this.imgPic = imgPic;
    this.ivPlay = ivPlay;
    this.ivZan = ivZan;
    this.llEvaluate = llEvaluate;
    this.llMenu = llMenu;
    this.container = container;
    this.praiseContainer = praiseContainer;
    this.rlContent = rlContent;
    this.tvDesc = tvDesc;
    this.tvEvaluate = tvEvaluate;
    this.tvName = tvName;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvaluateItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path. id always holds the id of the lookup in progress, so for a layout lacking only tv_desc
    // the first nine lookups succeed and the message names tv_desc.
    missingId: {
      id = R.id.avatar;
      Avatar20View avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ic_evaluate;
      RemoteDraweeView icEvaluate = ViewBindings.findChildViewById(rootView, R.id.ic_evaluate);
      if (icEvaluate == null) {
        break missingId;
      }

      id = R.id.img_pic;
      RemoteDraweeView imgPic = ViewBindings.findChildViewById(rootView, R.id.img_pic);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.iv_play);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, R.id.iv_zan);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      LinearLayout llEvaluate = ViewBindings.findChildViewById(rootView, R.id.ll_evaluate);
      if (llEvaluate == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, R.id.ll_menu);
      if (llMenu == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is taken by casting rather
      // than by lookup. The cast fails with ClassCastException when the layout's root is not a
      // RelativeLayout, before the remaining ids are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.praise_container;
      // If this stub was inflated before bind is called, it is no longer in the tree, and this
      // lookup fails unless another view now carries the same id.
      ViewStub praiseContainer = ViewBindings.findChildViewById(rootView, R.id.praise_container);
      if (praiseContainer == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_evaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, R.id.tv_evaluate);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NiceEmojiTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = ViewBindings.findChildViewById(rootView, R.id.tv_zan_num);
      if (tvZanNum == null) {
        break missingId;
      }

      return new ViewEvaluateItemBinding((RelativeLayout) rootView, avatar, icEvaluate, imgPic,
          ivPlay, ivZan, llEvaluate, llMenu, container, praiseContainer, rlContent, tvDesc,
          tvEvaluate, tvName, tvZanNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewEvaluateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEvaluateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails with a NullPointerException at addView. Passing
    // parent with attach false still lets it shape the root's layout params.
    View root = inflater.inflate(R.layout.view_evaluate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
