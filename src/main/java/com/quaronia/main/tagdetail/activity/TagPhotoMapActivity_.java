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
  public final void onCreate(Bundle paramBundle)
  {
    // Extras are read before super.onCreate, so the fields are filled before any base-class setup.
    // The listener registers with this activity's notifier, and the previous notifier is restored
    // afterwards.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    readExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Triggers onViewChanged and so initMapFragment. The fragment is therefore added only after
    // the content view exists.
    setContentView(R.layout.discover_video_activity);
  }
  
  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView variant notifies listeners, so the fragment is added whichever variant
    // is used.
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
  
  public static TagPhotoMapActivity_.IntentBuilder createIntentBuilder(Context paramContext)
  {
    return new TagPhotoMapActivity_.IntentBuilder(paramContext);
  }
  
  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if (AppUtils.getSdkInt() < 5) {
      // Only a first press (repeat count 0) of key 4 calls onBackPressed. Default key handling
      // still runs afterwards.
      if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0)) {
        onBackPressed();
      }
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  private void readExtras()
  {
    // Only keys present in the extras overwrite fields. Absent ones keep their current values.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("tagType")) {
        this.tagType = localBundle.getString("tagType");
      }
      if (localBundle.containsKey("tagName")) {
        this.tagName = localBundle.getString("tagName");
      }
      if (localBundle.containsKey("sense")) {
        this.sense = localBundle.getString("sense");
      }
      if (localBundle.containsKey("tagId")) {
        this.tagId = localBundle.getLong("tagId");
      }
      if (localBundle.containsKey("locationInfo")) {
        this.locationInfo = ((LocationInfo)localBundle.getParcelable("locationInfo"));
      }
    }
  }
  
  @Override
  public final void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Re-reads extras so the fields follow the newly set intent.
    readExtras();
  }
  
  @Override
  public final void onViewChanged(HasViews paramViewFinder)
  {
    initMapFragment();
  }
  
  public static final class IntentBuilder
    extends ActivityIntentBuilder<TagPhotoMapActivity_.IntentBuilder>
  {
    public IntentBuilder(Context paramContext)
    {
      super(paramContext, TagPhotoMapActivity_.class);
    }
    
    @Override
    public final PostActivityStarter startForResult(int paramInt)
    {
      if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, null);
      } else {
        this.context.startActivity(this.intent);
      }
        return new PostActivityStarter(context);
    }
    
    public final TagPhotoMapActivity_.IntentBuilder setTagType(String paramString)
    {
      // Each key here must match the key read in readExtras.
      return super.extra("tagType", paramString);
    }
    
    public final TagPhotoMapActivity_.IntentBuilder setTagName(String paramString)
    {
      return super.extra("tagName", paramString);
    }
    
    public final TagPhotoMapActivity_.IntentBuilder setSense(String paramString)
    {
      return super.extra("sense", paramString);
    }
    
    public final TagPhotoMapActivity_.IntentBuilder setTagId(long paramLong)
    {
      return super.extra("tagId", paramLong);
    }
    
    public final TagPhotoMapActivity_.IntentBuilder setLocationInfo(LocationInfo paramLocationInfo)
    {
      return super.extra("locationInfo", paramLocationInfo);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
