/*
 * Copies launch extras into the parent activity's fields and reports content-view changes to an
 * `OnViewChangedNotifier`. `onCreate` makes this instance's `helper` the current notifier, reads
 * the extras, runs the parent `onCreate`, and then restores the notifier that was current before.
 * Every `setContentView` variant tells `helper` that the views changed. `setIntent` rereads the
 * extras from the new intent.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.tribe.data.Tribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorJumperActivity_
        extends PhotoEditorJumperActivity
        implements HasViews {

    /**
     * Built in the instance initializer, so it already exists when `onCreate` swaps it in.
     */
    private final OnViewChangedNotifier helper;

    {
        helper = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);

        // Extras are read before `super.onCreate`, so the parent's `onCreate` already sees them.
        loadExtras();

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);

        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);

        helper.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 a first, non-repeated back key is sent to `onBackPressed`; the
        // event still goes on to `super`.
        if (unnamed.AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void loadExtras() {
        // With no extras nothing changes; otherwise each field is overwritten only when its key is
        // present, so absent keys keep earlier values. The "isQrcodeScan" flag is stored in
        // `returnResultUri`.
        Bundle extras_ = getIntent().getExtras();

        if (extras_ == null) {
            return;
        }

        if (extras_.containsKey("tribe")) {
            this.tribe = ((Tribe) extras_.getParcelable("tribe"));
        }

        if (extras_.containsKey("type")) {
            this.editorType = ((PhotoEditorActivity.PhotoEditorType) extras_.getSerializable("type"));
        }

        if (extras_.containsKey("prependTag")) {
            this.prependTag = ((Tag) extras_.getParcelable("prependTag"));
        }

        if (extras_.containsKey("prependSticker")) {
            this.prependSticker = ((Sticker) extras_.getParcelable("prependSticker"));
        }

        if (extras_.containsKey("isQrcodeScan")) {
            this.returnResultUri = extras_.getBoolean("isQrcodeScan");
        }
    }

    @Override
    public final void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);

        // Fields follow the newest intent; keys missing from it leave the old values.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails only when the caller assigns
        // it.
        return (T) findViewById(id);
    }
}
