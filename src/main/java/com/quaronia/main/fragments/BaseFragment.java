/*
 * Base fragment that keeps weak references to its host, owns a CompositeDisposable for Rx
 * subscriptions and reports page names to an AbsActivity host. onAttach, and onResume after a
 * pause, call trackPageShow, which sets the class simple name without underscores as the current
 * page unless the host is MainActivity. onPause records the same name as the previous page and
 * pops the page id from SceneModuleConfig when the activity is finishing, while onViewCreated
 * pushes it. onDestroy disposes the subscriptions.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.common.analytics.utils.PageIdConfig;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.activities.MainActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";
    /**
     * Filled in onAttach and cleared in onDetach; null before the first attach.
     */
    protected WeakReference<Context> contextRef;
    protected WeakReference<Activity> activityRef;
    /**
     * When true, trackPageShow does nothing; onPause resets it to false.
     */
    public boolean pageLogged = false;
    /**
     * Set in onPause so that onResume reports the page only after a real pause, not on the first
     * resume following onAttach.
     */
    private boolean wasPaused;
    private CompositeDisposable disposables;

    protected void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // made on first use and after disposeAll.
        if (this.disposables == null || this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    protected final void replaceChildFragment(int contentViewId, Fragment contentFragment) {
        try {
            FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
            ft.replace(contentViewId, contentFragment);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            // Allowing state loss keeps a replace after onSaveInstanceState from throwing, though
            // the change may not survive a restore.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void trackPageShow() {
        if (pageLogged) {
            return;
        }
        // E.g. a class named FooFragment_ is reported as FooFragment.
        setCurrentPage(this.getClass().getSimpleName().replace("_", ""));
    }

    /**
     * No effect unless the host is an AbsActivity; the same holds for the three setters below.
     */
    protected void setCurrentPage(String page) {
        if (this.getActivity() instanceof AbsActivity) {
            ((AbsActivity) this.getActivity()).setCurrentPage(page);
        }
    }

    protected void setCurrentPageAndFlag(String page, boolean postCount) {
        if (this.getActivity() instanceof AbsActivity) {
            ((AbsActivity) this.getActivity()).setCurrentPage(page, postCount);
        }
    }

    protected void setPreviousPage(String page) {
        if (this.getActivity() instanceof AbsActivity) {
            ((AbsActivity) this.getActivity()).setPreviousPage(page);
        }
    }

    protected void setPreviousPageAndFlag(String page, boolean postCount) {
        if (this.getActivity() instanceof AbsActivity) {
            ((AbsActivity) this.getActivity()).setPreviousPage(page, postCount);
        }
    }

    /**
     * 处理dispose
     */
    protected void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        this.contextRef = new WeakReference<>(context);
        // The context is cast to Activity, so the fragment must be attached to an activity.
        this.activityRef = new WeakReference<>((Activity) context);
        super.onAttach(context);
        // MainActivity hosts are left out of automatic page tracking, here and in onResume.
        if (getActivity() instanceof MainActivity) {
            return;
        }
        trackPageShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions are disposed after the framework has destroyed the fragment.
        this.disposeAll();
    }

    @Override
    public void onDetach() {
        if (this.activityRef != null) {
            this.activityRef.clear();
        }
        if (this.contextRef != null) {
            this.contextRef.clear();
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.wasPaused = true;
        pageLogged = false;
        if (this.getActivity() instanceof AbsActivity) {
            setPreviousPage(this.getClass().getSimpleName().replace("_", ""));
        }
        if (this.getActivity() instanceof AbsActivity) {
            // The page id leaves the SceneModuleConfig stack only when the host is finishing; it
            // pairs with pushPage in onViewCreated.
            if (this.getActivity().isFinishing()) {
                SceneModuleConfig.popPage(getPageId());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof MainActivity) {
            return;
        }

        if (this.wasPaused) {
            this.wasPaused = false;
            trackPageShow();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SceneModuleConfig.pushPage(getPageId());

    }

    @Override
    public void startActivity(Intent intent) {
        // 尽量用宿主Activity打开
        if (this.getActivity() != null) {
            // Uses the host activity while attached and falls back to Fragment.startActivity
            // otherwise.
            getActivity().startActivity(intent);
        } else {

            super.startActivity(intent);
        }
    }

    /**
     * Empty hooks for subclasses.
     */
    public void onPageShown() {

    }

    public void onPageHidden() {

    }

    protected String getPageId() {
        // Looked up by runtime class, so each subclass gets its own page id.
        return PageIdConfig.getClazzName(this.getClass());
    }

    protected View inflateLayout(int layoutId,
                                 LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the view.
        return inflater.inflate(layoutId, container, false);
    }

    protected View inflateLayout(int layoutId, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflateLayout(layoutId, inflater, container, null);
    }

    /**
     * Forwards to the host's current or previous page setter with the post flag.
     */
    protected void onPageStart(String page, boolean postCount) {
        setCurrentPageAndFlag(page, postCount);
    }

    protected void onPageEnd(String page, boolean postCount) {
        setPreviousPageAndFlag(page, postCount);
    }
}
