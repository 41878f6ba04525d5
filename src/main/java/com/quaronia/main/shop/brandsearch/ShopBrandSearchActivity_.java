/*
 * Subclass that wires up ShopBrandSearchActivity. onCreate registers it on its own notifier and
 * then sets the container layout. The setContentView override fires the notifier, which calls
 * onViewChanged and, through it, initViews, which opens the brand page. intent() returns a builder
 * for starting this class.
 */
package com.quaronia.main.shop.brandsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShopBrandSearchActivity_ extends ShopBrandSearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only while init_ registers this activity. setContentView later
        // uses the instance field directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers initViews through the override below.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call to setContentView notifies the notifier again, so initViews runs once per
        // layout set.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static ShopBrandSearchActivity_.ActivityIntentBuilder intent(Context context) {
        return new ShopBrandSearchActivity_.ActivityIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static class ActivityIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ActivityIntentBuilder>
    {

        private Fragment fragmentSupport_;

        public ActivityIntentBuilder(Context context) {
            super(context, ShopBrandSearchActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The request is started from the fragment when one is set, otherwise from the
            // Activity. A context that is not an Activity gets a plain startActivity, so no result
            // comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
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
