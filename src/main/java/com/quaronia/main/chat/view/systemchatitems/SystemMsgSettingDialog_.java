/*
 * Generated fragment subclass that binds SystemMsgSettingDialog's views and triggers its setup.
 * The fragment lifecycle sets the order of steps. onCreate registers this fragment with its own
 * notifier, and onCreateView keeps the root view. onViewCreated then fires the notifier, so
 * onViewChanged can look up the four views and call initViews. The nested builder produces
 * instances with the builder's arguments attached.
 */
package com.quaronia.main.chat.view.systemchatitems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SystemMsgSettingDialog_ extends SystemMsgSettingDialog
        implements HasViews, OnViewChangedListener {

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Until onCreateView has stored a root view, every lookup yields null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        settingTitleView = finder.internalFindViewById(R.id.tv_setting_title);
        checkBox = finder.internalFindViewById(R.id.cb_no_disturbing);
        noDisturbTitleView = finder.internalFindViewById(R.id.tv_no_disturbing_title);
        noDisturbDescView = finder.internalFindViewById(R.id.tv_no_disturbing_desc);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's own notifier stays current for the whole of super.onCreate, and the
        // previous one is restored after it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                onViewChangedNotifier_);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        rootView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // When the superclass creates no view, the layout is inflated without attaching it to the
        // container, because the fragment machinery attaches the returned view.
        if (rootView_ == null) {
            rootView_ = layoutInflater.inflate(R.layout.fragment_system_msg_setting_dialog,
                    viewGroup, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the superclass step means the views exist before onViewChanged runs
        // initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SystemMsgSettingDialogBuilder builder() {
        return new SystemMsgSettingDialogBuilder();
    }

    public static class SystemMsgSettingDialogBuilder
            extends FragmentBuilder<SystemMsgSettingDialogBuilder, SystemMsgSettingDialog> {

        @Override
        public SystemMsgSettingDialog build() {
            SystemMsgSettingDialog_ fragment_ = new SystemMsgSettingDialog_();
            // args is the bundle that FragmentBuilder collects; it is attached before the fragment
            // is returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
