/*
 * Subclass of ErrorActivity that fills jsonStr from the launching Intent and binds the image,
 * description and close-button views. It hooks the close button to onCloseClicked and then runs
 * loadErrorInfo. onCreate loads the extra and registers for view changes before the layout is set,
 * so the JSON string is already in place when setContentView notifies the listener. ErrorBuilder
 * writes the same jsonStr key that loadExtras reads.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityTitleRes(R.string.error)
public final class ErrorActivity_ extends ErrorActivity
    implements HasViews, OnViewChangedListener {

  public final static String EXTRA_JSON_STR = "jsonStr";

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onViewChanged(HasViews viewFinder) {
    // Views are looked up only once a layout is set, because each setContentView overload is what
    // brings control here.
    this.imgError = viewFinder.internalFindViewById(R.id.img_error);
    this.txtErrorDesc = viewFinder.internalFindViewById(R.id.txt_error_desc);
    this.btnErrorClose = viewFinder.internalFindViewById(R.id.btn_error_close);
    // The guard keeps a layout without the close button from failing here.
    if (btnErrorClose!= null) {
      btnErrorClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onCloseClicked();
        }
      }
      );
    }
    // Runs only after the fields above are bound, because loadErrorInfo writes to them.
    loadErrorInfo();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Replacing the static notifier first makes registerOnViewChangedListener in init attach to
    // this instance's notifier. The old notifier is restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Setting the layout triggers onViewChanged, so the error screen is filled in at the end of
    // onCreate.
    setContentView(R.layout.activity_error);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  private void loadExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(EXTRA_JSON_STR)) {

        jsonStr = extras_.getString(EXTRA_JSON_STR);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new Intent replaces jsonStr only if it carries the key. The screen is not redrawn until
    // the views change again, because loadErrorInfo runs only from onViewChanged.
    loadExtras();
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

  public static ErrorBuilder newBuilder(Context context) {
    return new ErrorBuilder(context);
  }

  public static ErrorBuilder newBuilder(Fragment fragment) {
    return new ErrorBuilder(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  public static class ErrorBuilder extends ActivityIntentBuilder<ErrorBuilder> {

    private Fragment fragmentSupport_;

    public ErrorBuilder(Context context) {
      super(context, ErrorActivity_.class);
    }

    public ErrorBuilder(Fragment fragment) {
      super(fragment.getActivity(), ErrorActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          // With an Activity context the request code and the last options are passed on.
          // Otherwise startActivity runs with no result.
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public ErrorBuilder jsonStr(String jsonStr) {
      return super.extra(EXTRA_JSON_STR, jsonStr);
    }
  }
}
