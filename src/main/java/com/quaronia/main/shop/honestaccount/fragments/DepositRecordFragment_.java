package com.quaronia.main.shop.honestaccount.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DepositRecordFragment_
    extends DepositRecordFragment
    implements ViewFinder
{

    private View contentView;
    private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewNotifier);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    private void injectArguments(Bundle savedInstanceState) {
    }

    @Override
    public <T extends View> T findViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return ((T) contentView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    public static DepositRecordFragment_.DepositRecordFragmentBuilder builder() {
        return new DepositRecordFragment_.DepositRecordFragmentBuilder();
    }

    public static class DepositRecordFragmentBuilder
        extends FragmentBuilder<DepositRecordFragment_.DepositRecordFragmentBuilder, DepositRecordFragment>
    {


        @Override
        public DepositRecordFragment build() {
            DepositRecordFragment_ fragment_ = new DepositRecordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
