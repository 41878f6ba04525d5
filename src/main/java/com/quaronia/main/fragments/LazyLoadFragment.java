/*
 * Defers data loading until the fragment is visible to the user and has its view, tracking the
 * visibility hint in visibleState. Attachment, view creation and each visibility change all funnel
 * into dispatchLoad. Once the activity and view exist, dispatchLoad calls onShown (and so
 * loadData) or onHidden.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LazyLoadFragment extends BaseFragment {
    private static final int UNKNOWN = -1;
    private static final int VISIBLE = 1;
    private static final int INVISIBLE = 0;

    /**
     * Stays UNKNOWN until setUserVisibleHint is first called, so a fragment that is never given a
     * hint never dispatches.
     */
    private int visibleState = UNKNOWN;

    /**
     * 加载对用户可见的数据
     */
    protected abstract void loadData();

    /**
     * 当对用户可见时调用
     */
    protected void onShown() {
        // Runs on every dispatch while visible, so loadData can run more than once, for example on
        // view creation and again on a later visible hint.
        loadData();
    }

    /**
     * 当对用户不可见时调用
     */
    protected void onHidden() {

    }

    /**
     * 对用view显示状态进行分发
     */
    private void dispatchLoad() {
        // If the hint arrives before the view exists, as with setUserVisibleHint(true) first,
        // nothing runs now. onViewCreated later dispatches, and loadData runs then.
        if (getActivity() == null || getView() == null) {
            return;
        }
        if (visibleState == VISIBLE) {
            onShown();
        } else if (visibleState == INVISIBLE) {
            onHidden();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (visibleState == UNKNOWN) {
            return;
        }
        dispatchLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dispatchLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleState = VISIBLE;
        } else {
            visibleState = INVISIBLE;
        }
        dispatchLoad();
    }
}
