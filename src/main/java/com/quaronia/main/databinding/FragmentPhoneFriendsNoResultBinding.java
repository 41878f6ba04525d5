/*
 * Binds the phone-friends no-result layout, whose only required child is the upload-contacts
 * button, to typed references. Both inflate overloads inflate the layout and pass the root to
 * bind, which also accepts a root inflated elsewhere. bind throws with the id's name if the button
 * is absent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

public final class FragmentPhoneFriendsNoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUploadContacts;

  private FragmentPhoneFriendsNoResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUploadContacts) {
    this.rootView = rootView;
    this.btnUploadContacts = btnUploadContacts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneFriendsNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneFriendsNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_friends_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneFriendsNoResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_upload_contacts;
      Button btnUploadContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadContacts == null) {
        break missingId;
      }

      // Reached only when the button exists; the root must be a LinearLayout or the cast throws.
      return new FragmentPhoneFriendsNoResultBinding((LinearLayout) rootView, btnUploadContacts);
    }
    // With a single lookup, the only id that can be reported is btn_upload_contacts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
