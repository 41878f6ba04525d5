/*
 * Concrete feed activity that fills TribeFeedActivity's view fields and intent extras. onCreate
 * puts in its own view-change notifier and reads the extras before the superclass onCreate, so
 * clubId is set before the fragment gets its arguments. It then restores the previous notifier and
 * sets the layout. Each setContentView fires onViewChanged, which binds views by id, sets click
 * listeners and then calls initViews. The nested builder makes intents for this activity with a
 * "cid" extra.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.rockerhieu.emojicon.EmojiconEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import unnamed.MenuClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.TribeDetailSendClickListener;
import unnamed.ToggleButtonClickListener;
import unnamed.ToggleClickListener;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TribeFeedActivity_ extends TribeFeedActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced, which is put back once the superclass
        // onCreate has run.
        OnViewChangedNotifier container = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(container);
        // Setting the layout here fires onViewChanged, and through it initViews.
        setContentView(R.layout.activity_list);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        inputEditText = (((EmojiconEditText)( finder.internalFindViewById(R.id.et_comment))));
        iconButton = (((ImageButton)( finder.internalFindViewById(R.id.icon))));
        sendButton = (((Button)( finder.internalFindViewById(R.id.btn_send))));
        panelContainer = (((LinearLayout)( finder.internalFindViewById(R.id.publish_panel_frame))));
        inputBar = (((RelativeLayout)( finder.internalFindViewById(R.id.input_mask))));
        inputLayout = (((LinearLayout)( finder.internalFindViewById(R.id.banner))));
        emojiPanel = (((FrameLayout)( finder.internalFindViewById(R.id.frame_emojicon))));
        // Each lookup is null-checked, so a layout without that view is skipped instead of
        // failing.
        if ( sendButton!= null) {
             sendButton.setOnClickListener(new TribeDetailSendClickListener(this));
        }
        View tg_left_button = finder.internalFindViewById(R.id.tg_left_button);
        if (tg_left_button!= null) {
            tg_left_button.setOnClickListener(new MenuClickListener(this));
            // A view holds only one click listener, so this second call replaces the first, and
            // ToggleClickListener is the one that gets clicks.
            tg_left_button.setOnClickListener(new ToggleClickListener(this));
        }
        if (iconButton!= null) {
             iconButton.setOnClickListener(new ToggleButtonClickListener(this));
        }
        // Runs last, so every field bound above is set before initViews uses it.
        this.initViews();
    }

    private void readIntentExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle!=null) {
            if (bundle.containsKey("cid")) {
                // clubId keeps its previous value when the intent has no "cid".
                this.clubId = bundle.getLong("cid");
            }
            if (bundle.containsKey("inviteTribe")) {
                bundle.getParcelable("inviteTribe");
            }
        }
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every setContentView overload rebinds the views whichever way the
        // content is set.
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
        // A new intent refreshes clubId, but the fragment's arguments from onCreate are not
        // rebuilt.
        this.readIntentExtras();
    }

    public static TribeFeedActivity_.TribeFeedIntentBuilder createIntentBuilder(Context context) {
        return new TribeFeedActivity_.TribeFeedIntentBuilder(context);
    }

    public static final class TribeFeedIntentBuilder extends ActivityIntentBuilder<TribeFeedActivity_.TribeFeedIntentBuilder> {
        @Override
        public final PostActivityStarter startForResult(int request_code) {
            // An Activity context can receive the result. Any other context only starts the
            // activity, passing a null options bundle on API 16 and above.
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

        public final TribeFeedActivity_.TribeFeedIntentBuilder setCid(long value) {
            // The value is stored under "cid", the key that readIntentExtras reads.
            return super.extra("cid", value);
        }

        public TribeFeedIntentBuilder(Context context) {
            super(context, TribeFeedActivity_.class );
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled only on its first press, not on repeats, and only while
        // fewer than 5 activities are counted. The key is passed on to the default handling in
        // every case.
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
