/*
 * Binds a row layout whose views are placed straight into a caller's parent. inflate adds the
 * layout's children to that parent and then binds the parent itself, so getRoot returns the parent
 * rather than a new view. bind looks up five required views by id in a fixed order. It either
 * returns a binding holding all of them or throws, naming the first id it could not find.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class ItemSkuDetailRowsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RemoteDraweeView image;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View line;

  private ItemSkuDetailRowsBinding(@NonNull View rootView, @NonNull RemoteDraweeView image,
      @NonNull LinearLayout content, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull View line) {
    this.rootView = rootView;
    this.image = image;
    this.content = content;
    this.contentText = contentText;
    this.titleText = titleText;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkuDetailRowsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent itself, so its
    // result is not needed and parent is what gets bound.
    inflater.inflate(R.layout.item_sku_detail_rows, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSkuDetailRowsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before its lookup. When a lookup returns null and the block is
      // left, id still holds that missing view's id for the error message below.
      id = R.id.img;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ItemSkuDetailRowsBinding(rootView, image, content, contentText, titleText, line);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/tv_title,
    // for example when tv_title was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
