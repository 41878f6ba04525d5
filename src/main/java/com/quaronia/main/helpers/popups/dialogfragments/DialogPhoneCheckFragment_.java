package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Subclass that binds the annotated view fields. Create it through newBuilder() so binding runs.
 */
public final class DialogPhoneCheckFragment_ extends DialogPhoneCheckFragment
        implements ViewFinder, ViewChangeListener {
    private final ViewChangeNotifier viewChangeNotifier = new ViewChangeNotifier();
    private View rootView;

    public static DialogPhoneCheckFragment_.PhoneCheckFragmentBuilder newBuilder() {
        return new DialogPhoneCheckFragment_.PhoneCheckFragmentBuilder();
    }

    private void initViewChangeListener(Bundle savedInstanceState) {
        // Must run while this fragment's notifier is current, as onCreate arranges.
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        this.titleView = (TextView) hasViews.findViewById(R.id.txt_title);
        this.contentView = (TextView) hasViews.findViewById(R.id.tv_content);
        this.timeView = (TextView) hasViews.findViewById(R.id.tv_time);
        this.codeEditText = (EditText) hasViews.findViewById(R.id.et_code);
        this.confirmButton = (Button) hasViews.findViewById(R.id.btn_ok);
        this.cancelButton = (Button) hasViews.findViewById(R.id.btn_cancel);
        // initViews dereferences every bound field, so it runs only after all are assigned.
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this fragment's notifier is the current one
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(this.viewChangeNotifier);
        this.initViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // No fallback layout here; the parent always inflates dialog_phone_check.
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after rootView is stored, so findViewById resolves against it.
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
