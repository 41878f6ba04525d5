package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The view half of a BasePresenterFragment: builds the fragment's root view once (create) and
 * follows the fragment's resume and pause.
 */
public abstract class BasePresenter {

    protected Activity activity;

    protected View rootView;

    public void create(LayoutInflater inflater, ViewGroup container, Activity activity) {
        this.activity = activity;
        this.rootView = onCreateView(inflater, container);
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public View getRootView() {
        return rootView;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
