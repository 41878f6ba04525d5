/*
 * Wraps the views of the activity_net_test layout so callers reach them as typed, non-null fields
 * instead of repeated lookups. Both inflate overloads end in bind, which fetches each required
 * child by ID and wraps the title_content view in its own TitlebarBinding. It builds the instance
 * only when every child is present, and the first absent one aborts with a NullPointerException
 * naming it. The fields are final and set once in the private constructor, so each object
 * describes one inflated tree.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Generated class from resource file res/layout/activity_net_test.xml.
 */
public final class ActivityNetTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final Button testNetButton;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView processText;

  @NonNull
  public final FrameLayout progressContent;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView titleText;

  /**
   * Binding for the included title bar, built from the title_content view; that bar's own children
   * are reached through this object, not as fields of this class.
   */
  @NonNull
  public final TitlebarBinding titleBinding;

  private ActivityNetTestBinding(@NonNull RelativeLayout rootLayout,
      @NonNull Button testNetButton, @NonNull TextView percentText, @NonNull TextView processText,
      @NonNull FrameLayout progressContent, @NonNull TextView resultText,
      @NonNull TextView titleText, @NonNull TitlebarBinding titleBinding) {
    this.rootLayout = rootLayout;
    this.testNetButton = testNetButton;
    this.percentText = percentText;
    this.processText = processText;
    this.progressContent = progressContent;
    this.resultText = resultText;
    this.titleText = titleText;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Returns a binding for a tree that is already inflated. A child found under the right ID but of
   * another class fails its assignment with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityNetTestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id naming the view that was
    // missing. With btn_test_net present but pencent absent, the message ends with the resource
    // name of pencent in package:type/entry form.
    missingId: {
      id = R.id.btn_test_net;
      Button testNetButton = ViewBindings.findChildViewById(rootView, id);
      if (testNetButton == null) {
        break missingId;
      }

      id = R.id.pencent;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.process;
      TextView processText = ViewBindings.findChildViewById(rootView, id);
      if (processText == null) {
        break missingId;
      }

      id = R.id.progress_content;
      FrameLayout progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.result;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_content;
      View titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }
      // Runs only after title_content is known to exist; any exception from the nested bind
      // propagates out of this method unchanged.
      TitlebarBinding titleBinding = TitlebarBinding.bind(titleContent);

      return new ActivityNetTestBinding((RelativeLayout) rootView, testNetButton, percentText,
          processText, progressContent, resultText, titleText, titleBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from parent,
    // and the separate addView attaches it only when asked. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_net_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
