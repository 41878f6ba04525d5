/*
 * Extends BuyDetailV2Fragment with its lifecycle wiring. It copies the "from" and "huabeiId"
 * arguments into fromSource and outerId, and inflates fragment_buy_detail_v2 when the parent
 * returns no view. Once the view exists, it looks up each widget by id into the parent's fields
 * and attaches click and checked listeners that call the parent's handlers. Control runs from
 * onCreate (arguments read, listener registered) to onCreateView (root kept in rootView_) to
 * onViewCreated (notifier fires onViewChanged). Instances carrying those arguments are made
 * through the nested FragmentBuilder_.
 */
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

public final class BuyDetailV2Fragment_
    extends BuyDetailV2Fragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys. The builder's from() and huabeiId() write the same literal strings, so a
     * renamed key must change in both places or readArguments_ stops finding it.
     */
    public static final String ARG_FROM = "from";
    public static final String ARG_HUABEI_ID = "huabeiId";
    /**
     * Per-instance notifier. onCreate makes it the current one so the registration in init_ lands
     * here, and onViewCreated fires it once the root view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root returned by onCreateView. internalFindViewById searches only inside it, so it must be
     * set before onViewChanged runs.
     */
    private View rootView_;

    /**
     * Runs inside onCreate while onViewChangedNotifier_ is the current notifier, so the static
     * register call attaches this fragment to its own notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    private void readArguments_() {
        Bundle args_ = getArguments();
        // With no arguments bundle, or with a key absent, the field keeps the value the parent
        // class gave it; a key present with a null value does overwrite the field with null.
        if (args_ != null) {
            if (args_.containsKey(ARG_FROM)) {
                fromSource = args_.getString(ARG_FROM);
            }
            if (args_.containsKey(ARG_HUABEI_ID)) {
                outerId = args_.getString(ARG_HUABEI_ID);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by the parent wins, and only a null result falls back to inflating the
        // layout. attachToRoot is false because the fragment manager adds the view to the
        // container itself.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_buy_detail_v2, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first, so the parent's own onViewCreated work happens before the view fields
        // are bound; the notify call then invokes onViewChanged with this fragment, which fills
        // the fields and listeners.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped out and restored around init_ and super.onCreate, so
        // registrations made during creation go to this fragment's notifier and the global one is
        // left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Creation entry point: chain from() and huabeiId(), then call build().
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run there is no root, so lookups return null and every listener
        // block in onViewChanged skips its view.
        if (rootView_ == null) {
            return null;
        }
        // Unchecked cast. T is inferred from the field being assigned, so a widget of another type
        // fails with ClassCastException at that assignment, not here.
        return ((T) rootView_.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned in one pass, and an id missing from the layout leaves its field null
        // instead of failing, so parent code must cope with null for such views.
        scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        addressTitleLayout = hasViews.internalFindViewById(R.id.ll_address_title);
        addressTitle = hasViews.internalFindViewById(R.id.tv_address_title);
        addressTitleTip = hasViews.internalFindViewById(R.id.tv_address_title_tip);
        addAddress = hasViews.internalFindViewById(R.id.tv_add_address);
        userName = hasViews.internalFindViewById(R.id.tv_user_name);
        userPhone = hasViews.internalFindViewById(R.id.tv_user_phone);
        userLocation = hasViews.internalFindViewById(R.id.tv_user_location);
        addressTip = hasViews.internalFindViewById(R.id.tv_address_tip);
        buyerInfoLayout = hasViews.internalFindViewById(R.id.rl_buyer_info);
        split00 = hasViews.internalFindViewById(R.id.view_split_00);
        storageLayout = hasViews.internalFindViewById(R.id.rl_storage_info);
        storageTitleLayout = hasViews.internalFindViewById(R.id.ll_storage_title);
        storageTitle = hasViews.internalFindViewById(R.id.tv_storage_title);
        storageTitleTip = hasViews.internalFindViewById(R.id.tv_storage_title_tip);
        storageDesc = hasViews.internalFindViewById(R.id.tv_storage_desc);
        storageLink = hasViews.internalFindViewById(R.id.iv_storage_link);
        guideStorageTips = hasViews.internalFindViewById(R.id.tv_guide_storage_tips);
        platformSalesLayout = hasViews.internalFindViewById(R.id.rl_platform_sales);
        platformSalesTitleLayout = hasViews.internalFindViewById(R.id.ll_platform_sales_title);
        platformSalesTitle = hasViews.internalFindViewById(R.id.tv_platform_sales_title);
        platformSalesTitleTip = hasViews.internalFindViewById(R.id.tv_platform_sales_title_tip);
        platformSalesDesc = hasViews.internalFindViewById(R.id.tv_platform_sales_desc);
        platformSalesLink = hasViews.internalFindViewById(R.id.iv_platform_sales_link);
        platformCover = hasViews.internalFindViewById(R.id.view_platform_cover);
        deliveryDate = hasViews.internalFindViewById(R.id.tv_delivery_date);
        deliveryTip = hasViews.internalFindViewById(R.id.tv_delivery_tip);
        deliveryLayout = hasViews.internalFindViewById(R.id.ll_delivery);
        agreeInfo = hasViews.internalFindViewById(R.id.tv_agree_info);
        contentLayout = hasViews.internalFindViewById(R.id.rl_content);
        noFlawLayout = hasViews.internalFindViewById(R.id.rl_no_flaw);
        noFlawDesc = hasViews.internalFindViewById(R.id.tv_new_desc);
        noFlawBuy = hasViews.internalFindViewById(R.id.tv_new_buy);
        skuPic = hasViews.internalFindViewById(R.id.sdv_sku_pic);
        skuName = hasViews.internalFindViewById(R.id.tv_sku_name);
        skuSize = hasViews.internalFindViewById(R.id.tv_sku_size);
        skuPrice = hasViews.internalFindViewById(R.id.tv_sku_price);
        feeRecycler = hasViews.internalFindViewById(R.id.rv_fee);
        amountLabel = hasViews.internalFindViewById(R.id.tv_amount);
        amountNum = hasViews.internalFindViewById(R.id.tv_amount_num);
        split02 = hasViews.internalFindViewById(R.id.view_split_02);
        tipRecycler = hasViews.internalFindViewById(R.id.rv_tip);
        agreeCheckBox = hasViews.internalFindViewById(R.id.checkbox_agree);
        buyInfo = hasViews.internalFindViewById(R.id.tv_buy_info);
        sellerInfo = hasViews.internalFindViewById(R.id.tv_seller_info);
        identifyLayout = hasViews.internalFindViewById(R.id.linear_identify);
        {
            // tv_address_title is both stored in addressTitle and made clickable, and it calls
            // onAddressTabClick. The name, phone, location and add-address views below all share
            // onAddressClick instead.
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
            TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_user_name);
            if (textView!= null) {
                textView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onAddressClick();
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
                        onAddressClick();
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
                        onAddressClick();
                    }

                }
                );
            }
        }
        {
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
            // The storage and platform-sales sections are wired the same way: the link icon and
            // the title each get their own handler.
            View view = hasViews.internalFindViewById(R.id.iv_storage_link);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onStorageLinkClick();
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
                        onPlatformSalesLinkClick();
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
            // tv_agree is not kept in a field and only gets a listener, so tapping that text calls
            // onAgreeRowClick separately from the checkbox.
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
            // A checked-change listener fires when the state changes in code as well as by touch,
            // so onAgreeChangedListener also runs for programmatic toggles.
            View view = hasViews.internalFindViewById(R.id.checkbox_agree);
            if (view != null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        onAgreeChangedListener(compoundButton, b);
                    }

                }
                );
            }
        }
    }

    /**
     * Collects arguments in the inherited args bundle. build() attaches that bundle to a fresh
     * instance, and readArguments_ reads it later in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<BuyDetailV2Fragment_.FragmentBuilder_, BuyDetailV2Fragment>
    {


        @Override
        public BuyDetailV2Fragment build() {
            // The concrete subclass is created so the wiring above runs, even though the declared
            // return type is the parent.
            BuyDetailV2Fragment_ fragment_ = new BuyDetailV2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BuyDetailV2Fragment_.FragmentBuilder_ from(String from) {
            // Same key as ARG_FROM. Passing null stores a null string, which readArguments_ then
            // copies into fromSource.
            args.putString("from", from);
            return this;
        }

        public BuyDetailV2Fragment_.FragmentBuilder_ huabeiId(String huabeiId) {
            args.putString("huabeiId", huabeiId);
            return this;
        }

    }

}
