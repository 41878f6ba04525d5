/*
 * Supplies the layout and view binding for QAWithdrawDetailFragment. onCreate registers this
 * object as a view-change listener on its own notifier, and onCreateView inflates
 * fragment_qa_withdraw_detail unless the parent already returned a view. onViewCreated then fires
 * onViewChanged, which fills the view fields, attaches the withdraw and help click handlers, and
 * finally calls setupViews.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QAWithdrawDetailFragment_ extends QAWithdrawDetailFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Kept for internalFindViewById; lookups return null before onCreateView has set it.
     */
    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily installs this fragment's notifier so the registration in initInjector goes
        // to viewInjector, then restores the previous one so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_qa_withdraw_detail, container, false);
        }
        return rootView;
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, so the lookups there can succeed.
        viewInjector.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in rootView; an id missing from the layout leaves that
        // field null.
        tsWithdraw = (TextSwitcher) hasViews.internalFindViewById(R.id.ts_withdraw);
        tsAll = (TextSwitcher) hasViews.internalFindViewById(R.id.ts_all);
        indicatorLayout = (IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        tvYear = (TextView) hasViews.internalFindViewById(R.id.tv_year);
        View view_btn_withdraw = hasViews.internalFindViewById(R.id.btn_withdraw);
        View view_tv_help = hasViews.internalFindViewById(R.id.tv_help);
        // Click handlers are attached only when the view exists in the layout.
        if (view_btn_withdraw != null) {
            view_btn_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QAWithdrawDetailFragment_.this.onWithdrawClick();
                }
            });
        }
        if (view_tv_help != null) {
            view_tv_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QAWithdrawDetailFragment_.this.onHelpClick();
                }
            });
        }
        // Called last because setupViews dereferences every bound field.
        setupViews();
    }

    /**
     * build returns the subclass so the layout and binding above apply, and passes the builder's
     * arguments on.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, QAWithdrawDetailFragment> {
        @Override
        public QAWithdrawDetailFragment build() {
            QAWithdrawDetailFragment_ fragment_ = new QAWithdrawDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
