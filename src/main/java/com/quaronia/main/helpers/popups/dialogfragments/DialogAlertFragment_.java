/*
 * Extends DialogAlertFragment with the wiring its annotations describe: reading fragment arguments
 * into fields, binding view fields and building configured instances. During onCreate it installs
 * its own notifier, registers itself, and copies the arguments Bundle into the fields before
 * calling through. That order means canceledOnTouchOutside and the other fields are set before the
 * dialog is created. onCreateView keeps the inflated root. onViewCreated fires the notifier, whose
 * callback looks up each view by id under that root and then runs initViews. The nested builder
 * fills an arguments Bundle under the same keys the reader expects and hands it to a new instance.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DialogAlertFragment_
        extends DialogAlertFragment
        implements
        HasViews,
        OnViewChangedListener {

    /**
     * Root of the inflated layout; it is null until onCreateView, so internalFindViewById returns
     * null before then.
     */
    private View rootView;

    /**
     * A per-instance notifier, so onViewChanged is delivered only for this fragment's own view.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();


    /**
     * All six view fields are assigned first because initViews uses them directly.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.txt_title);
        this.contentView = (TextView) hasViews.internalFindViewById(R.id.txt_content);
        this.editLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_edit);
        this.editText = (EditText) hasViews.internalFindViewById(R.id.et_content);
        this.okButton = (Button) hasViews.internalFindViewById(R.id.btn_ok);
        this.cancelButton = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces. Installing this instance's notifier
        // first makes the registration in injectArguments land there, and the old one is put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Arguments are read before super.onCreate, so the fields are ready before onCreateDialog
        // and initViews run.
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, triggering onViewChanged and, through it, initViews.
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Entry point for a configured dialog, for example
     * builder().title(...).setStrPositive(...).build().
     */
    public static DialogAlertFragment_.DialogAlertFragmentBuilder builder() {
        return new DialogAlertFragment_.DialogAlertFragmentBuilder();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    /**
     * Bundle keys; the builder writes the same literal strings, so a renamed key must change in
     * both places.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_CONTENT = "content";
    public static final String ARG_STR_POSITIVE = "strPositive";
    public static final String ARG_STR_NEGATIVE = "strNegative";
    public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
    public static final String ARG_GRAVITY_ID = "gravityId";
    public static final String ARG_CONTENT_WITH_STYLE = "contentWithStyle";
    public static final String ARG_LINE_SPACE_EXTRA = "lineSpaceExtra";
    public static final String ARG_SHOW_EDIT = "showEdit";
    public static final String ARG_EDIT_HINT = "editHint";
    public static final String ARG_CAN_CLICK_POSITIVE_ON_EDIT_EMPTY = "canClickPositiveBtnOnEditEmpty";
    public static final String ARG_EDIT_EMPTY_TOAST_TIP = "editEmptyToastTip";
    public static final String ARG_BG_TINT_POSITIVE = "bgTintPositive";
    public static final String ARG_BG_TINT_NEGATIVE = "bgTintNegative";
    public static final String ARG_TEXT_COLOR_POSITIVE = "textColorPositive";
    public static final String ARG_TEXT_COLOR_NEGATIVE = "textColorNegative";

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        // Only keys present in the Bundle overwrite fields; an absent key leaves the field
        // default, for example lineSpaceExtra stays 0 and editHint stays the empty string.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_TITLE)) {
                title = args.getString(ARG_TITLE);
            }
            if (args.containsKey(ARG_CONTENT)) {
                content = args.getString(ARG_CONTENT);
            }
            if (args.containsKey(ARG_STR_POSITIVE)) {
                positiveText = args.getString(ARG_STR_POSITIVE);
            }
            if (args.containsKey(ARG_STR_NEGATIVE)) {
                negativeText = args.getString(ARG_STR_NEGATIVE);
            }
            if (args.containsKey(ARG_CANCELED_ON_TOUCH_OUTSIDE)) {
                canceledOnTouchOutside = args.getBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE);
            }
            if (args.containsKey(ARG_GRAVITY_ID)) {
                gravity = args.getInt(ARG_GRAVITY_ID);
            }
            if (args.containsKey(ARG_CONTENT_WITH_STYLE)) {
                // Read back through Parcelable, matching the builder's putParcelable, which
                // requires StringWithStyle to be Parcelable.
                contentWithStyle = args.getParcelable(ARG_CONTENT_WITH_STYLE);
            }
            if (args.containsKey(ARG_LINE_SPACE_EXTRA)) {
                lineSpaceExtra = args.getInt(ARG_LINE_SPACE_EXTRA);
            }
            if (args.containsKey(ARG_SHOW_EDIT)) {
                showEdit = args.getBoolean(ARG_SHOW_EDIT);
            }
            if (args.containsKey(ARG_EDIT_HINT)) {
                editHint = args.getString(ARG_EDIT_HINT);
            }
            if (args.containsKey(ARG_CAN_CLICK_POSITIVE_ON_EDIT_EMPTY)) {
                canClickPositiveBtnOnEditEmpty = args.getBoolean(ARG_CAN_CLICK_POSITIVE_ON_EDIT_EMPTY);
            }
            if (args.containsKey(ARG_EDIT_EMPTY_TOAST_TIP)) {
                editEmptyToastTip = args.getString(ARG_EDIT_EMPTY_TOAST_TIP);
            }
            if (args.containsKey(ARG_BG_TINT_POSITIVE)) {
                bgTintPositive = args.getString(ARG_BG_TINT_POSITIVE);
            }
            if (args.containsKey(ARG_BG_TINT_NEGATIVE)) {
                bgTintNegative = args.getString(ARG_BG_TINT_NEGATIVE);
            }
            if (args.containsKey(ARG_TEXT_COLOR_POSITIVE)) {
                textColorPositive = args.getString(ARG_TEXT_COLOR_POSITIVE);
            }
            if (args.containsKey(ARG_TEXT_COLOR_NEGATIVE)) {
                textColorNegative = args.getString(ARG_TEXT_COLOR_NEGATIVE);
            }
        }
    }

    /**
     * Each setter writes one key into the builder's argument Bundle and returns the builder for
     * chaining; calling a setter twice keeps the last value.
     */
    public static class DialogAlertFragmentBuilder extends FragmentBuilder<DialogAlertFragmentBuilder, DialogAlertFragment> {
        @Override
        public DialogAlertFragment build() {
            // Instantiates the subclass rather than DialogAlertFragment, so argument reading and
            // view binding take place when it is shown.
            DialogAlertFragment_ fragment_ = new DialogAlertFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DialogAlertFragmentBuilder bgTintNegative(String bgTintNegative) {
            args.putString("bgTintNegative", bgTintNegative);
            return this;
        }

        public DialogAlertFragmentBuilder bgTintPositive(String bgTintPositive) {
            args.putString("bgTintPositive", bgTintPositive);
            return this;
        }

        public DialogAlertFragmentBuilder canClickPositiveBtnOnEditEmpty(boolean canClickPositiveBtnOnEditEmpty) {
            args.putBoolean("canClickPositiveBtnOnEditEmpty", canClickPositiveBtnOnEditEmpty);
            return this;
        }

        public DialogAlertFragmentBuilder content(String content) {
            args.putString("content", content);
            return this;
        }

        public DialogAlertFragmentBuilder contentWithStyle(StringWithStyle contentWithStyle) {
            args.putParcelable("contentWithStyle", contentWithStyle);
            return this;
        }

        public DialogAlertFragmentBuilder editEmptyToastTip(String editEmptyToastTip) {
            args.putString("editEmptyToastTip", editEmptyToastTip);
            return this;
        }

        public DialogAlertFragmentBuilder editHint(String editHint) {
            args.putString("editHint", editHint);
            return this;
        }

        /**
         * Stored under gravityId and read into the gravity field, where 0 selects horizontal
         * centering.
         */
        public DialogAlertFragmentBuilder setGravityId(int gravityId) {
            args.putInt("gravityId", gravityId);
            return this;
        }

        public DialogAlertFragmentBuilder canceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
            args.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside);
            return this;
        }

        public DialogAlertFragmentBuilder lineSpaceExtra(int lineSpaceExtra) {
            args.putInt("lineSpaceExtra", lineSpaceExtra);
            return this;
        }

        public DialogAlertFragmentBuilder showEdit(boolean showEdit) {
            args.putBoolean("showEdit", showEdit);
            return this;
        }

        /**
         * strNegative and strPositive feed negativeText and positiveText.
         */
        public DialogAlertFragmentBuilder setStrNegative(String strNegative) {
            args.putString("strNegative", strNegative);
            return this;
        }

        public DialogAlertFragmentBuilder setStrPositive(String strPositive) {
            args.putString("strPositive", strPositive);
            return this;
        }

        public DialogAlertFragmentBuilder textColorNegative(String textColorNegative) {
            args.putString("textColorNegative", textColorNegative);
            return this;
        }

        public DialogAlertFragmentBuilder textColorPositive(String textColorPositive) {
            args.putString("textColorPositive", textColorPositive);
            return this;
        }

        public DialogAlertFragmentBuilder title(String title) {
            args.putString("title", title);
            return this;
        }
    }
}
