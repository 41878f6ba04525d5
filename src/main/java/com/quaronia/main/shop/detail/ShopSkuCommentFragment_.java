/*
 * Passes the arguments of a sku comment screen into fields of ShopSkuCommentFragment and builds
 * its list once the view exists. The Builder puts the values into an arguments bundle under five
 * keys. In onCreate, postHideInputView copies them into fields before the superclass onCreate.
 * onViewCreated fires the notifier, which reaches onViewChanged and setupList.
 */
package com.quaronia.main.shop.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ShopSkuCommentFragment_ extends ShopSkuCommentFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Collects the listener registered in injectMembers. It is fired only in onViewCreated.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so the registration in injectMembers lands on it.
        // The old notifier is put back after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Fields are filled before super.onCreate, so the superclass can already read goodsId and
        // the rest there.
        injectMembers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for every id until onCreateView has set rootView.
        if (rootView == null) {
            return null;
        } else {
            return (T) rootView.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback layout when the superclass returns no view. It is not attached here because
            // the container attaches the returned view.
            rootView = inflater.inflate(R.layout.fragment_recycler_base, container, false);
        }
        return rootView;
    }

    private void injectMembers(Bundle savedInstanceState) {
        postHideInputView();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to setupList, which therefore runs after super.onViewCreated with the views in
        // place.
        injector.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentBuilder<Builder, ShopSkuCommentFragment> {
        @Override
        public ShopSkuCommentFragment build() {
            return buildFragment();
        }

        public ShopSkuCommentFragment buildFragment() {
            // Builds the subclass, so the argument copying and the list setup in this class take
            // effect.
            ShopSkuCommentFragment_ fragment_ = new ShopSkuCommentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Keys written here are read back by postHideInputView: "id" to goodsId, "commentId" to
         * targetCommentId, "replyCommentId" to focusReplyId, "replyInitNumber" to sortType,
         * "source" to filterKey.
         */
        public Builder setId(long id) {
            args.putLong("id", id);
            return this;
        }

        public Builder setCommentId(long commentId) {
            args.putLong("commentId", commentId);
            return this;
        }

        public Builder setReplyCommentId(long replyCommentId) {
            args.putLong("replyCommentId", replyCommentId);
            return this;
        }

        public Builder setReplyInitNumber(int replyInitNumber) {
            args.putInt("replyInitNumber", replyInitNumber);
            return this;
        }

        public Builder setSource(String source) {
            args.putString("source", source);
            return this;
        }
    }

    private void postHideInputView() {
        // A missing key or a null bundle leaves the field unchanged. Example: setCommentId(7) and
        // setSource("s") set targetCommentId to 7 and filterKey to "s" only.
        Bundle args_ = getArguments();
        if (null != args_) {
            if (args_.containsKey("id")) {
                this.goodsId = args_.getLong("id");
            }
            if (args_.containsKey("commentId")) {
                this.targetCommentId = args_.getLong("commentId");
            }
            if (args_.containsKey("replyCommentId")) {
                this.focusReplyId = args_.getLong("replyCommentId");
            }
            if (args_.containsKey("replyInitNumber")) {
                this.sortType = args_.getInt("replyInitNumber");
            }
            if (args_.containsKey("source")) {
                this.filterKey = args_.getString("source");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.setupList();
    }
}
