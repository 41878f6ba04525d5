/*
 * Extends ResellItemFragment to read its arguments, inflate its layout, bind its views and route
 * view events to its handlers, using AndroidAnnotations' OnViewChangedNotifier. onCreate registers
 * this fragment on its own notifier and copies the sellInfo and accountInfo arguments into info
 * and honestAccountInfo. onCreateView inflates the layout unless the parent returns a view, and
 * onViewCreated fires the notifier. onViewChanged then binds fields, attaches listeners and
 * finally calls initViews. FragmentBuilder_ writes the same two argument keys that
 * injectArguments_ reads.
 */
package com.quaronia.main.shop.sell;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SkuSellInfo;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ResellItemFragment_ extends ResellItemFragment
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_SELL_INFO = "sellInfo";
    public final static String EXTRA_ACCOUNT_INFO = "accountInfo";
    /**
     * Owned by this fragment: onCreate registers the fragment on it and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view searched by internalFindViewById; it is null until onCreateView runs, and every
     * lookup returns null before then.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only around init_ and the parent's onCreate, so the
        // registration lands here; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Arguments are injected before the parent's onCreate, so info is already set when that
        // runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the layout only when the parent returned no view; attachToRoot is false
            // because the fragment manager adds the view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_sell_resell_item, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the view exists. onViewChanged ends by calling initViews, so the
        // parent's setup runs again every time a view is created.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectArguments_();
    }

    private void injectArguments_() {
        // A missing Bundle or key leaves the field null, and a null info makes initViews show the
        // network-error dialog.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(EXTRA_SELL_INFO)) {
                info = ((SkuSellInfo.Info) args_.getParcelable(EXTRA_SELL_INFO));
            }
            if (args_.containsKey(EXTRA_ACCOUNT_INFO)) {
                honestAccountInfo = ((SkuSellInfo.HonestAccountInfo) args_.getParcelable(EXTRA_ACCOUNT_INFO));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rlContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_container));
        etPrice = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_price));
        viewFee = ((FeeView) hasViews.internalFindViewById(R.id.view_fee));
        tvIncomeNum = ((TextView) hasViews.internalFindViewById(R.id.tv_income_num));
        // The checkbox and price listeners are attached below before initViews runs, so the
        // setChecked call in initViews already reaches onAgreeChanged.
        checkboxAgree = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_agree));
        tvExpressTip = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_express_tip));
        View view = hasViews.internalFindViewById(R.id.tv_agree);
        View tvAgreeInfo = hasViews.internalFindViewById(R.id.tv_agree_info);
        View ivAgreeArrow = hasViews.internalFindViewById(R.id.iv_agree_arrow);
        View view4 = tvExpressTip;
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ResellItemFragment_.this.onExpressTipClick();
                }

            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ResellItemFragment_.this.onAgreeRowClick();
                }

            });
        }
        // The notice text and its arrow both open the seller notice page.
        if (tvAgreeInfo != null) {
            tvAgreeInfo.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ResellItemFragment_.this.onAgreementClick();
                }

            });
        }
        if (ivAgreeArrow != null) {
            ivAgreeArrow.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ResellItemFragment_.this.onAgreementClick();
                }

            });
        }
        CheckBox checkBox = checkboxAgree;
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ResellItemFragment_.this.onAgreeChanged(compoundButton, isChecked);
                }

            });
        }
        // et_price is fetched again as a TextView to attach a TextWatcher; only onTextChanged
        // forwards, once per edit, to onPriceTextChanged.
        TextView textView = ((TextView) hasViews.internalFindViewById(R.id.et_price));
        if (textView!= null) {
            textView.addTextChangedListener(new TextWatcher() {


                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ResellItemFragment_.this.onPriceTextChanged();
                }

            });
        }
        // Runs last, after every field is bound and every listener attached.
        initViews();
    }

    public static ResellItemFragment_.FragmentBuilder_ builder() {
        return new ResellItemFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ResellItemFragment_.FragmentBuilder_, ResellItemFragment>
    {


        @Override
        public ResellItemFragment build() {
            ResellItemFragment_ fragment_ = new ResellItemFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ResellItemFragment_.FragmentBuilder_ setSellInfo(SkuSellInfo.Info parcelableExtra) {
            // The key matches EXTRA_SELL_INFO and is read back into info.
            args.putParcelable("sellInfo", parcelableExtra);
            return this;
        }

        public ResellItemFragment_.FragmentBuilder_ setAccountInfo(SkuSellInfo.HonestAccountInfo parcelableExtra) {
            // The key matches EXTRA_ACCOUNT_INFO and is read back into honestAccountInfo.
            args.putParcelable("accountInfo", parcelableExtra);
            return this;
        }

    }

}
