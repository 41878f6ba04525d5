/*
 * Binds the tabbed category page to its arguments and views. In onCreate it reads the category
 * parcelable from the fragment arguments. In onCreateView it inflates the layout when the base
 * class gives no view. After onViewCreated it looks up the tab layout and pager by id and runs
 * initViews. The nested builder places the category in the argument bundle and returns an instance
 * of this class, so the injection steps run.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceHeadConfig;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerServiceQuestionListFragment_ extends CustomerServiceQuestionListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key under which the builder stores the category and injectArguments reads it back.
     */
    public static final String ARG_CATEGORY_INFO = "categoryInfo";
    /**
     * Per-instance notifier; it collects this fragment as a listener and later fires onViewChanged
     * once the view exists.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout, kept so that internalFindViewById can search it.
     */
    private View rootView;

    /**
     * Must run while this instance's notifier is the current one, so that the registration lands
     * on it.
     */
    private void initOnViewChanged(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments();
    }

    /**
     * Leaves category at its default when there are no arguments or no category key, in which case
     * initViews returns early.
     */
    private void injectArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_CATEGORY_INFO)) {
                category = (com.quaronia.main.data.enumerable.CustomerServiceHeadConfig.CategoryBean) args.getParcelable(ARG_CATEGORY_INFO);
            }
        }
    }

    /**
     * Returns null before onCreateView has stored a root view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * Binds both views before calling initViews, which depends on them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayout = hasViews.internalFindViewById(R.id.tab_layout);
        viewPager = hasViews.internalFindViewById(R.id.vp_list);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one for the registration, then restores the
        // previous one after super.onCreate so that other fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initOnViewChanged(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it supplies one; otherwise it inflates the layout named
        // in the annotation, without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_customer_service_question_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, which triggers onViewChanged and so the whole setup
        // sequence.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static CustomerServiceQuestionListFragmentBuilder builder() {
        return new CustomerServiceQuestionListFragmentBuilder();
    }

    public static class CustomerServiceQuestionListFragmentBuilder extends FragmentBuilder<CustomerServiceQuestionListFragmentBuilder, CustomerServiceQuestionListFragment> {

        /**
         * Stores the category as a parcelable so that it can be restored from the arguments.
         */
        public CustomerServiceQuestionListFragmentBuilder setCategoryInfo(CustomerServiceHeadConfig.CategoryBean category) {
            args.putParcelable(ARG_CATEGORY_INFO, category);
            return this;
        }

        @Override
        public CustomerServiceQuestionListFragment build() {
            // Builds the subclass rather than the base class; only the subclass performs argument
            // injection and view binding.
            CustomerServiceQuestionListFragment_ fragment = new CustomerServiceQuestionListFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
