/*
 * Builds and wires a storage-list fragment. A builder packs a StorageTabBean and a message id
 * string into the fragment's arguments, and onCreate reads them back into the parent's tabBean and
 * type fields. Once the view exists, the notifier looks up the parent's views and attaches the
 * click handler. onCreate installs this fragment's notifier only while init_ and the parent
 * onCreate run, so listeners registered then go to this fragment, and the earlier notifier is
 * restored afterwards.
 */
package com.quaronia.main.shop.storage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.StorageTabBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyStorageListItemFragment_ extends MyStorageListItemFragment
    implements HasViews, OnViewChangedListener {

    public static final String TAB_BEAN_KEY = "tabBean";
    public static final String MESSAGE_ID_KEY = "messageId";
    /**
     * Holds the listeners registered during onCreate; notifyViewChanged in onViewCreated hands
     * this fragment to each of them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root returned by the parent's onCreateView; it stays null until then, so lookups made
     * earlier return null.
     */
    private View contentView_;

    public static FragmentBuilder_ newBuilder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the view fields are bound and initViews is
        // reached only once the root has been saved.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or if the parent returned no view, every lookup yields null and the
        // fields set in onViewChanged stay null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle args = getArguments();
        // A missing bundle or key leaves tabBean and type unchanged; for example, a fragment built
        // without setMessageId keeps its default type.
        if (args != null) {
            if (args.containsKey(TAB_BEAN_KEY)) {
                tabBean = ((StorageTabBean) args.getParcelable(TAB_BEAN_KEY));
            }
            if (args.containsKey(MESSAGE_ID_KEY)) {
                type = ((String) args.getString(MESSAGE_ID_KEY));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        storageApplyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_storage_apply));
        bottomTipText = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_tip));
        bottomDividerLine = hasViews.internalFindViewById(R.id.bottom_divider_line);
        arrowIcon = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.iv_arrow));
        topTipsOrder = ((TextView) hasViews.internalFindViewById(R.id.tv_top_tips_order));
        topTipsContent = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_top_tips_content));
        orderSfLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_order_sf));
        if (storageApplyLayout != null) {
            storageApplyLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBottomButtonClick();
                    }
                }
            );
        }
        // Called last so the parent's setup sees every view field assigned; a field whose id is
        // absent from the layout is null here.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MyStorageListItemFragment> {

        @Override
        public MyStorageListItemFragment build() {
            MyStorageListItemFragment_ fragment_ = new MyStorageListItemFragment_();
            // The builder's args bundle is attached to the new fragment, so the keys set before
            // build are what injectExtras_ reads in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ setMessageId(String messageId) {
            args.putString(MESSAGE_ID_KEY, messageId);
            return this;
        }

        public FragmentBuilder_ setTabBean(StorageTabBean tabBean) {
            args.putParcelable(TAB_BEAN_KEY, tabBean);
            return this;
        }
    }
}
