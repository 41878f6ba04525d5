/*
 * Subclass that binds BrandSearchFragment's view fields and click handlers once its layout exists.
 * onCreate registers it on its own notifier while that notifier is current. onCreateView keeps the
 * root view returned by the parent. onViewCreated fires the notifier, and onViewChanged then finds
 * the three views in that root, wires the clear and cancel buttons and calls setupViews.
 * FragmentBuilder_ creates instances that carry the builder's arguments.
 */
package com.quaronia.main.shop.brandsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandSearchFragment_ extends BrandSearchFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only around bindInjector and super.onCreate, so the
        // registration goes to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        bindInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView has stored the root return null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void bindInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so the parent's own view setup runs before these fields
        // are bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BrandSearchFragment_.FragmentBuilder_ builder() {
        return new BrandSearchFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and that button then gets no click listener.
        cancelButton = (Button)hasViews.internalFindViewById(R.id.btn_cancel);
        clearButton = (ImageView)hasViews.internalFindViewById(R.id.iv_clear_search);
        searchEdit = (NiceEmojiEditText)hasViews.internalFindViewById(R.id.et_search);

        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandSearchFragment_.this.onClearClick();
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrandSearchFragment_.this.onCancelClick();
                }
            });
        }
        // setupViews runs last, once searchEdit and the other views are in place.
        setupViews();
    }


    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BrandSearchFragment> {

        @Override
        public BrandSearchFragment build() {
            return buildFragment();
        }

        public BrandSearchFragment buildFragment() {
            BrandSearchFragment_ fragment_ = new BrandSearchFragment_();
            // args holds whatever was put on the builder before build().
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
