/*
 * Wires the sale list fragment to its layout and arguments. onCreate installs this instance's view
 * notifier, registers the fragment on it and copies the "type" argument into status. onViewCreated
 * then fires the notifier, so onViewChanged looks up the views, attaches the bottom tip click and
 * calls initViews. Builder creates instances whose arguments carry the type.
 */
package com.quaronia.main.shop.sale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class MySaleListFragment_ extends MySaleListFragment
        implements HasViews, OnViewChangedListener {

    public static final String ARG_TYPE = "type";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Set in onCreateView. Until then internalFindViewById returns null.
     */
    private View rootView;

    private void initInjection(Bundle onSaveInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bottomTipsLayout = hasViews.internalFindViewById(R.id.ll_sale_bottom_tips);
        bottomTipText = hasViews.internalFindViewById(R.id.tv_bottom_tip);
        bottomDividerLine = hasViews.internalFindViewById(R.id.bottom_divider_line);
        topTipsOrder = (TextView) hasViews.internalFindViewById(R.id.tv_top_tips_order);
        topTipsContent = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_top_tips_content);
        orderSfLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_order_sf);
        {
            // The click handler is attached only when the layout contains the bottom tip view.
            View view = bottomTipsLayout;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MySaleListFragment_.this.onSendClick();
                    }
                });
            }
        }
        // Called last, so the adapter setup runs after every view field is assigned.
        initViews();
    }

    private void readArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(ARG_TYPE)) {
                // Reads the "type" argument into status, only when the key is present.
                status = args_.getString(ARG_TYPE);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The fragment's notifier is active only while initInjection registers the listener. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has handled the created view, so lookups go through rootView.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static MySaleListFragment_.Builder builder() {
        return new MySaleListFragment_.Builder();
    }

    public static class Builder extends FragmentBuilder<MySaleListFragment_.Builder, MySaleListFragment> {

        @Override
        public MySaleListFragment build() {
            MySaleListFragment_ fragment_ = new MySaleListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MySaleListFragment_.Builder setType(String type) {
            args.putString(ARG_TYPE, type);
            return this;
        }
    }
}
