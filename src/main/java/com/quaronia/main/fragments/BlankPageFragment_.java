/*
 * Extends BlankPageFragment with argument loading, view binding and a fluent builder. The builder
 * stores a background colour, two texts and a picture resource id in the arguments Bundle, and
 * onCreate reads them back into the superclass fields. onViewCreated then triggers onViewChanged,
 * which finds the four views in the stored root and calls initViews. During onCreate a
 * per-instance notifier is made the current one so the listener registration lands on it, and the
 * previous notifier is restored afterwards.
 */
package com.quaronia.main.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BlankPageFragment_ extends BlankPageFragment
    implements HasViews, OnViewChangedListener {

    /**
     * These are the argument keys. The builder setters and readArguments use the same literal
     * strings, so renaming a key means changing the constant, the builder setter and readArguments
     * together.
     */
    public final static String KEY_BACKGROUND_COLOR = "backgroundColor";
    public final static String KEY_TEXT1 = "text1";
    public final static String KEY_TEXT2 = "text2";
    public final static String KEY_PIC_RES_ID = "picResId";
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    public static BlankPageFragmentBuilder builder() {
        return new BlankPageFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous current notifier so it can be put back after
        // super.onCreate. The registration inside initFromBundle therefore goes to this fragment's
        // own notifier.
        OnViewChangedNotifier oldViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewChangedNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the superclass call, by which time onCreateView has
        // already stored rootView.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        blankPageContainer = (LinearLayout) hasViews.internalFindViewById(R.id.blank_page);
        firstTipView = (TextView) hasViews.internalFindViewById(R.id.first_tip);
        secondTipView = (TextView) hasViews.internalFindViewById(R.id.second_tip);
        tipIconView = (ImageView) hasViews.internalFindViewById(R.id.tipIcon);
        // initViews runs only after all four fields are assigned. The casts assume the layout
        // holds those view types under these ids, and a missing id leaves its field null.
        this.initViews();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        BaseBundle args = getArguments();
        // With no arguments, or with a key missing, the matching field keeps whatever value the
        // superclass gave it.
        if (args != null) {
            if (args.containsKey(KEY_BACKGROUND_COLOR)) {
                this.backgroundColor = args.getString("backgroundColor");
            }

            if (args.containsKey(KEY_TEXT1)) {
                this.firstTip = args.getString("text1");
            }

            if (args.containsKey(KEY_TEXT2)) {
                this.secondTip = args.getString("text2");
            }

            if (args.containsKey(KEY_PIC_RES_ID)) {
                this.tipIconRes = args.getInt("picResId");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a root view, so any lookup made earlier finds
        // nothing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    public static class BlankPageFragmentBuilder extends FragmentBuilder<BlankPageFragmentBuilder, BlankPageFragment> {
        public BlankPageFragmentBuilder() {
        }

        @Override
        public BlankPageFragment build() {
            // The built instance is this subclass, so the argument reading and view binding above
            // take effect. The builder's Bundle becomes the fragment's arguments.
            BlankPageFragment_ fragment_ = new BlankPageFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public BlankPageFragmentBuilder setBackgroundColor(String backgroundColor) {
            this.args.putString("backgroundColor", backgroundColor);
            return this;
        }

        public BlankPageFragmentBuilder setPicResId(int resId) {
            this.args.putInt("picResId", resId);
            return this;
        }

        public BlankPageFragmentBuilder setText1(String text1) {
            this.args.putString("text1", text1);
            return this;
        }

        public BlankPageFragmentBuilder setText2(String text2) {
            this.args.putString("text2", text2);
            return this;
        }

        /**
         * blankText, subText and iconId are aliases that write the same keys as setText1, setText2
         * and setPicResId. A later call therefore overwrites an earlier one for the same key.
         */
        public BlankPageFragmentBuilder blankText(String blankText) {
            return setText1(blankText);
        }

        public BlankPageFragmentBuilder subText(String subText) {
            return setText2(subText);
        }

        public BlankPageFragmentBuilder iconId(int iconId) {
            return setPicResId(iconId);
        }
    }
}
