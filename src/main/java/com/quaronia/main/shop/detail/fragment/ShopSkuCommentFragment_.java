/*
 * Builds and wires a comment-list fragment: the nested builder packs goods, comment, reply and
 * source values into an argument bundle, and onCreate copies them into the inherited fields.
 * During onCreate this instance is registered with its own view-change notifier. onViewCreated
 * then fires that notifier, so onViewChanged runs initViews once the content view exists. The
 * parent's view is used if it supplies one, otherwise a default recycler layout is inflated.
 */
package com.quaronia.main.shop.detail.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ShopSkuCommentFragment_ extends ShopSkuCommentFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder and injectArguments; its value lands in goodsId, not in a
     * field named id.
     */
    public static final String ID_ARG = "id";

    public static final String COMMENT_ID_ARG = "commentId";

    public static final String REPLY_COMMENT_ID_ARG = "replyCommentId";

    public static final String REPLY_INIT_NUMBER_ARG = "replyInitNumber";

    public static final String SOURCE_ARG = "source";

    /**
     * Per-instance notifier; only listeners registered while it is current in onCreate are called
     * back from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    private View contentView;

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initViews();
    }

    /**
     * Must run while viewChangeNotifier is current, since registration attaches this listener to
     * whichever notifier is current at that moment.
     */
    private void init(Bundle savedInstanceState) {
        injectArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each field is written only if its key is present, so a missing key or a null bundle leaves
     * the value the parent class set. For example, building with withId(7) alone sets goodsId to 7
     * and leaves commentId untouched.
     */
    private void injectArguments() {
        BaseBundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ID_ARG)) {
                this.goodsId = args.getLong(ID_ARG);
            }

            if (args.containsKey(COMMENT_ID_ARG)) {
                this.commentId = args.getLong(COMMENT_ID_ARG);
            }

            if (args.containsKey(REPLY_COMMENT_ID_ARG)) {
                this.replyCommentId = args.getLong(REPLY_COMMENT_ID_ARG);
            }

            if (args.containsKey(REPLY_INIT_NUMBER_ARG)) {
                this.replyInitNumber = args.getInt(REPLY_INIT_NUMBER_ARG);
            }

            if (args.containsKey(SOURCE_ARG)) {
                this.source = args.getString(SOURCE_ARG);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view, so lookups made too early yield null
        // rather than throwing.
        if (contentView == null) {
            return null;
        }

        return contentView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while registering, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        init(savedInstanceState);
        // Arguments are injected before the parent's onCreate, so goodsId and the other fields
        // already hold their bundle values when it runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the parent means it supplies no view, so fragment_recycler_base is inflated
        // without attaching, leaving attachment to the fragment framework.
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_recycler_base, container, false);
        }
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the parent has finished lets initViews find views through
        // internalFindViewById on the stored content view.
        this.viewChangeNotifier.notifyViewChanged(this);
    }

    public static ShopSkuCommentFragmentBuilder builder() {
        return new ShopSkuCommentFragmentBuilder();
    }

    public static class ShopSkuCommentFragmentBuilder extends
            FragmentBuilder<ShopSkuCommentFragmentBuilder, ShopSkuCommentFragment> {
        @Override
        public ShopSkuCommentFragment build() {
            // Arguments are attached before the fragment is returned, so they are in place when
            // onCreate injects them.
            ShopSkuCommentFragment_ fragment = new ShopSkuCommentFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public ShopSkuCommentFragmentBuilder withId(long id) {
            args.putLong(ID_ARG, id);
            return this;
        }

        public ShopSkuCommentFragmentBuilder withCommentId(long commentId) {
            args.putLong(COMMENT_ID_ARG, commentId);
            return this;
        }

        public ShopSkuCommentFragmentBuilder withReplyCommentId(long replyCommentId) {
            args.putLong(REPLY_COMMENT_ID_ARG, replyCommentId);
            return this;
        }

        public ShopSkuCommentFragmentBuilder withReplyInitNumber(int replyInitNumber) {
            // Stored with putInt to match the getInt read in injectArguments; a value stored under
            // this key with another type would not be read back as the int.
            args.putInt(REPLY_INIT_NUMBER_ARG, replyInitNumber);
            return this;
        }

        public ShopSkuCommentFragmentBuilder withSource(String source) {
            args.putString(SOURCE_ARG, source);
            return this;
        }
    }
}
