/*
 * Gives typed access to the views of the fragment_tag_contact_user layout: a list, two titles of a
 * custom text view type, an icon, a next button and a return container, all under a LinearLayout
 * root. Both inflate overloads end in bind, and bind can also be called on a root inflated
 * elsewhere. bind looks each child up once and either returns a complete instance or throws.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public final class FragmentTagContactUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final NiceEmojiTextView titlebarCenterTitle;

  @NonNull
  public final ImageView titlebarIcon;

  @NonNull
  public final TextView titlebarNextButton;

  @NonNull
  public final LinearLayout titlebarReturn;

  @NonNull
  public final NiceEmojiTextView titlebarTitle;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private FragmentTagContactUserBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull NiceEmojiTextView titlebarCenterTitle, @NonNull ImageView titlebarIcon,
      @NonNull TextView titlebarNextButton, @NonNull LinearLayout titlebarReturn,
      @NonNull NiceEmojiTextView titlebarTitle) {
    this.rootView = rootView;
    this.list = list;
    this.titlebarCenterTitle = titlebarCenterTitle;
    this.titlebarIcon = titlebarIcon;
    this.titlebarNextButton = titlebarNextButton;
    this.titlebarReturn = titlebarReturn;
    this.titlebarTitle = titlebarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagContactUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the view detached and drops the layout params declared
    // on the layout's root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: with true it would return the parent instead
    // of the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_tag_contact_user, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagContactUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first in this order
    // is reported.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.titlebar_center_title;
      NiceEmojiTextView titlebarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarCenterTitle == null) {
        break missingId;
      }

      id = R.id.titlebar_icon;
      ImageView titlebarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIcon == null) {
        break missingId;
      }

      id = R.id.titlebar_next_btn;
      TextView titlebarNextButton = ViewBindings.findChildViewById(rootView, id);
      if (titlebarNextButton == null) {
        break missingId;
      }

      id = R.id.titlebar_return;
      LinearLayout titlebarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titlebarReturn == null) {
        break missingId;
      }

      id = R.id.titlebar_title;
      NiceEmojiTextView titlebarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlebarTitle == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new FragmentTagContactUserBinding((LinearLayout) rootView, list, titlebarCenterTitle,
          titlebarIcon, titlebarNextButton, titlebarReturn, titlebarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
