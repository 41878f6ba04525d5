/*
 * Supplies DialogWithTitleAndImgFragment with its arguments and bound views. Builder writes up to
 * six argument entries into a Bundle. onCreate installs this instance's notifier, registers the
 * fragment and copies the present entries into the parent's fields before the parent's onCreate
 * runs. After onCreateView keeps the root, onViewCreated makes the notifier call onViewChanged,
 * which binds five views and runs initViews. Because initViews reads both the fields and the
 * views, argument reading must come before view binding, and the parent's listeners must be set by
 * then.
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

public final class DialogWithTitleAndImgFragment_
    extends DialogWithTitleAndImgFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * The button labels are stored under strPositive and strNegative, not under their field names.
     */
    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "content";
    public static final String STR_POSITIVE_KEY = "strPositive";
    public static final String STR_NEGATIVE_KEY = "strNegative";
    public static final String CANCELED_ON_TOUCH_OUTSIDE_KEY = "isCanceledOnTouchOutside";
    public static final String IMG_URI_STRING_KEY = "imgUriString";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * This is what the parent's onCreateView inflated. Until it is set, lookups return null.
     */
    private View rootView;

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * Only present keys overwrite fields. For example, builder().title("Hi").setStrPositive("OK")
     * leaves only title and strPositive in args. So title and positiveText are set while content,
     * negativeText and imgUri stay null, and initViews shows the title, hides the content view and
     * relabels only the OK button.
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
                // canceledOnTouchOutside stays false unless its key was written, and
                // onCreateDialog applies it.
                canceledOnTouchOutside = args.getBoolean(CANCELED_ON_TOUCH_OUTSIDE_KEY);
            }
            if (args.containsKey(IMG_URI_STRING_KEY)) {
                imgUri = args.getString(IMG_URI_STRING_KEY);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews uses these views without null checks, so every id here has to exist in
        // dialog_alert_with_title_and_img.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.txt_title));
        contentView = ((TextView) hasViews.internalFindViewById(R.id.txt_content));
        iconView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.icon));
        okButton = ((Button) hasViews.internalFindViewById(R.id.btn_ok));
        cancelButton = ((Button) hasViews.internalFindViewById(R.id.btn_cancel));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while it registers itself
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration goes to the notifier installed just above, and the fields are filled before
        // the parent's onCreate runs.
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations off this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated and triggers onViewChanged, and so initViews, each
        // time a view is created, including when the view is recreated.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static DialogWithTitleAndImgFragment_.Builder builder() {
        return new DialogWithTitleAndImgFragment_.Builder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        // This searches only the stored root, so views outside the inflated layout are never
        // found.
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public static class Builder
        extends FragmentBuilder<DialogWithTitleAndImgFragment_.Builder, DialogWithTitleAndImgFragment>
    {


        @Override
        public DialogWithTitleAndImgFragment build() {
            // Each build creates a new fragment and gives it this builder's Bundle before it is
            // attached.
            DialogWithTitleAndImgFragment_ fragment = new DialogWithTitleAndImgFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public DialogWithTitleAndImgFragment_.Builder content(String content) {
            args.putString(CONTENT_KEY, content);
            return this;
        }

        /**
         * The value is written under IMG_URI_STRING_KEY and read back into imgUri. initViews
         * parses it only when it is not empty.
         */
        public DialogWithTitleAndImgFragment_.Builder imgUri(String imgUri) {
            args.putString(IMG_URI_STRING_KEY, imgUri);
            return this;
        }

        public DialogWithTitleAndImgFragment_.Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            args.putBoolean(CANCELED_ON_TOUCH_OUTSIDE_KEY, canceledOnTouchOutside);
            return this;
        }

        public DialogWithTitleAndImgFragment_.Builder setStrNegative(String strNegative) {
            args.putString(STR_NEGATIVE_KEY, strNegative);
            return this;
        }

        public DialogWithTitleAndImgFragment_.Builder setStrPositive(String strPositive) {
            args.putString(STR_POSITIVE_KEY, strPositive);
            return this;
        }

        public DialogWithTitleAndImgFragment_.Builder title(String title) {
            args.putString(TITLE_KEY, title);
            return this;
        }
    }
}
