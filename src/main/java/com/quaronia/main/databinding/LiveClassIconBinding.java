/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller, so that
 * parent becomes the binding's root. inflate adds the content of R.layout.live_class_icon to
 * parent and then binds parent itself. bind looks for the text and icon children beneath whatever
 * root it is given.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class LiveClassIconBinding implements ViewBinding {
  /**
   * This is typed as a plain View rather than a layout class, because it is the caller's view
   * rather than one created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView classText;

  @NonNull
  public final RemoteDraweeView liveClassIcon;

  private LiveClassIconBinding(@NonNull View rootView, @NonNull TextView classText,
      @NonNull RemoteDraweeView liveClassIcon) {
    this.rootView = rootView;
    this.classText = classText;
    this.liveClassIcon = liveClassIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveClassIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent even though it is annotated @NonNull, because the
    // inflated views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and this class offers no overload
    // without a parent.
    inflater.inflate(R.layout.live_class_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveClassIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.class_text;
      TextView classText = ViewBindings.findChildViewById(rootView, id);
      if (classText == null) {
        break missingId;
      }

      id = R.id.live_class_icon;
      RemoteDraweeView liveClassIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveClassIcon == null) {
        break missingId;
      }

      // The root is not cast, so any View works as long as both children are found below it.
      return new LiveClassIconBinding(rootView, classText, liveClassIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
