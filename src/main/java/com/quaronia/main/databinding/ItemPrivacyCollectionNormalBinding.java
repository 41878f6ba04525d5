/*
 * Binds a privacy collection entry with a title, intro text and five labeled sections, each having
 * a LinearLayout and a TextView exposed as fields. inflate builds the view tree and passes it to
 * bind, or bind is called on an existing view. bind resolves the twelve ids in a fixed order and
 * throws at the first that is absent, so a returned binding has no null field. The ll fields are
 * typed LinearLayout, so the views with those ids must really be LinearLayouts or bind throws
 * ClassCastException.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;

/**
 * Binds R.layout.item_privacy_collection_normal for PrivacyCollectionAdapter.
 */
public final class ItemPrivacyCollectionNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introText;

  /**
   * Found independently of tvCollectionRange; bind does not check that one contains the other,
   * despite the shared name.
   */
  @NonNull
  public final LinearLayout llCollectionRange;

  /**
   * Typed LinearLayout, so a view with id ll_details of any other class fails in bind.
   */
  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llObjective;

  @NonNull
  public final LinearLayout llScene;

  /**
   * The last of five section containers; each is a separate lookup with its own failure point.
   */
  @NonNull
  public final LinearLayout llSituation;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvCollectionRange;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvObjective;

  @NonNull
  public final TextView tvScene;

  @NonNull
  public final TextView tvSituation;

  /**
   * Private; the parameter order matches the lookup order in bind, so a new view needs a matching
   * change in both.
   */
  private ItemPrivacyCollectionNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView introText, @NonNull LinearLayout llCollectionRange, @NonNull LinearLayout llDetails, @NonNull LinearLayout llObjective, @NonNull LinearLayout llScene, @NonNull LinearLayout llSituation, @NonNull TextView tvCategoryTitle, @NonNull TextView tvCollectionRange, @NonNull TextView tvDetails, @NonNull TextView tvObjective, @NonNull TextView tvScene, @NonNull TextView tvSituation) {
    this.rootView = rootView;
    this.introText = introText;
    this.llCollectionRange = llCollectionRange;
    this.llDetails = llDetails;
    this.llObjective = llObjective;
    this.llScene = llScene;
    this.llSituation = llSituation;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvCollectionRange = tvCollectionRange;
    this.tvDetails = tvDetails;
    this.tvObjective = tvObjective;
    this.tvScene = tvScene;
    this.tvSituation = tvSituation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacyCollectionNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller receives a detached entry and must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacyCollectionNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here so the returned view is the entry root; the parent only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.item_privacy_collection_normal, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that is missing from rootView.
   */
  @NonNull
  public static ItemPrivacyCollectionNormalBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that failed and the message
    // names exactly that view.
    int id;
    // Twelve lookups share one exit; any break skips straight past the return to the throw.
    missingId: {
      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.ll_collection_range;
      // Assigned as LinearLayout, so a child with this id of another view class throws
      // ClassCastException here, not NullPointerException.
      LinearLayout llCollectionRange = ViewBindings.findChildViewById(rootView, id);
      if (llCollectionRange == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_objective;
      LinearLayout llObjective = ViewBindings.findChildViewById(rootView, id);
      if (llObjective == null) {
        break missingId;
      }

      id = R.id.ll_scene;
      LinearLayout llScene = ViewBindings.findChildViewById(rootView, id);
      if (llScene == null) {
        break missingId;
      }

      id = R.id.ll_situation;
      LinearLayout llSituation = ViewBindings.findChildViewById(rootView, id);
      if (llSituation == null) {
        break missingId;
      }

      // Lookups keep their order: the five containers come before the text views, so if both
      // ll_scene and tv_scene were absent, the error names ll_scene.
      id = R.id.tv_category_title;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_collection_range;
      TextView tvCollectionRange = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionRange == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_objective;
      TextView tvObjective = ViewBindings.findChildViewById(rootView, id);
      if (tvObjective == null) {
        break missingId;
      }

      id = R.id.tv_scene;
      TextView tvScene = ViewBindings.findChildViewById(rootView, id);
      if (tvScene == null) {
        break missingId;
      }

      // Checked last; if only tv_situation were absent, the eleven views before it are found and
      // id ends as R.id.tv_situation.
      id = R.id.tv_situation;
      TextView tvSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvSituation == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root must be a LinearLayout or the cast
      // throws.
      return new ItemPrivacyCollectionNormalBinding((LinearLayout) rootView, introText, llCollectionRange, llDetails, llObjective, llScene, llSituation, tvCategoryTitle, tvCollectionRange, tvDetails, tvObjective, tvScene, tvSituation);
    }
    // Turns the numeric id into its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
