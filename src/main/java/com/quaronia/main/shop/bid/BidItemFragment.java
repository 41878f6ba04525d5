/*
 * A single bid form for a SKU: price entry, computed deposit and total, fee list, time limit,
 * delivery address or storage mode, express type, arrival batch and an agreement checkbox.
 * initViews fills every view from info, and it runs again when setInfo supplies new data. Price
 * edits recompute the deposit and total locally. Changes to express type, quantity, address or fee
 * mode call loadFees, which first copies the form into SkuBidManager's shared raw data through
 * fillRawData and then asks for a fresh fee list. onSubmitClick, called by the host, validates the
 * form and hands off to SkuBidManager.bidV1. Throughout, the host callback is told the deposit
 * total and whether submit is enabled.
 */
package com.quaronia.main.shop.bid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.popups.helpers.PopupListHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.address.AddressEditActivity;
import com.quaronia.main.shop.address.SkuAddressListActivity_;
import com.quaronia.main.shop.buy.dialog.SelectExpressTypeDialog;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.buysize.views.DescTextView;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.BidRequest;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.ExpressTypeData;
import com.quaronia.main.shop.enumerable.FeeData;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuyInfo;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.sell.views.SellNumView;
import com.quaronia.main.shop.views.SkuAgreementDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.decoration.WithOutLastDecoration;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.LabelHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_bid_item)
public class BidItemFragment extends BaseFragment {

    /**
     * Request code for the address list screen; onActivityResult handles it the same way as
     * REQUEST_ADDRESS_EDIT.
     */
    public static final int REQUEST_ADDRESS_LIST = 101;
    /**
     * Request code for the address editor; its result carries "extra_address_data" just like the
     * list result.
     */
    public static final int REQUEST_ADDRESS_EDIT = 102;
    @ViewById(R.id.tv_address_title_tip)
    protected DescTextView addressTitleTip;
    @ViewById(R.id.rl_buyer_info)
    protected RelativeLayout buyerInfoLayout;
    @ViewById(R.id.tv_add_address)
    protected TextView addAddressView;
    @ViewById(R.id.tv_user_name)
    protected NiceEmojiTextView userNameView;
    @ViewById(R.id.tv_user_phone)
    protected TextView userPhoneView;
    @ViewById(R.id.tv_user_location)
    protected NiceEmojiTextView userLocationView;
    @ViewById(R.id.rl_express)
    protected RelativeLayout expressLayout;
    @ViewById(R.id.tv_express_title)
    protected TextView expressTitleView;
    @ViewById(R.id.tv_express_content)
    protected TextView expressContentView;
    @ViewById(R.id.view_split_00)
    protected View splitView;
    @ViewById(R.id.rl_storage_info)
    protected RelativeLayout storageInfoLayout;
    @ViewById(R.id.ll_storage_title)
    protected LinearLayout storageTitleLayout;
    @ViewById(R.id.tv_storage_title)
    protected TextView storageTitleView;
    @ViewById(R.id.tv_storage_title_tip)
    protected DescTextView storageTitleTip;
    @ViewById(R.id.tv_storage_desc)
    protected TextView storageDescView;
    @ViewById(R.id.tv_bid_info)
    protected NiceEmojiTextView bidInfoView;
    @ViewById(R.id.checkbox_agree)
    protected CheckBox agreeCheckBox;

    @FragmentArg
    public String from;
    /**
     * BID_FUTURES sends type 1 to both address screens, and any other type sends 0. BID_RESALE
     * hides the address section entirely in hideResaleViews.
     */
    @FragmentArg
    public BidType bidType; //出价类型
    @FragmentArg
    public SkuBidInfo.Info info;
    @FragmentArg
    public SkuBidInfo.CommonInfo commonInfo;

    /**
     * Address copied into raw data by fillRawData. It is null whenever the shown address lacks a
     * name, phone or address line, and it is always null for resale bids.
     */
    private AddressItemData addressData;
    /**
     * Chosen time limit, copied into raw data. onSubmitClick refuses to continue while the raw
     * data has none.
     */
    private SkuBidInfo.TimeItem timeItem;
    /**
     * Read from the shared raw data in initViews. Both address click handlers do nothing while it
     * is null.
     */
    private SkuBuySize.SizePrice sizePrice;

    /**
     * Host callback that receives the deposit total, submit-button state and scroll requests.
     * Every use checks it for null, so the fragment still works before setCallback is called.
     */
    private BidDetailFragment.Callback2 callback;
    private BatchListAdapter batchAdapter;
    /**
     * Platform picked in the express dialog. fillRawData sends "" while it is null.
     */
    private String platformId;
    /**
     * Set to the server default by updateExpressInfo and to the user's pick by onExpressSelected.
     * Because updateExpressInfo runs after every fee load, the default returned with the fees
     * replaces an earlier pick.
     */
    private String expressTypeId;

