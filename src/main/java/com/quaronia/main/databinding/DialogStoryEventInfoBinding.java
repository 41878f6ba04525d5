/*
 * Binds the dialog_story_event_info layout, whose root is a RelativeLayout, to typed references.
 * These are a plain View, three text views and a remote-image view. The inflate overloads build
 * the tree and pass it to bind. bind looks up the five children in order and throws on the first
 * one missing, naming its id. Only when all five are found does the private constructor store
 * them, so every field is non-null.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class DialogStoryEventInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any kind of view carrying dividing_line satisfies the lookup.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView eventInfoIntro;

  @NonNull
  public final RemoteDraweeView introImg;

  @NonNull
  public final TextView sceneInfoTitle;

  @NonNull
  public final TextView storySceneInfoClose;

  private DialogStoryEventInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividingLine, @NonNull TextView eventInfoIntro,
      @NonNull RemoteDraweeView introImg, @NonNull TextView sceneInfoTitle,
      @NonNull TextView storySceneInfoClose) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.eventInfoIntro = eventInfoIntro;
    this.introImg = introImg;
    this.sceneInfoTitle = sceneInfoTitle;
    this.storySceneInfoClose = storySceneInfoClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoryEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoryEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters, since attaching is done by hand. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_story_event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoryEventInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.dividing_line;
      // findChildViewById searches only the root's descendants and returns null when the id is
      // absent.
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        // Leaving the block keeps id on the view just tried. For example, with dividing_line and
        // event_info_intro present but intro_img absent, the error names intro_img.
        break missingId;
      }

      id = R.id.event_info_intro;
      TextView eventInfoIntro = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoIntro == null) {
        break missingId;
      }

      id = R.id.intro_img;
      // A view with this id that is not a RemoteDraweeView makes bind throw a ClassCastException
      // instead.
      RemoteDraweeView introImg = ViewBindings.findChildViewById(rootView, id);
      if (introImg == null) {
        break missingId;
      }

      id = R.id.scene_info_title;
      TextView sceneInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (sceneInfoTitle == null) {
        break missingId;
      }

      id = R.id.story_scene_info_close;
      TextView storySceneInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (storySceneInfoClose == null) {
        break missingId;
      }

      // Reached only once all five lookups pass. The root must be a RelativeLayout, or the cast
      // throws.
      return new DialogStoryEventInfoBinding((RelativeLayout) rootView, dividingLine, eventInfoIntro,
          introImg, sceneInfoTitle, storySceneInfoClose);
    }
    // The id is reported by its full resource name, for example "com.quaronia.main:id/intro_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
