/*
 * Subclass of the list activity that sets the content view in onCreate and calls initViews through
 * the view-change notifier after any setContentView variant runs. Its builder wraps an intent for
 * this subclass and can start it from a context or from a fragment. startForResult chooses between
 * the fragment, an activity and a plain start.
 */
package com.quaronia.main.shop.promisesell.apply;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PromiseSellApplyListActivity_
    extends PromiseSellApplyListActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The activity registers with its own notifier in initInjection. Content is set after the
    // previous notifier is restored, and setContentView notifies through onViewChangedNotifier_
    // directly.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_promise_sell_apply_list);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies, so initViews runs whichever one is used; calling one
    // again runs initViews again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public static PromiseSellApplyListActivityBuilder builder(Context context) {
    return new PromiseSellApplyListActivityBuilder(context);
  }

  public static PromiseSellApplyListActivityBuilder builderForFragment(Fragment fragment) {
    return new PromiseSellApplyListActivityBuilder(fragment);
  }

  public static class PromiseSellApplyListActivityBuilder
      extends ActivityIntentBuilder<PromiseSellApplyListActivityBuilder> {

    private Fragment fragment;

    public PromiseSellApplyListActivityBuilder(Context context) {
      super(context, PromiseSellApplyListActivity_.class);
    }

    public PromiseSellApplyListActivityBuilder(Fragment fragment) {
      // The fragment's activity is the intent context, and the fragment is kept so the result
      // comes back to it.
      super(fragment.getActivity(), PromiseSellApplyListActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of choice: a fragment receives the result; otherwise an activity context starts for
      // result with lastOptions; otherwise a non-activity context starts plainly, and no result
      // can be delivered.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // No views are bound here; only initViews is run.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) super.findViewById(id);
  }

}
