/*
 * Subclass that backs AppraisalChannelDialog's annotations: it inflates the dialog layout when the
 * base onCreateView returns no view, binds the six view fields and then calls initViews. The order
 * across the fragment lifecycle makes this work: onCreate registers the instance with its own
 * notifier, onCreateView keeps the root view, and onViewCreated fires the notifier, so lookups run
 * against a view that exists. Instances come from builder().build(), which attaches the builder's
 * arguments.
 */
package com.quaronia.main.shop.appraisal.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class AppraisalChannelDialog_ extends com.quaronia.main.shop.appraisal.views.AppraisalChannelDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onViewChanged(HasViews hasViews) {
        tempView = hasViews.internalFindViewById(R.id.view_temp);
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        descView = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
        channelRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_channel));
        closeView = ((TextView) hasViews.internalFindViewById(R.id.tv_close));
        channelListLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_channel_list));
        // initViews runs only after every field above has been assigned from the root view.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap wraps init_ and the superclass onCreate, so registrations made during
        // either go to this instance's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout itself when the base class provides no view;
        // attachToRoot is false because the fragment manager adds the returned view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_appraisal_channel_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AppraisalChannelDialog_.Builder builder() {
        return new AppraisalChannelDialog_.Builder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public static class Builder
        extends FragmentBuilder<AppraisalChannelDialog_.Builder, AppraisalChannelDialog>
    {


        @Override
        public com.quaronia.main.shop.appraisal.views.AppraisalChannelDialog build() {
            AppraisalChannelDialog_ fragment_ = new AppraisalChannelDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
