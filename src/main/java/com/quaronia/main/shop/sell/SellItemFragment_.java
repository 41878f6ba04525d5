/*
 * Generated subclass that binds SellItemFragment to its arguments and views; builder() creates
 * this class. onCreate makes the fragment's own notifier current, registers the fragment with it
 * and copies the arguments into fields before the base onCreate runs. onCreateView keeps the root
 * view, and onViewCreated triggers onViewChanged, which looks up each view by id, attaches the
 * click and check listeners, and only then calls initViews. The builder stores arguments under the
 * same keys that restoreArguments reads and the KEY_ constants name.
 */
package com.quaronia.main.shop.sell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SellType;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.sell.views.SellNumView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SellItemFragment_
        extends SellItemFragment
        implements
        HasViews,
        OnViewChangedListener {

    /**
     * Notifier owned by this instance; onViewCreated uses it to deliver the bound views to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Root view kept for internalFindViewById; it stays null until onCreateView runs.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current while init_ runs attaches the registration in init_ to it;
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the base class already sees the restored argument fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    private void restoreArguments() {
        Bundle args_ = getArguments();
        // A field is assigned only when its key is present, so a missing argument leaves false or
        // null; arguments persist when the fragment is recreated, so the fields are filled again
        // on each onCreate.
        if (args_!= null) {
            if (args_.containsKey("isResell")) {
                isResell = args_.getBoolean("isResell");
            }
            if (args_.containsKey("sellInfo")) {
                sellInfo = ((SkuSellInfo.Info) args_.getParcelable("sellInfo"));
            }
            if (args_.containsKey("accountInfo")) {
                accountInfo = ((SkuSellInfo.HonestAccountInfo) args_.getParcelable("accountInfo"));
            }
            if (args_.containsKey("sellType")) {
                sellType = ((SellType) args_.getSerializable("sellType"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view when it supplies one, otherwise inflates the form layout
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sell_item, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the superclass has handled the view, so fields are bound and initViews
        // runs at this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SellItemFragmentBuilder builder() {
        return new SellItemFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView, so any lookup at that stage leaves the field null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_container));
        priceInput = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_price));
        depositUnit = ((TextView) hasViews.internalFindViewById(R.id.tv_deposit_unit));
        depositInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_deposit_info));
        depositNum = ((TextView) hasViews.internalFindViewById(R.id.tv_deposit_num));
        sellNumView = ((SellNumView) hasViews.internalFindViewById(R.id.view_sell_num));
        feeView = ((FeeView) hasViews.internalFindViewById(R.id.view_fee));
        incomeNum = ((TextView) hasViews.internalFindViewById(R.id.tv_income_num));
        agreeCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_agree));
        expressTip = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_express_tip));
        depositInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_deposit_info));
        depositTips = ((TextView) hasViews.internalFindViewById(R.id.tv_deposit_tips));
        tipArrow = ((ImageView) hasViews.internalFindViewById(R.id.iv_tip_arrow));
        agreeInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_agree_info));
        // The agreement row has no field; it is looked up only to attach the toggle handler.
        View view_tv_agree = hasViews.internalFindViewById(R.id.tv_agree);

        // Each listener is attached only when its view exists in the layout.
        if (expressTip != null) {
            expressTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onExpressTipClick();
                }
            });
        }

        if (depositInfoLayout != null) {
            depositInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDepositInfoClick();
                }
            });
        }

        if (view_tv_agree != null) {
            view_tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAgreeRowClick();
                }
            });
        }

        if (agreeCheckBox != null) {
            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    onAgreeCheckedChanged(compoundButton, b);
                }
            });
        }

        // Runs last, after every field and listener is in place, because initViews reads and
        // changes these views.
        initViews();
    }

    public static class SellItemFragmentBuilder
            extends FragmentBuilder<SellItemFragmentBuilder, SellItemFragment> {

        @Override
        public SellItemFragment build() {
            // The builder always returns this subclass, so the argument restoring and view binding
            // above take effect.
            SellItemFragment_ fragment_ = new SellItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SellItemFragmentBuilder accountInfo(SkuSellInfo.HonestAccountInfo accountInfo) {
            args.putParcelable("accountInfo", accountInfo);
            return this;
        }

        public SellItemFragmentBuilder isResell(boolean isResell) {
            args.putBoolean("isResell", isResell);
            return this;
        }

        public SellItemFragmentBuilder sellInfo(SkuSellInfo.Info sellInfo) {
            args.putParcelable("sellInfo", sellInfo);
            return this;
        }

        public SellItemFragmentBuilder sellType(SellType sellType) {
            args.putSerializable("sellType", sellType);
            return this;
        }

    }

    /**
     * These strings equal the literal keys used by the builder and by restoreArguments.
     */
    public final static String KEY_IS_RESELL = "isResell";
    public final static String KEY_SELL_INFO = "sellInfo";
    public final static String KEY_ACCOUNT_INFO = "accountInfo";
    public final static String KEY_SELL_TYPE = "sellType";
}
