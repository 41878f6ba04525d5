package com.quaronia.main.chat.view.systemchatitems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SystemMsgSettingDialog_ extends SystemMsgSettingDialog
        implements ViewFinder, ViewChangeListener {

    private View rootView_;

    private final ViewChangeNotifier onViewChangedNotifier_ = new ViewChangeNotifier();

    @Override
    public <T extends View> T findView(int id) {
        // Returns null until onCreateView has stored the root, so lookups made before then bind
        // nothing.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        settingTitleView = finder.findView(R.id.tv_setting_title);
        checkBox = finder.findView(R.id.cb_no_disturbing);
        noDisturbTitleView = finder.findView(R.id.tv_no_disturbing_title);
        noDisturbDescView = finder.findView(R.id.tv_no_disturbing_desc);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps super.onCreate so that registrations made during it also reach this
        // fragment's notifier. The previous notifier is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(
                onViewChangedNotifier_);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        rootView_ = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // The dialog layout is inflated only when super supplies no view. attachToRoot is false
        // because the fragment manager attaches the root itself.
        if (rootView_ == null) {
            rootView_ = layoutInflater.inflate(R.layout.fragment_system_msg_setting_dialog,
                    viewGroup, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the root is already stored. Binding the fields here also calls
        // initViews, and it does so on every view creation.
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
            // Arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
