/*
 * Builds a fragment's view from a presenter whose class the subclass returns from
 * getPresenterClass, and passes pause and resume on to that presenter. onCreateView creates the
 * presenter by reflection, calls its create, then the onPresenterReady hook, and keeps the
 * presenter's root view. onDestroyView drops both, so the next onCreateView makes a new presenter,
 * and the reuse branch runs only when onCreateView is called again before onDestroyView. The
 * lifecycle overrides are final, so subclasses hook in only through onPresenterReady.
 */
package com.quaronia.main.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.fragments.BaseFragment;
import unnamed.BasePresenter;

/**
 * Fragment whose view comes from a presenter of class V. The presenter is created by reflection in
 * onCreateView, and it is released together with its root view in onDestroyView.
 */
public abstract class BasePresenterFragment<V extends BasePresenter> extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Presenter对象
     */
    public V presenter;

    /**
     * Fragment的View显示
     */
    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 复用已创建的View，先从原父容器中移除
        if (rootView != null) {
            // A view can have only one parent, so the kept root is detached before the framework
            // adds it to the new container.
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        } else {
            try {
                // newInstance needs an accessible no-argument constructor; if it fails, the
                // catches below leave rootView null and null is returned.
                presenter = getPresenterClass().newInstance();
                presenter.create(inflater, container, getActivity());
                onPresenterReady();
                rootView = presenter.getRootView();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        presenter = null;
        rootView = null;
        super.onDestroyView();
    }

    public void onPresenterReady() {

    }

    /**
     * 获取V对象Class
     *
     * @return Presenter Class
     */
    public abstract Class<V> getPresenterClass();

    @Override
    public final void onPause() {
        super.onPause();
        if (presenter != null)
            presenter.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.onResume();
    }
}
