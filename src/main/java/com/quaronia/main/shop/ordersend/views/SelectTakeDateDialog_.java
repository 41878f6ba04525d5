/*
 * Subclass that binds the dialog's views and starts initViews once its layout exists. onCreate
 * registers it with its own OnViewChangedNotifier. onCreateView inflates
 * fragment_select_take_date_dialog if the parent returned no view, and onViewCreated fires the
 * notifier. That leads to onViewChanged, which looks up the three views by id and then calls
 * initViews.
 */
package com.quaronia.main.shop.ordersend.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectTakeDateDialog_ extends SelectTakeDateDialog implements HasViews, OnViewChangedListener {

    private View _rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_left);
        rightList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_right);
        loadingView = hasViews.internalFindViewById(R.id.loading_progressbar);
        // Called only after all three fields are set, since initViews and its helpers use them at
        // once.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is swapped in only around registration and super.onCreate and then
        // restored, so this fragment registers with its own notifier and not with one shared
        // elsewhere.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself only when super.onCreateView returns null.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_select_take_date_dialog, container, false);
        }
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super.onViewCreated; by then _rootView is set, so the lookups in
        // onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SelectTakeDateDialog_.Builder builder() {
        return new SelectTakeDateDialog_.Builder();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root view, so lookups made that early give
        // null fields.
        return _rootView == null ? null : (T) _rootView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<SelectTakeDateDialog_.Builder, SelectTakeDateDialog> {

        @Override
        public SelectTakeDateDialog build() {
            // Creates the subclass, not the base dialog, and attaches the builder's argument
            // bundle.
            SelectTakeDateDialog_ _fragment_ = new SelectTakeDateDialog_();
            _fragment_.setArguments(args);
            return _fragment_;
        }
    }
}
