package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quaronia.main.R;

import unnamed.ActivityLauncher;
import unnamed.ActivityLaunchResult;
import unnamed.BaseIntentBuilder;
import unnamed.HasViews;
import unnamed.ViewChangedListener;
import unnamed.ViewChangeNotifier;

public final class QAWithdrawActivity_
  extends QAWithdrawActivity
  implements HasViews, ViewChangedListener
{
  private final ViewChangeNotifier viewHelper = new ViewChangeNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(this.viewHelper);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    ViewChangeNotifier.replaceNotifier(previousNotifier);
    // setContentView fires onViewChanged and from there initViews. Fragments are created and added
    // only after this layout, which holds the R.id.fragment container, has been set.
    setContentView(R.layout.activity_fragment_container_no_title);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  /**
   * No extras are read here. This only registers for the view-change callback.
   */
  private void initInjection(Bundle savedInstanceState)
  {
    ViewChangeNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewHelper.notifyViewChanged(this);
  }
  
  public static IntentBuilder intent(Context context)
  {
    return new IntentBuilder(context);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    initViews();
  }
  
  public static class IntentBuilder
    extends BaseIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context context)
    {
      super(context, QAWithdrawActivity_.class);
    }
    
    /**
     * The requestCode and options apply only when the context is an Activity.
     */
    @Override
    public ActivityLaunchResult start(int requestCode)
    {
      if (this.context instanceof Activity) {
        ActivityLauncher.startActivityForResult((Activity)this.context, this.intent, requestCode, this.options);
      } else {
        this.context.startActivity(this.intent);
      }
      return new ActivityLaunchResult(this.context);
    }
  }
}
