/*
 * Subclass of ComplainFakeSendDialogFragment that inflates its layout, binds the annotated view
 * fields and offers the builder used by show. onCreate registers this instance on its own
 * OnViewChangedNotifier, onCreateView inflates the layout when the superclass returns no view, and
 * onViewCreated fires the notifier, which calls onViewChanged to look up every field and then run
 * initViews.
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

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ComplainFakeSendDialogFragment_ extends ComplainFakeSendDialogFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static ComplainFakeSendDialogFragment_.Builder createBuilder() {
        return new ComplainFakeSendDialogFragment_.Builder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.viewTemp = hasViews.internalFindViewById(R.id.view_temp);
        this.tvTitle = (TextView)hasViews.internalFindViewById(R.id.tv_title);
        this.ivClose = (ImageView)hasViews.internalFindViewById(R.id.iv_close);
        this.rlTitleBar = (RelativeLayout)hasViews.internalFindViewById(R.id.rl_title_bar);
        this.rvOrder = (RecyclerView)hasViews.internalFindViewById(R.id.rv_order);
        this.tvEmpty = (TextView)hasViews.internalFindViewById(R.id.tv_empty);
        this.smartRefresh = (SmartRefreshLayout)hasViews.internalFindViewById(R.id.smart_refresh);
        this.llContent = (LinearLayout)hasViews.internalFindViewById(R.id.ll_content);
        this.tvButton = (TextView)hasViews.internalFindViewById(R.id.tv_button);
        this.initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the duration of registration, so the listener
        // attaches to this fragment's notifier and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the superclass wins; the layout is inflated only when it returns null,
        // without attaching to the container.
        this.contentView = view == null ? inflater.inflate(R.layout.fragment_customer_service_complain_fake_send_dialog, container, false) : view;
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are bound and initViews runs here, after the view exists, so the lookups in
        // onViewChanged can find their views.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view.
        return this.contentView == null?null:this.contentView.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<ComplainFakeSendDialogFragment_.Builder, ComplainFakeSendDialogFragment> {

        @Override
        public ComplainFakeSendDialogFragment build() {
            // Builds this subclass rather than the base class, so the view binding above applies,
            // and passes on the builder's arguments.
            ComplainFakeSendDialogFragment_ fragment_ = new ComplainFakeSendDialogFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
