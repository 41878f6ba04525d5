/*
 * Makes the concrete brand search activity. It installs its own view-change notifier around the
 * parent's `onCreate`, then inflates the search layout. Once a content view is set,
 * `onViewChanged` finds the clear button, cancel button, search field and brand list by id,
 * attaches click listeners to the two buttons, and calls the parent's `setup`. A nested builder
 * creates intents that start this activity, with or without waiting for a result.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.SearchBrandCancelClickListener;
import unnamed.SearchBrandClearClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SearchBrandActivity_ extends SearchBrandActivity implements HasViews, OnViewChangedListener {
    /**
     * This notifier delivers view-change events to the listeners registered during `onCreate`,
     * which includes this activity.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped for this instance's notifier while `super.onCreate`
        // runs, so listener registration lands here. The previous notifier is then put back so
        // other screens are not affected.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the content view fires `notifyViewChanged`, which runs `onViewChanged` and with
        // it `setup`. Views are therefore bound only after this call.
        this.setContentView(R.layout.search_brand_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three `setContentView` overloads notify after the superclass call, so replacing the
        // content view binds the views and runs `setup` again.
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((HasViews) this);
    }

    public static SearchBrandActivity_.IntentBuilder intent(Context context) {
        return new SearchBrandActivity_.IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first non-repeated press of the back key is sent to
        // onBackPressed. The event still reaches the default handling.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.clearButton = (ImageButton) finder.internalFindViewById(R.id.list_view_2);
        this.cancelButton = (Button) finder.internalFindViewById(R.id.cancel_button_2);
        // The view ids are used as they are declared in R.
        this.searchEditText = (EditText) finder.internalFindViewById(R.id.swipe_refresh_layout);
        this.brandList = (RecyclerView) finder.internalFindViewById(R.id.brand_list);
        // The two buttons are null-checked, but `setup` runs either way and uses `searchEditText`
        // and `brandList` directly, so the layout must contain those two views.
        if (this.clearButton != null) {
            this.clearButton.setOnClickListener(new SearchBrandClearClickListener(this));
        }

        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new SearchBrandCancelClickListener(this));
        }

        this.setup();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<SearchBrandActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, SearchBrandActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A result can only come back to an Activity caller. Any other context starts the
            // screen without one, and on SDK 16 or later it uses the overload that takes an
            // options bundle (null here).
            if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, null);
            } else {
                this.context.startActivity(this.intent);
            }

            // Whichever branch ran, the caller gets a `PostActivityStarter` built on the same
            // context.
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's expected type must match the view that has this id,
        // or a `ClassCastException` occurs where the result is used.
        return (T) findViewById(id);
    }
}
