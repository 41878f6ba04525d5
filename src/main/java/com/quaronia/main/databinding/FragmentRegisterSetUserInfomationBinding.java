/*
 * Binds the fragment_register_set_user_infomation layout to twenty-three typed child views plus
 * its RelativeLayout root. inflate builds the view tree and hands the root to bind, and bind
 * fetches every child by id in a fixed order before building the holder through the private
 * constructor. Callers then reach each view through a public final field instead of repeated
 * lookups. A layout that lacks any listed id fails in bind with an exception naming the first
 * absent one, so a holder never holds a null field.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class FragmentRegisterSetUserInfomationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final RemoteDraweeView avatar;

  @NonNull
  public final RelativeLayout avatarContainer;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox checkboxAgree;

  @NonNull
  public final RelativeLayout checkboxContainer;

  @NonNull
  public final CheckBox checkboxFemale;

  @NonNull
  public final CheckBox checkboxMale;

  @NonNull
  public final Spinner citySpinner;

  @NonNull
  public final RelativeLayout croutonContainer;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final LinearLayout genderContainer;

  @NonNull
  public final TextView genderDes;

  @NonNull
  public final LinearLayout llAddAvatar;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final ImageView niceN;

  @NonNull
  public final TextView nickNameDes;

  @NonNull
  public final EditText nickNameEditText;

  @NonNull
  public final TextView place;

  @NonNull
  public final LinearLayout placeContainer;

  @NonNull
  public final TextView placeDes;

  @NonNull
  public final Spinner provinceSpinner;

  @NonNull
  public final TextView tvAddAvatar;

  /**
   * Private so that bind is the only path in; it stores each argument as given, and bind has
   * already checked that none is null.
   */
  private FragmentRegisterSetUserInfomationBinding(@NonNull RelativeLayout root,
      @NonNull TextView agreement, @NonNull RemoteDraweeView avatar,
      @NonNull RelativeLayout avatarContainer, @NonNull Button btnNext,
      @NonNull CheckBox checkboxAgree, @NonNull RelativeLayout checkboxContainer,
      @NonNull CheckBox checkboxFemale, @NonNull CheckBox checkboxMale,
      @NonNull Spinner citySpinner, @NonNull RelativeLayout croutonContainer,
      @NonNull FrameLayout fragmentFrame, @NonNull LinearLayout genderContainer,
      @NonNull TextView genderDes, @NonNull LinearLayout llAddAvatar,
      @NonNull LinearLayout mainContainer, @NonNull ImageView niceN,
      @NonNull TextView nickNameDes, @NonNull EditText nickNameEditText, @NonNull TextView place,
      @NonNull LinearLayout placeContainer, @NonNull TextView placeDes,
      @NonNull Spinner provinceSpinner, @NonNull TextView tvAddAvatar) {
    this.root = root;
    this.agreement = agreement;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.btnNext = btnNext;
    this.checkboxAgree = checkboxAgree;
    this.checkboxContainer = checkboxContainer;
    this.checkboxFemale = checkboxFemale;
    this.checkboxMale = checkboxMale;
    this.citySpinner = citySpinner;
    this.croutonContainer = croutonContainer;
    this.fragmentFrame = fragmentFrame;
    this.genderContainer = genderContainer;
    this.genderDes = genderDes;
    this.llAddAvatar = llAddAvatar;
    this.mainContainer = mainContainer;
    this.niceN = niceN;
    this.nickNameDes = nickNameDes;
    this.nickNameEditText = nickNameEditText;
    this.place = place;
    this.placeContainer = placeContainer;
    this.placeDes = placeDes;
    this.provinceSpinner = provinceSpinner;
    this.tvAddAvatar = tvAddAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRegisterSetUserInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSetUserInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so inflate returns the layout's root view and not the
    // parent; the parent is used only to build layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_register_set_user_infomation, parent, false);
    if (attachToParent) {
      // The root is added to the parent only after inflation; a true attachToParent with a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSetUserInfomationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null. For example, if both checkbox_female
      // and nice_n are absent, the block exits at checkbox_female and the message names only that
      // id.
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.avatar;
      RemoteDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      RelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox_agree;
      CheckBox checkboxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAgree == null) {
        break missingId;
      }

      id = R.id.checkboxContainer;
      RelativeLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_female;
      CheckBox checkboxFemale = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFemale == null) {
        break missingId;
      }

      id = R.id.checkbox_male;
      CheckBox checkboxMale = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMale == null) {
        break missingId;
      }

      // Each step reassigns id before the lookup, so after a break id always holds the id that
      // just returned null.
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

      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.genderContainer;
      LinearLayout genderContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderContainer == null) {
        break missingId;
      }

      id = R.id.genderDes;
      TextView genderDes = ViewBindings.findChildViewById(rootView, id);
      if (genderDes == null) {
        break missingId;
      }

      id = R.id.ll_add_avatar;
      LinearLayout llAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAddAvatar == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Typed as ImageView; findChildViewById returns whatever view carries this id, so a view of
      // another type under it would fail with ClassCastException at this assignment.
      id = R.id.nice_n;
      ImageView niceN = ViewBindings.findChildViewById(rootView, id);
      if (niceN == null) {
        break missingId;
      }

      id = R.id.nickNameDes;
      TextView nickNameDes = ViewBindings.findChildViewById(rootView, id);
      if (nickNameDes == null) {
        break missingId;
      }

      id = R.id.nickNameEditText;
      EditText nickNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameEditText == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.placeContainer;
      LinearLayout placeContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeContainer == null) {
        break missingId;
      }

      id = R.id.placeDes;
      TextView placeDes = ViewBindings.findChildViewById(rootView, id);
      if (placeDes == null) {
        break missingId;
      }

      id = R.id.provinceSpinner;
      Spinner provinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (provinceSpinner == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all twenty-three children were
      // found.
      id = R.id.tv_add_avatar;
      TextView tvAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAvatar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-RelativeLayout root throws
      // ClassCastException at this point, after all the child lookups have passed.
      return new FragmentRegisterSetUserInfomationBinding((RelativeLayout) rootView, agreement,
          avatar, avatarContainer, btnNext, checkboxAgree, checkboxContainer, checkboxFemale,
          checkboxMale, citySpinner, croutonContainer, fragmentFrame, genderContainer, genderDes,
          llAddAvatar, mainContainer, niceN, nickNameDes, nickNameEditText, place, placeContainer,
          placeDes, provinceSpinner, tvAddAvatar);
    }
    // Only reached through a break, so id is the first absent view's id; getResourceName renders
    // it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, so the failure points at the
    // layout entry rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
