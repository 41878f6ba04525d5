package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that wires the fields and click handlers declared in BuyDetailV2Fragment to the views
 * of R.layout.fragment_buy_detail_v2, and copies the fragment arguments into its fields. Create
 * instances through builder() so the arguments are set.
 */
public final class BuyDetailV2Fragment_
    extends BuyDetailV2Fragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These key strings must stay equal to the literals used in FragmentBuilder_.withFrom and
     * withHuabeiId. If they differ, the values are written under one key and never read back.
     */
    public static final String ARG_FROM = "from";
    public static final String ARG_HUABEI_ID = "huabeiId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;

    /**
     * Registers this fragment on whatever notifier is current. onCreate swaps in this fragment's
     * own notifier first, so the listener goes onto onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    /**
     * A missing bundle or a missing key leaves from and huabeiId at their current values. A key
     * present with a null value sets the field to null.
     */
    private void readArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(ARG_FROM)) {
                from = args_.getString(ARG_FROM);
            }
            if (args_.containsKey(ARG_HUABEI_ID)) {
                huabeiId = args_.getString(ARG_HUABEI_ID);
            }
        }
    }

    /**
     * Inflates the layout only when the base class returns no view. attachToRoot is false because
     * the fragment's container adds the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_buy_detail_v2, container, false);
        }
        return rootView_;
    }

    /**
     * Views are bound here, after super.onViewCreated. Code in the base class that runs before
     * this point still sees the view fields as null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The order matters. The notifier is swapped, then arguments are read, then the base onCreate
     * runs, so the base already sees from and huabeiId. Putting the previous notifier back keeps
     * this registration from leaking into the next component created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Returns null before onCreateView has run. The cast is unchecked, so asking for the wrong
     * view type fails with a ClassCastException at the caller's assignment, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    /**
     * Any field whose id is not in the inflated layout is left null. The listener blocks below
     * check for null before binding, so a missing view is skipped instead of crashing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        llAddressTitle = hasViews.internalFindViewById(R.id.ll_address_title);
        tvAddressTitle = hasViews.internalFindViewById(R.id.tv_address_title);
        tvAddressTitleTip = hasViews.internalFindViewById(R.id.tv_address_title_tip);
        tvAddAddress = hasViews.internalFindViewById(R.id.tv_add_address);
        tvUserName = hasViews.internalFindViewById(R.id.tv_user_name);
        tvUserPhone = hasViews.internalFindViewById(R.id.tv_user_phone);
        tvUserLocation = hasViews.internalFindViewById(R.id.tv_user_location);
        tvAddressTip = hasViews.internalFindViewById(R.id.tv_address_tip);
        rlBuyerInfo = hasViews.internalFindViewById(R.id.rl_buyer_info);
        viewSplit00 = hasViews.internalFindViewById(R.id.view_split_00);
        rlStorageInfo = hasViews.internalFindViewById(R.id.rl_storage_info);
        llStorageTitle = hasViews.internalFindViewById(R.id.ll_storage_title);
        tvStorageTitle = hasViews.internalFindViewById(R.id.tv_storage_title);
        tvStorageTitleTip = hasViews.internalFindViewById(R.id.tv_storage_title_tip);
        tvStorageDesc = hasViews.internalFindViewById(R.id.tv_storage_desc);
        ivStorageLink = hasViews.internalFindViewById(R.id.iv_storage_link);
        tvGuideStorageTips = hasViews.internalFindViewById(R.id.tv_guide_storage_tips);
        rlPlatformSales = hasViews.internalFindViewById(R.id.rl_platform_sales);
        llPlatformSalesTitle = hasViews.internalFindViewById(R.id.ll_platform_sales_title);
        tvPlatformSalesTitle = hasViews.internalFindViewById(R.id.tv_platform_sales_title);
        tvPlatformSalesTitleTip = hasViews.internalFindViewById(R.id.tv_platform_sales_title_tip);
        tvPlatformSalesDesc = hasViews.internalFindViewById(R.id.tv_platform_sales_desc);
        ivPlatformSalesLink = hasViews.internalFindViewById(R.id.iv_platform_sales_link);
        viewPlatformCover = hasViews.internalFindViewById(R.id.view_platform_cover);
        tvDeliveryDate = hasViews.internalFindViewById(R.id.tv_delivery_date);
        tvDeliveryTip = hasViews.internalFindViewById(R.id.tv_delivery_tip);
        llDelivery = hasViews.internalFindViewById(R.id.ll_delivery);
        tvAgreeInfo = hasViews.internalFindViewById(R.id.tv_agree_info);
        rlContent = hasViews.internalFindViewById(R.id.rl_content);
        rlNoFlaw = hasViews.internalFindViewById(R.id.rl_no_flaw);
        tvNewDesc = hasViews.internalFindViewById(R.id.tv_new_desc);
        tvNewBuy = hasViews.internalFindViewById(R.id.tv_new_buy);
        sdvSkuPic = hasViews.internalFindViewById(R.id.sdv_sku_pic);
        tvSkuName = hasViews.internalFindViewById(R.id.tv_sku_name);
        tvSkuSize = hasViews.internalFindViewById(R.id.tv_sku_size);
        tvSkuPrice = hasViews.internalFindViewById(R.id.tv_sku_price);
        rvFee = hasViews.internalFindViewById(R.id.rv_fee);
        tvAmount = hasViews.internalFindViewById(R.id.tv_amount);
        tvAmountNum = hasViews.internalFindViewById(R.id.tv_amount_num);
        viewSplit02 = hasViews.internalFindViewById(R.id.view_split_02);
        rvTip = hasViews.internalFindViewById(R.id.rv_tip);
        checkboxAgree = hasViews.internalFindViewById(R.id.checkbox_agree);
        tvBuyInfo = hasViews.internalFindViewById(R.id.tv_buy_info);
        tvSellerInfo = hasViews.internalFindViewById(R.id.tv_seller_info);
        llIdentify = hasViews.internalFindViewById(R.id.linear_identify);
        {
            TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_address_title);
            if (textView != null) {
                textView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAddressTabClick();
                    }

                }
                );
            }
        }
        {
            // Name, phone and location all open the same edit action. Tapping anywhere on the
            // filled-in address edits it.
            TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_user_name);
            if (textView!= null) {
                textView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAddressEditClick();
                    }

                }
                );
            }
        }
        {
            TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_user_phone);
            if (textView!= null) {
                textView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAddressEditClick();
                    }

                }
                );
            }
        }
        {
            TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_user_location);
            if (textView!= null) {
                textView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAddressEditClick();
                    }

                }
                );
            }
        }
        {
            // This is a separate action from the edit taps above: onAddressClick, not
            // onAddressEditClick.
            View view = hasViews.internalFindViewById(R.id.tv_add_address);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAddressClick();
                    }

                }
                );
            }
        }
        {
            // The storage link icon calls onStorageBannerClick2, and the platform-sales link icon
            // below calls onStorageBannerClick.
            View view = hasViews.internalFindViewById(R.id.iv_storage_link);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onStorageBannerClick2();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.iv_platform_sales_link);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onStorageBannerClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_storage_title);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onStorageTabClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_platform_sales_title);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onPlatformSalesTabClick();
                    }

                }
                );
            }
        }
        {
            // tv_agree has no field of its own. It is looked up only to attach the row click,
            // apart from the checkbox listener.
            View view = hasViews.internalFindViewById(R.id.tv_agree);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAgreeRowClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_seller_info);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onSellerInfoClick();
                    }

                }
                );
            }
        }
        {
            // The cast assumes checkbox_agree is a CompoundButton in the layout. Any other view
            // type throws here when views are bound.
            View view = hasViews.internalFindViewById(R.id.checkbox_agree);
            if (view != null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        onAgreeChanged(compoundButton, b);
                    }

                }
                );
            }
        }
    }

    /**
     * Builds the fragment with its arguments. Every with* call writes into the same args bundle,
     * and build() attaches that bundle to a new instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<BuyDetailV2Fragment_.FragmentBuilder_, BuyDetailV2Fragment>
    {


        @Override
        public BuyDetailV2Fragment build() {
            BuyDetailV2Fragment_ fragment_ = new BuyDetailV2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BuyDetailV2Fragment_.FragmentBuilder_ from(String from) {
            args.putString("from", from);
            return this;
        }

        public BuyDetailV2Fragment_.FragmentBuilder_ huabeiId(String huabeiId) {
            args.putString("huabeiId", huabeiId);
            return this;
        }

    }

}
