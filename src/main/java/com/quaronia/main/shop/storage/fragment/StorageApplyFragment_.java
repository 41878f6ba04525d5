/*
 * Makes the annotated storage apply fragment work at runtime. It inflates the layout, looks up
 * each view field, attaches the click and checked-change listeners to the annotated handlers, and
 * then calls initViews. Control runs through onCreate, which registers this object with a
 * notifier, then onCreateView, then onViewCreated, which fires that notifier and so reaches
 * onViewChanged. The nested builder returns this subclass with its arguments set, so that wiring
 * is present.
 */
package com.quaronia.main.shop.storage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.quaronia.main.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class StorageApplyFragment_
        extends StorageApplyFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that holds the listener registered in onCreate and is fired in
     * onViewCreated.
     */
    private final OnViewChangedNotifier classEventView = new OnViewChangedNotifier();
    /**
     * Set in onCreateView; until then every view lookup returns null.
     */
    private View rootView;

    public static StorageApplyFragmentBuilder newBuilder() {
        return new StorageApplyFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the static registration call lands on it, then
        // restores the previous notifier afterwards.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(classEventView);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_storage_apply when the base class provides no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_storage_apply, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged can find each view under rootView.
        classEventView.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        totalText = hasViews.internalFindViewById(R.id.tv_total);
        submitButton = hasViews.internalFindViewById(R.id.btn_submit);
        coverView = hasViews.internalFindViewById(R.id.sdv_cover);
        tipView = hasViews.internalFindViewById(R.id.tv_tip);
        depositView = hasViews.internalFindViewById(R.id.tv_deposit);
        ruleView = hasViews.internalFindViewById(R.id.tv_rule);
        activityLayout = hasViews.internalFindViewById(R.id.rl_activity);
        labelView = hasViews.internalFindViewById(R.id.tv_label);
        activityText = hasViews.internalFindViewById(R.id.tv_activity);
        arrowRightView = hasViews.internalFindViewById(R.id.iv_arrow_right);
        moreLayout = hasViews.internalFindViewById(R.id.more);
        arrowView = hasViews.internalFindViewById(R.id.iv_arrow);
        depositList = hasViews.internalFindViewById(R.id.recyclerView);
        sizeView = hasViews.internalFindViewById(R.id.size_view);
        agreeLayout = hasViews.internalFindViewById(R.id.ll_agree);
        agreeCheckBox = hasViews.internalFindViewById(R.id.checkbox_agree);
        agreeInfoView = hasViews.internalFindViewById(R.id.tv_agree_info);
        scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        // The agree label has no field; it is looked up only to attach onAgreeToggle.
        View view_tv_agree = hasViews.internalFindViewById(R.id.tv_agree);
        // Each listener is attached only when its view exists in the layout, so a missing id skips
        // that handler.
        if (ruleView != null) {
            ruleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorageApplyFragment_.this.onRuleClick();
                }
            });
        }
        if (activityLayout != null) {
            activityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorageApplyFragment_.this.onActivityClick();
                }
            });
        }
        if (moreLayout != null) {
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorageApplyFragment_.this.onMoreClick();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorageApplyFragment_.this.onSubmitClick();
                }
            });
        }
        if (view_tv_agree != null) {
            view_tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StorageApplyFragment_.this.onAgreeToggle();
                }
            });
        }
        if (agreeCheckBox != null) {
            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    StorageApplyFragment_.this.onAgreeChecked(buttonView, isChecked);
                }
            });
        }
        // Called last, so initViews sees every field filled and the checkbox listener already in
        // place.
        initViews();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has run.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static class StorageApplyFragmentBuilder extends FragmentBuilder<StorageApplyFragmentBuilder, StorageApplyFragment> {
        @Override
        public StorageApplyFragment build() {
            // Builds the subclass, since only it carries the view and listener wiring.
            StorageApplyFragment_ fragment_ = new StorageApplyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
