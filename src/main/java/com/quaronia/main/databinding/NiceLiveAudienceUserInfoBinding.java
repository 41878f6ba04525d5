/*
 * Binds the audience user-info layout. inflate builds the view tree from its layout resource and
 * hands the root to bind. bind resolves fourteen required children by ID in a fixed order and
 * wraps them with the RelativeLayout root. The root is held twice: privately for getRoot, and
 * publicly as rootLayout, and both point to the same view. A missing child makes bind throw, so a
 * returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.Avatar40View;

/**
 * Nice live audience user infoBinding implementation.
 */
public final class NiceLiveAudienceUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance as rootLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Avatar40View avatar;

  @NonNull
  public final Button btnBlock;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView liveInfoTv;

  @NonNull
  public final NiceEmojiTextView name;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up by ID; bind fills it with rootView itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout starAndRecycler;

  @NonNull
  public final RelativeLayout starContainer;

  @NonNull
  public final LiveStarLayout starLayout;

  @NonNull
  public final TextView starNum;

  @NonNull
  public final TextView starText;

  @NonNull
  public final TextView weekVitalityTv;

  private NiceLiveAudienceUserInfoBinding(@NonNull RelativeLayout root,
      @NonNull Avatar40View avatar, @NonNull Button btnBlock, @NonNull TextView btnChat,
      @NonNull TextView btnFollow, @NonNull Button cancel, @NonNull TextView liveInfoTv,
      @NonNull NiceEmojiTextView name, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout starAndRecycler,
      @NonNull RelativeLayout starContainer, @NonNull LiveStarLayout starLayout,
      @NonNull TextView starNum, @NonNull TextView starText, @NonNull TextView weekVitalityTv) {
    this.root = root;
    this.avatar = avatar;
    this.btnBlock = btnBlock;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.cancel = cancel;
    this.liveInfoTv = liveInfoTv;
    this.name = name;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.starAndRecycler = starAndRecycler;
    this.starContainer = starContainer;
    this.starLayout = starLayout;
    this.starNum = starNum;
    this.starText = starText;
    this.weekVitalityTv = weekVitalityTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NiceLiveAudienceUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NiceLiveAudienceUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root itself. Attaching,
    // when asked for, is done just below instead.
    View root = inflater.inflate(R.layout.nice_live_audience_user_info, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NiceLiveAudienceUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id keeps the last ID tried, so the message below names the first child not found in lookup
    // order. For example, if avatar, btn_block and btn_chat resolve but btn_follow does not, id
    // holds R.id.btn_follow and the remaining lookups are skipped.
    missingId: {
      id = R.id.avatar;
      Avatar40View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_block;
      Button btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      TextView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.live_info_tv;
      TextView liveInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoTv == null) {
        break missingId;
      }

      id = R.id.name;
      NiceEmojiTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cannot be missing, so there is no null check and id is not updated. A
      // non-RelativeLayout root throws ClassCastException here, before star_and_recycler and the
      // later children are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.star_and_recycler;
      LinearLayout starAndRecycler = ViewBindings.findChildViewById(rootView, id);
      if (starAndRecycler == null) {
        break missingId;
      }

      id = R.id.star_container;
      RelativeLayout starContainer = ViewBindings.findChildViewById(rootView, id);
      if (starContainer == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LiveStarLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.star_num;
      TextView starNum = ViewBindings.findChildViewById(rootView, id);
      if (starNum == null) {
        break missingId;
      }

      id = R.id.star_text;
      TextView starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.week_vitality_tv;
      TextView weekVitalityTv = ViewBindings.findChildViewById(rootView, id);
      if (weekVitalityTv == null) {
        break missingId;
      }

      // rootView is cast again for the root argument, so root and rootLayout receive the same
      // object.
      return new NiceLiveAudienceUserInfoBinding((RelativeLayout) rootView, avatar, btnBlock,
          btnChat, btnFollow, cancel, liveInfoTv, name, recyclerView, rootLayout, starAndRecycler,
          starContainer, starLayout, starNum, starText, weekVitalityTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
