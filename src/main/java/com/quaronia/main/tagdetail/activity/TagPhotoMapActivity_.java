/*
 * Fills TagPhotoMapActivity's extra fields from the launch intent and adds the map fragment once
 * the content view exists. onCreate installs its own notifier, reads the extras, registers this
 * activity, runs the parent onCreate and restores the previous notifier. It then sets
 * discover_video_activity, and each setContentView variant notifies, which calls onViewChanged and
 * so initMapFragment. IntentBuilder writes the same keys that readExtras reads.
 */
package com.quaronia.main.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.tagdetail.bean.LocationInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TagPhotoMapActivity_
  extends TagPhotoMapActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // Extras are read before any content view is set, so initMapFragment never sees unfilled
    // fields.
    readExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, which adds the map fragment.
    setContentView(R.layout.discover_video_activity);
  }
  
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  public static TagPhotoMapActivity_.IntentBuilder createIntentBuilder(Context context)
  {
    return new TagPhotoMapActivity_.IntentBuilder(context);
  }
  
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (AppUtils.getSdkInt() < 5) {
      // Only a first press (repeat count 0) of the back key calls onBackPressed. Default key handling
      // still runs afterwards.
      if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  private void readExtras()
  {
    Bundle extras = getIntent().getExtras();
    // Keys that are missing leave the field defaults in place: tagId stays 0 and the others stay
    // null.
    if (extras != null)
    {
      if (extras.containsKey("tagType")) {
        this.tagType = extras.getString("tagType");
      }
      if (extras.containsKey("tagName")) {
        this.tagName = extras.getString("tagName");
      }
      if (extras.containsKey("sense")) {
        this.sense = extras.getString("sense");
      }
      if (extras.containsKey("tagId")) {
        this.tagId = extras.getLong("tagId");
      }
      if (extras.containsKey("locationInfo")) {
        this.locationInfo = ((LocationInfo)extras.getParcelable("locationInfo"));
      }
    }
  }
  
  @Override
  public final void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads the extras into the fields, but a fragment that was already added keeps the values
    // it was built with.
    readExtras();
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    initMapFragment();
  }
  
  public static final class IntentBuilder
    extends ActivityIntentBuilder<TagPhotoMapActivity_.IntentBuilder>
  {
    public IntentBuilder(Context context)
    {
      super(context, TagPhotoMapActivity_.class);
    }
    
    @Override
    public final PostActivityStarter startForResult(int requestCode)
    {
      // Only an Activity can receive a result; any other context starts the activity normally and
      // the requestCode is dropped.
      if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
      } else {
        this.context.startActivity(this.intent);
      }
        return new PostActivityStarter(context);
    }
    
    /**
     * Each setter's key must match the string readExtras looks up, or that value arrives as the
     * default.
     */
    public final TagPhotoMapActivity_.IntentBuilder setTagType(String tagType)
    {
      return super.extra("tagType", tagType);
    }
    
    public final TagPhotoMapActivity_.IntentBuilder setTagName(String tagName)
    {
      return super.extra("tagName", tagName);
    }
    
    public final TagPhotoMapActivity_.IntentBuilder setSense(String sense)
    {
      return super.extra("sense", sense);
    }
    
    public final TagPhotoMapActivity_.IntentBuilder setTagId(long tagId)
    {
      return super.extra("tagId", tagId);
    }
    
    public final TagPhotoMapActivity_.IntentBuilder setLocationInfo(LocationInfo locationInfo)
    {
      return super.extra("locationInfo", locationInfo);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
