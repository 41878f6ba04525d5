/*
 * Subclass of MyStorageListActivity that fills in its views and reads its launch extras through
 * AndroidAnnotations. During onCreate it swaps its own OnViewChangedNotifier in so that this
 * activity's listener registration lands there, reads the "defaultType" extra, runs the superclass
 * onCreate, restores the previous notifier and then sets the layout. Every setContentView override
 * fires notifyViewChanged, which calls onViewChanged to look up the segment controller, pager and
 * message count text and then run initViews. The nested builder makes launch intents carrying the
 * extra and starts the activity from a context or a fragment.
 */
package com.quaronia.main.shop.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

@ActivityCenterTitleRes(value = R.string.title_my_storage_list)
public final class MyStorageListActivity_
  extends MyStorageListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Extra key for the tab to open; readExtras and setDefaultType use the same "defaultType"
   * literal, so all three must change together.
   */
  public static final String DEFAULT_TYPE_EXTRA = "defaultType";
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  /**
   * Must run while injectionHelper is the current notifier, so that this activity is registered
   * with its own notifier; savedInstanceState is not used.
   */
  private void bindAndReadExtras(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }

  public static ActivityIntentBuilder intent(Context context)
  {
    return new ActivityIntentBuilder(context);
  }

  public static ActivityIntentBuilder intent(Fragment fragment)
  {
    return new ActivityIntentBuilder(fragment);
  }

  private void readExtras()
  {
    Bundle extras = getIntent().getExtras();
    // defaultType is set only when the key is present, so without it the field keeps the
    // superclass's value; a present key holding null sets the field to null.
    if ((extras != null) && (extras.containsKey("defaultType")))
      this.defaultType = extras.getString("defaultType");
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null for every id until a content view has been set.
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier it replaced, which is put back after super.onCreate so
    // that other components keep their own registration target.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    bindAndReadExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so the view fields are still null while the superclass onCreate
    // runs; the override below then triggers onViewChanged.
    setContentView(R.layout.activity_my_storage_list);
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // The three fields are assigned before initViews, so initViews can use any of them.
    this.segmentController = ((SegmentController)viewFinder.internalFindViewById(R.id.segment_controller));
    this.viewPager = ((ViewPager)viewFinder.internalFindViewById(R.id.view_pager));
    this.messageNumText = ((TextView)viewFinder.internalFindViewById(R.id.tv_message_num));
    initViews();
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Notifies only after the superclass has attached the new content, so the lookups in
    // onViewChanged find the views.
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Re-reads defaultType from the new intent but does not run initViews again, so views already
    // set up keep the old tab.
    readExtras();
  }

  public static class ActivityIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<MyStorageListActivity_.ActivityIntentBuilder>
  {
    private Fragment fragment;

    public ActivityIntentBuilder(Context context)
    {
      super(context, MyStorageListActivity_.class);
    }

    public ActivityIntentBuilder(Fragment fragment)
    {
      // getActivity is the context only while the fragment is attached.
      super(fragment.getActivity(), MyStorageListActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // A fragment, when present, takes precedence so that the result reaches the fragment; an
      // Activity context gets the result with lastOptions; any other context starts the activity
      // with requestCode ignored.
      if (this.fragment != null)
        this.fragment.startActivityForResult(this.intent, requestCode);
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else
        this.context.startActivity(this.intent);
      return new PostActivityStarter(context);
    }

    public MyStorageListActivity_.ActivityIntentBuilder setDefaultType(String defaultType)
    {
      return super.extra("defaultType", defaultType);
    }
  }
}
