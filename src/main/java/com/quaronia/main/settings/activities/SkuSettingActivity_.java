/*
 * Subclass that wires up the annotated settings-card activity. Before super.onCreate it registers
 * for view-change notification and copies the "defaultPosition" extra into targetTitle, so the
 * value is set before initViews runs. Each setContentView variant binds the RecyclerView and calls
 * initViews. setIntent re-reads the extra. Intent builders start the screen and can attach the
 * target card title.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SkuSettingActivity_ extends SkuSettingActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the same key that readIntentExtras and the builder's defaultPosition method use as a
     * literal.
     */
    public final static String EXTRA_DEFAULT_POSITION = "defaultPosition";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are read before super.onCreate, so targetTitle is set by the time initViews
        // scrolls.
        registerListenerAndExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sku_setting);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only refreshes targetTitle; the list is not scrolled again until the next settings
        // emission reaches onSettingLoaded.
        readIntentExtras();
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

    private void registerListenerAndExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * With no extras bundle, or without the key, targetTitle keeps its earlier value, so a new
     * intent lacking the key does not clear it.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("defaultPosition")) {
            targetTitle = extras_.getString("defaultPosition");
        }
    }

    public static SkuSettingIntentBuilder intent(Context context) {
        return new SkuSettingIntentBuilder(context);
    }

    public static SkuSettingIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new SkuSettingIntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_card));
        // initViews needs cardRecyclerView, so it runs after the lookup.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier find views through this activity's own findViewById.
        return findViewById(id);
    }

    public static class SkuSettingIntentBuilder
        extends ActivityIntentBuilder<SkuSettingIntentBuilder>
    {

        private Fragment fragment;

        public SkuSettingIntentBuilder(Context context) {
            super(context, SkuSettingActivity_.class);
        }

        public SkuSettingIntentBuilder(Fragment fragment) {
            super(fragment .getActivity(), SkuSettingActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Despite the name, the value is a card title string that scrollToTargetCard matches
         * against SettingCard.title, not an index.
         */
        public SkuSettingIntentBuilder defaultPosition(String defaultPosition) {
            return super.extra("defaultPosition", defaultPosition);
        }

    }

}
