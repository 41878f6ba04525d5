/*
 * Binds the user-information screen onto SetUserInformationActivity using the AndroidAnnotations
 * view API. onCreate first loads the gender and province name arrays, then runs the base onCreate,
 * then inflates the layout. Each setContentView overload fires the notifier, which calls
 * onViewChanged. onViewChanged looks up the row, text, arrow and avatar views, attaches click
 * listeners to the five editable rows and the extra view, and ends with initViews. IntentBuilder
 * launches the screen, for a result when the caller is an Activity.
 */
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

import com.quaronia.main.R;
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

public final class SetUserInformationActivity_
  extends SetUserInformationActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * onViewChanged is registered on this notifier. Every setContentView overload calls
   * notifyViewChanged on it, so the view lookups rerun whenever the content is replaced.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    // replaceNotifier installs this instance's notifier as the current one and returns the
    // previous one. The registration on the next line therefore lands on this.injector.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getResources();
    // The arrays are read before super.onCreate, so code run from the base onCreate already sees
    // genderNames and provinceNames filled.
    this.genderNames = resources.getStringArray(R.array.gender);
    this.provinceNames = resources.getStringArray(R.array.provinces);
    super.onCreate(bundle);
    // Puts the previous notifier back, so later registrations by other objects do not attach to
    // this activity.
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // The overridden setContentView triggers onViewChanged here. Views are therefore bound only
    // after the base onCreate has run and the notifier has been restored.
    setContentView(R.layout.set_user_information_activity);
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
  
  /**
   * Same as intentBuilder; it only delegates.
   */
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
    // Framework dispatch of onBackPressed from key events starts at API level 5. Below that, the
    // first back press (repeat count 0) is routed to it by hand here. The event is still passed on
    // to super afterwards.
    if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public final void onViewChanged(HasViews views)
  {
    // The root view is looked up, but no field keeps the result.
    views.internalFindViewById(R.id.id_set_user_information_activity);
    this.avatarRow = ((RelativeLayout)views.internalFindViewById(R.id.avatar_row));
    this.avatarArrow = ((ImageView)views.internalFindViewById(R.id.avatar_arrow));
    this.locationText = ((TextView)views.internalFindViewById(R.id.location_text));
    this.genderRow = ((RelativeLayout)views.internalFindViewById(R.id.gender_row));
    this.genderText = ((TextView)views.internalFindViewById(R.id.gender_text));
    this.nameText = ((TextView)views.internalFindViewById(R.id.name_text));
    this.avatarView = ((AvatarView)views.internalFindViewById(R.id.avatar_view_2));
    this.ageRow = ((RelativeLayout)views.internalFindViewById(R.id.age_row));
    this.sloganArrow = ((ImageView)views.internalFindViewById(R.id.slogan_arrow));
    this.avatarIcon = ((ImageView)views.internalFindViewById(R.id.avatar_icon));
    this.nameArrow = ((ImageView)views.internalFindViewById(R.id.name_arrow));
    this.sloganRow = ((RelativeLayout)views.internalFindViewById(R.id.slogan_row));
    this.nameRow = ((RelativeLayout)views.internalFindViewById(R.id.name_row));
    this.locationValueText = ((TextView)views.internalFindViewById(R.id.location_value_text));
    this.genderArrow = ((ImageView)views.internalFindViewById(R.id.gender_arrow));
    this.locationArrow = ((ImageView)views.internalFindViewById(R.id.location_arrow));
    this.locationRow = ((RelativeLayout)views.internalFindViewById(R.id.location_row));
    this.ageText = ((TextView)views.internalFindViewById(R.id.age_text));
    this.profileHeader = ((ProfileHeaderView)views.internalFindViewById(R.id.profile_header));
    this.sloganText = ((TextView)views.internalFindViewById(R.id.slogan_text));
    // Each null check lets the same binding run on a layout that lacks a row; that row simply gets
    // no listener. Each listener is given this activity.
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
    View extraView = views.internalFindViewById(R.id.extra_view);
    if (extraView != null) {
      extraView.setOnClickListener(new ExtraClickListener(this));
    }
    // Called last, so initViews sees every field above already assigned. A field whose view is
    // absent from the layout stays null.
    initViews();
  }
  
  public static final class IntentBuilder
    extends ActivityIntentBuilder<SetUserInformationActivity_.IntentBuilder>
  {
    public IntentBuilder(Context context)
    {
      super(context, SetUserInformationActivity_.class);
    }
    
    /**
     * Launches through start(requestCode), then returns a PostActivityStarter over the same
     * context for chaining after the launch.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        start(requestCode);
        return new PostActivityStarter(context);
    }

    public final void start(int requestCode)
    {
      // Only an Activity can receive a result, so requestCode is honoured only in this branch.
      // From any other context the intent starts plainly and requestCode is dropped.
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
        return;
      }
      // The startActivity overload that takes an options Bundle exists from API 16; older
      // platforms use the one-argument call.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, null);
        return;
      }
      this.context.startActivity(this.intent);
    }
  }

    /**
     * Backs the HasViews lookups in onViewChanged. The unchecked cast means a view of the wrong
     * type fails with ClassCastException at the cast in each assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
