/*
 * Binds BidConfirmFragment's view fields and click handlers to the fragment_bid_confirm layout,
 * and supplies a builder that passes the bid type in as an argument. In onCreate the fragment
 * registers itself with its own OnViewChangedNotifier and copies the bidKey argument into bidType.
 * onCreateView stores the root view, and onViewCreated then fires onViewChanged, which looks up
 * each view under that root, wires the listeners and finally calls init(). onDestroyView clears
 * the root and every bound field, so views are looked up again when a new view is created.
 */
package com.quaronia.main.shop.bid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BidConfirmFragment_ extends BidConfirmFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Argument key shared by the builder's bidKey setter and readArguments, so both sides must use
   * this same constant.
   */
  public static final String BID_KEY = "bidKey";
  /**
   * Notifier owned by this instance. onCreate installs it for a short time so that the static
   * registration in initialize lands here and not on another component's notifier.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * Root returned from onCreateView. internalFindViewById searches only under it and returns null
   * while it is unset, which is the case before onCreateView and after onDestroyView.
   */
  private View rootView;

  /**
   * build() returns an instance of this subclass, so the lifecycle overrides below run for
   * fragments created this way.
   */
  public static BidConfirmFragmentBuilder builder() {
    return new BidConfirmFragmentBuilder();
  }

  /**
   * Runs inside onCreate while viewNotifier is the current notifier and before super.onCreate, so
   * bidType is already set when the parent class's onCreate runs.
   */
  private void initialize(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  /**
   * A missing Bundle or a missing key leaves bidType at whatever value it already holds. A key
   * stored with a null value sets bidType to null.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey(BID_KEY)) {
        bidType = args.getString(BID_KEY);
      }
    }
  }

  @Override
  public void onViewChanged(final HasViews finder) {
    this.scrollView = finder.internalFindViewById(R.id.scroll_view);
    this.skuPic = finder.internalFindViewById(R.id.sdv_sku_pic);
    this.skuName = finder.internalFindViewById(R.id.tv_sku_name);
    this.skuSize = finder.internalFindViewById(R.id.tv_sku_size);
    this.skuPrice = finder.internalFindViewById(R.id.tv_sku_price);
    this.skuLayout = finder.internalFindViewById(R.id.rl_sku);
    this.identifyLayout = finder.internalFindViewById(R.id.linear_identify);
    this.feeRecycler = finder.internalFindViewById(R.id.rv_fee);
    this.amountTitle = finder.internalFindViewById(R.id.tv_amount_title);
    this.amountNum = finder.internalFindViewById(R.id.tv_amount_num);
    this.split02 = finder.internalFindViewById(R.id.view_split_02);
    this.tipRecycler = finder.internalFindViewById(R.id.rv_tip);
    this.buyInfo = finder.internalFindViewById(R.id.tv_buy_info);
    this.agreeCheckBox = finder.internalFindViewById(R.id.checkbox_agree);
    this.agreeText = finder.internalFindViewById(R.id.tv_agree);
    this.agreeInfo = finder.internalFindViewById(R.id.tv_agree_info);
    this.contentLayout = finder.internalFindViewById(R.id.rl_content);
    this.addressTitle = finder.internalFindViewById(R.id.tv_address_title);
    this.addressTitleTip = finder.internalFindViewById(R.id.tv_address_title_tip);
    this.addressTitleLayout = finder.internalFindViewById(R.id.ll_address_title);
    this.addAddress = finder.internalFindViewById(R.id.tv_add_address);
    this.userPhone = finder.internalFindViewById(R.id.tv_user_phone);
    this.userName = finder.internalFindViewById(R.id.tv_user_name);
    this.userLocation = finder.internalFindViewById(R.id.tv_user_location);
    this.buyerInfoLayout = finder.internalFindViewById(R.id.rl_buyer_info);
    this.addressTip = finder.internalFindViewById(R.id.tv_address_tip);
    this.split00 = finder.internalFindViewById(R.id.view_split_00);
    this.storageTitle = finder.internalFindViewById(R.id.tv_storage_title);
    this.storageLink = finder.internalFindViewById(R.id.iv_storage_link);
    this.storageTitleTip = finder.internalFindViewById(R.id.tv_storage_title_tip);
    this.storageTitleLayout = finder.internalFindViewById(R.id.ll_storage_title);
    this.storageDesc = finder.internalFindViewById(R.id.tv_storage_desc);
    this.storageInfoLayout = finder.internalFindViewById(R.id.rl_storage_info);
    this.headerLayout = finder.internalFindViewById(R.id.ll_header);
    this.split01 = finder.internalFindViewById(R.id.view_split_01);
    this.topLayout = finder.internalFindViewById(R.id.rl_top);
    this.totalText = finder.internalFindViewById(R.id.tv_total);
    this.submitButton = finder.internalFindViewById(R.id.btn_submit);
    this.bottomContainer = finder.internalFindViewById(R.id.ll_bottom_container);
    this.totalLayout = finder.internalFindViewById(R.id.rl_total);
    this.depositTitle = finder.internalFindViewById(R.id.tv_deposit_title);
    this.depositNum = finder.internalFindViewById(R.id.tv_deposit_num);
    this.depositLayout = finder.internalFindViewById(R.id.rl_deposit);
    this.timeLimitTitle = finder.internalFindViewById(R.id.tv_time_limit_title);
    this.timeLimitNum = finder.internalFindViewById(R.id.tv_time_limit_num);
    this.timeLimitLayout = finder.internalFindViewById(R.id.rl_time_limit);
    this.baseInfoLayout = finder.internalFindViewById(R.id.ll_base_info);
    this.expressLayout = finder.internalFindViewById(R.id.rl_express);
    this.expressTitle = finder.internalFindViewById(R.id.tv_express_title);
    this.expressContent = finder.internalFindViewById(R.id.tv_express_content);
    // This view is used only for its click listener, so it is kept in a local variable and not in
    // a field.
    View view_split_05 = finder.internalFindViewById(R.id.iv_agree_arrow);
    if (agreeText != null) {
      agreeText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onAgreeClick();
        }
      });
    }
    if (agreeInfo != null) {
      agreeInfo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onDetailClick();
        }
      });
    }
    if (view_split_05 != null) {
      view_split_05.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onDetailClick();
        }
      });
    }
    if (addressTitle != null) {
      addressTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onBalanceClick();
        }
      });
    }
    // The buyer-info row and its name, phone and location texts all route to onAddressClick, so a
    // tap anywhere on the row reaches the same handler.
    if (buyerInfoLayout != null) {
      buyerInfoLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onAddressClick();
        }
      });
    }
    if (userName != null) {
      userName.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onAddressClick();
        }
      });
    }
    if (userPhone != null) {
      userPhone.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onAddressClick();
        }
      });
    }
    if (userLocation != null) {
      userLocation.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onAddressClick();
        }
      });
    }
    // The add-address text has its own handler, separate from the row's onAddressClick.
    if (addAddress != null) {
      addAddress.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onAddressEditClick();
        }
      });
    }
    if (storageLink != null) {
      storageLink.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onStorageLinkClick();
        }
      });
    }
    if (storageTitle != null) {
      storageTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onStorageClick();
        }
      });
    }
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BidConfirmFragment_.this.onSubmitClick();
        }
      });
    }
    // Fires on user taps and also on any later setChecked call that changes the state, and passes
    // both the button and the new state to onAgreeChanged.
    if (agreeCheckBox != null) {
      agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
          BidConfirmFragment_.this.onAgreeChanged(compoundButton, b);
        }
      });
    }
    // Runs last, so the parent's init() finds every bound field and listener already in place.
    init();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap-then-restore pair limits registration to this fragment. initialize registers
    // against viewNotifier, and the previous notifier is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A non-null view from the parent is used as is. Otherwise the layout is inflated without
    // attaching it, because the fragment manager adds the returned view to container.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_bid_confirm, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must follow onCreateView, which set rootView. Notifying earlier would make every lookup in
    // onViewChanged return null.
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView() {
    // Dropping these references lets the detached view hierarchy be collected while the fragment
    // instance itself is kept, for example on the back stack. onViewChanged binds them again when
    // a new view is created.
    super.onDestroyView();
    rootView = null;
    this.scrollView = null;
    this.skuPic = null;
    this.skuName = null;
    this.skuSize = null;
    this.skuPrice = null;
    this.skuLayout = null;
    this.identifyLayout = null;
    this.feeRecycler = null;
    this.amountTitle = null;
    this.amountNum = null;
    this.split02 = null;
    this.tipRecycler = null;
    this.buyInfo = null;
    this.agreeCheckBox = null;
    this.agreeText = null;
    this.agreeInfo = null;
    this.contentLayout = null;
    this.addressTitle = null;
    this.addressTitleTip = null;
    this.addressTitleLayout = null;
    this.addAddress = null;
    this.userPhone = null;
    this.userName = null;
    this.userLocation = null;
    this.buyerInfoLayout = null;
    this.addressTip = null;
    this.split00 = null;
    this.storageTitle = null;
    this.storageLink = null;
    this.storageTitleTip = null;
    this.storageTitleLayout = null;
    this.storageDesc = null;
    this.storageInfoLayout = null;
    this.headerLayout = null;
    this.split01 = null;
    this.topLayout = null;
    this.totalText = null;
    this.submitButton = null;
    this.bottomContainer = null;
    this.totalLayout = null;
    this.depositTitle = null;
    this.depositNum = null;
    this.depositLayout = null;
    this.timeLimitTitle = null;
    this.timeLimitNum = null;
    this.timeLimitLayout = null;
    this.baseInfoLayout = null;
    this.expressLayout = null;
    this.expressTitle = null;
    this.expressContent = null;
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  /**
   * Collects arguments in the inherited args Bundle, and build() hands that Bundle to a new
   * BidConfirmFragment_.
   */
  public static class BidConfirmFragmentBuilder extends FragmentBuilder<BidConfirmFragmentBuilder, BidConfirmFragment> {

    @Override
    public BidConfirmFragment build() {
      BidConfirmFragment_ fragment_ = new BidConfirmFragment_();
      // Arguments are attached before the fragment is added, which Fragment.setArguments requires.
      // readArguments reads them back in onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Example: builder().bidKey(k).build() stores k under bidKey, and onCreate later copies k into
     * bidType.
     */
    public BidConfirmFragmentBuilder bidKey(String bidKey) {
      args.putString(BID_KEY, bidKey);
      return this;
    }
  }
}