    /**
     * Heavy font loaded in initViews, used for the deposit and total figures and for the price
     * once it is non-empty.
     */
    private Typeface typeface = null;

    @ViewById(R.id.rl_container)
    protected RelativeLayout container;
    @ViewById(R.id.rl_batch)
    protected RelativeLayout batchLayout;
    @ViewById(R.id.view_mask)
    protected View maskView;
    @ViewById(R.id.tv_batch_label)
    protected TextView batchLabelView;
    @ViewById(R.id.rv_batch)
    protected RecyclerView batchRecyclerView;
    /**
     * Backing list shared with batchAdapter. It is cleared and refilled in place so the adapter
     * keeps the same list reference across refreshes.
     */
    private List<SkuBidInfo.BatchInfo> batches = new ArrayList<>();
    /**
     * Shows the arrival-batch row only when info has batches. Only the first call builds the
     * adapter, label, divider and mask; later calls just refresh the rows, so the label and mask
     * keep the batch count seen at first setup.
     */
    private void updateBatchList() {
        if (getContext() == null) return;
        if (info == null || info.batchList == null || info.batchList.size() == 0) {
            batchLayout.setVisibility(View.GONE);
            return;
        }
        batchLayout.setVisibility(View.VISIBLE);
        batches.clear();
        batches.addAll(info.batchList);
        if (batchAdapter == null) {
            batchAdapter = new BatchListAdapter(getContext(), batches);
            batchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            batchRecyclerView.setAdapter(batchAdapter);
            // With one batch the label shows no choice prompt and no divider is added. With
            // several batches the choice label and a divider between items are used.
            if (batches.size() == 1) {
                batchLabelView.setText("到货时间：");
            } else {
                batchLabelView.setText("选择到货时间：");
                // The count check keeps the divider from being added twice to the same
                // RecyclerView.
                if (batchRecyclerView.getItemDecorationCount() == 0) {
                    batchRecyclerView.addItemDecoration(new WithOutLastDecoration());
                }
            }
            // The mask shows only for three or more batches. For example, 2 batches hide it and 3
            // show it.
            if (batches.size() <= 2) {
                maskView.setVisibility(View.GONE);
            } else {
                maskView.setVisibility(View.VISIBLE);
            }
            // A tap only posts the batch id as a LabelHolder event; this fragment does not change
            // any selection itself.
            batchAdapter.setOnItemClickListener(BidItemFragment::onBatchItemClick);

            //滑动到默认的batch位置
            int position = 0;
            // Finds the first batch flagged selected, falling back to index 0. For example, flags
            // [false, false, true] give position 2.
            for (int i = 0; i < batches.size(); i++) {
                if (batches.get(i).selected) {
                    position = i;
                    break;
                }
            }
            int finalPosition = position;
            // The scroll is posted to the main thread with a 400 ms delay rather than run at once.
            // finalPosition exists because the lambda needs an effectively final copy.
            Worker.postMain(()->scrollToPosition(finalPosition), 400);
        } else {
            batchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after initStorageInfo in initViews, so it overrides the visibility storage setup chose.
     * Resale bids then show only the storage row, without its check icon, and send no address.
     */
    private void hideResaleViews() {
        if (bidType == BidType.BID_RESALE) {
            addressTitleLayout.setVisibility(View.GONE);
            buyerInfoLayout.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
            storageInfoLayout.setVisibility(View.VISIBLE);
            storageTitleView.setCompoundDrawables(null, null, null, null);
            // Clearing the address makes fillRawData pass null, so the submit address check relies
            // on storage being selected.
            addressData = null;
        }
    }

    /**
     * Static so it can be passed as a method reference; a null batch is ignored.
     */
    private static void onBatchItemClick(SkuBidInfo.BatchInfo batch) {
        if (batch == null) return;
        String batchId = batch.batch;
        EventBus.getDefault().post(new LabelHolder(batchId));
    }

    @ViewById(R.id.et_price)
    protected NiceEmojiEditText priceEdit; // 出价

    /**
     * Runs on every edit of the price field. A value of 0 (for example "0" or "00") wipes the
     * field, which fires this handler again with empty text and stops there. Text that
     * Long.valueOf cannot parse throws, and the catch skips the deposit update.
     */
    @TextChange(R.id.et_price)
    protected void onPriceTextChanged() {
        try {
            long value = this.getPriceValue();
            if (value == 0) {
                if (!TextUtils.isEmpty(priceEdit.getText())) {
                    priceEdit.setText("");
                }
            }
            String afterText = priceEdit.getText().toString();
            if (!TextUtils.isEmpty(afterText)) {
                // 变粗
                priceEdit.setTypeface(typeface);
            } else {
                priceEdit.setTypeface(null);
            }
            // The long value widens to double here. The deposit, fee rates and total all follow
            // the typed price.
            updateDeposit(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ViewById(R.id.tv_deposit_unit)
    protected TextView depositUnitView; // 预付定金

    @ViewById(R.id.tv_deposit_info)
    protected TextView depositInfoView; // 预付定金

    @ViewById(R.id.tv_deposit_num)
    protected TextView depositNumView; // 预付定金
    @ViewById(R.id.view_sell_num)
    protected SellNumView sellNumView;

    /**
     * Opens the address editor only once info and sizePrice are loaded. The result comes back
     * through onActivityResult with REQUEST_ADDRESS_EDIT.
     */
    @Click(R.id.tv_add_address)
    protected void onAddressClick() {
        if (info != null && sizePrice != null && getContext() != null) {
            startActivityForResult(AddressEditActivity.buildIntent(getContext(),
                    bidType == BidType.BID_FUTURES ? 1 : 0,
                    0),
                    REQUEST_ADDRESS_EDIT);
        }
    }

    /**
     * Tapping the delivery-address title switches back from storage mode and reloads fees. Nothing
     * happens when storage is off or already unselected.
     */
    @Click(R.id.tv_address_title)
    protected void onNormalFeeClick() {
        try {
            if (info != null && info.isStorageEnabled() && isStorageSelected()) {
                switchFeeMode(false);
                loadFees();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the agreement text and the rule view open the same rule page through the router, and
     * only when a URL is present.
     */
    @Click({R.id.tv_agreement, R.id.rule})
    protected void onRuleClick() {
        if (commonInfo == null || TextUtils.isEmpty(commonInfo.ruleH5)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(commonInfo.ruleH5), getContext());
    }

    @ViewById(R.id.tv_express_tip)
    protected NiceEmojiTextView expressTipView;

    @ViewById(R.id.view_fee)
    protected FeeView feeView;

    @ViewById(R.id.tv_amount_num)
    protected TextView amountNumView;

    @ViewById(R.id.tv_time_limit)
    protected TextView timeLimitView;
    /**
     * Requires the address from the initial info, not the current addressData. The current address
     * id, address type and stock id are passed so the list can preselect and filter.
     */
    @Click({R.id.rl_buyer_info, R.id.tv_user_name, R.id.tv_user_phone, R.id.tv_user_location})
    protected void onAddressListClick() {
        if (info != null && sizePrice != null && info.addressInfo != null) {
            startActivityForResult(
                    SkuAddressListActivity_.intentBuilder(getContext())
                            .adrId(info.addressInfo.getId())
                            .type(bidType == BidType.BID_FUTURES ? 1 : 0)
                            .stockId(sizePrice.stockId)
                            .get(),
                    REQUEST_ADDRESS_LIST);
        }
    }

    /**
     * Opens the storage banner link only when storage is enabled and the banner has a non-empty
     * link.
     */
    @Click(R.id.iv_storage_banner)
    protected void onStorageBannerClick() {
        if (info == null || !info.isStorageEnabled()) {
            return;
        }
        SkuBuyInfo.StorageBanner storageBanner = info.storage.bannerInfo;
        if (storageBanner == null || TextUtils.isEmpty(storageBanner.linkUrl)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(info.storage.bannerInfo.linkUrl), getContext());
    }

    /**
     * Switches to storage mode only from normal mode. When storage carries an agreement dialog,
     * the mode change waits for the dialog callbacks, and no fee reload is triggered from this
     * path.
     */
    @Click(R.id.tv_storage_title)
    protected void onStorageFeeClick() {
        try {
            if (info != null && info.isStorageEnabled() && !isStorageSelected()) {
                if (info.storage.hasAgreementDialog()) {
                    showAgreementDialog();
                } else {
                    switchFeeMode(true);
                    loadFees();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A single listener instance reused each time updateExpressInfo reattaches it.
     */
    private View.OnClickListener expressClickListener = this::onExpressClick;
    /**
     * Hides the express row unless info has a default express type. Otherwise it shows the title
     * and default name and resets expressTypeId to that default.
     */
    private void updateExpressInfo() {
        if (info == null
                || info.expressType == null
                || TextUtils.isEmpty(info.expressType.defaultExpressType)) {
            expressLayout.setVisibility(View.GONE);
            return;
        }
        expressLayout.setOnClickListener(expressClickListener);
        expressLayout.setVisibility(View.VISIBLE);
        expressTitleView.setText(info.expressType.title);
        expressContentView.setText(info.expressType.defaultExpressName);

        this.expressTypeId = info.expressType.defaultExpressType;
    }

    /**
     * Builds the popup rows with a fixed header at index 0 and the time descriptions after it. For
     * example, 2 time items give a 3-entry array.
     */
    @Click(R.id.time_limit)
    protected void onTimeLimitClick() {
        try {
            if (info.timeLimit.items == null || info.timeLimit.items.isEmpty()) {
                return;
            }
            List<SkuBidInfo.TimeItem> timeList = info.timeLimit.items;
            String[] items = new String[timeList.size() + 1];
            items[0] = getString(R.string.title_select_time_limit);
            int i = 1;
            for (SkuBidInfo.TimeItem item : timeList) {
                items[i++] = item.desc;
            }

            PopupListHelper.showCustomMenu(getActivity(), getActivity(), items,
                    (v) -> onTimeItemSelected(timeList, v),
                    true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Click(R.id.tv_bid_info)
    protected void onBidInfoClick() {
        if (info == null || TextUtils.isEmpty(info.tipsUrl)) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(info.tipsUrl), getContext());
    }

    /**
     * The tapped row index arrives in the view tag. Row 0 is the header and is ignored without
     * closing the popup; otherwise one is subtracted, so tag 2 selects list index 1.
     */
    private void onTimeItemSelected(List listData, View v) {
        int position = (int)v.getTag();
        if (position == 0) {
            // title row
            return;
        }
        --position;
        if (position >= 0 && position < listData.size()) {
            setTimeItem((SkuBidInfo.TimeItem)listData.get(position));
        }
        PopupListHelper.dismissAndReset();
    }

    /**
     * A null item clears the label text and the stored time limit.
     */
    private void setTimeItem(SkuBidInfo.TimeItem timeItem) {
        this.timeLimitView.setText(timeItem == null ? "" : timeItem.desc);
        this.timeItem = timeItem;
    }

    /**
     * Copies the current form into the shared raw data before opening the express dialog. The pick
     * comes back through onExpressSelected.
     */
    private void onExpressClick(View v) {
        if (this.getActivity() == null) {
            return;
        }

        this.fillRawData();
        SelectExpressTypeDialog.showExpressDialogWithAlternate(
                this.getActivity(),
                (p, e) -> onExpressSelected(p, e),
                true);
    }

    /**
     * Builds the fee request from the shared raw data, so fillRawData must run first or stale
     * values are sent. The request is tagged with "source" = "bid", run on the IO scheduler, and
     * delivered on the main thread. The subscription is handed to addDisposable.
     */
    private void loadFees() throws JSONException {
        this.fillRawData();
        BidRequest request = BidRequest.fromRawData(SkuBidManager.getInstance().getRawData());
        JSONObject jsonObject = BidRequest.toJson(request);
        jsonObject.put("source", "bid");
        this.addDisposable(
                SneakerBidRequests.getFreshFeeList(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                data -> onFeeLoaded(data),
                                e -> onLoadError(e)
                        )
        );
    }

    /**
     * Any fee request failure only shows the network error toast; the current fees stay as they
     * are.
     */
    private static void onLoadError(Throwable e) throws Exception {
        ToastUtils.showToast(R.string.network_error);
    }

    /**
     * A null express type is stored as "", and fees are reloaded for the new choice.
     */
    private void onExpressSelected(String platformId, ExpressTypeData.ExpressType expressType) {
        try {
            this.platformId = platformId;
            this.expressTypeId = expressType == null ? "" : expressType.id;
            loadFees();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the new list in the storage slot or the normal slot, depending on the current mode,
     * so switchFeeMode can reuse it later. It then redraws the fees, deposit and total, and
     * replaces the express info with the returned one.
     */
    private void onFeeLoaded(FeeData feeData) throws Exception {
        if (this.isStorageSelected()) {
            this.info.storage.fees = feeData.list;
        } else {
            this.info.fees = feeData.list;
        }

        long price = this.getPriceValue();
        this.feeView.setFees(feeData.list, price);
        this.updateDeposit(price);

        this.info.expressType = feeData.expressType;
        this.updateExpressInfo();
    }

    /**
     * Storage mode is read from the storage title's own state: it counts only when that view
     * exists, is visible and is selected.
     */
    private boolean isStorageSelected() {
        return storageTitleView != null
                && storageTitleView.getVisibility() == View.VISIBLE
                && storageTitleView.isSelected();
    }

    /**
     * Deposit comes from info.deposit, or 0 when there is none. The host gets the deposit as its
     * total, and the amount line shows computeTotal of the same price.
     */
    private void updateDeposit(double price) {
        if (this.info == null) {
            return;
        }

        SkuSellInfo.Deposit deposit = this.info.deposit;

        double depositValue = deposit == null ? 0.0d : deposit.computeDeposit(price);
        depositNumView.setText(this.formatPrice(depositValue));

        if (callback != null) {
            callback.updateTotal(depositValue);
        }
        feeView.updateFeeRate(price);
        amountNumView.setText(this.formatPrice(this.computeTotal(price)));
    }

    /**
     * Treats the two titles as a radio pair and sets their selected state and check icons. The
     * selection must be set before updateDeposit, because computeTotal picks the fee list through
     * isStorageSelected.
     */
    private void switchFeeMode(boolean isStorage) {
        if (this.info == null) {
            return;
        }

        addressTitleView.setSelected(!isStorage);
        this.setCheckIcon(addressTitleView, !isStorage);
        storageTitleView.setSelected(isStorage);
        this.setCheckIcon(storageTitleView, isStorage);

        long price = this.getPriceValue();
        List<SkuSellInfo.Fee> fees = isStorage ? this.info.storage.fees : this.info.fees;
        this.feeView.setFees(fees, price);
        this.updateDeposit(price);
        // The bid info text follows the mode, using storage info or normal info.
        this.bidInfoView.setText(isStorage ? this.info.storage.info : this.info.info);
    }

    /**
     * setCompoundDrawables draws using the drawable's existing bounds, so the bounds are set to
     * its minimum size first.
     */
    private void setCheckIcon(TextView tv, boolean isChecked) {
        int id = isChecked ? R.drawable.defray_checked_select : R.drawable.defray_checked_normal;
        Drawable drawable = this.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Disables submit and starts the bid with the shared raw data. onSuccess, onStart and onFinish
     * do nothing here, so after success the button stays disabled. Error, retry and cancel
     * re-enable it through Worker.postMain, because those steps touch views.
     */
    private void submitBid() {
        if (this.callback != null) {
            this.callback.setSubmitEnabled(false);
        }

        SkuBidManager.getInstance().bidV1(this.getContext(), new SkuBidManager.SkuBidCallback() {
            @Override
            public void onSuccess(SkuBuyResult result) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            // A failure is reported to analytics with is_success "no" before submit is re-enabled.
            @Override
            public void onError(int code, String msg) {
                trackPurchase(from, false);
                Worker.postMain(this::enableSubmitAfterError);
            }

            @Override
            public void onRetry() {
                // On retry the price field gets focus and the soft keyboard so the user can change
                // the amount, and submit is re-enabled.
                Worker.postMain(this::focusPriceAndEnable);
            }

            @Override
            public void onCancel() {
                Worker.postMain(this::enableSubmit);
            }

            private void enableSubmit() {
                if (callback != null) {
                    callback.setSubmitEnabled(true);
                }
            }

            private void focusPriceAndEnable() {
                priceEdit.requestFocus();
                SysUtilsNew.showSoftInput(
                        getContext(),
                        priceEdit
                );
                if (callback != null) {
                    callback.setSubmitEnabled(true);
                }
            }

            private void enableSubmitAfterError() {
                if (callback != null) {
                    callback.setSubmitEnabled(true);
                }
            }
        });
    }

    /**
     * A deposit bid hides the quantity picker and shows the deposit rows. Otherwise the deposit
     * rows are hidden and the picker appears only when needNums is set.
     */
    private void setupNumView() {
        if (info.needDeposit) {
            sellNumView.setVisibility(View.GONE);
            depositInfoView.setVisibility(View.VISIBLE);
            depositUnitView.setVisibility(View.VISIBLE);
            depositNumView.setVisibility(View.VISIBLE);
        } else {
            if (info.needNums) {
                sellNumView.setVisibility(View.VISIBLE);
                // Starts at no less than 1, so a defaultAmount of 0 shows 1. Each quantity change
                // reloads fees through onNumChanged.
                sellNumView.setNum(Math.max(1, info.defaultAmount));
                sellNumView.setOnNumChangedListener(this::onNumChanged);
                sellNumView.setMaxNum(info.amountMax);
                sellNumView.setMaxTip("数量已达到单次出价上限");
            } else {
                sellNumView.setVisibility(View.GONE);
            }
            depositInfoView.setVisibility(View.GONE);
            depositUnitView.setVisibility(View.GONE);
            depositNumView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the hint only while the field is empty, falling back to a default prompt when info has
     * none. The whole hint is sized at 12 dp (AbsoluteSizeSpan with dip = true), and the field
     * goes back to the normal typeface.
     */
    private void setupPriceHint() {
        if (!TextUtils.isEmpty(priceEdit.getText().toString())) {
            return;
        }

        String hint = TextUtils.isEmpty(info.priceHint) ? "请输入价格" : info.priceHint;
        SpannableString spannableString = new SpannableString(hint);
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(textSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.priceEdit.setTypeface(null);
        this.priceEdit.setHint(spannableString);
    }

    private void initStorageInfo() {
        boolean isEnabled = this.info.isStorageEnabled();
        // Storage starts selected only when it is enabled and info marks it checked.
        boolean isStorageSelected = isEnabled && this.info.storage.checked;
        // When storage is disabled, none of these rows change visibility here; only the
        // switchFeeMode call below still runs, in normal mode.
        if (isEnabled) {
            if (this.info.storage.bannerInfo != null) {
                this.storageTitleView.setText(this.info.storage.bannerInfo.title);
                if (this.info.storage.bannerInfo.desc != null) {
                    this.info.storage.bannerInfo.desc.applyToView(this.storageDescView);
                }
            }
            if (this.info.predictTip != null && !TextUtils.isEmpty(info.predictTip.content)) {
                this.addressTitleTip.setData(this.info.predictTip);
                this.addressTitleTip.setVisibility(View.VISIBLE);
            } else {
                this.addressTitleTip.setVisibility(View.GONE);
            }
            if (this.info.storage.predictTip != null && !TextUtils.isEmpty(this.info.storage.predictTip.content)) {
                this.storageTitleTip.setData(this.info.storage.predictTip);
                this.storageTitleTip.setVisibility(View.VISIBLE);
            } else {
                this.storageTitleTip.setVisibility(View.GONE);
            }
            this.addressTitleLayout.setVisibility(View.VISIBLE);
            splitView.setVisibility(View.VISIBLE);
            storageInfoLayout.setVisibility(View.VISIBLE);
        }
        // Always applies a fee mode, which also fills the fees, deposit, total and bid info text.
        this.switchFeeMode(isStorageSelected);
        // A preselected storage mode that still needs agreement opens the dialog right away.
        if (isStorageSelected && this.info.storage.hasAgreementDialog()) {
            this.showAgreementDialog();
        }
    }

    /**
     * Agreeing clears the stored dialog info and enters storage mode. Disagreeing returns to
     * normal mode.
     */
    private void showAgreementDialog() {
        SkuAgreementDialog.show(
                this.getActivity(),
                this.info.storage.agreementDialog,
                new SkuAgreementDialog.AgreementCallback() {
                    @Override
                    public void onAgree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                        BidItemFragment.this.info.storage.agreementDialog = null;
                        BidItemFragment.this.switchFeeMode(true);
                    }

                    @Override
                    public void onDisagree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                        BidItemFragment.this.switchFeeMode(false);
                    }
                }
        );
    }

    /**
     * Shows the tip only when info.tipsNew exists and hides it otherwise.
     */
    private void updateTipView() {
        if (info.tipsNew != null) {
            info.tipsNew.applyToView(expressTipView);
            expressTipView.setVisibility(View.VISIBLE);
        } else {
            expressTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after the views are bound and again from setInfo. The order matters: sizePrice is read
     * before any address click can use it, and hideResaleViews follows initStorageInfo so its
     * visibility wins. Any exception is printed and the remaining steps are skipped.
     */
    @AfterViews
    protected void initViews() {
        try {
            typeface = ResourcesCompat.getFont(this.getContext(), R.font.roboto_black);
            sizePrice = SkuBidManager.getInstance().getRawData().getSizePrice();
            // 字体变粗
            depositNumView.setTypeface(typeface);
            amountNumView.setTypeface(typeface);
            // 协议
            agreeCheckBox.setChecked(LocalDataPrvdr.getBoolean("sku_buy_agree", false));
            this.setupPriceHint();
            this.setupNumView();
            this.setTimeItem(info.getDefaultTimeItem());
            this.setAddressData(info.addressInfo);
            this.initStorageInfo();
            this.updateTipView();
            // Redraws the deposit and total with price 0, after initStorageInfo has already drawn
            // them with the typed price.
            this.updateDeposit(0);
            updateBatchList();
            hideResaleViews();
            //快递
            this.updateExpressInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the info and rebuilds every view. Because the batch adapter already exists, the
     * batch list is only refreshed.
     */
    public void setInfo(SkuBidInfo.Info info) {
        this.info = info;
        this.initViews();
    }

    /**
     * Copies the whole form into SkuBidManager's shared raw data, which loadFees and the bid call
     * read. Null platform and express ids become "".
     */
    public void fillRawData() {
        long price = this.getPriceValue();
        SkuBidManager.SkuBidRawData rawData = SkuBidManager.getInstance().getRawData();
        rawData.setBidType(bidType);
        rawData.setPrice(price);
        rawData.setDeposit(getDepositValue());
        rawData.setAddressInfo(addressData);
        rawData.setTimeItem(timeItem);
        rawData.setNeedPayDeposit(info.needDeposit);
        rawData.setNeedStorage(isStorageSelected());
        rawData.setBidNum(sellNumView.getNum());

        String platformId = this.platformId == null ? "" : this.platformId;
        rawData.setPlatformId(platformId);

        String expressTypeId = this.expressTypeId == null ? "" : this.expressTypeId;
        rawData.setExpressType(expressTypeId);
    }

    /**
     * Rounds to one decimal by formatting and parsing back. For example, a computed 12.345 becomes
     * "12.3" and then 12.3.
     */
    public double getDepositValue() {
        if (info != null && info.deposit != null) {
            return Double.valueOf(formatPrice(info.deposit.computeDeposit(getPriceValue())));
        }
        return 0.0D;
    }

    /**
     * Empty or blank input gives 0. Text Long.valueOf cannot parse throws to the caller, and every
     * caller shown wraps it in a catch.
     */
    public long getPriceValue() {
        String priceStr = priceEdit.getText().toString().trim();
        return TextUtils.isEmpty(priceStr) ? 0 : Long.valueOf(priceStr);
    }

    /**
     * Starts from the price, adds INCREASE fees, subtracts DECREASE fees and ignores other fee
     * types, all using the list for the current mode. For example, price 1000 with +50 and -30
     * gives 1020.0, rounded to one decimal.
     */
    public double computeTotal(double price) {
        if (info == null) {
            return price;
        }

        List<SkuSellInfo.Fee> fees = isStorageSelected() ? this.info.storage.fees : this.info.fees;
        double total = price;
        if (fees != null && fees.size() > 0) {
            for (SkuSellInfo.Fee fee : fees) {
                switch (fee.feeType) {
                    case INCREASE:
                        total += fee.computeFeeOrZero(price);
                        break;
                    case DECREASE:
                        total -= fee.computeFeeOrZero(price);
                        break;
                }
            }
        }

        return Double.valueOf(this.formatPrice(total));
    }

    /**
     * Results other than RESULT_OK are ignored. Any OK result reloads fees, even when no address
     * was returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        try {
            if ((requestCode == REQUEST_ADDRESS_LIST || requestCode == REQUEST_ADDRESS_EDIT)
                    && intent != null
                    && intent.hasExtra("extra_address_data")) {
                AddressItemData addressData = intent.getParcelableExtra("extra_address_data");
                // An address with id 0 is treated as no address, which brings back the add-address
                // prompt.
                if (addressData == null || addressData.getId() == 0) {
                    addressData = null;
                }
                this.setAddressData(addressData);
            }
            this.loadFees();
        } catch (Exception ex) {
            // On failure, the activity is cast to BaseActivity to close its progress dialog.
            ex.printStackTrace();
            ((BaseActivity)this.getActivity()).dismissProgressDialogOnUi();
        }
    }

    /**
     * Shows the address only when name, phone and address are all non-empty. Otherwise it shows
     * the add-address prompt and clears addressData.
     */
    private void setAddressData(AddressItemData address) {
        if (address == null || TextUtils.isEmpty(address.getUsername()) ||
                TextUtils.isEmpty(address.getTelephone()) ||
                TextUtils.isEmpty(address.getAddress())) {
            this.userNameView.setVisibility(View.GONE);
            this.userPhoneView.setVisibility(View.GONE);
            this.userLocationView.setVisibility(View.GONE);
            this.addAddressView.setVisibility(View.VISIBLE);
            addressData = null;
        } else {
            this.userNameView.setText(this.getString(R.string.receiver) + address.getUsername());
            this.userPhoneView.setText(address.getTelephone());
            this.userLocationView.setText(address.getFullAddress());
            this.userNameView.setVisibility(View.VISIBLE);
            this.userPhoneView.setVisibility(View.VISIBLE);
            this.userLocationView.setVisibility(View.VISIBLE);
            this.addAddressView.setVisibility(View.GONE);
            addressData = address;
        }
    }

    /**
     * Checks run in this order: info present, price above 0, total not negative, agreement
     * checked, time limit set, and an address unless storage is chosen. Time and address are read
     * from raw data, so they reflect the last fillRawData. Deposit bids go straight to submitBid
     * without the quantity check or the confirmation dialog.
     */
    public void onSubmitClick() {
        try {
            if (this.info == null) {
                ToastUtils.showToast(this.getContext(), "获取出价信息错误");
                return;
            }

            if (this.getPriceValue() <= 0) {
                this.showToastRes(R.string.sell_detail_input_price);
                return;
            }

            double total = this.computeTotal(this.getPriceValue());
            if (total < 0.0D) {
                this.showToastRes(R.string.sell_detail_income_unavailable);
                return;
            }

            if (!this.agreeCheckBox.isChecked()) {
                ToastUtils.showToast(
                        this.getContext(),
                        "需同意《买家须知》才能提交订单"
                );
                if (callback != null) {
                    int[] localPoint = new int[2];
                    agreeCheckBox.getLocationInWindow(localPoint);
                    int[] parentPoint = new int[2];
                    container.getLocationInWindow(parentPoint);
                    // Scroll offset that brings the checkbox 49 dp below the container top, sent
                    // negated. For example, checkbox y 900, container y 100 and 49 dp = 147 px
                    // give -(900 - 100 - 147) = -653.
                    int py = -(localPoint[1] - parentPoint[1] - ScreenUtils.dp2px(49.0F));
                    callback.scrollToPosition(1, py);
                }
                return;
            }

            SkuBidManager.SkuBidRawData rawData = SkuBidManager.getInstance().getRawData();
            if (rawData.getTimeItem() == null) {
                AlertDialogHelper.builder(getContext())
                        .setContent("请输入出价时限")
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
                return;
            }

            if (!rawData.isNeedStorage() && rawData.getAddressInfo() == null) {
                AlertDialogHelper.builder(getContext())
                        .setContent("请输入地址信息")
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
                return;
            }

            if (rawData.isNeedPayDeposit()) {
                this.submitBid();
                return;
            }

            if (info.needNums && sellNumView.getNum() <= 0) {
                ToastUtils.showToast(this.getContext(), "输入出价数量");
                return;
            }

            // Non-deposit bids need a confirmation showing the price. Only the positive button
            // calls submitBid.
            AlertDialogHelper.builder(getContext())
                    .setContent(String.format(
                            this.getString(R.string.title_sure_to_bid_now),
                            String.valueOf(this.getPriceValue()))
                    )
                    .setPositiveText(getString(R.string.ok))
                    .setNegativeText(getString(R.string.cancel))
                    .setPositiveListener(this::onConfirmClick)
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onConfirmClick(View v) {
        this.submitBid();
    }

    private void showToastRes(int stringRid) {
        ToastUtils.showToast(this.getContext(), stringRid);
    }

    private String formatPrice(double price) {
        // One decimal place with a dot in every locale, for example 12 becomes "12.0".
        return String.format(Locale.US, "%.1f", price);
    }

    /**
     * A quantity change reloads fees; JSON errors are only printed.
     */
    private void onNumChanged(int newNum) {
        try {
            loadFees();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves every toggle under the key initViews reads, so the choice carries over to later forms.
     */
    @CheckedChange(R.id.checkbox_agree)
    protected void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        LocalDataPrvdr.set("sku_buy_agree", isChecked);
    }

    /**
     * Tapping the label row toggles the checkbox, which also saves the new state through
     * onAgreeChanged.
     */
    @Click(R.id.tv_agree)
    protected void onAgreeRowClick() {
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }

    /**
     * Sends a purchase-process analytics event only when from is non-empty. The coupon fields are
     * always "no", and in this class it is called only with isSuccess false.
     */
    private void trackPurchase(String from, boolean isSuccess) {
        if (TextUtils.isEmpty(from)) {
            return;
        }

        try {
            Context context = NiceApplication.getApplication().getApplicationContext();
            if (context != null) {
                Map<String, String> data = new HashMap<>();
                data.put("function_tapped", "submit_payed");
                data.put("pur_type", "bid");
                data.put("from", from);
                data.put("is_success", isSuccess ? "yes" : "no");
                data.put("is_used_coupon", "no");
                data.put("have_usable_coupon", "no");
                NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setCallback(BidDetailFragment.Callback2 callback) {
        this.callback = callback;
    }

    private void scrollToPosition(int position) {
        batchRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * Setting the checkbox fires onAgreeChanged, so the value is also saved.
     */
    public void setAgreed(boolean agreed) {
        agreeCheckBox.setChecked(agreed);
    }

    @ViewById(R.id.ll_address_title)
    protected LinearLayout addressTitleLayout;
    @ViewById(R.id.tv_address_title)
    protected TextView addressTitleView;
}
