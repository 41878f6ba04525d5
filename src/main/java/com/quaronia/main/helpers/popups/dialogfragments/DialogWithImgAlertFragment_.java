/*
 * Adds argument handling and view binding to DialogWithImgAlertFragment. Builder puts the title,
 * content, both button labels, an image URI string and the outside-touch flag into an argument
 * Bundle and attaches it to a new instance. onCreate copies the entries into the inherited fields,
 * and onCreateView keeps the inflated root. onViewCreated then fires this instance's notifier, so
 * onViewChanged looks up five views and calls initViews. The arguments must be attached before
 * onCreate, and view lookups find nothing until onCreateView has stored the root.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DialogWithImgAlertFragment_
    extends DialogWithImgAlertFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Builder and readArguments share these keys. A value written under one key and read under
     * another never reaches its field.
     */
    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "content";
    public static final String STR_POSITIVE_KEY = "strPositive";
    public static final String STR_NEGATIVE_KEY = "strNegative";
    public static final String CANCELED_ON_TOUCH_OUTSIDE_KEY = "isCanceledOnTouchOutside";
    public static final String IMG_URI_STRING_KEY = "imgUriString";
    /**
     * This notifier belongs to the instance. It learns about this fragment only because onCreate
     * makes it the current notifier while registration runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * This holds the view inflated by the parent's onCreateView. It is null until that returns,
     * and while it is null every internalFindViewById call yields null.
     */
    private View rootView;

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Only keys present in the Bundle overwrite fields, so a missing key leaves the inherited
     * field as it was. For example, a Builder given only title("Hi") sets title and leaves
     * content, both labels, iconUri and the flag untouched. If there is no Bundle, nothing is
     * copied.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(TITLE_KEY)) {
                title = args.getString(TITLE_KEY);
            }
            if (args.containsKey(CONTENT_KEY)) {
                content = args.getString(CONTENT_KEY);
            }
            if (args.containsKey(STR_POSITIVE_KEY)) {
                positiveText = args.getString(STR_POSITIVE_KEY);
            }
            if (args.containsKey(STR_NEGATIVE_KEY)) {
                negativeText = args.getString(STR_NEGATIVE_KEY);
            }
            if (args.containsKey(CANCELED_ON_TOUCH_OUTSIDE_KEY)) {
                canceledOnTouchOutside = args.getBoolean(CANCELED_ON_TOUCH_OUTSIDE_KEY);
            }
            if (args.containsKey(IMG_URI_STRING_KEY)) {
                // The image URI goes into iconUri, under the key that Builder.setImgUri writes.
                iconUri = args.getString(IMG_URI_STRING_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the id holds that widget type. A different type would throw
        // ClassCastException here, and initViews is reached only after all five fields are
        // assigned.
        iconView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.icon));
        contentView = ((TextView) hasViews.internalFindViewById(R.id.txt_content));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        cancelButton = ((Button) hasViews.internalFindViewById(R.id.btn_cancel));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while it registers itself
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        // The fields are filled before super.onCreate, so the parent's onCreate already sees the
        // argument values.
        super.onCreate(savedInstanceState);
        // This puts back whichever notifier was current before, so later registrations elsewhere
        // do not attach to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after the parent's onViewCreated, when rootView is already set, which is why
        // the lookups in onViewChanged can succeed.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static DialogWithImgAlertFragment_.Builder builder() {
        return new DialogWithImgAlertFragment_.Builder();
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
        extends FragmentBuilder<DialogWithImgAlertFragment_.Builder, DialogWithImgAlertFragment>
    {


        @Override
        public DialogWithImgAlertFragment build() {
            // Each build makes a fresh fragment holding this builder's Bundle, which readArguments
            // reads in onCreate.
            DialogWithImgAlertFragment_ fragment = new DialogWithImgAlertFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public DialogWithImgAlertFragment_.Builder content(String content) {
            // Each setter writes into the shared Bundle and returns the builder for chaining.
            // Setting the same key twice keeps the last value.
            args.putString(CONTENT_KEY, content);
            return this;
        }

        public DialogWithImgAlertFragment_.Builder setImgUri(String imgUri) {
            args.putString(IMG_URI_STRING_KEY, imgUri);
            return this;
        }

        public DialogWithImgAlertFragment_.Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            args.putBoolean(CANCELED_ON_TOUCH_OUTSIDE_KEY, canceledOnTouchOutside);
            return this;
        }

        public DialogWithImgAlertFragment_.Builder setStrNegative(String strNegative) {
            args.putString(STR_NEGATIVE_KEY, strNegative);
            return this;
        }

        public DialogWithImgAlertFragment_.Builder setStrPositive(String strPositive) {
            args.putString(STR_POSITIVE_KEY, strPositive);
            return this;
        }

        public DialogWithImgAlertFragment_.Builder title(String title) {
            args.putString(TITLE_KEY, title);
            return this;
        }
    }
}
