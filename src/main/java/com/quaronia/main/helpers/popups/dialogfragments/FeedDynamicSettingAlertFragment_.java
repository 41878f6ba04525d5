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

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Generated subclass that restores setting from the arguments and looks up the views before
 * initViews runs. Create instances with builder().setSetting(...).
 */
public final class FeedDynamicSettingAlertFragment_
    extends FeedDynamicSettingAlertFragment
    implements ViewFinder, ViewChangeListener
{

    /**
     * The key for the Parcelable setting, written by setSetting and read in readArguments.
     */
    public static final String SETTING_KEY = "mSetting";
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();
    private View rootView;

    private void initFromBundle(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(SETTING_KEY)) {
                // If the key is absent, setting stays null and initViews dismisses the dialog.
                setting = args.getParcelable(SETTING_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        // All five views must be assigned before initViews, which uses them without null checks.
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        contentView = ((TextView) hasViews.findViewById(R.id.tv_content));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recyclerView));
        descView = ((TextView) hasViews.findViewById(R.id.tv_desc));
        okButton = ((Button) hasViews.findViewById(R.id.btn_ok));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while it registers itself
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        // setting is read before super.onCreate runs.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FeedDynamicSettingAlertFragment_.Builder builder() {
        return new FeedDynamicSettingAlertFragment_.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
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
            fragment.setArguments(args);
            return fragment;
        }

        public FeedDynamicSettingAlertFragment_.Builder setSetting(FeedDynamicSetting setting) {
            // FeedDynamicSetting travels as a Parcelable. Only fields written by its parcel code
            // survive recreation.
            args.putParcelable(SETTING_KEY, setting);
            return this;
        }

    }
}
