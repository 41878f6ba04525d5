/*
 * Concrete subclass of SHSortListActivity that fills its extras and views and offers an intent
 * builder. onCreate loads the from and pageType extras and registers for view notifications before
 * the parent onCreate runs, then sets the layout. Each setContentView notifies listeners, so
 * onViewChanged binds addUsedLayout and its click handler and then calls initViews. setIntent
 * reloads the extras from the new intent. The builder targets this class and writes from and
 * pageType into the intent under the same keys that are read back here.
 */
package com.quaronia.main.shop.secondhandlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SHSortListActivity_
    extends SHSortListActivity
    implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  public final static java.lang.String EXTRA_FROM = "from";
  public final static java.lang.String EXTRA_PAGE_TYPE = "pageType";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // initViews runs from this call, after the extras are already loaded, so the fragment receives
    // their values.
    setContentView(R.layout.activity_sh_sort_list);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Only the fields change here. initViews is not run again, so a fragment that is already built
    // keeps the earlier values.
    super.setIntent(newIntent);
    loadIntentExtras();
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

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadIntentExtras();
  }

  private void loadIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(EXTRA_FROM)) {
        // A key that is present with a null value sets from to null; in the same way, pageType
        // would lose its empty-string default.
        from = (extras_.getString(EXTRA_FROM));
      }
      if (extras_.containsKey(EXTRA_PAGE_TYPE)) {
        pageType = (extras_.getString(EXTRA_PAGE_TYPE));
      }
    }
  }

  public static SHSortListActivity_.SHSortListActivityBuilder intentBuilder(Context context) {
    return new SHSortListActivity_.SHSortListActivityBuilder(context);
  }

  public static SHSortListActivity_.SHSortListActivityBuilder intentBuilder(Fragment fragment) {
    return new SHSortListActivity_.SHSortListActivityBuilder(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The view is bound before initViews so its visibility can be set there; if the layout lacks
    // the view, no click handler is added.
    addUsedLayout = (hasViews.<LinearLayout>internalFindViewById(R.id.ll_add_used));
    if (addUsedLayout!= null) {
      addUsedLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onAddUsedClick();
        }

      });
    }
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  public static class SHSortListActivityBuilder
      extends ActivityIntentBuilder<SHSortListActivity_.SHSortListActivityBuilder>
  {

    private Fragment fragment;

    public SHSortListActivityBuilder(Context context) {
      super(context, SHSortListActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment receives its own result, and an activity context uses ActivityCompat with any
      // stored options. Any other context starts the activity without a result.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public SHSortListActivityBuilder(Fragment fragment) {
      // The fragment must be attached, because its activity becomes the builder's context.
      super(fragment.getActivity(), SHSortListActivity_.class);
      this.fragment = fragment;
    }

    public SHSortListActivity_.SHSortListActivityBuilder from(String from) {
      return super.extra("from", from);
    }

    public SHSortListActivity_.SHSortListActivityBuilder pageType(String pageType) {
      return super.extra("pageType", pageType);
    }

  }

}
