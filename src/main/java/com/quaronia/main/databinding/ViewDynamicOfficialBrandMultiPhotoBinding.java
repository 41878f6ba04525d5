/*
 * Binds the views of the view_dynamic_official_brand_multi_photo layout: avatar, brand image,
 * PhotoLayoutV2, description and time. Like the other parent-based bindings, inflate puts the
 * layout's views directly into the caller's parent and binds that parent as the root. bind looks
 * up five ids in a fixed order and constructs the binding only when all are found. Otherwise it
 * throws a NullPointerException naming the id it stopped at.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.PhotoLayoutV2;
import com.quaronia.main.views.avatars.Avatar40View;

public final class ViewDynamicOfficialBrandMultiPhotoBinding implements ViewBinding {
  /**
   * Holds the parent container that was inflated into, not a layout element, which is why it is a
   * plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar40View avatarView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final PhotoLayoutV2 photoLayout;

  @NonNull
  public final NiceEmojiTextView descText;

  @NonNull
  public final TextView timeText;

  private ViewDynamicOfficialBrandMultiPhotoBinding(@NonNull View rootView,
      @NonNull Avatar40View avatarView, @NonNull ImageView brandImage,
      @NonNull PhotoLayoutV2 photoLayout, @NonNull NiceEmojiTextView descText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.brandImage = brandImage;
    this.photoLayout = photoLayout;
    this.descText = descText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicOfficialBrandMultiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // parent receives the layout's views. Binding parent afterwards means findChildViewById
    // searches its children for the five ids. The null check guards this, since a null parent
    // would leave nothing attached to search.
    inflater.inflate(R.layout.view_dynamic_official_brand_multi_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDynamicOfficialBrandMultiPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      Avatar40View avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The id img_official_recommend_brand is bound to brandImage. Rename the id and field
      // together, or the lookup fails at runtime with this id in the message.
      id = R.id.img_official_recommend_brand;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      PhotoLayoutV2 photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      NiceEmojiTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed, so no null reaches the constructor.
      return new ViewDynamicOfficialBrandMultiPhotoBinding(rootView, avatarView, brandImage,
          photoLayout, descText, timeText);
    }
    // Example: if avatar and img_official_recommend_brand are found but photo_layout is not, id is
    // still R.id.photo_layout, and the message ends in id/photo_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
