/*
 * Subclass of BidFuturesItemFragment that connects it to its layout and arguments. onCreate
 * injects the from, info and commonInfo arguments and registers for view notifications. Once the
 * view exists, onViewCreated triggers onViewChanged, which looks up each view by id, attaches
 * click, checked and text listeners that forward to the superclass handlers, and finally calls
 * setupViews. The nested builder writes the same argument keys into a bundle and returns a new
 * instance of this class.
 */
package com.quaronia.main.shop.bid;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SkuBidInfo;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BidFuturesItemFragment_
    extends BidFuturesItemFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Per-instance notifier; onViewCreated uses it to deliver onViewChanged to the listener
     * registered during onCreate.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's helper so that initArguments
        // registers this fragment on it. The previous notifier is then restored, so later
        // registrations go to it again.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Arguments are injected before super.onCreate, so skuBidInfo and commonInfo are already
        // set when the superclass creation code runs.
        initArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return (rootView == null ? null : ((T) rootView.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment_bid_futures_item layout is inflated only when the superclass returns no
        // view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_bid_futures_item, container, false);
        }
        return this.rootView;
    }

    private void initArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, and rootView is already set from onCreateView, so
        // the lookups in onViewChanged can find the views.
        annotationHelper.notifyViewChanged(this);
    }

    public static BidFuturesItemFragment_.BidFuturesItemFragmentBuilder builder() {
        return new BidFuturesItemFragment_.BidFuturesItemFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Fields are bound first; views that only carry listeners are kept in locals.
        priceInput = ((com.quaronia.emoji.views.NiceEmojiEditText) view.internalFindViewById(R.id.et_price));
        depositUnit = ((TextView) view.internalFindViewById(R.id.tv_deposit_unit));
        depositInfo = ((TextView) view.internalFindViewById(R.id.tv_deposit_info));
        depositNum = ((TextView) view.internalFindViewById(R.id.tv_deposit_num));
        expressTip = ((com.quaronia.emoji.views.NiceEmojiTextView) view.internalFindViewById(R.id.tv_express_tip));
        feeView = ((FeeView) view.internalFindViewById(R.id.view_fee));
        amountNum = ((TextView) view.internalFindViewById(R.id.tv_amount_num));
        timeLimit = ((TextView) view.internalFindViewById(R.id.tv_time_limit));
        addAddressView = ((TextView) view.internalFindViewById(R.id.tv_add_address));
        userName = ((com.quaronia.emoji.views.NiceEmojiTextView) view.internalFindViewById(R.id.tv_user_name));
        userPhone = ((TextView) view.internalFindViewById(R.id.tv_user_phone));
        userLocation = ((com.quaronia.emoji.views.NiceEmojiTextView) view.internalFindViewById(R.id.tv_user_location));
        bidInfoText = ((com.quaronia.emoji.views.NiceEmojiTextView) view.internalFindViewById(R.id.tv_bid_info));
        agreeCheckBox = ((CheckBox) view.internalFindViewById(R.id.checkbox_agree));
        View view_time_limit = view.internalFindViewById(R.id.rl_time_limit);
        View view_user_info = view.internalFindViewById(R.id.rl_buyer_info);
        View view_agree = view.internalFindViewById(R.id.tv_agree);
        View view_agree_info = view.internalFindViewById(R.id.tv_agree_info);
        View view_agree_info_arrow = view.internalFindViewById(R.id.iv_agree_arrow);
        // Each listener is attached only if its view exists in the layout; a missing view simply
        // gets no handler.
        if (expressTip != null) {
            expressTip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_.this.onExpressTipClick();
                }

            });
        }
        if (view_time_limit != null) {
            view_time_limit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_.this.onTimeLimitClick();
                }

            });
        }
        // The info row and the name, phone and location views all open the address list through
        // onUserInfoClick.
        if (view_user_info != null) {
            view_user_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_.this.onUserInfoClick();
                }

            });
        }
        if (userName != null) {
            userName.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_.this.onUserInfoClick();
                }

            });
        }
        if (userPhone != null) {
            userPhone.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_ .this.onUserInfoClick();
                }

            });
        }
        if (userLocation != null) {
            userLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_.this.onUserInfoClick();
                }

            });
        }
        if (addAddressView != null) {
            addAddressView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_.this.onAddAddressClick();
                }

            });
        }
        if (view_agree != null) {
            view_agree.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_.this.onAgreeRowClick();
                }

            });
        }
        // The agreement text and its arrow both open the agreement URL.
        if (view_agree_info != null) {
            view_agree_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_.this.onAgreeInfoClick();
                }

            });
        }
        if (view_agree_info_arrow != null) {
            view_agree_info_arrow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BidFuturesItemFragment_.this.onAgreeInfoClick();
                }

            });
        }
        if (agreeCheckBox != null) {
            // This listener is registered before setupViews runs, so restoring a saved true value
            // there fires onAgreeChanged, which writes the same value back.
            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    BidFuturesItemFragment_.this.onAgreeChanged(compoundButton, isChecked);
                }

            });
        }
        // The price field is looked up again as a TextView to attach the watcher.
        TextView view_et_price = ((TextView) view.internalFindViewById(R.id.et_price));
        if (view_et_price!= null) {
            view_et_price.addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change, including setText from code, calls onPriceChanged, which is
                    // how clearing a zero price runs that method a second time.
                    BidFuturesItemFragment_.this.onPriceChanged();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
        }
        // setupViews runs last so that all fields and listeners are in place, and its own edits
        // therefore pass through the listeners above.
        setupViews();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        // Keys absent from the bundle leave the field at its previous value.
        if (args_!= null) {
            if (args_.containsKey("from")) {
                from = args_.getString("from");
            }
            if (args_.containsKey("info")) {
                skuBidInfo = ((SkuBidInfo.Info) args_.getParcelable("info"));
            }
            if (args_.containsKey("commonInfo")) {
                commonInfo = ((SkuBidInfo.CommonInfo) args_.getParcelable("commonInfo"));
            }
        }
    }

    /**
     * Builds the fragment with arguments under the keys that injectFragmentArguments reads: from,
     * info and commonInfo.
     */
    public static class BidFuturesItemFragmentBuilder
        extends FragmentBuilder<BidFuturesItemFragmentBuilder, BidFuturesItemFragment>
    {


        public BidFuturesItemFragmentBuilder() {
        }

        @Override
        public BidFuturesItemFragment build() {
            return buildFragment();
        }

        public BidFuturesItemFragment buildFragment() {
            BidFuturesItemFragment_ fragment_ = new BidFuturesItemFragment_();
            // The builder's bundle becomes the fragment's arguments, which are read back in
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public BidFuturesItemFragment_.BidFuturesItemFragmentBuilder setFrom(String from) {
            args.putString("from", from);
            return this;
        }

        public BidFuturesItemFragment_.BidFuturesItemFragmentBuilder setInfo(SkuBidInfo.Info info) {
            args.putParcelable("info", info);
            return this;
        }

        public BidFuturesItemFragment_.BidFuturesItemFragmentBuilder setCommonInfo(SkuBidInfo.CommonInfo commonInfo) {
            args.putParcelable("commonInfo", commonInfo);
            return this;
        }

    }

}
