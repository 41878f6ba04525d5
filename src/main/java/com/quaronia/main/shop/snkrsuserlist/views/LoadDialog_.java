/*
 * Binds LoadDialog's close button and loading image once its view exists, then starts the spinner.
 * onCreate registers this fragment on its own notifier helper, and onCreateView falls back to
 * inflating add_user_loading. onViewCreated then triggers onViewChanged. LoadDialogBuilder always
 * returns this subclass, so the binding takes effect.
 */
package com.quaronia.main.shop.snkrsuserlist.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LoadDialog_ extends LoadDialog implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is current only around bindInjection, so the registration goes to this
        // instance; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        bindInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.add_user_loading, container, false);
        }
        return rootView;
    }

    private void bindInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.helper.notifyViewChanged(this);
    }

    public static LoadDialog_.LoadDialogBuilder newBuilder() {
        return new LoadDialog_.LoadDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        closeButton = hasViews.internalFindViewById(R.id.close);
        loadingImage = hasViews.internalFindViewById(R.id.loading_view);

        // A missing close id leaves the dialog without a close handler. Otherwise a click calls
        // submit(), which dismisses the dialog and notifies the listener.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
        }
        // Starts only after loadingImage has been looked up, because the animator targets that
        // view's rotation property.
        startRotation();
    }

    public static class LoadDialogBuilder extends FragmentBuilder<LoadDialogBuilder, LoadDialog> {
        @Override
        public LoadDialog build() {
            return create();
        }
            public LoadDialog create() {
            LoadDialog_ fragment = new LoadDialog_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
