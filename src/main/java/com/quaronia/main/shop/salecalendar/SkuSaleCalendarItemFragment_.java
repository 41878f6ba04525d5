/*
 * Concrete SkuSaleCalendarItemFragment: it copies the arguments into the annotated fields, binds
 * the three views and then runs initViews. onCreate installs this instance's notifier while
 * loadArguments and the base onCreate run, then puts the previous notifier back. After
 * onViewCreated the notifier calls onViewChanged, which looks the views up in contentView_ and
 * starts initViews, and with it the first data load. ItemFragmentBuilder collects arguments into a
 * bundle, and build attaches that bundle to a new instance.
 */
package com.quaronia.main.shop.salecalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SaleCalendarSaleData;
import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuSaleCalendarItemFragment_
    extends SkuSaleCalendarItemFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder writes them and loadArguments reads them back, so both sides must
     * use these same constants.
     */
    public static final String ARG_MONTH = "month";
    public static final String ARG_SKU_ID = "skuId";
    public static final String ARG_SALE_MONTH = "saleMonth";
    public static final String ARG_CAN_REFRESH = "canRefresh";
    public static final String ARG_CAN_LOAD_MORE = "canLoadMore";
    public static final String ARG_YEAR = "year";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void setupInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * A field is overwritten only when its key is in the bundle, so missing keys keep Java
     * defaults: null for the strings and saleMonth, false for the two flags.
     */
    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_ .containsKey(ARG_YEAR)) {
                this.year = args_.getString(ARG_YEAR);
            }
            if (args_ .containsKey(ARG_MONTH)) {
                this.month = args_.getString(ARG_MONTH);
            }
            if (args_ .containsKey(ARG_SKU_ID)) {
                this.skuId = args_.getString(ARG_SKU_ID);
            }
            if (args_ .containsKey(ARG_SALE_MONTH)) {
                this.saleMonth = (SaleCalendarSaleData.SaleMonth) args_ .getParcelable(ARG_SALE_MONTH);
            }
            if (args_ .containsKey(ARG_CAN_REFRESH)) {
                this.canRefresh = args_.getBoolean(ARG_CAN_REFRESH);
            }
            if (args_ .containsKey(ARG_CAN_LOAD_MORE)) {
                this.canLoadMore = args_.getBoolean(ARG_CAN_LOAD_MORE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = hasViews.internalFindViewById(R.id.smt_refresh);
        recyclerView = hasViews.internalFindViewById(android.R.id.list);
        emptyViewHolder = hasViews.internalFindViewById(R.id.empty_view_holder);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in setupInjection registers with whichever notifier is
        // current, so this instance's notifier is swapped in first and the previous one restored
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_calendar_item itself when the base class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_calendar_item, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView_ exists, which binds the views and calls
        // initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SkuSaleCalendarItemFragment_.ItemFragmentBuilder createBuilder() {
        return new SkuSaleCalendarItemFragment_.ItemFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Until onCreateView has stored a view, every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public static class ItemFragmentBuilder
        extends FragmentBuilder<SkuSaleCalendarItemFragment_.ItemFragmentBuilder, SkuSaleCalendarItemFragment>
    {


        @Override
        public SkuSaleCalendarItemFragment build() {
            // setArguments hands the builder's bundle to the new instance, and loadArguments reads
            // it back in onCreate.
            SkuSaleCalendarItemFragment_ fragment_ = new SkuSaleCalendarItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SkuSaleCalendarItemFragment_.ItemFragmentBuilder canLoadMore(boolean canLoadMore) {
            args.putBoolean(ARG_CAN_LOAD_MORE, canLoadMore);
            return this;
        }

        public SkuSaleCalendarItemFragment_.ItemFragmentBuilder canRefresh(boolean canRefresh) {
            args.putBoolean(ARG_CAN_REFRESH, canRefresh);
            return this;
        }

        public SkuSaleCalendarItemFragment_.ItemFragmentBuilder month(String month) {
            args.putString(ARG_MONTH, month);
            return this;
        }

        public SkuSaleCalendarItemFragment_.ItemFragmentBuilder saleMonth(SaleCalendarSaleData.SaleMonth saleMonth) {
            args.putParcelable(ARG_SALE_MONTH, saleMonth);
            return this;
        }

        public SkuSaleCalendarItemFragment_.ItemFragmentBuilder skuId(String skuId) {
            args.putString(ARG_SKU_ID, skuId);
            return this;
        }

        public SkuSaleCalendarItemFragment_.ItemFragmentBuilder year(String year) {
            args.putString(ARG_YEAR, year);
            return this;
        }

    }

}
