/*
 * Concrete subclass that creates RegisterDialog through a builder, reads its arguments and binds
 * its view. The builder stores "id" and "position" in the fragment arguments, and onCreate reads
 * them into activityId and position. onCreateView inflates dialog_snkrs_register unless the parent
 * already returned a view. onViewCreated triggers onViewChanged, which looks up the pager and
 * calls setupPager, so setupPager runs after the arguments are read and the view exists.
 */
package com.quaronia.main.shop.snkrsregister.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterDialog_ extends RegisterDialog
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed only while init and super.onCreate run, so the
        // listener registration in init goes to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the dialog_snkrs_register layout only when the parent class creates no
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_snkrs_register, container, false);
        }
        return rootView;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view hierarchy exists, after the parent's own
        // onViewCreated.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static RegisterDialog_.RegisterDialogBuilder builder() {
        return new RegisterDialog_.RegisterDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The pager must be found before setupPager runs, because setupPager sets its adapter.
        viewPager = hasViews.internalFindViewById(R.id.snkrs_register_vp);
        setupPager();
    }

    /**
     * Missing keys leave the fields at their defaults: activityId stays null, so no request is
     * sent, and position stays 0.
     */
    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("id")) {
                activityId = args_.getString("id");
            }
            if (args_.containsKey("position")) {
                position = args_.getInt("position");
            }
        }
    }

    public static class RegisterDialogBuilder extends FragmentBuilder<RegisterDialogBuilder, RegisterDialog> {

        @Override
        public RegisterDialog build() {
            RegisterDialog_ fragment_ = new RegisterDialog_();
            // The builder's args bundle becomes the fragment's arguments, which onCreate reads
            // later.
            fragment_.setArguments(args);
            return fragment_;
        }

        public RegisterDialog_.RegisterDialogBuilder withId(String id) {
            args.putString("id", id);
            return this;
        }

        public RegisterDialog_.RegisterDialogBuilder position(int position) {
            args.putInt("position", position);
            return this;
        }
    }
}
