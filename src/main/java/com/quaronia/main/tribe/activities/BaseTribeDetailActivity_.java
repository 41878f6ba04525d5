/*
 * Binds BaseTribeDetailActivity's views and launch extras through the AndroidAnnotations view
 * notifier. onCreate makes this activity's own notifier current and registers the activity with
 * it. It then loads the "cid" extra into clubId, runs the base onCreate, and restores the previous
 * notifier. Each setContentView override fires the notifier, which calls onViewChanged to look up
 * the views and attach the back and send listeners. No layout is set in onCreate, so the views
 * stay unbound until a setContentView call.
 */
package com.quaronia.main.tribe.activities;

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
import unnamed.BackClickListener;
import unnamed.TribeDetailSendClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseTribeDetailActivity_ extends BaseTribeDetailActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Listeners registered while this notifier is current belong to this activity. The
        // previous notifier is restored once the base onCreate has run.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);

    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is forwarded only when AppUtils.getSdkInt() is under 5 and for the first,
        // non-repeated key event. super.onKeyDown is called afterwards in every case.
        if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A view missing from the layout is stored as null. Only the back view and the send button
        // are null-checked before listeners are attached.
        this.sendButton = ((Button) finder.internalFindViewById(R.id.btn_send));
        this.inputBar = ((RelativeLayout) finder.internalFindViewById(R.id.rl_input_bar));
        this.emojiPanel = ((FrameLayout) finder.internalFindViewById(R.id.emote_panel));
        this.emojiconContainer = ((LinearLayout) finder.internalFindViewById(R.id.ll_panel));
        this.inputEditText = ((EmojiconEditText) finder.internalFindViewById(R.id.emojicon_edit_text));

        View back = finder.internalFindViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new BackClickListener(this));
        }

        if (this.sendButton != null) {
            this.sendButton.setOnClickListener(new TribeDetailSendClickListener(this));
        }
    }

    private void loadExtras() {
        // With no extras or no "cid" key, clubId keeps its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("cid")) {
                this.clubId = extras_.getLong("cid");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        // A replacement intent re-reads its extras, so clubId follows the newest intent.
        super.setIntent(intent);
        this.loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
