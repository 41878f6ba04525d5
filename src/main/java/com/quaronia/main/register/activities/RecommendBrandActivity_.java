/*
 * Subclass of RecommendBrandActivity that reads the "regist" extra into fromRegister, binds the
 * recycler view, then runs initView, and offers a builder to start the screen. onCreate makes this
 * instance's notifier current around super.onCreate and loads extras, then sets the layout, and
 * each setContentView overload triggers onViewChanged. Because initView runs inside onViewChanged,
 * setting the content again rebuilds the adapter, reloads the brands and raises the shared counter
 * again.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class RecommendBrandActivity_ extends RecommendBrandActivity
    implements HasViews, OnViewChangedListener {

  /**
   * The only extra key; both builder setters write to it.
   */
  public static final String EXTRA_REGIST = "regist";

  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  private void initAnnotations(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  /**
   * If the key is absent, fromRegister keeps its false default.
   */
  private void loadExtras() {
    BaseBundle extras__ = getIntent().getExtras();

    if (extras__ != null) {
      if (extras__.containsKey(EXTRA_REGIST)) {
        fromRegister = extras__.getBoolean(EXTRA_REGIST);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Binding has to come first, because initView uses recyclerView immediately.
    recyclerView = (RecyclerView) finder.internalFindViewById(com.quaronia.main.R.id.recyclerview_for_recommend_brand);

    RecommendBrandActivity_.this.initView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate; anything registering in that window
    // goes to viewNotifier.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    initAnnotations(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    setContentView(com.quaronia.main.R.layout.register_recommend_brand_layout);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads fromRegister from a replacement intent without reloading the list.
    loadExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier.notifyViewChanged(this);
  }

  public static RecommendBrandActivityBuilder intentBuilder(Context context) {
    return new RecommendBrandActivityBuilder(context);
  }

  public static RecommendBrandActivityBuilder intentBuilder(Fragment fragment) {
    return new RecommendBrandActivityBuilder(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static class RecommendBrandActivityBuilder extends ActivityIntentBuilder<RecommendBrandActivityBuilder> {

    private Fragment fragment;

    public RecommendBrandActivityBuilder(Context context) {
      super(context, com.quaronia.main.register.activities.RecommendBrandActivity_.class);
    }

    public RecommendBrandActivityBuilder(Fragment fragment) {
      super(fragment.getActivity(),com.quaronia.main.register.activities.RecommendBrandActivity_.class);
      this.fragment=fragment;
    }

    /**
     * Same dispatch as the other builders: fragment first, then an Activity context with options,
     * otherwise a plain start without a result.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment!=null) {
        fragment.startActivityForResult(intent,requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity)context,intent, requestCode,lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    /**
     * regist and fromRegister are interchangeable: both store a boolean under "regist", the key
     * that loadExtras reads.
     */
    public RecommendBrandActivityBuilder regist(boolean regist) {
      return super.extra("regist", regist);
    }

    public RecommendBrandActivityBuilder fromRegister(boolean fromRegister) {
      return super.extra("regist", fromRegister);
    }
  }
}
