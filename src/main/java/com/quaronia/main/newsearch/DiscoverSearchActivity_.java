/*
 * Subclass that puts the annotation wiring into DiscoverSearchActivity: it copies intent extras
 * into the @Extra fields, sets the layout and runs initViews once views exist. onCreate installs
 * its own OnViewChangedNotifier, injects extras and registers itself as a listener, runs the
 * parent onCreate, restores the earlier notifier, and sets the content view last. Each
 * setContentView overload notifies listeners, which reaches onViewChanged and so initViews. The
 * nested IntentBuilder starts the screen with the four extras under the keys declared here.
 */
package com.quaronia.main.newsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverSearchActivity_ extends DiscoverSearchActivity
    implements HasViews, OnViewChangedListener {

  /**
   * These keys match the field names in DiscoverSearchActivity; the IntentBuilder setters write
   * them and injectExtras_ reads them.
   */
  public static final String EXTRA_DEFAULT_INDEX = "defaultIndex";

  public static final String EXTRA_DEFAULT_KEY = "defaultKey";

  public static final String EXTRA_DEFAULT_HINT = "defaultHint";

  public static final String EXTRA_HINT_SEARCHABLE = "hintSearchable";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier swap surrounds init_ so that registerOnViewChangedListener attaches this
    // activity to its own notifier; the earlier notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the view last means the extras are already injected when initViews runs.
    setContentView(R.layout.activity_discover_search);
  }

  private void init_(Bundle savedInstanceState) {
    injectExtras_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // A key absent from the bundle leaves its field untouched, so on first creation the field
    // keeps its Java default of 0, null or false.
    if (extras_!= null) {
      if (extras_.containsKey(EXTRA_DEFAULT_INDEX)) {
        defaultIndex = extras_.getInt(EXTRA_DEFAULT_INDEX);
      }
      if (extras_.containsKey(EXTRA_DEFAULT_KEY)) {
        defaultKey = extras_.getString(EXTRA_DEFAULT_KEY);
      }
      if (extras_.containsKey(EXTRA_DEFAULT_HINT)) {
        defaultHint = extras_.getString(EXTRA_DEFAULT_HINT);
      }
      if (extras_.containsKey(EXTRA_HINT_SEARCHABLE)) {
        hintSearchable = extras_.getBoolean(EXTRA_HINT_SEARCHABLE);
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras from the replacement intent; initViews is not run again here, so the new
    // values only affect later reads.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void setContentView(android.view.View view,
      android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(android.view.View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static IntentBuilder intent(Context context) {
    return intentBuilderForContext(context);
  }

  public static IntentBuilder intentBuilderForContext(Context context) {
    return new IntentBuilder(context);
  }

  public static IntentBuilder intentBuilderForFragment(Fragment fragment) {
    return new IntentBuilder(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs initViews on every setContentView call, not only the first.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, DiscoverSearchActivity_.class);
    }

    /**
     * Uses the fragment's activity as the context and keeps the fragment so the result is
     * delivered to it.
     */
    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), DiscoverSearchActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of preference: the fragment, then an Activity context with the builder's options,
      // and otherwise a plain startActivity that carries no request code.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder setDefaultIndex(int defaultIndex) {
      return super.extra(DiscoverSearchActivity_.EXTRA_DEFAULT_INDEX, defaultIndex);
    }

    public IntentBuilder setDefaultKey(String defaultKey) {
      return super.extra(DiscoverSearchActivity_.EXTRA_DEFAULT_KEY, defaultKey);
    }

    public IntentBuilder setDefaultHint(String defaultHint) {
      return super.extra(DiscoverSearchActivity_.EXTRA_DEFAULT_HINT, defaultHint);
    }

    public IntentBuilder setHintSearchable(boolean hintSearchable) {
      return super.extra(DiscoverSearchActivity_.EXTRA_HINT_SEARCHABLE, hintSearchable);
    }
  }
}
