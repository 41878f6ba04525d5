/*
 * Extends the alert fragment to bind its arguments and views and to build instances through a
 * fluent Builder. onCreate registers this object with a private notifier and copies the known
 * argument keys into the parent's fields before the parent's onCreate runs. onCreateView keeps the
 * inflated root and onViewCreated fires the notifier; onViewChanged then looks up each view in
 * that root and calls initViews. The Builder fills an argument Bundle that build attaches to a new
 * instance.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogDynamicSettingAlertFragment_ extends com.quaronia.main.helpers.popups.dialogfragments.DialogDynamicSettingAlertFragment implements HasViews, OnViewChangedListener {

    public static final String KEY_TITLE = "title";
    public static final String KEY_SUB_TITLE = "subTitle";
    public static final String KEY_IMG_URL = "imgUrl";
    public static final String KEY_BTN_OK_STR = "btnOkStr";
    public static final String KEY_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is swapped in only for the length of this call, so that
        // registerOnViewChangedListener in initFragment attaches this fragment to it. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are loaded before super.onCreate, so the fields already hold their values
        // before any later lifecycle callback reads them, including onCreateDialog.
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // When there is no Bundle, or a key is missing, the field keeps its current value: null
        // for texts and false for canceledOnTouchOutside by default.
        if (args_!= null) {
            if (args_.containsKey(KEY_TITLE)) {
                title = args_.getString(KEY_TITLE);
            }
            if (args_.containsKey(KEY_SUB_TITLE)) {
                subTitle = args_.getString(KEY_SUB_TITLE);
            }
            if (args_.containsKey(KEY_IMG_URL)) {
                imgUrl = args_.getString(KEY_IMG_URL);
            }
            if (args_.containsKey(KEY_BTN_OK_STR)) {
                okText = args_.getString(KEY_BTN_OK_STR);
            }
            if (args_.containsKey(KEY_CANCELED_ON_TOUCH_OUTSIDE)) {
                canceledOnTouchOutside = args_.getBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the root has been stored, which is what lets onViewChanged find the
        // views through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Until onCreateView has stored a root, every lookup yields null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.txt_title);
        contentView = hasViews.internalFindViewById(R.id.txt_content);
        iconView = hasViews.internalFindViewById(R.id.icon);
        okButton = hasViews.internalFindViewById(R.id.btn_ok);
        cancelButton = hasViews.internalFindViewById(R.id.btn_cancel);
        // Runs only after all five views are assigned, because initViews uses them.
        initViews();
    }

    public static DialogDynamicSettingAlertFragment_.Builder builder() {
        return new DialogDynamicSettingAlertFragment_.Builder();
    }

    
    public static class Builder extends FragmentBuilder<DialogDynamicSettingAlertFragment_.Builder, DialogDynamicSettingAlertFragment> {

        /**
         * withOkText stores its value under KEY_BTN_OK_STR rather than the field name, to match
         * what loadArguments reads. The other setters use literals equal to the KEY constants, so
         * renaming a constant means changing its literal too.
         */
        public Builder withOkText(String btnOkStr) {
            args.putString(KEY_BTN_OK_STR, btnOkStr);
            return this;
        }

        public Builder withImgUrl(String imgUrl) {
            args.putString("imgUrl", imgUrl);
            return this;
        }

        public Builder withCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            args.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside);
            return this;
        }

        public Builder subTitle(String subTitle) {
            args.putString("subTitle", subTitle);
            return this;
        }

        public Builder title(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder fromSetting(boolean fromSetting) {
            args.putBoolean("fromSetting", fromSetting);
            return this;
        }

        @Override
        public com.quaronia.main.helpers.popups.dialogfragments.DialogDynamicSettingAlertFragment build() {
            // Instantiating the subclass is what makes the argument and view binding above run.
            // Because the values sit in the arguments Bundle, they survive fragment recreation.
            DialogDynamicSettingAlertFragment_ fragment_ = new DialogDynamicSettingAlertFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
