/*
 * Subclass that ties the coupon/stamp dialog to its layout and arguments. The static builder puts
 * forStamp and batch into the arguments bundle, and onCreate reads them back into the parent's
 * fields before super.onCreate runs. onCreate also swaps in this instance's OnViewChangedNotifier
 * while init registers the fragment as listener, then restores the previous notifier. Once the
 * view exists, onViewCreated fires the notifier; its callback looks up the views, hooks the
 * confirm button and calls initViews, so the parent's setup runs only after its views are bound.
 */
package com.quaronia.main.shop.buy;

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

public final class SelectCouponAndStampFragment_
        extends SelectCouponAndStampFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Key shared by the builder and restoreArguments; if the two differ, forStamp stays false.
     */
    public static final String ARG_FOR_STAMP = "isForStamp";

    public static final String ARG_BATCH = "batch";

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    private View rootView;

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * Keys missing from the bundle leave the fields at their defaults, false and null.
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
    public void onViewChanged(HasViews view) {
        // internalFindViewById returns null until onCreateView has stored the root, which is why
        // binding waits for onViewCreated.
        recyclerView = (RecyclerView) view.internalFindViewById(R.id.recycler_view);
        View tvConfirm = view.internalFindViewById(R.id.tv_confirm);
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so init must
        // run while this instance's notifier is swapped in. Putting the previous one back
        // afterwards leaves it in place for later registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the dialog's layout when the parent class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_select_coupon_stamp, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SelectCouponAndStampFragmentBuilder builder() {
        return new SelectCouponAndStampFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public static class SelectCouponAndStampFragmentBuilder extends FragmentBuilder<SelectCouponAndStampFragmentBuilder, SelectCouponAndStampFragment> {

        @Override
        public SelectCouponAndStampFragment build() {
            // Creates this subclass rather than the parent, so the argument restore and view
            // binding above take effect.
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
