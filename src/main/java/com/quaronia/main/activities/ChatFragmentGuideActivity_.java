/*
 * Binds ChatFragmentGuideActivity to chat_fragment_guide_activity and builds its two-page guide.
 * When the layout is set, onViewChanged finds the pager and creates the first and second guide
 * views in that order. It then hands the pager an adapter and a page listener, both built from
 * this activity. The page list lives in the superclass field that getPages exposes.
 */
package com.quaronia.main.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.views.guide.ChatFragmentGuideOneView;
import com.quaronia.main.views.guide.ChatFragmentGuideOneView_;
import com.quaronia.main.views.guide.ChatFragmentGuideTwoView;
import com.quaronia.main.views.guide.ChatFragmentGuideTwoView_;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatFragmentGuideActivity_ extends ChatFragmentGuideActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousDI = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousDI);
        // Content is set only after super.onCreate has requested the no-title window feature,
        // which must happen before any content is added.
        this.setContentView(R.layout.chat_fragment_guide_activity);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // platforms before API 5 have no onBackPressed dispatch
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        viewPager = (ViewPager) finder.internalFindViewById(R.id.view_pager);
        // A fresh list is made on each view change, so a repeated setContentView replaces the
        // pages instead of appending to them.
        pages = new ArrayList<>();
        ChatFragmentGuideOneView pageone = ChatFragmentGuideOneView_.create((Context) this);
        ChatFragmentGuideTwoView pagetwo = ChatFragmentGuideTwoView_.create((Context) this);
        // Insertion order is the order in the list: the first guide view sits at index 0 and the
        // second at index 1.
        pages.add(pageone);
        pages.add(pagetwo);
        // pages is filled before the adapter and the listener are created from this activity, so
        // both pages are already in the list when those objects are built.
        viewPager.setAdapter(new GuidePagerAdapter(this));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
