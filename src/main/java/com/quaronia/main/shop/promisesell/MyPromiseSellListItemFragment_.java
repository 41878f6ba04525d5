/*
 * Wires MyPromiseSellListItemFragment to its argument and views. onCreate copies the tabBean
 * argument into the field. onCreateView keeps the root view that the base class returns. After
 * onViewCreated, the six views are looked up in that root and initViews creates the adapter. The
 * FragmentBuilder stores the tab bean as a Parcelable under the key that is read back later.
 */
package com.quaronia.main.shop.promisesell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.StorageTabBean;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MyPromiseSellListItemFragment_ extends MyPromiseSellListItemFragment
    implements HasViews, OnViewChangedListener
{

    public final static String TAB_BEAN_ARG = "tabBean";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ and super.onCreate so that this fragment
        // registers with its own notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public static MyPromiseSellListItemFragment_.FragmentBuilder builder() {
        return new MyPromiseSellListItemFragment_.FragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback inflation here. The base onCreateView inflates the layout,
        // registers with EventBus and resets paging, and its view is kept for lookups.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound and initViews runs only after super.onViewCreated has returned, and
        // again each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is found inside contentView_. updateBottomButton uses the apply layout, the
        // middle card and both text views.
        bottomTipView = ((TextView) hasViews.internalFindViewById(R.id.tv_bottom_tip));
        arrowView = ((ImageView) hasViews.internalFindViewById(R.id.iv_arrow));
        applyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_promise_sell_apply));
        bottomDividerLine = hasViews.internalFindViewById(R.id.bottom_divider_line);
        middleButtonCard = ((CardView) hasViews.internalFindViewById(R.id.card_middle_btn));
        middleButtonText = ((TextView) hasViews.internalFindViewById(R.id.tv_middle_btn));
        // initViews replaces the adapter with a new one on each binding.
        initViews();
    }

    private void injectFragmentArguments_() {
        // Without arguments, or without the key, tabBean stays null, while loadMore needs it to be
        // non-null.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(TAB_BEAN_ARG)) {
                tabBean = ((StorageTabBean) args_.getParcelable(TAB_BEAN_ARG));
            }
        }
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<MyPromiseSellListItemFragment_.FragmentBuilder, MyPromiseSellListItemFragment>
    {

        @Override
        public MyPromiseSellListItemFragment build() {
            MyPromiseSellListItemFragment_ fragment_ = new MyPromiseSellListItemFragment_();
            // The builder's argument bundle becomes the fragment's arguments, which
            // injectFragmentArguments_ reads in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyPromiseSellListItemFragment_.FragmentBuilder setTabBean(StorageTabBean tabBean) {
            // The tab bean is stored as a Parcelable and cast back to StorageTabBean when it is
            // read.
            args.putParcelable(TAB_BEAN_ARG, tabBean);
            return this;
        }

    }

}
