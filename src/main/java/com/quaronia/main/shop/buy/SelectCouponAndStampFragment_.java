package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectCouponAndStampFragment_
        extends SelectCouponAndStampFragment
        implements ViewFinder, ViewChangeListener {

    public static final String ARG_FOR_STAMP = "isForStamp";

    public static final String ARG_BATCH = "batch";

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    private View rootView;

    private void init(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * A missing key leaves the field at its default, false for forStamp and null for batch.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_FOR_STAMP)) {
                forStamp = args.getBoolean(ARG_FOR_STAMP);
            }
            if (args.containsKey(ARG_BATCH)) {
                batch = args.getString(ARG_BATCH);
            }
        }
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        // A missing view yields null here. The confirm click is wired only if its view exists.
        recyclerView = (RecyclerView) view.findView(R.id.recycler_view);
        View tvConfirm = view.findView(R.id.tv_confirm);
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        // Runs after every field above is assigned, so initViews can use recyclerView.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current only around init and super.onCreate, so
        // registration targets it. The previous notifier is then restored.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(
                viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // A view supplied by the parent wins. Otherwise the layout is inflated here.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_coupon_stamp, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after super.onViewCreated, once rootView is set.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SelectCouponAndStampFragmentBuilder builder() {
        return new SelectCouponAndStampFragmentBuilder();
    }

    @Override
    public <T extends View> T findView(int id) {
        // Returns null before onCreateView has produced a view.
        return rootView == null ? null : rootView.findViewById(id);
    }

    public static class SelectCouponAndStampFragmentBuilder extends FragmentBuilder<SelectCouponAndStampFragmentBuilder, SelectCouponAndStampFragment> {

        @Override
        public SelectCouponAndStampFragment build() {
            // Always builds the generated subclass, so argument restore and view binding run.
            SelectCouponAndStampFragment_ fragment = new SelectCouponAndStampFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public SelectCouponAndStampFragmentBuilder batch(String batch) {
            args.putString(ARG_BATCH, batch);
            return this;
        }

        public SelectCouponAndStampFragmentBuilder forStamp(boolean forStamp) {
            args.putBoolean(ARG_FOR_STAMP, forStamp);
            return this;
        }
    }
}
