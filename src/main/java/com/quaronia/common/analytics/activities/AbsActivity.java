/*
 * Base activity that records page-flow names for analytics through an IPageMsg it creates in
 * onCreate, and keeps a page stack in SceneModuleConfig in step with its own lifetime. onCreate
 * sets the current page and pushes the class key. Each resume after a pause sets the current page
 * again. onPause sets the previous page and pops the key once the instance is finishing or being
 * recreated. A flag lets each current-page update be followed by at most one previous-page report.
 */
package com.quaronia.common.analytics.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quaronia.common.analytics.IPageMsg;
import com.quaronia.common.analytics.PageMsgImp;
import com.quaronia.common.analytics.utils.FromToDataConfig;
import com.quaronia.common.analytics.utils.PageIdConfig;
import com.quaronia.common.analytics.utils.SceneModuleConfig;

/**
 * 替代基本Activity
 *
 */
public abstract class AbsActivity extends AppCompatActivity implements IPageMsg {
    /**
     * Created in onCreate, so the page getters dereference null if called before then.
     */
    private IPageMsg pageMsg;
    /**
     * Set in onPause so onResume re-sets the current page only after a real pause, not on the
     * first resume, which onCreate has already covered.
     */
    private boolean paused;
    /**
     * Cleared by setCurrentPage(String) and set by setPreviousPage, so repeated pauses between two
     * current-page updates report the previous page once.
     */
    private boolean previousPageReported = false;

    public AbsActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageMsg = new PageMsgImp();
        setCurrentPageFromClass();
        // The key pushed here must equal the one popped in onPause; both come from getClazzName.
        SceneModuleConfig.pushPage(getClazzName());
    }

    private void setCurrentPageFromClass() {
        try {
            // Underscores are stripped from the simple class name, so a class named Main_Home is
            // reported as MainHome.
            setCurrentPage(getClass()
                    .getSimpleName()
                    .replace("_",
                            ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Goes through the guarded setter, so this does nothing if a previous page was already
        // reported since the last current-page update.
        setPreviousPage(getClass()
                .getSimpleName()
                .replace("_",
                        ""));
        // Pop when finishing or when being recreated (the new instance pushes again in onCreate),
        // so each instance pops once to match its single push in onCreate.
        if (isFinishing() || isChangingConfigurations()) {
            SceneModuleConfig.popPage(getClazzName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            setCurrentPageFromClass();
        }
    }

    // 从后台回到前台时的回调
    public abstract void onResumeFromBackground();

    // 从前台到后台时的回调
    public abstract void onPauseToBackground();

    @Override
    public void setCurrentPage(String currentPage) {
        try {
            // Resetting the flag first lets the next pause report a previous page again.
            previousPageReported = false;
            applyCurrentPage(currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置页面流程
    @Override
    public void setPreviousPage(String previousPage) {
        if (previousPageReported) { // 已经上报
            return;
        }
        previousPageReported = true;
        applyPreviousPage(previousPage);
    }

    // 设置页面流程，谨慎使用
    public void setCurrentPage(String currentPage, boolean immediately) {
        // The non-immediate branch writes straight to pageMsg and leaves previousPageReported as
        // it is, so a following pause may still be skipped.
        if (!immediately) {
            applyCurrentPage(currentPage);
        } else {
            setCurrentPage(currentPage);
        }
    }

    // 设置页面流程，谨慎使用
    public void setPreviousPage(String previousPage, boolean immediately) {
        // The non-immediate branch always applies and marks the page reported, even if one was
        // already reported. The immediate branch may be skipped by the guard.
        if (!immediately) {
            previousPageReported = true;
            applyPreviousPage(previousPage);
        } else {
            setPreviousPage(previousPage);
        }
    }

    private void applyCurrentPage(String currentPage) {
        try {
            pageMsg.setCurrentPage(currentPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyPreviousPage(String previousPage) {
        try {
            pageMsg.setPreviousPage(previousPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String toPageId(String currentPage) {
        // A page name with no entry in FromToDataConfig.data yields "".
        return FromToDataConfig.data.containsKey(currentPage) ? FromToDataConfig.data.get(currentPage) : "";
    }

    @Override
    public final String getCurrentPage() {
        return pageMsg.getCurrentPage();
    }

    @Override
    public final String getPreviousPage() {
        return pageMsg.getPreviousPage();
    }

    public final String getCurrentPageId() {
        try {
            // Any exception from the lookup also yields "", so callers never get an exception from
            // this method.
            return toPageId(getCurrentPage());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    protected String getClazzName() {
        // Overrides must return the same value across the lifetime of an instance, or the pop in
        // onPause will not match the push in onCreate.
        return PageIdConfig.getClazzName(getClass());
    }

    public final IPageMsg getIPageMsg() {
        return pageMsg;
    }
}
