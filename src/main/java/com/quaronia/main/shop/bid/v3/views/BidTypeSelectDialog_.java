/*
 * Subclass that binds BidTypeSelectDialog's annotated view fields, including the confirm text and
 * the split line, and then runs initViews. It registers with its own notifier during onCreate, and
 * onViewCreated fires that notifier so onViewChanged can look up each id in the stored content
 * view. BidTypeSelectDialog.show builds through this class's builder, so the dialog it shows is
 * this subclass.
 */
package com.quaronia.main.shop.bid.v3.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BidTypeSelectDialog_ extends BidTypeSelectDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap is undone after super.onCreate, which leaves the registration on this dialog's
        // notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the select dialog layout when the base dialog returns no view;
        // the result is kept for id lookups.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_bid_type_select_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is set by now, so the field lookups succeed and initViews runs with real
        // views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static BidTypeSelectDialog_.BidTypeSelectDialogBuilder builder() {
        return new BidTypeSelectDialog_.BidTypeSelectDialogBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView stores the content view, there is nothing to search.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bgView = hasViews.internalFindViewById(R.id.bg_view);
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        cancelButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_cancel));
        splitView = hasViews.internalFindViewById(R.id.split);
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_bid_type));
        confirmView = ((TextView) hasViews.internalFindViewById(R.id.tv_confirm));
        // Called last so that every field, including confirmView and recyclerView, is set before
        // initViews uses them.
        initViews();
    }

    public static class BidTypeSelectDialogBuilder
        extends FragmentBuilder<BidTypeSelectDialog_.BidTypeSelectDialogBuilder, BidTypeSelectDialog>
    {


        @Override
        public BidTypeSelectDialog build() {
            BidTypeSelectDialog_ fragment_ = new BidTypeSelectDialog_();
            // The builder's collected arguments become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
