/*
 * Binds DialogPhoneCheckFragment's views and starts its setup. onCreate registers this fragment on
 * its own notifier. Once the parent has inflated the layout, onViewCreated fires onViewChanged,
 * which looks up the six widgets by id through rootView and then calls initViews. The builder
 * creates this subclass with an argument bundle that nothing here reads.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DialogPhoneCheckFragment_ extends DialogPhoneCheckFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static DialogPhoneCheckFragment_.PhoneCheckFragmentBuilder newBuilder() {
        return new DialogPhoneCheckFragment_.PhoneCheckFragmentBuilder();
    }

    /**
     * Only registers the listener. The parent declares no arguments, so the bundle is not read.
     */
    private void initViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored rootView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.txt_title);
        this.contentView = (TextView) hasViews.internalFindViewById(R.id.tv_content);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        this.codeEditText = (EditText) hasViews.internalFindViewById(R.id.et_code);
        this.confirmButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        this.cancelButton = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        // initViews uses these fields without null checks, so the layout must contain every id
        // above.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this fragment's notifier is the current one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
        // Must run while viewChangeNotifier is the current notifier; afterward the previous
        // notifier is restored.
        this.initViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the L2P dialog there is no fallback layout; rootView is whatever the parent
        // inflates.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until here so rootView is set and the id lookups succeed.
        this.viewChangeNotifier.notifyViewChanged(this);
    }

    public static class PhoneCheckFragmentBuilder extends FragmentBuilder<PhoneCheckFragmentBuilder, DialogPhoneCheckFragment> {

        @Override
        public DialogPhoneCheckFragment build() {
            DialogPhoneCheckFragment_ fragment_ = new DialogPhoneCheckFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
