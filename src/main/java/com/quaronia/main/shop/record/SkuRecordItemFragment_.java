/*
 * Builds a SkuRecordItemFragment from a Bundle of arguments and connects its view lookup to the
 * AndroidAnnotations view-change notifier. Builder stores the channel, size, batch, trend-curve
 * flag and goods id in the arguments, and onCreate reads them back into the superclass fields
 * before super.onCreate runs. Once the view exists, onViewCreated fires the notifier, which calls
 * onViewChanged and so initViews. internalFindViewById searches the root view that
 * super.onCreateView returned.
 */
package com.quaronia.main.shop.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.shop.enumerable.DetailBatch;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.SkuRecordConfig;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SkuRecordItemFragment_
        extends SkuRecordItemFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Builder writes under these keys, but readArguments uses its own literal strings, so a
     * renamed key must be changed in both places or the value is silently never read.
     */
    public static final String CHANNEL_KEY = "channel";
    public static final String SIZE_KEY = "size";
    public static final String CURRENT_BATCH_KEY = "currentBatch";
    public static final String SHOW_TREND_CURVE_KEY = "showTrendCurve";
    public static final String GOODS_ID_KEY = "goodsId";
    /**
     * Holds the listener that initOnCreate registers, and fires it once from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Stays null until onCreateView returns, so lookups made before then find nothing.
     */
    private View contentView_;

    public static SkuRecordItemFragment_.Builder builder() {
        return new SkuRecordItemFragment_.Builder();
    }

    private void initOnCreate(Bundle savedInstanceState) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * A field is set only when its key is present, so a missing key keeps the superclass default,
     * and a null Bundle leaves every field untouched. Key and field names differ in two places:
     * showTrendCurve fills showCurve, and currentBatch fills batch.
     */
    private void readArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("goodsId")) {
                this.goodsId = args.getString("goodsId");
            }

            if (args.containsKey("channel")) {
                this.channel = (SkuRecordConfig.Channel) args.getParcelable("channel");
            }

            if (args.containsKey("size")) {
                this.size = (DetailSize) args.getParcelable("size");
            }

            if (args.containsKey("showTrendCurve")) {
                this.showCurve = args.getBoolean("showTrendCurve");
            }

            if (args.containsKey("currentBatch")) {
                this.batch = (DetailBatch) args.getParcelable("currentBatch");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the static current one and returns the
        // one it replaced. That way the registration inside initOnCreate attaches to
        // viewChangedNotifier_, and restoring the old notifier afterwards keeps other components'
        // registrations off it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // Runs before super.onCreate, so the superclass already sees the argument fields during
        // its own onCreate.
        this.initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and after contentView_ was stored, so initViews can find
        // the child views.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.initViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when the root view is not yet created or is null.
        return (T) (this.contentView_ == null ? null : this.contentView_.findViewById(id));
    }

    /**
     * The setters chain on one args Bundle. build wraps it in this concrete subclass, so callers
     * receive the notifier-wired fragment even though the declared type is the base class.
     */
    public static class Builder extends FragmentBuilder<Builder, SkuRecordItemFragment> {

        public Builder channel(SkuRecordConfig.Channel channel) {
            this.args.putParcelable(CHANNEL_KEY, channel);
            return this;
        }


        /**
         * Stored under showTrendCurve, which readArguments copies into the field showCurve.
         */
        public Builder setShowTrendCurve(boolean showTrendCurve) {
            this.args.putBoolean(SHOW_TREND_CURVE_KEY, showTrendCurve);
            return this;
        }


        public Builder size(DetailSize size) {
            this.args.putParcelable(SIZE_KEY, size);
            return this;
        }


        public Builder setCurrentBatch(DetailBatch batch) {
            this.args.putParcelable(CURRENT_BATCH_KEY, batch);
            return this;
        }

        public Builder goodsId(String goodsId) {
            this.args.putString(GOODS_ID_KEY, goodsId);
            return this;
        }


        @Override
        public SkuRecordItemFragment build() {
            SkuRecordItemFragment_ fragment_ = new SkuRecordItemFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }


    }
}
