/*
 * Subclass that wires PromiseSellHomeActivity into the view-change callback and builds launch
 * intents for it. onCreate registers this activity with its own notifier while super.onCreate
 * runs, then restores the previous notifier. Each setContentView overload then fires that
 * notifier, which calls onViewChanged and so initView. IntentBuilder_ starts the screen from
 * either a Context or a Fragment.
 */
package com.quaronia.main.shop.promisesell.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellHomeActivity_
    extends PromiseSellHomeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedHolder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in hookViewChangedListener attach this
        // activity to viewChangedHolder rather than to whatever notifier was current; restoring it
        // afterwards leaves the outer notifier as it was.
        OnViewChangedNotifier previousViewChangedHolder = OnViewChangedNotifier.replaceNotifier(viewChangedHolder);
        hookViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangedHolder);
        // Called after the notifier is restored, but the overload below still notifies
        // viewChangedHolder, so initView runs here, after super.onCreate has finished.
        setContentView(R.layout.activity_promise_sell_home);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Every overload notifies, so any later setContentView call runs initView again.
        viewChangedHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHolder.notifyViewChanged(this);
    }

    private void hookViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static PromiseSellHomeActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new PromiseSellHomeActivity_.IntentBuilder_(context);
    }

    public static PromiseSellHomeActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new PromiseSellHomeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PromiseSellHomeActivity_.IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PromiseSellHomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context, and the fragment is kept so that
            // a result can go back to it.
            super(fragment.getActivity(), PromiseSellHomeActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
          // There are three routes: a fragment receives the result itself; an Activity context
          // goes through ActivityCompat with the last options; any other context starts the
          // activity plainly, with no request code and no result delivered.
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
