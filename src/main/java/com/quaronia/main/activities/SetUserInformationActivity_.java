package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.views.ProfileHeaderView;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AgeRowClickListener;
import unnamed.AppUtils;
import unnamed.ExtraClickListener;
import unnamed.GenderRowClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LocationRowClickListener;
import unnamed.NameRowClickListener;
import unnamed.SloganRowClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Fills the inherited view fields and attaches the click listeners. Launch this class through
 * intentBuilder rather than its parent.
 */
public final class SetUserInformationActivity_
  extends SetUserInformationActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    // The activity's own injector is current only while super.onCreate runs, so whatever registers
    // during it lands on this injector. The previous injector is restored right after.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getResources();
    // Both arrays are read before super.onCreate, so the superclass can already use genderNames
    // and provinceNames.
    this.genderNames = resources.getStringArray(2131427374);
    this.provinceNames = resources.getStringArray(2131427376);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // The layout is set only after the previous injector is back in place. The overrides below
    // then notify this activity's injector of the new content.
    setContentView(2130903144);
  }
  
  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
  
  public static IntentBuilder intent(Context context) {
    return intentBuilder(context);
  }

  public static IntentBuilder intentBuilder(Context context)
  {
    return new IntentBuilder(context);
  }
  
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // From API 5 on, the framework calls onBackPressed itself. Below that, the first non-repeated
    // back press is forwarded by hand. The key event still reaches super either way.
    if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Any view may be absent from the layout, so each listener is attached only when its view was
   * found.
   */
  @Override
  public final void onViewChanged(HasViews views)
  {
    views.internalFindViewById(2131624401);
    this.avatarRow = ((RelativeLayout)views.internalFindViewById(2131624125));
    this.avatarArrow = ((ImageView)views.internalFindViewById(2131624404));
    this.locationText = ((TextView)views.internalFindViewById(2131624413));
    this.genderRow = ((RelativeLayout)views.internalFindViewById(2131624408));
    this.genderText = ((TextView)views.internalFindViewById(2131624276));
    this.nameText = ((TextView)views.internalFindViewById(2131624407));
    this.avatarView = ((AvatarView)views.internalFindViewById(2131624189));
    this.ageRow = ((RelativeLayout)views.internalFindViewById(2131624416));
    this.sloganArrow = ((ImageView)views.internalFindViewById(2131624421));
    this.avatarIcon = ((ImageView)views.internalFindViewById(2131624417));
    this.nameArrow = ((ImageView)views.internalFindViewById(2131624406));
    this.sloganRow = ((RelativeLayout)views.internalFindViewById(2131624420));
    this.nameRow = ((RelativeLayout)views.internalFindViewById(2131624403));
    this.locationValueText = ((TextView)views.internalFindViewById(2131624418));
    this.genderArrow = ((ImageView)views.internalFindViewById(2131624409));
    this.locationArrow = ((ImageView)views.internalFindViewById(2131624412));
    this.locationRow = ((RelativeLayout)views.internalFindViewById(2131624411));
    this.ageText = ((TextView)views.internalFindViewById(2131624419));
    this.profileHeader = ((ProfileHeaderView)views.internalFindViewById(2131624402));
    this.sloganText = ((TextView)views.internalFindViewById(2131624422));
    if (this.sloganRow != null) {
      this.sloganRow.setOnClickListener(new SloganRowClickListener(this));
    }
    if (this.nameRow != null) {
      this.nameRow.setOnClickListener(new NameRowClickListener(this));
    }
    if (this.locationRow != null) {
      this.locationRow.setOnClickListener(new LocationRowClickListener(this));
    }
    if (this.ageRow != null) {
      this.ageRow.setOnClickListener(new AgeRowClickListener(this));
    }
    if (this.genderRow != null) {
      this.genderRow.setOnClickListener(new GenderRowClickListener(this));
    }
    View extraView = views.internalFindViewById(2131624405);
    if (extraView != null) {
      extraView.setOnClickListener(new ExtraClickListener(this));
    }
    // initViews runs last, once every field and listener is in place.
    initViews();
  }
  
  public static final class IntentBuilder
    extends ActivityIntentBuilder<SetUserInformationActivity_.IntentBuilder>
  {
    public IntentBuilder(Context context)
    {
      super(context, SetUserInformationActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        start(requestCode);
        return new PostActivityStarter(context);
    }

    public final void start(int requestCode)
    {
      // A negative request code means no result comes back to the caller.
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
        return;
      }
      // The startActivity overload that takes an options bundle exists only from API 16.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, null);
        return;
      }
      this.context.startActivity(this.intent);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
