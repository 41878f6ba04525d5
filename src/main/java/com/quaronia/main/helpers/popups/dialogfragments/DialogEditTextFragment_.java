/*
 * Extends the edit-text dialog fragment to bind its arguments and views and to build instances
 * through a fluent Builder. onCreate registers this object with a private notifier and loads the
 * six argument keys before the parent's onCreate. onCreateView keeps the root and onViewCreated
 * fires the notifier, which makes onViewChanged look up the four views and call initViews. build
 * puts the collected Bundle on a new instance of this subclass.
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

public final class DialogEditTextFragment_ extends com.quaronia.main.helpers.popups.dialogfragments.DialogEditTextFragment implements HasViews, OnViewChangedListener {

    public static final String KEY_NULL_NOT_VALID = "nullNotValid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    /**
     * The button texts are stored under strPositive and strNegative rather than under the field
     * names, and the Builder has to use the same strings.
     */
    public static final String KEY_STR_POSITIVE = "strPositive";
    public static final String KEY_STR_NEGATIVE = "strNegative";
    public static final String KEY_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the private notifier current only for this call, so the registration in
        // initFragment goes to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so the argument values are in place for every later
        // callback. Any key present here overwrites a value given earlier through setTitle,
        // setContent or setNullNotValid.
        loadArguments();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        // A missing Bundle or key leaves the field untouched, so the default or the setter value
        // remains.
        if (args_!= null) {
            if (args_.containsKey(KEY_NULL_NOT_VALID)) {
                nullNotValid = args_.getBoolean(KEY_NULL_NOT_VALID);
            }
            if (args_.containsKey(KEY_TITLE)) {
                title = args_.getString(KEY_TITLE);
            }
            if (args_.containsKey(KEY_CONTENT)) {
                content = args_.getString(KEY_CONTENT);
            }
            if (args_.containsKey(KEY_STR_POSITIVE)) {
                positiveText = args_.getString(KEY_STR_POSITIVE);
            }
            if (args_.containsKey(KEY_STR_NEGATIVE)) {
                negativeText = args_.getString(KEY_STR_NEGATIVE);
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
        // Fired only after the root has been stored, so onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a root.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.txt_title);
        contentView = hasViews.internalFindViewById(R.id.et_content);
        okButton = hasViews.internalFindViewById(R.id.btn_ok);
        cancelButton = hasViews.internalFindViewById(R.id.btn_cancel);
        // Called after all four views are assigned, because initViews uses each of them.
        initViews();
    }

    public static DialogEditTextFragment_.Builder builder() {
        return new DialogEditTextFragment_.Builder();
    }

    
    public static class Builder extends FragmentBuilder<DialogEditTextFragment_.Builder, DialogEditTextFragment> {

        /**
         * Each builder method writes the key that loadArguments reads. withContent uses the KEY
         * constant and the rest use literals equal to the constants, so renaming a constant means
         * changing its literal too.
         */
        public DialogEditTextFragment_.Builder withContent(String content) {
            args.putString(KEY_CONTENT, content);
            return this;
        }
        public Builder withCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            args.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside);
            return this;
        }

        public Builder withNullNotValid(boolean nullNotValid) {
            args.putBoolean("nullNotValid", nullNotValid);
            return this;
        }

        public Builder withNegativeText(String strNegative) {
            args.putString("strNegative", strNegative);
            return this;
        }

        public Builder withPositiveText(String strPositive) {
            args.putString("strPositive", strPositive);
            return this;
        }

        public Builder withTitle(String title) {
            args.putString("title", title);
            return this;
        }

        @Override
        public com.quaronia.main.helpers.popups.dialogfragments.DialogEditTextFragment build() {
            // Instantiating the subclass is what gets the arguments and views bound.
            DialogEditTextFragment_ fragment_ = new DialogEditTextFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
