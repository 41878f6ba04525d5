/*
 * Base FragmentActivity that reports page visits to a PageTracker. onResume starts a page and
 * onPause ends it, both named after the runtime class with every underscore removed, so a class
 * named "About_Page_" reports as "AboutPage". The pageTracked flag makes endPage reach the tracker
 * at most once per startPage.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import unnamed.DefaultPageTracker;
import unnamed.PageTracker;

public class AbsActivity extends FragmentActivity implements PageTracker {

    /**
     * 当前页面是否已经结束记录
     */
    private boolean pageTracked = false;
    private PageTracker pageTracker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracker exists only after onCreate; getPageName, getPageId and the page calls would
        // throw if used before it.
        pageTracker = new DefaultPageTracker();
    }


    @Override
    public void onPause() {
        super.onPause();
        endPage(this.getClass().getSimpleName().replace("_", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        startPage(this.getClass().getSimpleName().replace("_", ""));
    }

    @Override
    public String getPageName() {
        return pageTracker.getPageName();
    }



    @Override
    public final void startPage(final String name) {
        this.pageTracked = false;
        this.pageTracker.startPage(name);
    }

    @Override
    public final String getPageId() {
        return this.pageTracker.getPageId();
    }

    @Override
    public final void endPage(final String name) {
        // A second endPage without a startPage in between is dropped. For example, start, end, end
        // sends one end to the tracker.
        if (this.pageTracked) {
            return;
        } else {
            this.pageTracked = true;
            this.pageTracker.endPage(name);
        }
    }

    public final void endPageSilently(final String pageId, boolean silently) {
        // Sets the flag like endPage but always forwards, even if the page was already ended.
        this.pageTracked = true;
        this.pageTracker.endPage(pageId);
    }

    public final void startPageSilently(final String pageId, boolean silently) {
        // Unlike startPage, this leaves pageTracked unchanged, so a later endPage is still skipped
        // if the page had already been ended.
        this.pageTracker.startPage(pageId);
    }
}
