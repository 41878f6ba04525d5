/*
 * Passes the arguments of a sku comment screen into fields of ShopSkuCommentFragmentV2 and runs
 * its list setup once the fragment's view exists. The nested Builder stores the values in an
 * arguments bundle under fixed keys. When the fragment is created, scheduleHideInput reads those
 * keys back into the fields before the superclass onCreate runs. onViewCreated then fires the
 * AndroidAnnotations notifier, which calls onViewChanged and so setupRecyclerView.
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

public final class ShopSkuCommentFragmentV2_ extends ShopSkuCommentFragmentV2
        implements HasViews, OnViewChangedListener {

    private View rootView;
    /**
     * Holds the listeners registered while onCreate runs. It is fired only from onViewCreated, so
     * onViewChanged runs after the view hierarchy exists.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is installed first so that registerOnViewChangedListener in
        // injectMembers attaches to it. The previous notifier is restored after super.onCreate,
        // leaving any outer notifier as it was.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Arguments are copied into fields before super.onCreate, so the superclass onCreate
        // already sees goodsId and the other values.
        injectMembers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Until onCreateView has stored a root view, every lookup returns null.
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
            // Used only when the superclass supplies no view. attachToRoot is false because the
            // fragment's container attaches the returned view.
            rootView = inflater.inflate(R.layout.fragment_recycler_base, container, false);
        }
        return rootView;
    }

    private void injectMembers(Bundle savedInstanceState) {
        scheduleHideInput();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged and so setupRecyclerView, after the superclass has finished its own
        // view setup.
        injector.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends FragmentBuilder<Builder, ShopSkuCommentFragmentV2> {
        @Override
        public ShopSkuCommentFragmentV2 build() {
            return buildFragment();
        }

        public ShopSkuCommentFragmentV2 buildFragment() {
            // The caller receives the subclass, with whatever keys the setters put into args.
            ShopSkuCommentFragmentV2_ fragment_ = new ShopSkuCommentFragmentV2_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one key that scheduleHideInput reads back: "id" to goodsId,
         * "commentId" to targetCommentId, "replyCommentId" to targetReplyId, "replyInitNumber" to
         * filterType, "source" to sourceTag.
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

    private void scheduleHideInput() {
        // Only keys that are present overwrite a field; absent keys, or a null bundle, leave the
        // fields as they were. Example: builder().setReplyInitNumber(2) sets filterType to 2 and
        // touches nothing else.
        Bundle args_ = getArguments();
        if (null != args_) {
            if (args_.containsKey("id")) {
                this.goodsId = args_.getLong("id");
            }
            if (args_.containsKey("commentId")) {
                this.targetCommentId = args_.getLong("commentId");
            }
            if (args_.containsKey("replyCommentId")) {
                this.targetReplyId = args_.getLong("replyCommentId");
            }
            if (args_.containsKey("replyInitNumber")) {
                this.filterType = args_.getInt("replyInitNumber");
            }
            if (args_.containsKey("source")) {
                this.sourceTag = args_.getString("source");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.setupRecyclerView();
    }
}
