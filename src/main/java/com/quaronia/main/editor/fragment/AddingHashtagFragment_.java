package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * This is the concrete fragment created by the builder. It reads the arguments and binds views and
 * click handlers onto the fields of AddingHashtagFragment.
 */
public final class AddingHashtagFragment_
  extends AddingHashtagFragment
  implements ViewFinder, ViewChangeListener
{
    /**
     * These keys must match both the builder setters and readArguments.
     */
    public final static String ARG_INPUT_INDEX = "inputIndex";
    public final static String ARG_FORMAT = "format";
    private View rootView;
    private final ViewChangeNotifier componentHelper = new ViewChangeNotifier();

    private void injectArguments(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    /**
     * An absent key keeps the field default: -1 for inputIndex and HASHTAG_FORMAT for format.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_INPUT_INDEX)) {
                inputIndex = ((int) args.getInt(ARG_INPUT_INDEX));
            }
            if (args.containsKey(ARG_FORMAT)) {
                format = args.getString(ARG_FORMAT);
            }
        }
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        // Views missing from the layout stay null and get no click listener. initViews runs last
        // because it uses etSearch.
        btnCancel = ((Button) hasViews.findViewById2(R.id.btn_cancel));
        ivClearSearch = ((ImageView) hasViews.findViewById2(R.id.iv_clear_search));
        etSearch = ((NiceEmojiEditText) hasViews.findViewById2(R.id.et_search));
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
        // The notifier is swapped so that the registration in injectArguments lands on
        // componentHelper. The previous notifier is restored afterwards.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(componentHelper);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has stored rootView, so the lookups in onViewChanged can
        // find views.
        componentHelper.notifyViewChanged(this);
    }

    public static AddingHashtagFragmentBuilder builder() {
        return new AddingHashtagFragmentBuilder();
    }

    @Override
    public<T extends View> T findViewById2(int id) {
        // Lookups before onCreateView, or after the view is gone, return null.
        if (rootView == (null)) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept for findViewById2.
        return rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    public static class AddingHashtagFragmentBuilder
      extends FragmentBuilder<AddingHashtagFragmentBuilder, AddingHashtagFragment>
    {


        @Override
        public AddingHashtagFragment B() {
            AddingHashtagFragment_ fragment_ = new AddingHashtagFragment_();
            // The arguments are attached before the fragment is handed out, so readArguments sees
            // them in onCreate.
            fragment_.setArguments(a);
            return fragment_;
        }

        public AddingHashtagFragmentBuilder setFormat(String format) {
            a.putString(ARG_FORMAT, format);
            return this;
        }

        public AddingHashtagFragmentBuilder setInputIndex(int inputIndex) {
            a.putInt(ARG_INPUT_INDEX, inputIndex);
            return this;
        }

    }

}
