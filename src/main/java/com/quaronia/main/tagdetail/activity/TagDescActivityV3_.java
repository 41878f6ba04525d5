/*
 * Extends the tag description screen with intent handling: it reads tag name, description and URI
 * extras into the parent's fields, places the description fragment once the layout is set, and
 * offers a nested builder to launch the screen. onCreate reads extras and registers with a private
 * notifier that is current only around super.onCreate, then restores the previous notifier and
 * sets the layout. That notification calls onViewChanged and so initFragment. Every setContentView
 * overload notifies again.
 */
package com.quaronia.main.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TagDescActivityV3_ extends TagDescActivityV3
    implements HasViews, OnViewChangedListener {
  /**
   * Keys read by loadExtras; the builder writes the same literal strings.
   */
  public static final String EXTRA_TAG_NAME = "tagName";
  public static final String EXTRA_TAG_DESC= "tagDesc";
  public static final String EXTRA_TAG_URI= "tagUri";
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Extras are loaded before super.onCreate and before the layout is set, so initFragment
    // already sees tagName, tagDesc and tagUri.
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    setContentView(R.layout.activity_fragment_container);
  }

  private void init(Bundle savedInstanceState) {
    loadExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying here runs onViewChanged and hence initFragment; any later setContentView call runs
    // it again, where the existing-fragment check stops a second add.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads extras from the new intent; keys it lacks keep their earlier values.
    loadExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  public static TagDescActivityBuilder intentBuilder(Context context) {
    return new TagDescActivityBuilder(context);
  }

  public static TagDescActivityBuilder intentBuilder(Fragment fragment) {
    return new TagDescActivityBuilder(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // No view fields are looked up; the layout change only triggers fragment setup.
    initFragment();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class TagDescActivityBuilder
      extends ActivityIntentBuilder<TagDescActivityBuilder> {
    private Fragment fragment_;

    public TagDescActivityBuilder(Context context) {
      super(context,TagDescActivityV3_.class);
    }

    public TagDescActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(),TagDescActivityV3_.class);
      fragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment launch returns its result to that fragment; an Activity context uses
      // ActivityCompat with stored options; any other context starts without a result and ignores
      // requestCode.
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public TagDescActivityBuilder tagDesc(String tagDesc) {
      return super.extra("tagDesc", tagDesc);
    }

    public TagDescActivityBuilder tagName(String tagName) {
      return super.extra("tagName", tagName);
    }

    /**
     * Unlike the other setters this one carries a set prefix, but it writes the same tagUri key
     * that loadExtras reads.
     */
    public TagDescActivityBuilder setTagUri(String tagUri) {
      return super.extra("tagUri", tagUri);
    }
  }

  /**
   * Assigns only keys that are present, so a null bundle or missing key leaves the field
   * untouched.
   */
  private void loadExtras() {
    Bundle args = getIntent().getExtras();
    if (args != null) {
      if (args.containsKey(EXTRA_TAG_NAME)) {
        this.tagName = args.getString(EXTRA_TAG_NAME);
      }
      if (args.containsKey(EXTRA_TAG_DESC)) {
        this.tagDesc = args.getString(EXTRA_TAG_DESC);
      }
      if (args.containsKey(EXTRA_TAG_URI)) {
        this.tagUri = args.getString(EXTRA_TAG_URI);
      }
    }
  }
}
