/*
 * Binds the base tribe detail screen's views and intent data. onCreate installs this activity's
 * own notifier, reads the "cid" extra into tribeId before the parent's onCreate, then restores the
 * previous notifier; no layout is set here, so views are bound only when a setContentView call
 * happens. onViewChanged then assigns the comment input, input container, send button, header and
 * comment item fields that the parent relies on, and attaches the close and send listeners.
 * listFragment and progressController are not assigned here.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.rockerhieu.emojicon.EmojiconEditText;

import unnamed.AppUtils;
import unnamed.TribeDetailCloseClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.SendClickListener;

public final class BaseTribeDetailActivity_ extends BaseTribeDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate so tribeId is already set when parent code runs.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        // No setContentView follows, so onViewChanged runs only when a layout is installed
        // elsewhere.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Older platforms don't dispatch onBackPressed on their own
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onViewChanged(HasViews views) {
        commentInput = (EmojiconEditText) views.internalFindViewById(R.id.reply);
        inputContainer = (FrameLayout) views.internalFindViewById(R.id.input_container);
        sendButton = (Button) views.internalFindViewById(R.id.send);
        // headerLayout is bound to the action_list view; its window position is what the delayed
        // reply scroll measures against.
        headerLayout = (LinearLayout) views.internalFindViewById(R.id.action_list);
        commentItemView = (RelativeLayout) views.internalFindViewById(R.id.comment_item);
        {
            View view = views.internalFindViewById(R.id.close_btn);
            if (view != null) {
                view.setOnClickListener(new TribeDetailCloseClickListener(this));
            }
        }
        // The send listener is attached only when the layout has a send button.
        if (sendButton != null) {
            sendButton.setOnClickListener(new SendClickListener(this));
        }
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras or the "cid" key, tribeId keeps its current value, which is 0 on a
            // fresh instance.
            if (extras.containsKey("cid")) {
                tribeId = extras.getLong("cid");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads "cid" from the new intent; a new intent without the key leaves tribeId
        // unchanged.
        readIntentExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; asking for the wrong view type throws ClassCastException where the
        // result is used.
        return (T) findViewById(id);
    }
}
