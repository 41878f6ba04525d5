/*
 * Gives FeedDynamicSettingAlertFragment its setting argument and bound views. Builder.setting
 * parcels a FeedDynamicSetting into the argument Bundle under SETTING_KEY. With this instance's
 * notifier temporarily current, onCreate registers the fragment and unparcels the setting.
 * onViewCreated then makes the notifier call onViewChanged, which looks up five views in the root
 * saved by onCreateView and runs initViews. If the setting was never supplied, the field stays
 * null and initViews dismisses the dialog.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.FeedDynamicSetting;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class FeedDynamicSettingAlertFragment_
    extends FeedDynamicSettingAlertFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The key string differs from the field name, but Builder and readArguments both go through
     * this constant.
     */
    public static final String SETTING_KEY = "mSetting";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(SETTING_KEY)) {
                // A key stored with a null value still sets setting to null, which initViews
                // treats as having no setting.
                setting = args.getParcelable(SETTING_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        contentView = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        // The RecyclerView must be bound before initViews, which gives it its layout manager and
        // adapter.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while it registers itself
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Arguments are read while this fragment's notifier is current and before the parent's
        // onCreate runs.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is restored once registration is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after super.onViewCreated and relies on the rootView set in
        // onCreateView.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FeedDynamicSettingAlertFragment_.Builder builder() {
        return new FeedDynamicSettingAlertFragment_.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class Builder
        extends FragmentBuilder<FeedDynamicSettingAlertFragment_.Builder, FeedDynamicSettingAlertFragment>
    {


        @Override
        public FeedDynamicSettingAlertFragment build() {
            FeedDynamicSettingAlertFragment_ fragment = new FeedDynamicSettingAlertFragment_();
            // The builder's Bundle becomes the fragment's arguments, so if setting(...) was never
            // called, readArguments finds no key.
            fragment.setArguments(args);
            return fragment;
        }

        public FeedDynamicSettingAlertFragment_.Builder setting(FeedDynamicSetting setting) {
            args.putParcelable(SETTING_KEY, setting);
            return this;
        }

    }
}
