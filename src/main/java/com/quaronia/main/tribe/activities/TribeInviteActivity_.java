/*
 * Concrete invite activity that binds TribeInviteActivity's views and extras. onCreate reads the
 * "newTribe" and "tribe" extras before the superclass onCreate and sets the layout afterwards. The
 * setContentView override then fires onViewChanged, which finds the two text views, sets listeners
 * on the three mode rows and the invite row, and calls initUi. The nested builder makes intents
 * for this activity with a "tribe" extra.
 */
package com.quaronia.main.tribe.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.tribe.data.Tribe;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.FirstClickListener;
import unnamed.FourthClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.SecondClickListener;
import unnamed.ThirdClickListener;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribeInviteActivity_ extends TribeInviteActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced, and that notifier is put back after
        // the superclass onCreate.
        OnViewChangedNotifier container = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(container);
        // Setting the layout fires onViewChanged, which ends in initUi.
        setContentView(R.layout.activity_tribe_invite);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        hintText = (((TextView)( finder.internalFindViewById(R.id.tv_hint))));
        contentText = (((TextView)( finder.internalFindViewById(R.id.tv_content))));
        View ll_mode_one = finder.internalFindViewById(R.id.ll_mode_one);
        // A row missing from the layout is skipped instead of failing.
        if (ll_mode_one!= null) {
             ll_mode_one.setOnClickListener(new FirstClickListener(this));
        }
        View ll_mode_two = finder.internalFindViewById(R.id.ll_mode_two);
        if (ll_mode_two!= null) {
             ll_mode_two.setOnClickListener(new SecondClickListener(this));
        }
        View ll_mode_three = finder.internalFindViewById(R.id.ll_mode_three);
        if (ll_mode_three!= null) {
             ll_mode_three.setOnClickListener(new ThirdClickListener(this));
        }
        View ll_invite_weixin = finder.internalFindViewById(R.id.ll_invite_weixin);
        if (ll_invite_weixin!= null) {
             ll_invite_weixin.setOnClickListener(new FourthClickListener(this));
        }
        // Called after hintText and contentText are bound, because initUi writes to both.
        this.initUi();
    }

    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle!=null) {
            if (bundle.containsKey("newTribe")) {
                // Without this extra, newTribe keeps its default of false.
                this.newTribe = bundle.getBoolean("newTribe");
            }
            if (bundle.containsKey("tribe")) {
                // Without this extra, tribe stays null; initUi and requestTribeMode both check for
                // that.
                this.tribe = ((Tribe)bundle.getParcelable("tribe"));
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so the views are rebound however the content is
        // set.
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the fields, but initUi is not run again.
        this.readIntentExtras();
    }

    public static TribeInviteActivity_.TribeInviteIntentBuilder createIntentBuilder(Context context) {
        return new TribeInviteActivity_.TribeInviteIntentBuilder(context);
    }

    public static final class TribeInviteIntentBuilder extends ActivityIntentBuilder<TribeInviteActivity_.TribeInviteIntentBuilder> {
        @Override
        public final PostActivityStarter startForResult(int request_code) {
            // An Activity context can receive the result; any other context only starts the
            // activity.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(( Activity) context, intent, request_code, (Bundle)null);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, (Bundle)null);
                } else {
                    context.startActivity(intent);
                }            }
            return new PostActivityStarter(context);
        }

        public final TribeInviteActivity_.TribeInviteIntentBuilder setTribe(Tribe value) {
            // The value is stored under "tribe", the key that readIntentExtras reads.
            return super.extra("tribe", value);
        }

        public TribeInviteIntentBuilder(Context context) {
            super(context, TribeInviteActivity_.class );
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only on its first press while fewer than 5 activities are
        // counted; the key still reaches the default handling.
        if ((AppUtils.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK) &&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type has to match the view actually found.
        return (T) findViewById(id);
    }
}
