/*
 * Subclass of SelectOrderDialogFragment that uses the parent's view, or inflates the select-order
 * dialog layout when the parent returns none. It then finds the child views by id, stores them in
 * the parent's fields and calls initViews. During onCreate it makes its own OnViewChangedNotifier
 * the current one, so that init_ registers this fragment as a listener. Once onViewCreated runs,
 * that notifier calls onViewChanged. DialogBuilder creates instances and passes the builder's
 * arguments to them.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.SegmentController;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class SelectOrderDialogFragment_ extends SelectOrderDialogFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that collects the listeners registered while it is current in onCreate
     * and calls them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static SelectOrderDialogFragment_.DialogBuilder builder() {
        return new SelectOrderDialogFragment_.DialogBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that registration in init_ lands on this
        // instance, then restored so that later registrations elsewhere go to the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence, and the layout is inflated only when it is null;
        // attachToRoot is false because the fragment framework adds the view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_customer_service_select_order_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that contentView_ is set and lookups can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView stores a root, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before initViews so that it sees them; a layout id bound to a
        // different view type makes the cast throw ClassCastException.
        tempView = hasViews.internalFindViewById(R.id.view_temp);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        closeIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_close);
        titleBar = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_title_bar);
        tabLayout = (SegmentController) hasViews.internalFindViewById(R.id.tab_layout);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.vp_container);
        contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_content);
        initViews();
    }

    public static class DialogBuilder
            extends FragmentBuilder<DialogBuilder, SelectOrderDialogFragment> {

        @Override
        public SelectOrderDialogFragment build() {
            SelectOrderDialogFragment_ fragment_ = new SelectOrderDialogFragment_();
            // The arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
