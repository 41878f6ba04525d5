/*
 * Subclass that supplies the layout, reads the examineId argument and binds the RecyclerView
 * before running initViews. onCreate installs this instance's OnViewChangedNotifier around
 * super.onCreate, so registerOnViewChangedListener attaches the fragment to it, and then restores
 * the previous notifier. Once the view exists, onViewCreated fires the notifier, which calls
 * onViewChanged. The Builder is the way to create the fragment with its argument.
 */
package com.quaronia.main.shop.appraiser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AppraisalPostDetailFragment_
    extends AppraisalPostDetailFragment
    implements OnViewChangedListener, HasViews
{

    /**
     * The builder stores the id under this key and injectArguments reads it back, so both sides
     * must use the same key.
     */
    public final static String EXAMINE_ID_ARG = "examineId";
    private View rootView_;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    private void injectArguments() {
        Bundle args_ = getArguments();
        // If there is no bundle or no key, examineId keeps its current value.
        if (args_ != null) {
            if (args_.containsKey(EXAMINE_ID_ARG)) {
                this.examineId = args_.getString(EXAMINE_ID_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The view must be assigned before initViews, because initRecyclerView dereferences it.
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_detail));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside initInjection goes to whichever notifier is current, which is why
        // this swap comes first and is undone after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent supplies no view, the layout is inflated here; attachToRoot is false
        // because the fragment manager adds the view itself.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_appraisal_post_detail, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point rootView_ is set, so the lookups in onViewChanged can find rv_detail.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static AppraisalPostDetailFragment_.Builder builder() {
        return new AppraisalPostDetailFragment_.Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root, and every lookup returns null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    public static class Builder
        extends FragmentBuilder<AppraisalPostDetailFragment_.Builder, AppraisalPostDetailFragment>
    {


        @Override
        public AppraisalPostDetailFragment build() {
            // build always returns this subclass, so argument injection and view binding take
            // place.
            AppraisalPostDetailFragment_ fragment_ = new AppraisalPostDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AppraisalPostDetailFragment_.Builder examineId(String examineId) {
            args.putString(EXAMINE_ID_ARG, examineId);
            return this;
        }

    }

}
