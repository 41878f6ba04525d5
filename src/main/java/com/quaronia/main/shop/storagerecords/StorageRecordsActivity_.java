/*
 * Subclass that carries out StorageRecordsActivity's annotations and adds an intent builder for
 * launching it. onCreate first registers this activity for view-change callbacks and reads the
 * title extra, then sets the layout. Every setContentView call notifies the registered listener,
 * and onViewChanged looks up the header views and calls init. So init always runs after the title
 * is loaded and the views exist.
 */
package com.quaronia.main.shop.storagerecords;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageRecordsActivity_ extends StorageRecordsActivity
        implements HasViews, OnViewChangedListener {

  /**
   * Intent extra key shared by loadExtras and IntentBuilder.title.
   */
  public static final String EXTRA_TITLE = "title";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier during setup so registrations made in init_ and
    // super.onCreate attach to it. The previous notifier is restored right after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after super.onCreate, so the view lookup and init run only once the
    // activity is created.
    setContentView(R.layout.activity_storage_records);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras(getIntent().getExtras());
  }

  private void loadExtras(Bundle extras) {
    // With no extras, or no title key, title stays unchanged and init applies its default.
    if (extras == null) {
      return;
    }
    if (extras.containsKey(EXTRA_TITLE)) {
      title = extras.getString(EXTRA_TITLE);
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Reloads the title from the new intent.
    loadExtras(newIntent.getExtras());
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields are bound by id lookup with casts to the types declared in the parent class.
    titleTopLayout = (LinearLayout) hasViews.internalFindViewById(R.id.title_top);
    titleLeftTimeView = (TextView) hasViews.internalFindViewById(R.id.records_title_left_time);
    moneyTextView = (TextView) hasViews.internalFindViewById(R.id.records_title_money_text);
    moneyNumView = (TextView) hasViews.internalFindViewById(R.id.records_title_money_num);
    recordNumView = (TextView) hasViews.internalFindViewById(R.id.records_title_record_num);
    init();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  public static StorageRecordsActivity_.IntentBuilder createIntentBuilder(Context context) {
    return new StorageRecordsActivity_.IntentBuilder(context);
  }

  public static StorageRecordsActivity_.IntentBuilder createIntentBuilder(Fragment fragment) {
    return new StorageRecordsActivity_.IntentBuilder(fragment);
  }

  /**
   * Builds the launch intent for this activity from either a Context or a Fragment.
   */
  public static class IntentBuilder extends ActivityIntentBuilder<StorageRecordsActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, StorageRecordsActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), StorageRecordsActivity_.class);
      this.fragment = fragment;
    }

    public StorageRecordsActivity_.IntentBuilder title(String title) {
      // Stores the title under EXTRA_TITLE, the key loadExtras reads.
      return super.extra(EXTRA_TITLE, title);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment receives the result itself. Otherwise an Activity context starts for a result
      // with the builder's options, and any other context starts the activity without a result.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
