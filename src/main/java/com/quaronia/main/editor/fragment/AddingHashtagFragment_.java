/*
 * Concrete subclass of AddingHashtagFragment that is actually instantiated, normally through
 * builder(). In onCreate it copies the fragment arguments into inputIndex and format. After
 * onViewCreated it looks up the cancel button, clear icon and search box in the root view,
 * attaches their click handlers, and then calls initViews. The notifier swap in onCreate routes
 * the view-change registration to this instance's own componentHelper.
 */
package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AddingHashtagFragment_
  extends AddingHashtagFragment
  implements HasViews, OnViewChangedListener
{
    /**
     * Bundle keys shared by the builder setters and readArguments.
     */
    public final static String ARG_INPUT_INDEX = "inputIndex";
    public final static String ARG_FORMAT = "format";
    private View rootView;
    /**
     * Notifies this fragment once its views exist, triggering onViewChanged.
     */
    private final OnViewChangedNotifier componentHelper = new OnViewChangedNotifier();

    /**
     * Registers with whichever notifier is current, which onCreate has just made componentHelper.
     */
    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A missing key keeps the field default, -1 for inputIndex and HASHTAG_FORMAT for format.
        if (args != null) {
            if (args.containsKey(ARG_INPUT_INDEX)) {
                inputIndex = args.getInt(ARG_INPUT_INDEX);
            }
            if (args.containsKey(ARG_FORMAT)) {
                format = args.getString(ARG_FORMAT);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btnCancel = ((Button) hasViews.internalFindViewById(R.id.btn_cancel));
        ivClearSearch = ((ImageView) hasViews.internalFindViewById(R.id.iv_clear_search));
        etSearch = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_search));
        {
            View view = ivClearSearch;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onClearClick();
                    }

                });
            }
        }
        {
            View view = btnCancel;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onCancelClick();
                    }

                });
            }
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs componentHelper during argument injection, then restores the previous notifier
        // so later registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(componentHelper);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the views exist, then fills the view fields and calls initViews.
        componentHelper.notifyViewChanged(this);
    }

    public static AddingHashtagFragmentBuilder builder() {
        return new AddingHashtagFragmentBuilder();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (rootView == (null)) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflated root for later id lookups.
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    public static class AddingHashtagFragmentBuilder
      extends FragmentBuilder<AddingHashtagFragmentBuilder, AddingHashtagFragment>
    {


        @Override
        public AddingHashtagFragment build() {
            AddingHashtagFragment_ fragment_ = new AddingHashtagFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AddingHashtagFragmentBuilder format(String format) {
            args.putString(ARG_FORMAT, format);
            return this;
        }

        public AddingHashtagFragmentBuilder inputIndex(int inputIndex) {
            args.putInt(ARG_INPUT_INDEX, inputIndex);
            return this;
        }

    }

}
