/*
 * Subclasses PreviewActivity to fill its @Extra fields from the launching Intent and its @ViewById
 * fields from activity_preview. onCreate loads the extras, and setContentView notifies the
 * injector, which calls onViewChanged to bind views and click listeners and finally runs
 * initViews. The extras are therefore always in place before initViews reads them.
 */
package com.quaronia.main.photoeditor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.main.R;
import com.quaronia.main.views.ShowMultiPhotoViewPager;

import unnamed.AppUtils;
import unnamed.CountTextClickListener;
import unnamed.SaveClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * @Reason 由androidannotations自动生成
 */
public final class PreviewActivity_
        extends PreviewActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Every setContentView overload fires this notifier, so views are bound however the layout is
     * set.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // The listener registration below goes to this instance's notifier; the previous one is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Read before super.onCreate and before the layout is set, because initViews uses
        // selectUriList.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_preview);
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is sent to onBackPressed here; the event still goes on to
        // super.onKeyDown.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        finder.internalFindViewById(R.id.left_image);
        countText = (TextView) finder.internalFindViewById(R.id.text_selected_count);
        viewPager = (ShowMultiPhotoViewPager) finder.internalFindViewById(R.id.pager);
        progressLayout = (RelativeLayout) finder.internalFindViewById(R.id.layout_progress_bar);
        finder.internalFindViewById(R.id.image_more);
        // Listeners are attached only when the layout contains these views.
        if (countText != null) {
            countText.setOnClickListener(new CountTextClickListener(this));
        }
        View saveView = finder.internalFindViewById(R.id.text_save);
        if (saveView != null) {
            saveView.setOnClickListener(new SaveClickListener(this));
        }
        // Runs after every field is bound, so initViews can use countText and viewPager.
        initViews();
    }

    private void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // A field changes only when its key is present, so missing keys keep the defaults, such as
        // the empty auto-add lists; a key that is present with a null value does overwrite them.
        if (extras != null) {
            if(extras.containsKey("addImageMode")) {
                addImageMode = extras.getBoolean("addImageMode");
            }
            if(extras.containsKey("selectUriList")) {
                selectUriList = extras.getParcelableArrayList("selectUriList");
            }
            if(extras.containsKey("autoAddTagList")) {
                autoAddTagList = extras.getParcelableArrayList("autoAddTagList");
            }
            if(extras.containsKey("autoAddStickerList")) {
                autoAddStickerList = extras.getParcelableArrayList("autoAddStickerList");
            }
            if(extras.containsKey("imageOperationStateList")) {
                imageOperationStateList = extras.getParcelableArrayList("imageOperationStateList");
            }
            if(extras.containsKey("index")) {
                index = extras.getInt("index");
            }
            // The bucket arrives under the key nowPhotoBucket, not under the field's name.
            if(extras.containsKey("nowPhotoBucket")) {
                photoBucket = (PhotoBucket) extras.getParcelable("nowPhotoBucket");
            }
            if(extras.containsKey("editAddImageMode")) {
                editAddImageMode = extras.getBoolean("editAddImageMode");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // A replacement Intent reloads the extras, overwriting the fields for the keys it carries.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a wrong type fails at the caller.
        return (T) findViewById(id);
    }
}
