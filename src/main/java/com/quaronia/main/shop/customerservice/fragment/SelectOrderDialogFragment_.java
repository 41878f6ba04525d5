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

import app.viewbinding.b_2;
import app.viewbinding.c_2;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectOrderDialogFragment_ extends SelectOrderDialogFragment
    implements da.a, b_2 {

    private final c_2 onViewChangedNotifier_ = new c_2();
    private View contentView_;

    public static SelectOrderDialogFragment_.DialogBuilder builder() {
        return new SelectOrderDialogFragment_.DialogBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ and super.onCreate run between the two c_2.b calls. The value returned by the
        // first call is passed back to the second only after super.onCreate returns.
        c_2 previousNotifier = c_2.b(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.b(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        c_2.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as is. The dialog layout is inflated only when
        // that view is null. The result is kept in contentView_ for l lookups.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_customer_service_select_order_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public <T extends View> T l(int id) {
        // Before onCreateView has stored a view, every lookup returns null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void I(da.a hasViews) {
        // Every field is assigned before initViews runs. An id missing from the layout leaves its
        // field null.
        view_temp = hasViews.l(R.id.view_temp);
        tv_title = (TextView) hasViews.l(R.id.tv_title);
        iv_close = (ImageView) hasViews.l(R.id.iv_close);
        rl_title_bar = (RelativeLayout) hasViews.l(R.id.rl_title_bar);
        tab_layout = (SegmentController) hasViews.l(R.id.tab_layout);
        vp_container = (ViewPager) hasViews.l(R.id.vp_container);
        ll_content = (LinearLayout) hasViews.l(R.id.ll_content);
        initViews();
    }

    public static class DialogBuilder
            extends FragmentBuilder<DialogBuilder, SelectOrderDialogFragment> {

        @Override
        public SelectOrderDialogFragment build() {
            // build always returns the subclass, so the onCreate and onViewCreated binding steps
            // run. The builder's args become the fragment arguments.
            SelectOrderDialogFragment_ fragment_ = new SelectOrderDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
