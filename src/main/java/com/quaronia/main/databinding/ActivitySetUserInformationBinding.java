/*
 * Gives typed access to the views of the user-information screen so callers can reach each child
 * without repeated ID lookups. An instance comes from one of the inflate methods, which build the
 * tree from R.layout.activity_set_user_information and pass it to bind, or from calling bind
 * directly on a tree that is already inflated. bind resolves each required child under the root
 * and wraps the title bar's subtree in its own TitlebarBinding. Only then does it call the private
 * constructor, so every public field on a returned instance is non-null. The instance keeps no
 * other state and does no further work once built.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.main.views.profile.EditHeaderAvatarView_;

/**
 * All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from; inflating the layout again needs a new binding.
 */
public final class ActivitySetUserInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Avatar28View avatar;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final Spinner citySpinner;

  @NonNull
  public final RelativeLayout croutonContainer;

  @NonNull
  public final TextView gender;

  @NonNull
  public final RelativeLayout genderContainer;

  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final TextView genderTips;

  /**
   * Bound from R.id.header_set_user_info.
   */
  @NonNull
  public final EditHeaderAvatarView_ headerSetUserInfo;

  /**
   * The five arrow ImageViews are bound from img_avatar_arror, img_gender_arror,
   * img_introduction_arror, img_place_arror and img_username_arror, so renaming these IDs in the
   * layout means changing bind as well.
   */
  @NonNull
  public final ImageView imgAvatarArrow;

  @NonNull
  public final ImageView imgGenderArrow;

  @NonNull
  public final ImageView imgIntroductionArrow;

  @NonNull
  public final ImageView imgPlaceArrow;

  @NonNull
  public final ImageView imgUsernameArrow;

  @NonNull
  public final RelativeLayout introduceContainer;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout nameContainer;

  @NonNull
  public final TextView nickNameTextView;

  @NonNull
  public final TextView place;

  @NonNull
  public final RelativeLayout placeContainer;

  @NonNull
  public final TextView placeTips;

  @NonNull
  public final Spinner provinceSpinner;

  /**
   * Holds the binding built from the view with R.id.titlebar, not that view itself.
   */
  @NonNull
  public final TitlebarBinding titlebar;

  /**
   * Bound from R.id.tv_intro.
   */
  @NonNull
  public final NiceEmojiTextView introText;

  private ActivitySetUserInformationBinding(@NonNull FrameLayout rootView, @NonNull Avatar28View avatar,
      @NonNull RelativeLayout avatarContainer, @NonNull Spinner citySpinner,
      @NonNull RelativeLayout croutonContainer, @NonNull TextView gender,
      @NonNull RelativeLayout genderContainer, @NonNull Spinner genderSpinner,
      @NonNull TextView genderTips, @NonNull EditHeaderAvatarView_ headerSetUserInfo,
      @NonNull ImageView imgAvatarArrow, @NonNull ImageView imgGenderArrow,
      @NonNull ImageView imgIntroductionArrow, @NonNull ImageView imgPlaceArrow,
      @NonNull ImageView imgUsernameArrow, @NonNull RelativeLayout introduceContainer,
      @NonNull FrameLayout rootContainer, @NonNull LinearLayout mainContainer,
      @NonNull RelativeLayout nameContainer, @NonNull TextView nickNameTextView,
      @NonNull TextView place, @NonNull RelativeLayout placeContainer, @NonNull TextView placeTips,
      @NonNull Spinner provinceSpinner, @NonNull TitlebarBinding titlebar,
      @NonNull NiceEmojiTextView introText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.citySpinner = citySpinner;
    this.croutonContainer = croutonContainer;
    this.gender = gender;
    this.genderContainer = genderContainer;
    this.genderSpinner = genderSpinner;
    this.genderTips = genderTips;
    this.headerSetUserInfo = headerSetUserInfo;
    this.imgAvatarArrow = imgAvatarArrow;
    this.imgGenderArrow = imgGenderArrow;
    this.imgIntroductionArrow = imgIntroductionArrow;
    this.imgPlaceArrow = imgPlaceArrow;
    this.imgUsernameArrow = imgUsernameArrow;
    this.introduceContainer = introduceContainer;
    this.rootContainer = rootContainer;
    this.mainContainer = mainContainer;
    this.nameContainer = nameContainer;
    this.nickNameTextView = nickNameTextView;
    this.place = place;
    this.placeContainer = placeContainer;
    this.placeTips = placeTips;
    this.provinceSpinner = provinceSpinner;
    this.titlebar = titlebar;
    this.introText = introText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that was passed to bind, whether it came from inflate or from the caller.
    return rootView;
  }

  @NonNull
  public static ActivitySetUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no LayoutParams from its layout_ attributes, and those
    // take effect only once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutParams are generated for the layout root. Attaching
    // is always requested as false and done by hand below, so bind receives the same root View in
    // both cases.
    View root = inflater.inflate(R.layout.activity_set_user_information, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it. The view is
      // added before bind runs, so if a required child is missing, the exception comes with the
      // view already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUserInformationBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null for an absent ID.
      Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.citySpinner;
      Spinner citySpinner = ViewBindings.findChildViewById(rootView, id);
      if (citySpinner == null) {
        break missingId;
      }

      id = R.id.croutonContainer;
      RelativeLayout croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.genderContainer;
      RelativeLayout genderContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderContainer == null) {
        break missingId;
      }

      id = R.id.genderSpinner;
      Spinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.gender_tips;
      TextView genderTips = ViewBindings.findChildViewById(rootView, id);
      if (genderTips == null) {
        break missingId;
      }

      id = R.id.header_set_user_info;
      EditHeaderAvatarView_ headerSetUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerSetUserInfo == null) {
        break missingId;
      }

      id = R.id.img_avatar_arror;
      ImageView imgAvatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarArrow == null) {
        break missingId;
      }

      id = R.id.img_gender_arror;
      ImageView imgGenderArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgGenderArrow == null) {
        break missingId;
      }

      id = R.id.img_introduction_arror;
      ImageView imgIntroductionArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgIntroductionArrow == null) {
        break missingId;
      }

      id = R.id.img_place_arror;
      ImageView imgPlaceArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceArrow == null) {
        break missingId;
      }

      id = R.id.img_username_arror;
      ImageView imgUsernameArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgUsernameArrow == null) {
        break missingId;
      }

      id = R.id.introduceContainer;
      RelativeLayout introduceContainer = ViewBindings.findChildViewById(rootView, id);
      if (introduceContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById never matches the
      // root view itself; a root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      RelativeLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.nickNameTextView;
      TextView nickNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTextView == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.placeContainer;
      RelativeLayout placeContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeContainer == null) {
        break missingId;
      }

      id = R.id.place_tips;
      TextView placeTips = ViewBindings.findChildViewById(rootView, id);
      if (placeTips == null) {
        break missingId;
      }

      id = R.id.provinceSpinner;
      Spinner provinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (provinceSpinner == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View and checked only for presence; TitlebarBinding.bind then builds
      // the nested binding from it.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      TitlebarBinding binding_titlebar = TitlebarBinding.bind(titlebar);

      id = R.id.tv_intro;
      NiceEmojiTextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so no argument is null. The first argument and
      // rootContainer are the same object.
      return new ActivitySetUserInformationBinding((FrameLayout) rootView, avatar, avatarContainer,
          citySpinner, croutonContainer, gender, genderContainer, genderSpinner, genderTips,
          headerSetUserInfo, imgAvatarArrow, imgGenderArrow, imgIntroductionArrow, imgPlaceArrow,
          imgUsernameArrow, introduceContainer, rootContainer, mainContainer, nameContainer,
          nickNameTextView, place, placeContainer, placeTips, provinceSpinner, binding_titlebar,
          introText);
    }
    // Example: if R.id.gender and R.id.place are both absent, the break at gender comes first, so
    // the message names gender, in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // id always holds an R.id constant at this point, so the name lookup above has a real resource
    // to resolve.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
