/*
 * Subclass that wires up the annotated activity. onCreate injects intent extras into the @Extra
 * fields before the parent's onCreate runs, then sets the layout. Each setContentView override
 * notifies viewHelper, which calls onViewChanged to bind the @ViewById fields, attach the tab
 * click listeners and run initViews. setIntent re-reads the extras, so the fields follow the
 * latest intent.
 */
package com.quaronia.main.editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.views.PhotoSelectViewPager;
import com.quaronia.main.views.UnderlinePageIndicator;

import unnamed.AppUtils;
import unnamed.CameraTabClickListener;
import unnamed.GalleryTabClickListener;
import unnamed.LiveTabClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoSelectActivity_ extends
        PhotoSelectActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // viewHelper is installed as the current notifier so this activity registers with it
        // during creation, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read first so that the parent's onCreate already sees tabType and the other
        // fields.
        injectExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set last, which triggers onViewChanged and therefore initViews after the
        // parent's onCreate has finished.
        setContentView(R.layout.photo_select_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, the first back key press (repeat count 0) calls onBackPressed;
        // super.onKeyDown still runs afterwards in every case.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        thirdTab = (TextView) viewFinder.internalFindViewById(R.id.third_tab);
        firstTab = (TextView) viewFinder.internalFindViewById(R.id.first_tab);
        viewPager = (PhotoSelectViewPager) viewFinder
                .internalFindViewById(R.id.view_pager);
        secondTab = (TextView) viewFinder.internalFindViewById(R.id.second_tab);
        indicator = (UnderlinePageIndicator) viewFinder
                .internalFindViewById(R.id.indicator);
        viewFinder.internalFindViewById(R.id.layout_camera);
        viewFinder.internalFindViewById(R.id.all_content_container);
        tabContainer = (RelativeLayout) viewFinder
                .internalFindViewById(R.id.tab_container);
        viewFinder.internalFindViewById(R.id.bottom_container);

        // A listener is attached only to the tabs that the layout actually contains.
        if (thirdTab != null) {
            thirdTab.setOnClickListener(new LiveTabClickListener(this));
        }
        if (secondTab != null) {
            secondTab.setOnClickListener(new CameraTabClickListener(this));
        }
        if (firstTab != null) {
            firstTab.setOnClickListener(new GalleryTabClickListener(this));
        }
        // Runs only after every view field above has been assigned.
        initViews();
    }

    /**
     * Only keys present in the extras overwrite the defaults. A key present with a null value sets
     * its field to null, which onBackPressed tolerates for the tag and sticker lists.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("gid")) {
                gid = extras.getLong("gid");
            }
            if (extras.containsKey("autoAddStickerList")) {
                autoAddStickers = extras.getParcelableArrayList("autoAddStickerList");
            }
            if (extras.containsKey("autoAddTagList")) {
                autoAddTags = extras.getParcelableArrayList("autoAddTagList");
            }
            if (extras.containsKey("alreadyAddNumber")) {
                extras.getInt("alreadyAddNumber");
            }
            if (extras.containsKey("source")) {
                source = extras.getString("source");
            }
            if (extras.containsKey("fromGoods")) {
                fromGoods = extras.getBoolean("fromGoods");
            }
            if (extras.containsKey("tabType")) {
                tabType = (TabType) extras
                        .getSerializable("tabType");
            }
            if (extras.containsKey("liveType")) {
                extras.getSerializable("liveType");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injection keeps the extra fields in step with the new intent.
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
