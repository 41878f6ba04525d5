/*
 * Shows the order-confirmation screen for buying one SKU size. It reads the SKU, chosen size price
 * and optional second-hand detail from the shared SkuBuyHelper BuyInfo, fetches a SkuBuyInfo from
 * ShopRepository, and binds the product, address, storage, platform-sales, tip and fee sections
 * from it. Two flags, isStorageSelected and isPlatformSalesSelected, pick which fee list, tips,
 * remark and request params apply; refreshBuyPanel redraws from them, and each fee reload writes
 * its list back into that same source. Coupon, stamp, discount and express choices re-request fees
 * and record their ids in BuyInfo. Submitting runs agreement and address checks and an optional
 * one-time confirm dialog, then calls SkuBuyHelper.buy; the payment outcome arrives later as a
 * PayResultEvent on EventBus, which logs it and finishes the activity.
 */
package com.quaronia.main.shop.buy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.observer.BaseObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.utils.FormatUtils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.address.AddressEditActivity;
import com.quaronia.main.shop.address.SkuAddressListActivity_;
import com.quaronia.main.shop.buy.dialog.BuyConfirmDialog;
import com.quaronia.main.shop.buy.dialog.SelectExpressTypeDialog;
import com.quaronia.main.shop.buy.views.BuyFeeItemView;
import com.quaronia.main.shop.buy.views.BuyFeeItemView_;
import com.quaronia.main.shop.buy.views.BuyTipItemView;
import com.quaronia.main.shop.buy.views.BuyTipItemView_;
import com.quaronia.main.shop.buysize.views.DescTextView;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.ExpressTypeData;
import com.quaronia.main.shop.enumerable.FeeData;
import com.quaronia.main.shop.enumerable.OrderRequest;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuBuyInfo;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuPackagingSalesTip;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.helper.SkuSizeTextHelper;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.shop.purchase.MyPurchaseActivity;
import com.quaronia.main.shop.purchase.MyPurchaseActivity_;
import com.quaronia.main.shop.sell.views.LookSellPicDialog;
import com.quaronia.main.shop.views.SkuAgreementDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.bus.BidChangeEvent;
import com.quaronia.main.helpers.events.CloseEvent;
import events.PayResultEvent;
import app.events.PurchaseListState;
import payment.PaymentVerifier;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买详情
 */
@EFragment(R.layout.fragment_buy_detail_v2)
public class BuyDetailV2Fragment extends BaseFragment {

    /**
     * Log tag; its text differs from the class name, so searches for this fragment's logs must use
     * this string.
     */
    public static final String TAG = "BuyDetailFragment";
    /**
     * Request code for the address-list screen; onActivityResult accepts this or
     * REQUEST_ADDRESS_EDIT before reading the returned address extra.
     */
    public static final int REQUEST_ADDRESS_LIST = 101;
    public static final int REQUEST_ADDRESS_EDIT = 102;

    /**
     * Entry source passed in as a fragment argument; the goods_purchase_process events in
     * logSubmitOnce and logPurchaseResult are sent only when it is non-empty.
     */
    @FragmentArg
    public String fromSource;
    /**
     * Passed unchanged to SkuBuyHelper.buy when the order is submitted.
     */
    @FragmentArg
    public String outerId;

    //Head
    @ViewById(R.id.scroll_view)
    protected NestedScrollView scrollView;
    @ViewById(R.id.rl_content)
    protected RelativeLayout contentLayout;
    @ViewById(R.id.rl_no_flaw)
    protected RelativeLayout noFlawLayout;
    @ViewById(R.id.tv_new_desc)
    protected TextView noFlawDesc;
    @ViewById(R.id.tv_new_buy)
    protected TextView noFlawBuy;
    /**
     * Copied from the shared BuyInfo in initViews; if it is null, the network-error dialog is
     * shown and nothing else is bound.
     */
    private SkuDetail skuDetail;
    /**
     * Shared with BuyInfo, so writes to its price, stockId and batch fields are seen by other
     * users of that BuyInfo. Its price string is the base amount calcTotal works from, and the fee
     * rows also read it.
     */
    private SkuBuySize.SizePrice selectedSizePrice;
    @ViewById(R.id.sdv_sku_pic)
    protected SquareDraweeView skuPic;
    @ViewById(R.id.tv_sku_name)
    protected NiceEmojiTextView skuName;
    @ViewById(R.id.tv_sku_price)
    protected NiceEmojiTextView skuPrice;
    @ViewById(R.id.tv_sku_size)
    protected NiceEmojiTextView skuSize;

    @ViewById(R.id.linear_identify)
    protected LinearLayout identifyLayout;
    @ViewById(R.id.tv_buy_info)
    protected NiceEmojiTextView buyInfo;
    @ViewById(R.id.tv_seller_info)
    protected TextView sellerInfo;
    @ViewById(R.id.rv_tip)
    protected RecyclerView tipRecycler;
    /**
     * Built in initTipList; refreshBuyPanel and onTipLoaded replace its items with the tips for
     * the selected mode.
     */
    private RecyclerViewAdapterBase tipAdapter;

    @ViewById(R.id.tv_agree_info)
    TextView agreeInfo;
    @ViewById(R.id.checkbox_agree)
    protected CheckBox agreeCheckBox;

    /**
     * May be null; when present, its skuId goes into the buy-info request, otherwise an empty
     * string is sent.
     */
    private SHSkuDetail shSkuDetail;
    /**
     * The latest server response; null until the first load succeeds, which is why most handlers
     * check it before acting.
     */
    private SkuBuyInfo skuBuyInfo;
    /**
     * Set in initViews when the selected stock id equals 256. In that case bindAddress hides the
     * address section, and the confirm-popup log reports a different purchase type.
     */
    private boolean isPreSale;
    /**
     * Toast text from the no-flaw data, shown once when the banner is dismissed after the
     * substitute is picked.
     */
    private String noFlawToast;

    //Address
    @ViewById(R.id.ll_address_title)
    protected LinearLayout addressTitleLayout;
    @ViewById(R.id.tv_address_title)
    protected TextView addressTitle;
    @ViewById(R.id.tv_address_title_tip)
    protected DescTextView addressTitleTip;
    @ViewById(R.id.tv_add_address)
    protected TextView addAddress;
    @ViewById(R.id.tv_user_name)
    protected NiceEmojiTextView userName;
    @ViewById(R.id.tv_user_phone)
    protected TextView userPhone;
    @ViewById(R.id.tv_user_location)
    protected NiceEmojiTextView userLocation;
    @ViewById(R.id.tv_address_tip)
    protected NiceEmojiTextView addressTip;
    @ViewById(R.id.rl_buyer_info)
    protected RelativeLayout buyerInfoLayout;

    //Storage
    @ViewById(R.id.rl_storage_info)
    protected RelativeLayout storageLayout;
    @ViewById(R.id.ll_storage_title)
    protected LinearLayout storageTitleLayout;
    @ViewById(R.id.tv_storage_title)
    protected TextView storageTitle;
    @ViewById(R.id.tv_storage_title_tip)
    protected DescTextView storageTitleTip;
    @ViewById(R.id.tv_storage_desc)
    protected TextView storageDesc;
    @ViewById(R.id.iv_storage_link)
    protected ImageView storageLink;
    @ViewById(R.id.tv_guide_storage_tips)
    protected TextView guideStorageTips;

    @ViewById(R.id.view_split_00)
    protected View split00;

    //Platform Sales
    @ViewById(R.id.rl_platform_sales)
    protected RelativeLayout platformSalesLayout;
    @ViewById(R.id.ll_platform_sales_title)
    protected LinearLayout platformSalesTitleLayout;
    @ViewById(R.id.tv_platform_sales_title)
    protected TextView platformSalesTitle;
    @ViewById(R.id.tv_platform_sales_title_tip)
    protected DescTextView platformSalesTitleTip;
    @ViewById(R.id.tv_platform_sales_desc)
    protected TextView platformSalesDesc;
    @ViewById(R.id.iv_platform_sales_link)
    protected ImageView platformSalesLink;
    @ViewById(R.id.view_platform_cover)
    protected View platformCover;

    @ViewById(R.id.ll_delivery)
    LinearLayout deliveryLayout;
    @ViewById(R.id.tv_delivery_date)
    TextView deliveryDate;
    @ViewById(R.id.tv_delivery_tip)
    TextView deliveryTip;

    //Fee Details
    @ViewById(R.id.rv_fee)
    protected RecyclerView feeRecycler;
    @ViewById(R.id.tv_amount)
    protected TextView amountLabel;
    @ViewById(R.id.tv_amount_num)
    protected TextView amountNum;
    @ViewById(R.id.view_split_02)
    protected View split02;
    private RecyclerViewAdapterBase feeAdapter;

    /**
     * Guards logSubmitOnce so the submit_order event is sent at most once per fragment instance.
     */
    private boolean hasLoggedSubmit;

    /**
     * Coupon fee rows open the selector in coupon mode (isStamp false); stampListener below opens
     * the same selector in stamp mode.
     */
    private OnFeeSelectListener couponListener = fee -> onCouponClick(fee);

    private void onCouponClick(SkuSellInfo.Fee fee) {
        showCouponDialog(fee, false);
    }

    private OnFeeSelectListener stampListener = fee -> onStampClick(fee);

    private void onStampClick(SkuSellInfo.Fee fee) {
        showCouponDialog(fee, true);
    }

    /**
     * Runs the first bind. It requires SkuBuyHelper's BuyInfo to already hold the SKU and size
     * price, copies the values it needs, and shows the error dialog (which goes back on dismiss)
     * when either is missing. Any exception is printed and the screen stays partly bound.
     */
    protected void initViews() {
        try {
            skuDetail = SkuBuyHelper.getInstance().getBuyInfo().getSkuDetail();
            selectedSizePrice = SkuBuyHelper.getInstance().getBuyInfo().getSizePrice();
            shSkuDetail = SkuBuyHelper.getInstance().getBuyInfo().getShSkuDetail();
            // Both values are dereferenced by the binds below, so the method stops here without
            // them.
            if (skuDetail == null || selectedSizePrice == null) {
                showNetworkError();
                return;
            }
            logEnterPage();
            boolean preSale;
            // Pre-sale is chosen only by this exact stock id, e.g. stockId 256 gives isPreSale
            // true and any other id gives false.
            if (selectedSizePrice.stockId == Long.parseLong("256")) {
                preSale = true;
            } else {
                preSale = false;
            }
            isPreSale = preSale;
            if (preSale) {
                // Records a local flag for pre-sale; this fragment never reads it back.
                LocalDataPrvdr.set("KEY_SIZE_PRE_RESELL_GUIDE", true);
            }
            // Restores the agreement tick saved by onAgreeChangedListener, so a user who agreed
            // before sees the box already checked.
            agreeCheckBox.setChecked(LocalDataPrvdr.getBoolean("sku_buy_agree", false));
            bindSkuInfo();
            // Both adapters must exist before loadBuyInfo's callback calls refreshBuyPanel, which
            // returns early while feeAdapter is null.
            initTipList();
            initFeeList();
            if (!TextUtils.isEmpty(selectedSizePrice.price)) {
                selectedSizePrice.price = selectedSizePrice.price.replaceAll("\uffe5", "");
            }
            // Draws a total from the size price alone, before any fees arrive.
            updateTotalPrice();
            loadBuyInfo(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 重新获取产品信息
    private void loadBuyInfo(final boolean isDiscount) {
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        if (!isDiscount) {
            ((BaseActivity) getActivity()).showLoading();
        }
        if (!TextUtils.isEmpty(selectedSizePrice.price)) {
            // 去掉人民币符号
            selectedSizePrice.price = selectedSizePrice.price.replaceAll("\uffe5", "");
        }
        // A normal load resends the express-choice id stored by onDiscountLoaded; a discount load
        // sends an empty value because that stored choice is cleared on success.
        String discountDetail = isDiscount ? "" : SkuBuyHelper.getInstance().getBuyInfo().getPayDetail();
        ShopRepository.getInstance().getSkuBuyInfo(
                skuDetail.id,
                selectedSizePrice.sizeId,
                selectedSizePrice.stockId,
                isDiscount ? substituteId : "",
                shSkuDetail != null ? shSkuDetail.skuId : "",
                SkuBuyHelper.getInstance().getBuyInfo().getChannel(),
                SkuBuyHelper.getInstance().getBuyInfo().getBatch(),
                selectedSizePrice.batch,
                discountDetail
                )
                .compose(RxHelper.observableTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new BaseObserver<SkuBuyInfo>() {
                    @Override
                    public void onSuccess(@Nullable SkuBuyInfo skuBuyInfo) {
                        // A null body is treated like a failure: the error dialog's dismissal
                        // leaves the screen.
                        if(skuBuyInfo == null) {
                            showNetworkError();
                            return;
                        }
                        BuyDetailV2Fragment.this.skuBuyInfo = skuBuyInfo;
                        try {
                            if (isDiscount) {
                                // Drops the substitute and express ids saved by onDiscountLoaded,
                                // because the reloaded fees no longer include that choice.
                                SkuBuyHelper.getInstance().getBuyInfo().setPayDetail("");
                                SkuBuyHelper.getInstance().getBuyInfo().setAmount("");
                            }
                            // Keeps the server's uniqueToken in BuyInfo for the later buy call.
                            SkuBuyHelper.getInstance().getBuyInfo().setPcredit(skuBuyInfo.uniqueToken);
                            if (skuBuyInfo.stockInfo != null && !TextUtils.isEmpty(skuBuyInfo.stockInfo.stockId)) {
                                // The server may move the order to another stock, so the shared
                                // size price takes the returned stock id; the address list and the
                                // logs then use it.
                                SkuBuyHelper.getInstance().getBuyInfo().getSizePrice().stockId = Long.parseLong(skuBuyInfo.stockInfo.stockId);
                            }
                            // The bind order matters: bindStorage and bindPlatformSales each set a
                            // selection flag and call refreshBuyPanel, and bindAddress runs last
                            // so its pre-sale rules override the section visibility they set.
                            showAgreement();
                            showDialogInfo();
                            if (isDiscount) {
                                dismissNoFlawBanner();
                            } else {
                                bindNoFlaw();
                            }
                            bindSkuStock();
                            bindIdentify();
                            bindStorage(isDiscount);
                            bindPlatformSales(isDiscount);
                            bindTopTips();
                            bindAddress(skuBuyInfo.addressDetail);
                            sellerInfo.setVisibility(!TextUtils.isEmpty(skuBuyInfo.sellerUrl) ? View.VISIBLE : View.GONE);

                        } catch (Exception exception) {
                            // Any exception during binding is reported with the same error dialog,
                            // which goes back when dismissed.
                            dismissLoadingDialog();
                            showNetworkError();
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(@NonNull ApiException e) {
                        showNetworkError();
                        // On failure the address area still falls back to the add-address prompt,
                        // unless the order is pre-sale.
                        bindAddress(null);
                    }

                    @Override
                    public void onAfter() {
                        // Runs after success or failure, so the loading dialog from a normal load
                        // always closes.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Closes the host activity's progress dialog; any error from that call is only printed.
     */
    private void dismissLoadingDialog() {
        try {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the colored tip above the storage section when the server sends one. Colors arrive
     * without a leading '#', which is added here. If a color fails to parse, the remaining steps
     * are skipped, and the view keeps its previous text and visibility.
     */
    private void bindTopTips() {
        if (skuBuyInfo == null || skuBuyInfo.topInfoTips == null) {
            guideStorageTips.setVisibility(View.GONE);
            return;
        }
        SkuBuyInfo.TopInfoTips topInfoTips = skuBuyInfo.topInfoTips;
        GradientDrawable shapedrawable = new GradientDrawable();
        shapedrawable.setCornerRadius(ScreenUtils.dp2px(4.0F));
        try {
            if (!TextUtils.isEmpty(topInfoTips.bgColor)) {
                // An empty background color leaves the rounded shape with no fill color.
                shapedrawable.setColor(Color.parseColor("#" + topInfoTips.bgColor));
            }
            guideStorageTips.setTextColor(Color.parseColor("#" + topInfoTips.fontColor));
            guideStorageTips.setText(topInfoTips.content);
            guideStorageTips.setBackground(shapedrawable);
            guideStorageTips.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-----------------------------------Address------------------------------------------------------------------------------------------
    @Click(R.id.tv_address_title)
    protected void onAddressTabClick() {
        // Switching back to normal delivery applies only when a storage option exists and the
        // address tab is not already selected. The platform-sales flag is left as it is.
        if (skuBuyInfo != null && skuBuyInfo.hasStorage() && !addressTitle.isSelected()) {
            isStorageSelected = false;
            refreshBuyPanel();
        }
    }

    /**
     * Selecting storage may first require agreeing to a dialog. Agreeing nulls the dialog so it is
     * not shown again, turns platform sales off and reloads tips; disagreeing leaves the current
     * tab unchanged.
     */
    @Click(R.id.tv_storage_title)
    protected void onStorageTabClick() {
        if (skuBuyInfo != null && skuBuyInfo.hasStorage() && !storageTitle.isSelected()) {
            if (skuBuyInfo.storage.hasAgreementDialog()) {
                SkuAgreementDialog.show(getActivity(), skuBuyInfo.storage.agreementDialog, new SkuAgreementDialog.AgreementCallback() {
                    @Override
                    public void onAgree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                        skuBuyInfo.storage.agreementDialog = null;
                        isStorageSelected = true;
                        isPlatformSalesSelected = false;
                        refreshBuyPanel();
                        loadTips();
                    }

                    @Override
                    public void onDisagree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                    }
                });
            } else {
                isStorageSelected = true;
                isPlatformSalesSelected = false;
                refreshBuyPanel();
                loadTips();
            }
        }
    }

    @Click(R.id.tv_add_address)
    protected void onAddAddressClick() {
        // The order type is passed to the edit screen; the result returns through onActivityResult
        // with REQUEST_ADDRESS_EDIT.
        if (skuBuyInfo != null && getContext() != null) {
            startActivityForResult(AddressEditActivity.buildIntent(getContext(), skuBuyInfo.type, 0), REQUEST_ADDRESS_EDIT);
        }
    }

    @Click({R.id.tv_user_name, R.id.tv_user_phone, R.id.tv_user_location})
    protected void onAddressClick() {
        // Opens the address list preselected at the current address, and only when an address is
        // already set; with no address the add-address prompt is shown instead.
        AddressItemData addressItemData = SkuBuyHelper.getInstance().getBuyInfo().getAddress();
        if (skuBuyInfo != null && addressItemData != null && selectedSizePrice != null) {
            startActivityForResult(SkuAddressListActivity_.intentBuilder(getContext())
                    .adrId(addressItemData.getId())
                    .type(skuBuyInfo.type)
                    .stockId(selectedSizePrice.stockId)
                    .get(), REQUEST_ADDRESS_LIST);
        }
    }

    /**
     * Binds the delivery area and keeps BuyInfo's address in step with it. For pre-sale orders the
     * address block is hidden; the storage and platform-sales sections show only when both options
     * exist, and otherwise delivery date and tip text are shown instead. For other orders, an
     * address missing a name, phone or street is treated as no address.
     */
    private void bindAddress(AddressItemData addressItemData) {

        if (isPreSale) {
            addressTitleLayout.setVisibility(View.GONE);
            split00.setVisibility(View.GONE);
            buyerInfoLayout.setVisibility(View.GONE);
            // Needs both options; with only one of them, both sections are hidden and their tab
            // icons removed.
            if (skuBuyInfo != null && skuBuyInfo.hasStorage() && skuBuyInfo.hasEnsure()) {
                storageLayout.setVisibility(View.VISIBLE);
                platformSalesLayout.setVisibility(View.VISIBLE);
            } else {
                storageTitle.setCompoundDrawables(null, null, null, null);
                platformSalesTitle.setCompoundDrawables(null, null, null, null);
                storageLayout.setVisibility(View.GONE);
                platformSalesLayout.setVisibility(View.GONE);
                if (skuBuyInfo != null && skuBuyInfo.deliveryInfo != null) {
                    if (!TextUtils.isEmpty(skuBuyInfo.deliveryInfo.arrivalDate)) {
                        deliveryDate.setText(skuBuyInfo.deliveryInfo.arrivalDate);
                    }
                    if (!TextUtils.isEmpty(skuBuyInfo.deliveryInfo.tips)) {
                        deliveryTip.setText(skuBuyInfo.deliveryInfo.tips);
                    }
                    // The delivery row hides only when both date and tips are empty; with one of
                    // them it stays visible and shows that value.
                    if (TextUtils.isEmpty(skuBuyInfo.deliveryInfo.arrivalDate) &&
                            TextUtils.isEmpty(skuBuyInfo.deliveryInfo.tips)) {
                        deliveryLayout.setVisibility(View.GONE);
                    } else {
                        deliveryLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            return;
        }
        if (addressItemData == null ||
                TextUtils.isEmpty(addressItemData.getUsername()) ||
                TextUtils.isEmpty(addressItemData.getTelephone()) ||
                TextUtils.isEmpty(addressItemData.getAddress())
        ) {
            // Clearing the stored address makes onConfirmClick ask for an address unless storage
            // or platform sales is selected.
            SkuBuyHelper.getInstance().getBuyInfo().setAddress(null);
            userName.setVisibility(View.GONE);
            userPhone.setVisibility(View.GONE);
            userLocation.setVisibility(View.GONE);
            addAddress.setText(skuBuyInfo != null && skuBuyInfo.isTypeOne() ? R.string.add_your_international_address : R.string.add_your_address);
            // The prompt sits at the left when the storage tab is also shown, and is centered
            // otherwise.
            if (skuBuyInfo != null && skuBuyInfo.hasStorage()) {
                ((RelativeLayout.LayoutParams) addAddress.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                ((RelativeLayout.LayoutParams) addAddress.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            addAddress.setVisibility(View.VISIBLE);
            addressTip.setVisibility(View.GONE);

        } else {
            SkuBuyHelper.getInstance().getBuyInfo().setAddress(addressItemData);
            // The receiver label from resources comes before the name.
            userName.setText(getString(R.string.receiver) + addressItemData.getUsername());
            userPhone.setText(addressItemData.getTelephone());
            userLocation.setText(addressItemData.getFullAddress());
            userName.setVisibility(View.VISIBLE);
            userPhone.setVisibility(View.VISIBLE);
            userLocation.setVisibility(View.VISIBLE);

            addAddress.setVisibility(View.GONE);
            // The address remark is shown as a tip under the address only when it is non-empty.
            if (!TextUtils.isEmpty(addressItemData.getRemark())) {
                addressTip.setText(addressItemData.getRemark());
                addressTip.setVisibility(View.VISIBLE);
            } else {
                addressTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for an OK result, after buy info has loaded, and only in the activity's
        // current fragment, so other fragments of the same activity ignore it.
        if (resultCode == Activity.RESULT_OK && skuBuyInfo != null && isActiveFragment()) {
            if ((requestCode == REQUEST_ADDRESS_LIST || requestCode == REQUEST_ADDRESS_EDIT)
                    && data != null && data.hasExtra("extra_address_data")) {
                AddressItemData addressItemData = (AddressItemData) data.getParcelableExtra("extra_address_data");
                // An id of 0 means no usable address, which falls back to the add-address prompt.
                bindAddress(addressItemData.getId() == 0 ? null : addressItemData);
            }
            // Fees are reloaded with no category for any OK result on this page, because a changed
            // address can change them.
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                try {
                    ((BaseActivity) getActivity()).showLoading();
                    addDisposable(requestFee(null, null, null, null).subscribe(
                            feeData -> onAddressFeeLoaded(feeData),
                            throwable -> onAddressFeeError(throwable)
                    ));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
                    }
                }
            }
        }
    }

    /**
     * Puts the reloaded fees into the current mode's list and closes the loading dialog opened in
     * onActivityResult.
     */
    private void onAddressFeeLoaded(FeeData feeData) throws Exception {
        applyFeeList(feeData.list);
        ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
    }

    private void onAddressFeeError(Throwable throwable) throws Exception {
        ToastUtils.showRes(R.string.network_error);
        ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
    }

    //--------------------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration lets onEvent receive PayResultEvent; the check avoids registering twice.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here keeps the bus from calling a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the substitute and express ids so the next buy flow does not resend them.
        SkuBuyHelper.getInstance().getBuyInfo().setPayDetail("");
        SkuBuyHelper.getInstance().getBuyInfo().setAmount("");
        super.onDestroy();
    }

    /**
     * Shows a network-error dialog whose dismissal calls goBack, so the user leaves this screen.
     * It does nothing while the activity is finishing.
     */
    private void showNetworkError() {
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AlertDialogHelper.builder(getContext())
                        .setTitle(getActivity().getResources().getString(R.string.network_error))
                        .setDismissListener(this::goBack)
                        .show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The host activity may hold several of these fragments; only the one it reports as current
     * reacts to results and payment events.
     */
    private boolean isActiveFragment() {
        return getActivity() instanceof BuyDetailV2Activity &&
                (((BuyDetailV2Activity)getActivity()).getCurrentFragment() == this);
    }

    //-----------------------------------Fee------------------------------------------------------------------------------------------
    private void refreshBuyPanel() {
        if (skuBuyInfo == null || feeAdapter == null) {
            return;
        }
        SkuBuyHelper.getInstance().getBuyInfo().setParams("");
        SkuBuyHelper.getInstance().getBuyInfo().setTitle("");
        SkuBuyHelper.getInstance().getBuyInfo().setOrderId("");
        // Set before getCurrentFees runs, because the storage branch there checks isAgreed.
        SkuBuyHelper.getInstance().getBuyInfo().setAgreed(isPlatformSalesSelected || isStorageSelected);
        SkuBuyHelper.getInstance().getBuyInfo().setContentText(isPlatformSalesSelected ? "yes" : "no");

        // The address tab shows selected whenever storage is not, so it can show selected together
        // with the platform-sales tab.
        addressTitle.setSelected(!isStorageSelected);
        setCheckedDrawable(addressTitle, !isStorageSelected);
        storageTitle.setSelected(isStorageSelected);
        setCheckedDrawable(storageTitle, isStorageSelected);
        platformSalesTitle.setSelected(isPlatformSalesSelected);
        setCheckedDrawable(platformSalesTitle, isPlatformSalesSelected);

        List<SkuSellInfo.Fee> feeList = getCurrentFees();
        List<SkuBuyInfo.Tip> currentTips = getCurrentTips();
        String remark = getCurrentRemark();
        buyInfo.setText(remark != null ? remark : "");

        if (feeList == null || feeList.isEmpty()) {
            feeAdapter.clear();
        } else {
            recordCouponFees(feeList);
            feeAdapter.update(feeList);
        }

        if (currentTips == null || currentTips.isEmpty()) {
            tipAdapter.clear();
        } else {
            tipAdapter.update(currentTips);
        }

        // Recomputed last, so the total uses the fee list just shown.
        updateTotalPrice();
    }

    // 确认弹窗只弹一次
    private boolean dialogShown = false;

    /**
     * 更新总价格
     */
    private void updateTotalPrice() {
        double total = calcTotal();
        if (getActivity() instanceof  BuyDetailV2Activity) {
            if (((BuyDetailV2Activity) getActivity()).totalTextFor(this) != null) {
                ((BuyDetailV2Activity) getActivity()).totalTextFor(this).setText(buildTotalText(total));
            }
        }

        //如果忽略商品价格，则去掉显示
        if (skuBuyInfo != null && skuBuyInfo.ignoreGoodsPrice) {
            amountLabel.setVisibility(View.GONE);
            amountNum.setVisibility(View.GONE);
            split02.setVisibility(View.GONE);
        } else {
            amountLabel.setVisibility(View.VISIBLE);
            amountNum.setVisibility(View.VISIBLE);
            split02.setVisibility(View.VISIBLE);
            // Rounds to one decimal again before formatting, e.g. a total of 95.04 shows as 95.0
            // (as formatted by FormatUtils).
            amountNum.setText(formatPrice(Double.parseDouble(formatTotal(total))));
        }
    }

    /**
     * Which purchase modes are active; set by the server's checked flags on a normal load and by
     * tab clicks or agreement dialogs afterwards.
     */
    private boolean isStorageSelected = false;
    private boolean isPlatformSalesSelected = false;

    /**
     * Draws the checked or unchecked icon at the left of a tab; bounds are set from the drawable's
     * minimum size because setCompoundDrawables draws nothing without bounds.
     */
    private void setCheckedDrawable(TextView textView, boolean isChecked) {
        Drawable drawableLeft = ContextCompat.getDrawable(getContext(), isChecked ? R.drawable.defray_checked_select : R.drawable.defray_checked_normal);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /**
     * The no-flaw substitute id sent by loadBuyInfo on a discount reload; empty until the banner's
     * buy button is used.
     */
    private String substituteId = "";

    /**
     * Shows the no-flaw banner only when the server sends a non-empty no-flaw price value, which
     * is used here as the substitute id. A value of "0" keeps the banner but hides its buy button.
     * The click passes the id to onNoFlawSelected.
     */
    private void bindNoFlaw() {
        if (selectedSizePrice != null && skuBuyInfo != null && skuBuyInfo.noFlawData != null
                && !TextUtils.isEmpty(skuBuyInfo.noFlawData.price)) {
            noFlawLayout.setVisibility(View.VISIBLE);
            StringWithStyle desc = skuBuyInfo.noFlawData.content;
            if (desc != null) {
                // Indents the styled description 15dp before it is applied to the view.
                desc.indent = ScreenUtils.dp2px(15.0F);
                desc.applyToView(noFlawDesc);
            }
            String noFlawSubstituteId = skuBuyInfo.noFlawData.price;
            noFlawToast = skuBuyInfo.noFlawData.tips;
            noFlawBuy.setVisibility(!"0".equals(noFlawSubstituteId) ? View.VISIBLE : View.GONE);
            noFlawBuy.setOnClickListener(view -> onNoFlawSelected(noFlawSubstituteId, view));
            return;
        }
        noFlawLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the banner with a slide: the content moves up by the banner height plus 16dp over 300
     * ms after a 200 ms delay. The banner is then hidden and the translation reset in the same
     * callback, so the content is not offset a second time. It does nothing if the banner is not
     * visible.
     */
    private void dismissNoFlawBanner() {
        View view = noFlawLayout;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(noFlawToast)) {
                ToastUtils.show(noFlawToast);
            }
            noFlawLayout.setPivotX(0.0F);
            noFlawLayout.setPivotY(0.0F);
            int offset = noFlawLayout.getMeasuredHeight() + ScreenUtils.dp2px(16.0F);
            // 内容上移覆盖横幅，结束后隐藏横幅并复位
            ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout, "translationY", 0.0F, -offset);
            animator.setDuration(300L).setStartDelay(200L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    noFlawLayout.setVisibility(View.GONE);
                    contentLayout.setTranslationY(0.0F);
                }
            });
            animator.start();
        }
    }

    /**
     * Puts the substitute id in the shared size price's price field and in this.substituteId, then
     * reloads in discount mode. After the reload, bindSkuStock replaces that price with
     * stockInfo.price when the server sends one.
     */
    private void onNoFlawSelected(String substituteId, View view) {
        selectedSizePrice.price = substituteId;
        this.substituteId = substituteId;
        loadBuyInfo(true);
    }

    /**
     * Opens the coupon or stamp selector for the current batch; when the selector's callback runs,
     * fees are reloaded for the tapped row's category. Nothing opens until BuyInfo holds both SKU
     * and size price.
     */
    private void showCouponDialog(SkuSellInfo.Fee fee, boolean isStamp) {
        SkuBuyHelper.BuyInfo buyInfo = SkuBuyHelper.getInstance().getBuyInfo();
        if (getActivity() != null && buyInfo.getSkuDetail() != null && buyInfo.getSizePrice() != null) {
            FragmentActivity activity = getActivity();
            String batch = selectedSizePrice == null ? "" : selectedSizePrice.batch;
            SelectCouponAndStampFragment.show(activity, batch, isStamp, () -> requestCouponFee(fee));
        }
    }

    /**
     * Reloads fees for one category with no discount, substitute or express values. A failure
     * shows a toast and closes the loading dialog but keeps the old fee list.
     */
    private void requestCouponFee(SkuSellInfo.Fee fee) {
        try {
            ((BaseActivity) getActivity()).showLoading();
            String category = fee == null ? "" : fee.category;
            addDisposable(requestFee(category, null, null, null).subscribe(
                    feeData -> onFeeLoaded(feeData),
                    throwable -> onFeeLoadError(throwable)
            ));
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            }
        }
    }

    private void onFeeLoaded(FeeData feeData) throws Exception {
        applyFeeList(feeData.list);
        ((BaseActivity)getActivity()).dismissProgressDialogOnUi();
    }

    private void onFeeLoadError(Throwable throwable) throws Exception {
        ToastUtils.showRes(R.string.network_error);
        ((BaseActivity)getActivity()).dismissProgressDialogOnUi();
    }

    private OnFeeSelectListener discountListener = fee -> {
        showDiscountDialog(fee);
    };

    private OnFeeSelectListener expressListener = fee -> {
        showExpressDialog(fee);
    };

    /**
     * Opens the discount selector; the id it returns is sent as discount_id through
     * requestWithSubstitute.
     */
    private void showDiscountDialog(SkuSellInfo.Fee fee) {
        SkuBuyHelper.BuyInfo buyInfo = SkuBuyHelper.getInstance().getBuyInfo();
        if (getActivity() != null && buyInfo.getSkuDetail() != null && buyInfo.getSizePrice() != null) {
            SelectDiscountFragment.show(getActivity(), substituteId -> {
                requestWithSubstitute(fee, substituteId);
            }, selectedSizePrice == null ? "" : selectedSizePrice.batch);
        }
    }

    /**
     * Here the chosen id goes into requestFee's discountId parameter, so it is sent as discount_id
     * and not as substitute_id.
     */
    private void requestWithSubstitute(SkuSellInfo.Fee fee, String substituteId) {
        try {
            ((BaseActivity)getActivity()).showLoading();
            addDisposable(requestFee(fee == null ? "" : fee.category, substituteId, null, null).subscribe(
                    feeData -> onFeeLoadedAgain(feeData),
                    throwable -> onFeeLoadErrorAgain(throwable)
            ));
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            }
        }
    }

    private void onFeeLoadedAgain(FeeData feeData) throws Exception {
        applyFeeList(feeData.list);
        ((BaseActivity)getActivity()).dismissProgressDialogOnUi();
    }

    private void onFeeLoadErrorAgain(Throwable throwable) throws Exception {
        ToastUtils.showRes(R.string.network_error);
        ((BaseActivity)getActivity()).dismissProgressDialogOnUi();
    }

    /**
     * Stores the new list in the same source getCurrentFees reads (storage, then platform sales,
     * then the base list), so later redraws and calcTotal see it. It then refreshes the rows,
     * records selected ids and recomputes the total. Errors, such as skuBuyInfo being null, are
     * only printed.
     */
    private void applyFeeList(List<SkuSellInfo.Fee> feeList) {
        try {
            // 替换数据
            if (skuBuyInfo.hasStorage() && SkuBuyHelper.getInstance().getBuyInfo().isAgreed() && isStorageSelected) {
                skuBuyInfo.storage.fees = feeList;
            } else if (isPlatformSalesSelected) {
                skuBuyInfo.ensure.fees = feeList;
            } else {
                skuBuyInfo.fees = feeList;
            }
            feeAdapter.update(feeList);
            recordCouponFees(feeList);
            updateTotalPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the express-type picker. The returned substitute id and express type go to
     * requestWithExpress; only after a successful reload are they saved in BuyInfo.
     */
    private void showExpressDialog(SkuSellInfo.Fee fee) {
        SkuBuyHelper.BuyInfo buyInfo = SkuBuyHelper.getInstance().getBuyInfo();
        if (getActivity() != null && buyInfo.getSkuDetail() != null && buyInfo.getSizePrice() != null) {
            SelectExpressTypeDialog.showExpressDialog(getActivity(), (substituteId, expressType) -> {
                requestWithExpress(fee, substituteId, expressType);
            });
        }
    }

    private void requestWithExpress(SkuSellInfo.Fee fee, String substituteId, ExpressTypeData.ExpressType expressType) {
        try {
            // A missing express type becomes an empty string and not null, so requestFee still
            // sends express_type with an empty value.
            String expressTypeId = expressType == null ? "" : expressType.id;
            ((BaseActivity)getActivity()).showLoading();
            addDisposable(requestFee(fee != null ? fee.category : "", null, substituteId, expressTypeId).subscribe(
                    feeData -> onDiscountLoaded(substituteId, expressTypeId, feeData),
                    throwable -> onExpressError(throwable)
            ));
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
            }
        }
    }

    private void onExpressError(Throwable throwable) throws Exception {
        ToastUtils.showRes(R.string.network_error);
        ((BaseActivity)getActivity()).dismissProgressDialogOnUi();
    }

    /**
     * Saves the substitute id as BuyInfo's pay detail and the express id as its amount; the next
     * normal loadBuyInfo sends the pay detail again, and onDestroy clears both.
     */
    private void onDiscountLoaded(String substituteId, String expressTypeId, FeeData feeData) throws Exception {
        applyFeeList(feeData.list);
        SkuBuyHelper.getInstance().getBuyInfo().setPayDetail(substituteId);
        SkuBuyHelper.getInstance().getBuyInfo().setAmount(expressTypeId);

        ((BaseActivity)getActivity()).dismissProgressDialogOnUi();
    }

    /**
     * Builds the fee request from the shared BuyInfo and adds only the given values. Empty
     * category or discountId is left out, but selectedAssets and expressType are sent whenever
     * non-null, even if empty. The params object comes from the selected mode's extra text, or the
     * base remark, and must be valid JSON; a JSON error is printed and the request is sent without
     * the remaining fields.
     */
    private Single<FeeData> requestFee(String category, String discountId, String selectedAssets,
                                       String expressType) {
        JSONObject jsonObject = OrderRequest.toJson(OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo()));
        try {
            if (selectedSizePrice != null && !TextUtils.isEmpty(selectedSizePrice.batch)) {
                jsonObject.put("batch", selectedSizePrice.batch);
            }
            if (!TextUtils.isEmpty(category)) {
                jsonObject.put("category", category);
            }
            if (!TextUtils.isEmpty(discountId)) {
                jsonObject.put("discount_id", discountId);
            }

            if (selectedAssets != null) {
                jsonObject.put("substitute_id", selectedAssets);
            }
            if (expressType != null) {
                jsonObject.put("express_type", expressType);
            }
            if (isPlatformSalesSelected) {
                if (skuBuyInfo.ensure!=null && !TextUtils.isEmpty(skuBuyInfo.ensure.extraText)) {
                    jsonObject.put("params", new JSONObject(skuBuyInfo.ensure.extraText));
                }
            } else if (isStorageSelected) {
                if (skuBuyInfo.storage!=null && !TextUtils.isEmpty(skuBuyInfo.storage.extraText)) {
                    jsonObject.put("params", new JSONObject(skuBuyInfo.storage.extraText));
                }
            } else {
                if (!TextUtils.isEmpty(skuBuyInfo.remark)) {
                    jsonObject.put("params", new JSONObject(skuBuyInfo.remark));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fetches on an IO thread and delivers on the main thread, so the subscribers can touch
        // views.
        return SneakerBidRequests.getFreshFeeList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the tip request with the same BuyInfo fields, batch and mode-specific params as
     * requestFee, but without category, discount or express values.
     */
    private Single<SkuPackagingSalesTip> buildTipRequest() {
        String remark;
        if (isPlatformSalesSelected) {
            remark = skuBuyInfo.ensure!=null && !TextUtils.isEmpty(skuBuyInfo.ensure.extraText)?skuBuyInfo.ensure.extraText:"";
        } else if (isStorageSelected) {
            remark = skuBuyInfo.storage!=null && !TextUtils.isEmpty(skuBuyInfo.storage.extraText)?skuBuyInfo.storage.extraText:"";
        } else {
            remark = !TextUtils.isEmpty(skuBuyInfo.remark)?skuBuyInfo.remark:"";
        }
        JSONObject jsonObject = OrderRequest.toJson(OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo()));
        try {
            if (selectedSizePrice != null && !TextUtils.isEmpty(selectedSizePrice.batch)) {
                jsonObject.put("batch", selectedSizePrice.batch);
            }
            if (!TextUtils.isEmpty(remark)) {
                jsonObject.put("params", new JSONObject(remark));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return SneakerBidRequests.getPackagingSalesTip(jsonObject).compose(RxHelper.singleTransformer());
    }

    /**
     * Replaces the tip rows, or clears them on an empty list. Non-empty info text replaces the
     * remark shown above the tips; a null tip changes nothing.
     */
    private void onTipLoaded(SkuPackagingSalesTip tip) throws Exception {
        if (tip != null) {
            if (tip.tipList != null && !tip.tipList.isEmpty()) {
                tipAdapter.update(tip.tipList);
            } else {
                tipAdapter.clear();
            }
            if (!TextUtils.isEmpty(tip.info)) {
                buyInfo.setText(tip.info);
            }
        }
    }

    /**
     * A tip failure shows the network-error dialog, and dismissing that dialog leaves the page.
     */
    private void onTipError(Throwable throwable) throws Exception {
        showNetworkError();
    }

    /**
     * Called after a tab switch and from tip switches; the subscription is tied to the fragment
     * through addDisposable.
     */
    private void loadTips() {
        try {
            addDisposable(buildTipRequest().subscribe(
                    tip -> onTipLoaded(tip),
                    throwable -> onTipError(throwable)
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * May still contain non-digit text; callers check for empty before parsing it.
     */
    private String getInputPrice() {
        return selectedSizePrice.price;
    }

    /**
     * Picks the remark for the active mode, with the same order as getCurrentFees: storage only
     * when storage exists, BuyInfo is agreed and storage is selected, then platform sales, then
     * the base remark. It returns null when the chosen section is missing.
     */
    private String getCurrentRemark() {
        String remark = "";
        if (skuBuyInfo != null) {
            if (skuBuyInfo.hasStorage() && SkuBuyHelper.getInstance().getBuyInfo().isAgreed() && isStorageSelected) {
                if (skuBuyInfo.storage != null) {
                    remark = skuBuyInfo.storage.params;
                }
            } else if (isPlatformSalesSelected) {
                if (skuBuyInfo.ensure != null) {
                    remark = skuBuyInfo.ensure.params;
                }
            } else {
                remark = skuBuyInfo.remark;
            }
        }
        return remark;
    }

    /**
     * Returns the fee list for the active mode, or null with no buy info. Storage wins over
     * platform sales when both flags are set.
     */
    private List<SkuSellInfo.Fee> getCurrentFees() {
        List<SkuSellInfo.Fee> fees = null;
        if (skuBuyInfo != null) {
            if (skuBuyInfo.hasStorage() && SkuBuyHelper.getInstance().getBuyInfo().isAgreed() && isStorageSelected) {
                if (skuBuyInfo.storage != null) {
                    fees = skuBuyInfo.storage.fees;
                }
            } else if (isPlatformSalesSelected) {
                if (skuBuyInfo.ensure != null) {
                    fees = skuBuyInfo.ensure.fees;
                }
            } else {
                fees = skuBuyInfo.fees;
            }
        }
        return fees;
    }

    private List<SkuBuyInfo.Tip> getCurrentTips() {
        List<SkuBuyInfo.Tip> tips = null;
        if (skuBuyInfo != null) {
            if (skuBuyInfo.hasStorage() && SkuBuyHelper.getInstance().getBuyInfo().isAgreed() && isStorageSelected) {
                if (skuBuyInfo.storage != null) {
                    tips = skuBuyInfo.storage.tips;
                }
            } else if (isPlatformSalesSelected) {
                if (skuBuyInfo.ensure != null) {
                    tips = skuBuyInfo.ensure.tips;
                }
            } else {
                tips = skuBuyInfo.tips;
            }
        }
        return tips;
    }

    // 记录已选中的抵扣项
    private void recordCouponFees(List<SkuSellInfo.Fee> feeList) {
        for (SkuSellInfo.Fee fee : feeList) {
            if (fee.isCouponFee() && fee.canClick) {
                SkuBuyHelper.getInstance().getBuyInfo().setParams(fee.id);
            } else if (fee.isStampFee() && fee.canClick) {
                SkuBuyHelper.getInstance().getBuyInfo().setTitle(fee.id);
            } else if (fee.isDiscountFee() && fee.canClick) {
                SkuBuyHelper.getInstance().getBuyInfo().setOrderId(fee.id);
            }
        }
    }

    /**
     * Total = base price (unless ignoreGoodsPrice) plus INCREASE fees minus DECREASE fees, each
     * computed from the base price and rounded to one decimal. For example, a price of 1000 with
     * fees whose computeFee gives 50 (INCREASE) and 120 (DECREASE) totals 930.0. With
     * ignoreGoodsPrice, only the fees count, e.g. 50. Without buy info, the rounded price is
     * returned.
     */
    private double calcTotal() {
        String inputPrice = getInputPrice();
        double total = 0.0;
        double price;
        if (TextUtils.isEmpty(inputPrice)) {
            price = 0.0;
        } else {
            // Throws NumberFormatException for non-numeric text, so the price must already have
            // the currency sign removed.
            price = Double.parseDouble(inputPrice);
        }
        if (skuBuyInfo != null) {
            if (!skuBuyInfo.ignoreGoodsPrice) {
                total = price;
            }
            List<SkuSellInfo.Fee> feeList = getCurrentFees();
            if (feeList != null && feeList.size() > 0) {
                for (SkuSellInfo.Fee fee : feeList) {
                    switch (fee.feeType) {
                        case INCREASE:
                            total += fee.computeFee(price);
                            break;
                        case DECREASE:
                            total -= fee.computeFee(price);
                            break;
                        default:
                            break;
                    }
                }
            }
            // Reuses price so the one rounding call below handles both cases.
            price = total;
        }
        return Double.parseDouble(formatTotal(price));
    }

    private String formatTotal(double total) {
        // Locale.US keeps a dot as the separator so Double.parseDouble can read the result back;
        // e.g. 12.345 becomes "12.3".
        return String.format(Locale.US, "%.1f", Double.valueOf(total));
    }

    /**
     * Shows the yuan sign at 10sp and the amount at 14sp. For an amount string of length 3, the
     * spans cover characters 0–1 and 1–4.
     */
    private SpannableString formatPrice(double price) {
        String value = FormatUtils.double2Str(price);
        SpannableString text = new SpannableString("\u00a5" + value);
        text.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(10.0F)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14.0F)), 1, value.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Builds the bottom-bar text: the label at 14sp, the currency sign at 17sp and the amount at
     * 20sp, with sign and amount colored by a custom span. With the four-character total label,
     * the sign is at index 4 and the amount runs from index 5 to the end.
     */
    private SpannableString buildTotalText(double total) {
        String label;
        if (skuBuyInfo != null && skuBuyInfo.ignoreGoodsPrice) {
            label = "支付定金: ";
        } else {
            label = "合计: ";
        }
        String content = label + "\u00a5" + FormatUtils.double2Str(total);
        SpannableString text = new SpannableString(content);
        text.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14.0F)), 0, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(17.0F)) {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(paint);
            }
        }, label.length(), label.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(20.0F)) {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(Color.parseColor("#F34015"));
                super.updateDrawState(paint);
            }
        }, label.length() + 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    private void initFeeList() {
        // Each bound fee row takes the base price and a click action chosen by fee kind, for kinds
        // that the fee marks as clickable.
        feeAdapter = new RecyclerViewAdapterBase<SkuSellInfo.Fee, BuyFeeItemView>() {
            @Override
            public void onBindViewHolder(ViewWrapper<SkuSellInfo.Fee, BuyFeeItemView> wrapper, int position) {
                super.onBindViewHolder(wrapper, position);
                if (BuyDetailV2Fragment.this.skuBuyInfo != null) {
                    BuyFeeItemView itemView = wrapper.getView();
                    if (!TextUtils.isEmpty(BuyDetailV2Fragment.this.getInputPrice())) {
                        // Double.valueOf throws if the price is not numeric; the row is then not
                        // bound further.
                        itemView.setPrice(Double.valueOf(BuyDetailV2Fragment.this.getInputPrice()));
                    }
                    if (position >= 0 && position < BuyDetailV2Fragment.this.feeAdapter.getItemCount()) {
                        SkuSellInfo.Fee item = (SkuSellInfo.Fee) BuyDetailV2Fragment.this.feeAdapter.getItem(position);
                        if (item.isCouponFee() && item.canClick) {
                            itemView.setOnClickListener(v -> couponListener.onFeeSelect(item));
                        } else if (item.isStampFee() && item.canClick) {
                            itemView.setOnClickListener(v -> stampListener.onFeeSelect(item));
                        } else if (item.isDiscountFee() && item.canClick) {
                            itemView.setOnClickListener(v -> discountListener.onFeeSelect(item));
                        } else if (item.isExpressFee() && item.canClick) {
                            itemView.setOnClickListener(v -> expressListener.onFeeSelect(item));
                        } else if (item.isReservePic() && item.canClick) {
                            itemView.setOnClickListener(v -> showSellPic(item));
                        } else {
                            // An empty listener replaces any action left on a recycled row view,
                            // so a non-clickable fee does not run another fee's action.
                            itemView.setOnClickListener(v -> {
                            });
                        }
                    }
                }
            }

            // Shows the fee's reserve pictures; without a pics bean it passes null URLs and an
            // empty title.
            private void showSellPic(SkuSellInfo.Fee fee) {
                FragmentActivity activity = BuyDetailV2Fragment.this.getActivity();
                SkuSellInfo.Fee.SellPicBean sellPic = fee.pics;
                LookSellPicDialog.showWithTitle(activity, sellPic != null ? sellPic.urls : null, sellPic != null ? sellPic.title : "");
            }

            @Override
            protected BuyFeeItemView onCreateItemView(ViewGroup parent, int viewType) {
                return BuyFeeItemView_.build(parent.getContext());
            }
        };
        feeRecycler.setAdapter(feeAdapter);
        feeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        feeRecycler.addItemDecoration(new CustomRecyclerViewItemDecoration(getActivity(), R.color.eee, 0,
                ScreenUtils.dp2px(16.0F)));
    }

    private void initTipList() {
        tipAdapter = new RecyclerViewAdapterBase<SkuBuyInfo.Tip, BuyTipItemView>() {
            @Override
            public void onBindViewHolder(ViewWrapper<SkuBuyInfo.Tip, BuyTipItemView> wrapper, int position) {
                // The listener is set before the base bind, so each bound tip row triggers a tip
                // reload when its switch is tapped.
                wrapper.getView().setOnSwitchClickListener(new OnSwitchClickListener() {
                    @Override
                    public void onSwitchClick() {
                        BuyDetailV2Fragment.this.loadTips();
                    }
                });
                super.onBindViewHolder(wrapper, position);
            }

            @Override
            protected BuyTipItemView onCreateItemView(ViewGroup parent, int viewType) {
                return BuyTipItemView_.create(parent.getContext());
            }
        };
        tipRecycler.setAdapter(tipAdapter);
        tipRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        tipRecycler.addItemDecoration(new CustomRecyclerViewItemDecoration(getActivity(), R.color.eee, 0,
                ScreenUtils.dp2px(16.0F)));
    }

    // ---------------------------------SubmitOrder------------------------------------------------------------------------------------------

    public void onConfirmClick() {
        try {
            logSubmitOrder();
            if (skuBuyInfo == null) {
                ToastUtils.showToast(getContext(), "获取购买信息错误");
                return;
            }
            if (!agreeCheckBox.isChecked()) {
                StringWithStyle ruleText = skuBuyInfo.ruleTextUiList;
                // Uses the server's rule title in the toast, or a default agreement name when it
                // is empty.
                String ruleName = ruleText != null && !TextUtils.isEmpty(ruleText.text) ? skuBuyInfo.ruleTextUiList.text : "《买家须知》";
                ToastUtils.showToast(getContext(), String.format(Locale.CHINA, "需同意%s才能提交订单", ruleName));
                // 滚动到协议勾选处
                int[] location = new int[2];
                agreeCheckBox.getLocationInWindow(location);
                // Scrolls by the checkbox's window y position, which brings the checkbox close to
                // view.
                scrollView.scrollTo(0, location[1]);
                return;
            }
            SkuBuyHelper.BuyInfo currentBuyInfo = SkuBuyHelper.getInstance().getBuyInfo();
            // isAgreed is true when storage or platform sales was selected at the last redraw;
            // such orders do not need a delivery address here.
            if (currentBuyInfo.isAgreed()) {
                checkConfirmAndSubmit();
            } else {
                AddressItemData addressItemData = currentBuyInfo.getAddress();
                if (addressItemData == null) {
                    ToastUtils.showToast(getContext(), "请输入地址信息");
                    return;
                }
                String notice = addressItemData.getOrderTipsText();
                String noticeTitle = addressItemData.getOrderTipsTitle();
                // An address that cannot be ordered never submits; its notice is only shown with a
                // single acknowledge button.
                if (addressItemData.isOrderable()) {
                    if (!TextUtils.isEmpty(notice)) {
                        AlertDialogHelper.AlertDialogBuilder builder = AlertDialogHelper.builder(getActivity());
                        if (TextUtils.isEmpty(noticeTitle)) {
                            builder.setTitle(notice);
                        } else {
                            builder.setTitle(noticeTitle).setContent(notice);
                        }
                        builder.setPositiveText("继续购买").setNegativeText(getString(R.string.cancel))
                                .setPositiveListener(this::onContinueBuyClick)
                                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                                .show();
                    } else {
                        checkConfirmAndSubmit();
                    }
                } else if (!TextUtils.isEmpty(notice)) {
                    AlertDialogHelper.AlertDialogBuilder builder = AlertDialogHelper.builder(getActivity());
                    if (TextUtils.isEmpty(noticeTitle)) {
                        builder.setTitle(notice);
                    } else {
                        builder.setTitle(noticeTitle).setContent(notice);
                    }
                    builder.setPositiveText(getString(R.string.i_know))
                            .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                            .show();
                } else {
                    toastRes(R.string.operate_failed);
                }
            }
            logSubmitOnce();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onContinueBuyClick(View view) {
        checkConfirmAndSubmit();
    }

    private void toastRes(int resId) {
        ToastUtils.showToast(getContext(), resId);
    }

    /**
     * Submits only while the activity is alive. When the buy info has alert content and the dialog
     * has not been shown yet, the dialog comes first; confirming submits and logs, and cancelling
     * only logs.
     */
    private void checkConfirmAndSubmit() {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (skuBuyInfo.hasAlertContent() && !dialogShown) {
                dialogShown = true;
                BuyConfirmDialog.showConfirmDialog(getActivity(), skuBuyInfo.quickwarrContent, new BuyConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean checked) {
                        logConfirmPopup(getContext(), isPreSale, true, checked);
                        submitOrder();
                        // With the box checked, the reminder is dismissed on the server and
                        // dropped locally. Both are skipped when stockInfo is missing.
                        if (checked && skuBuyInfo.stockInfo != null) {
                            ShopRepository.getInstance().reportStockAction("quick_warr", skuBuyInfo.stockInfo.stockId);
                            skuBuyInfo.quickwarrContent = null;
                        }
                    }

                    @Override
                    public void onCancel(boolean checked) {
                        logConfirmPopup(getContext(), isPreSale, false, checked);
                    }
                });
            } else {
                submitOrder();
            }
        }
    }

    // 获取确认按钮
    private Button getConfirmButton() {
        // Asks the host activity for this fragment's submit button; null when the host is another
        // activity or has no button for this fragment.
        if (getActivity() instanceof BuyDetailV2Activity && ((BuyDetailV2Activity) getActivity()).submitButtonFor(this) != null) {
            return ((BuyDetailV2Activity) getActivity()).submitButtonFor(this);
        }
        return null;
    }

    /**
     * Disables the submit button, picks the remark for the active mode (same order as requestFee),
     * and starts the buy with the rounded total. The button is enabled again on cancel or error.
     * On success the callback does nothing, because the payment result arrives through onEvent.
     */
    private void submitOrder() {
        if (getConfirmButton() != null) {
            getConfirmButton().setEnabled(false);
        }
        String remark;
        if (isPlatformSalesSelected) {
            remark = skuBuyInfo.ensure!=null
                    && !TextUtils.isEmpty(skuBuyInfo.ensure.extraText) ? skuBuyInfo.ensure.extraText : "";
        } else if (isStorageSelected) {
            remark = skuBuyInfo.storage!=null
                    && !TextUtils.isEmpty(skuBuyInfo.storage.extraText) ? skuBuyInfo.storage.extraText : "";
        } else {
            remark = !TextUtils.isEmpty(skuBuyInfo.remark) ? skuBuyInfo.remark : "";
        }
        SkuBuyHelper.getInstance().buy(calcTotal(), outerId, selectedSizePrice!=null?selectedSizePrice.batch:"", remark, new SkuBuyHelper.BuyCallback() {
            private void restoreSubmitButton() {
                if (getConfirmButton() != null) {
                    getConfirmButton().setEnabled(true);
                }
            }

            @Override
            public void onCancel() {
                if (getConfirmButton() != null) {
                    getConfirmButton().setEnabled(true);
                }
            }

            // Returns at once if the fragment is detached. Otherwise it restores the button on the
            // main thread and logs a failure, then handles two cases: code 206315 opens the
            // unfinished-order dialog, and code 206325 with message clickGuideStorage switches to
            // the storage tab.
            @Override
            public void onError(final int errNo, String errMsg) {
                if (BuyDetailV2Fragment.this.getContext() == null) {
                    return;
                }
                Worker.postMainNow(this::restoreSubmitButton);
                logPurchaseResult(false);

                if (206315 == errNo) {//未完成订单
                    postUnfinishedDialog();
                } else if (206325 == errNo && "clickGuideStorage".equals(errMsg)) {
                    Worker.postMainNow(this::onGuideClick);
                }
            }

            private void onGuideClick() {
                onStorageTabClick();
            }

            @Override
            public void onSuccess(SkuBuyResult data) {
            }
        });
    }

    /**
     * log 订单提交成功/失败日志
     * @param isSuccess 是否成功
     */
    private void logPurchaseResult(boolean isSuccess) {
        // Only sent when the entry source is known. is_used_coupon is yes only for a non-empty
        // coupon id other than "0"; have_usable_coupon is yes only when the server flag is exactly
        // "yes".
        if (TextUtils.isEmpty(fromSource)) {
            return;
        }

        try {
            Context context = NiceApplication.getApplication().getApplicationContext();
            if (context == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "submit_payed");
            params.put("pur_type", "Immediate");
            params.put("from", fromSource);
            params.put("is_used_coupon", skuBuyInfo != null
                    && skuBuyInfo.coupon != null
                    && !TextUtils.isEmpty(skuBuyInfo.coupon.couponId)
                    && !"0".equals(skuBuyInfo.coupon.couponId) ? "yes" : "no");
            params.put("have_usable_coupon", skuBuyInfo != null && "yes".equals(skuBuyInfo.hasUsefulCoupon) ? "yes" : "no");
            params.put("is_success", isSuccess ? "yes" : "no");
            NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the confirm dialog choice: continue_buy or think_again, whether the dialog's checkbox
     * was ticked, and the pre-sale or flash purchase type.
     */
    public static void logConfirmPopup(Context context, boolean isPreSale, boolean isContinue, boolean agree) {
        Map<String, String> map = new HashMap<>();
        try {
            if (isContinue) {
                map.put("function_tapped", "continue_buy");
            } else {
                map.put("function_tapped", "think_again");
            }
            map.put("select", agree ? "yes":"no");
            map.put("pur_type", isPreSale ? "guarantee_pre_sale" : "flash_pur");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "trade_pop_up_remind", map);
    }

    /**
     * Used as the error dialog's dismiss listener so a failed load leaves this screen.
     */
    private void goBack(View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Posted to the main thread because it is called from the buy callback.
     */
    private void postUnfinishedDialog() {
        Worker.postMainNow(this::showUnfinishedOrderDialog);
    }

    private void goToPurchaseList(View v) {
        // Opens the purchase list on its unpaid tab, where the unfinished order can be handled.
        String tab = MyPurchaseActivity.PurchaseTab.toValue(MyPurchaseActivity.PurchaseTab.UNPAID);
        startActivity(
                MyPurchaseActivity_.intentBuilder(getContext()).withDefaultType(tab).get()
        );
    }

    /**
     * Tells other screens to close and refresh bids and the purchase list, then finishes the host
     * activity.
     */
    private void postFinishEvents() {
        EventBus.getDefault().post(new CloseEvent());
        EventBus.getDefault().post(new BidChangeEvent());
        EventBus.getDefault().post(new PurchaseListState(true));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && isActiveFragment()) {
            try {
                if (!TextUtils.isEmpty(event.data)) {
                    JSONObject jsonObject = new JSONObject(event.data);
                    String detailUrl = jsonObject.optString("detail_h5");
                    String orderId = jsonObject.optString("order_id");
                    jsonObject.optString("amount");
                    if (!TextUtils.isEmpty(detailUrl)) {
                        Router.handleUrlWithContext(Uri.parse(detailUrl), getContext());
                    }
                    boolean isSuccess;
                    if (!TextUtils.isEmpty(orderId) && PaymentVerifier.isPaySuccess(event.type, event.status)) {
                        isSuccess = true;
                    } else {
                        isSuccess = false;
                    }
                    if (isSuccess) {
                        // Reports the paid order to the server as a purchase made in the app.
                        ShopSkuApi.notifyPay("purchase", event.type, "app", orderId);
                        logPurchaseResult(true);
                    } else {
                        logPurchaseResult(false);
                    }
                    logPurchaseConfirm(orderId, isSuccess);
                }
                postFinishEvents();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 未完成订单
     */
    private void showUnfinishedOrderDialog() {
        // Explains that an unhandled order blocks a new one; the positive button opens the unpaid
        // purchase list and tapping outside cancels.
        AlertDialogHelper.builder(getContext())
                .setTitle("温馨提示")
                .setContent("目前您还有未处理订单，请处理后再提交新订单")
                .setPositiveText("查看订单")
                .setNegativeText("取消")
                .setCancelOnTouchOutside(true)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveListener(this::goToPurchaseList)
                .show();
    }

    /**
     * Shows the server's offline tip dialog, if one is present, with a single acknowledge button.
     */
    private void showDialogInfo() {
        try {
            if (skuBuyInfo.hasOfflineTip()) {
                SkuSellInfo.DialogInfo dialogInfo = skuBuyInfo.offlineTip;
                AlertDialogHelper.builder(getContext())
                        .setTitle(dialogInfo.title)
                        .setContent(dialogInfo.content)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the styled agreement text and, when the server sends an agreement dialog, shows it.
     * The dialog's answer ticks or unticks the checkbox only when the dialog asks to sync it, and
     * the box change is then saved by onAgreeChangedListener.
     */
    private void showAgreement() {
        try {
            if (skuBuyInfo.ruleTextUiList != null) {
                skuBuyInfo.ruleTextUiList.applyToView(agreeInfo);
            }
            if (skuBuyInfo.hasAgreementDialog()) {
                // 更新按钮状态
                SkuAgreementDialog.show(getActivity(), skuBuyInfo.agreementDialog, new SkuAgreementDialog.AgreementCallback() {
                    @Override
                    public void onDisagree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                        if (dialogInfo != null && dialogInfo.syncAgreeButton) {
                            agreeCheckBox.setChecked(false);
                        }
                    }

                    @Override
                    public void onAgree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                        if (dialogInfo != null && dialogInfo.syncAgreeButton) {
                            agreeCheckBox.setChecked(true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ----------------------------------Log------------------------------------------------------------------------------------------
    private Map<String, String> getLogParams() {
        HashMap<String, String> params = new HashMap<>();
        if (getActivity() instanceof BuyDetailV2Activity) {
            params.putAll(((BuyDetailV2Activity) getActivity()).extras);
        }
        return params;
    }

    private void logEnterPage() {
        NiceLogAgent.onXLogEnterEvent("enterPurchaseOrder");
    }

    /**
     * Called before the buy-info check, so a missing size or SKU throws here, and that error is
     * only printed.
     */
    private void logSubmitOrder() {
        try {
            Map<String, String> params = new HashMap<>();
            if (getLogParams().size() > 0) {
                params.putAll(getLogParams());
            }
            params.put("goods_id", skuDetail.id + "");
            params.put("category_id", skuDetail.categoryId + "");
            params.put("goods_size", selectedSizePrice.size + "");
            params.put("stock_id", selectedSizePrice.stockId + "");
            String source = SkuBuyHelper.getInstance().getBuyInfo().getRemark();
            params.put("source", !TextUtils.isEmpty(source) ? source : "");
            NiceLogAgent.onXLogEvent("clickSubmitPurchaseOrder", params);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void logSubmitOnce() {
        if (!hasLoggedSubmit && !TextUtils.isEmpty(fromSource)) {
            try {
                // The flag is set before the context check, so even a failed attempt uses up the
                // single send.
                hasLoggedSubmit = true;
                Context context = NiceApplication.getApplication().getApplicationContext();
                if (context == null) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", "submit_order");
                params.put("pur_type", "Immediate");
                params.put("from", fromSource);
                NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Logs the payment outcome with the goods, size, stock and purchase ids and a success or fail
     * status.
     */
    private void logPurchaseConfirm(String purchaseId, boolean isConfirm) {
        try {
            Map<String, String> params = new HashMap<>();
            if (getLogParams().size() > 0) {
                params.putAll(getLogParams());
            }
            params.put("goods_id", skuDetail.id + "");
            params.put("category_id", skuDetail.categoryId + "");
            params.put("goods_size", selectedSizePrice.size + "");
            params.put("stock_id", selectedSizePrice.stockId + "");
            params.put("purchase_id", purchaseId);
            params.put("status", isConfirm?"success":"fail");
            String source = SkuBuyHelper.getInstance().getBuyInfo().getRemark();
            params.put("source", !TextUtils.isEmpty(source) ? source : "");
            NiceLogAgent.onXLogEvent("clickPurchaseConfirmPayment", params);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void logPlatformSalesTap() {
        try {
            Map<String, String> params = new HashMap<>();
            if (getLogParams().size() > 0) {
                params.putAll(getLogParams());
            }
            String source = SkuBuyHelper.getInstance().getBuyInfo().getRemark();
            params.put("source", TextUtils.isEmpty(source) ? "" : source);
            NiceLogAgent.onXLogEvent("platform_sales_tapped", params);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    //--------------------------商品信息-----------------------------------------------------------------------------

    private void bindIdentify() {
        if (skuBuyInfo != null && skuBuyInfo.hasIcons()) {
            try {
                identifyLayout.removeAllViews();
                int margin = skuBuyInfo.icons.size() > 3 ? ScreenUtils.dp2px(20.0F) : ScreenUtils.dp2px(24.0F);
                for (int i =0; i<skuBuyInfo.icons.size(); i ++) {
                    SkuBuyInfo.Icon icon = skuBuyInfo.icons.get(i);
                    if (icon == null) {
                        return;
                    }

                    View root = LayoutInflater.from(getContext()).inflate(R.layout.item_identify, null);
                    RemoteDraweeView img = root.findViewById(R.id.img);
                    TextView tvContent = root.findViewById(R.id.tv_content);
                    if (!TextUtils.isEmpty(icon.iconUrl)) {
                        img.setUri(Uri.parse(icon.iconUrl));
                    }
                    tvContent.setText(icon.content);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    if (i == skuBuyInfo.icons.size() -1) {
                        params.rightMargin = 0;
                    } else {
                        params.rightMargin = margin;
                    }
                    identifyLayout.addView(root, params);
                }
                identifyLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                identifyLayout.setVisibility(View.GONE);
            }
        } else {
            identifyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the first product data from BuyInfo. Only digits-only prices are formatted with the
     * currency span, e.g. "899" is formatted but "899.5" is shown as plain text.
     */
    private void bindSkuInfo() {
        if (skuDetail != null) {
            if (!TextUtils.isEmpty(skuDetail.cover)) {
                skuPic.setUri(Uri.parse(skuDetail.cover));
            }
            skuName.setText(skuDetail.name);
        }

        if (selectedSizePrice != null) {
            if (!TextUtils.isEmpty(selectedSizePrice.price)) {
                if (TextUtils.isDigitsOnly(selectedSizePrice.price)) {
                    skuPrice.setText(formatPrice(Double.parseDouble(selectedSizePrice.price)));
                } else {
                    skuPrice.setText(selectedSizePrice.price);
                }
            }
            skuSize.setText(SkuSizeTextHelper.buySizeLabel(getContext(), selectedSizePrice));
        }
    }

    /**
     * 确认协议
     */
    @CheckedChange(R.id.checkbox_agree)
    protected void onAgreeChangedListener(CompoundButton buttonView,
                                          boolean isChecked) {
        LocalDataPrvdr.set("sku_buy_agree", isChecked);
    }

    /**
     * Tapping anywhere on the agreement row toggles the box, and the change listener saves it.
     */
    @Click(R.id.agree_row)
    protected void onAgreeRowClick() {
        CompoundButton button = agreeCheckBox;
        button.setChecked(!button.isChecked());
    }

    /**
     * Replaces the product header with the stock the server picked, and stores its price in the
     * shared size price used for totals. A non-numeric price throws, and the load's catch then
     * shows the error dialog. A size id that is empty or "0" shows the free-size label.
     */
    private void bindSkuStock() {
        SkuBuyInfo.StockSkuInfo stockSkuInfo = skuBuyInfo.stockInfo;
        if (stockSkuInfo != null) {
            if (!TextUtils.isEmpty(stockSkuInfo.cover)) {
                skuPic.setUri(Uri.parse(stockSkuInfo.cover));
            }
            skuName.setText(stockSkuInfo.namePrefix + stockSkuInfo.name);
            if (!TextUtils.isEmpty(stockSkuInfo.price)) {
                String newPrice = stockSkuInfo.price;
                selectedSizePrice.price = newPrice;
                skuPrice.setText(formatPrice(Double.parseDouble(newPrice)));
            }
            String size = !TextUtils.isEmpty(stockSkuInfo.sizeId) && !TextUtils.equals("0", stockSkuInfo.sizeId) ? stockSkuInfo.size : getString(R.string.sku_picker_free_size);
            skuSize.setText(size);
        }

    }

    /**
     * Binds the storage section. On a normal load the server's checked flag decides the selection;
     * on a discount reload the user's current choice is kept. When storage starts selected and an
     * agreement is pending, the dialog is shown: agreeing nulls the dialog for this response, and
     * disagreeing turns storage off again.
     */
    private void bindStorage(boolean isDiscount) {
        if (skuBuyInfo == null) {
            return;
        }
        boolean showStorage = skuBuyInfo.hasStorage();
        if (!isDiscount) {
            // Storage starts selected only if the option exists and the server marks it checked.
            isStorageSelected = showStorage && skuBuyInfo.storage.checked;
        }
        if(showStorage) {
            if (skuBuyInfo.storage.bannerInfo!=null) {
                storageTitle.setText(skuBuyInfo.storage.bannerInfo.title);
                if (skuBuyInfo.storage.bannerInfo.desc != null) {
                    skuBuyInfo.storage.bannerInfo.desc.applyToView(storageDesc);
                }
            }

            if (skuBuyInfo.predictTip!=null && !TextUtils.isEmpty(skuBuyInfo.predictTip.content)) {
                addressTitleTip.setData(skuBuyInfo.predictTip);
                addressTitleTip.setVisibility(View.VISIBLE);
            } else {
                addressTitleTip.setVisibility(View.GONE);
            }
            if (skuBuyInfo.storage.predictTip!=null && !TextUtils.isEmpty(skuBuyInfo.storage.predictTip.content)) {
                storageTitleTip.setData(skuBuyInfo.storage.predictTip);
                storageTitleTip.setVisibility(View.VISIBLE);
            } else {
                storageTitleTip.setVisibility(View.GONE);
            }

            if (skuBuyInfo.storage != null && skuBuyInfo.storage.bannerInfo!=null && !TextUtils.isEmpty(skuBuyInfo.storage.bannerInfo.linkUrl)) {
                storageLink.setVisibility(View.VISIBLE);
            } else {
                storageLink.setVisibility(View.GONE);
            }
            addressTitleLayout.setVisibility(View.VISIBLE);
            split00.setVisibility(View.VISIBLE);

            storageLayout.setVisibility(View.VISIBLE);
        }

        refreshBuyPanel();
        if (isStorageSelected && skuBuyInfo.storage.hasAgreementDialog()) {
            SkuAgreementDialog.show(getActivity(), skuBuyInfo.storage.agreementDialog, new SkuAgreementDialog.AgreementCallback() {
                @Override
                public void onDisagree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                    isStorageSelected = false;
                    refreshBuyPanel();
                }

                @Override
                public void onAgree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                    skuBuyInfo.storage.agreementDialog = null;
                    isStorageSelected = true;
                    refreshBuyPanel();
                }
            });
        }
    }

    /**
     * Logs a purchase-type switch with the action, whether it could be tapped and the stock id.
     */
    public void logSwitchPurchaseType(String action, boolean can_click, String stock_id) {
        try {
            Map<String, String> params = new HashMap<>();
            if (getLogParams().size() > 0) {
                params.putAll(getLogParams());
            }
            params.put("action_type", action);
            params.put("can_click", can_click ? "yes" : "no");
            params.put("stock_id", stock_id);
            NiceLogAgent.onXLogEvent("switchGoodsPurchaseType", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.iv_storage_link)
    protected void onStorageLinkClick() {
        if (skuBuyInfo != null && skuBuyInfo.hasStorage()) {
            SkuBuyInfo.StorageBanner bannerInfo = skuBuyInfo.storage.bannerInfo;
            if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.linkUrl)) {
                Router.handleUrlWithContext(Uri.parse(skuBuyInfo.storage.bannerInfo.linkUrl), getContext());
            }
        }
    }

    @Click(R.id.tv_seller_info)
    protected void onSellerInfoClick() {
        if (skuBuyInfo != null && !TextUtils.isEmpty(skuBuyInfo.sellerUrl)) {
            Router.handleUrlWithContext(Uri.parse(skuBuyInfo.sellerUrl), getContext());
        }
    }

    /**
     * Binds the platform-sales section in the same way as bindStorage. A disabled option gets a
     * cover view that catches taps and shows the server's reason. A pending agreement dialog is
     * shown when the option starts selected, and disagreeing turns it off.
     */
    private void bindPlatformSales(boolean isDiscount) {
        boolean showPlatformeSales = skuBuyInfo!=null && skuBuyInfo.hasEnsure();
        if (!isDiscount) {
            isPlatformSalesSelected = showPlatformeSales && skuBuyInfo.ensure.checked;
        }
        if(showPlatformeSales) {
            SkuBuyInfo.StorageInfo ensure = skuBuyInfo.ensure;
            if (ensure != null && !ensure.enableCheck) {
                platformCover.setVisibility(View.VISIBLE);
                platformCover.setOnClickListener(this::onPlatformCoverClick);
            } else {
                platformCover.setVisibility(View.GONE);
            }
            if (skuBuyInfo.ensure.bannerInfo!=null) {
                platformSalesTitle.setText(skuBuyInfo.ensure.bannerInfo.title);
                if (skuBuyInfo.ensure.bannerInfo.desc != null) {
                    skuBuyInfo.ensure.bannerInfo.desc.applyToView(platformSalesDesc);
                }
            }

            if (skuBuyInfo.predictTip!=null && !TextUtils.isEmpty(skuBuyInfo.predictTip.content)) {
                addressTitleTip.setData(skuBuyInfo.predictTip);
                addressTitleTip.setVisibility(View.VISIBLE);
            } else {
                addressTitleTip.setVisibility(View.GONE);
            }

            if (skuBuyInfo.ensure.predictTip!=null && !TextUtils.isEmpty(skuBuyInfo.ensure.predictTip.content)) {
                platformSalesTitleTip.setData(skuBuyInfo.ensure.predictTip);
                platformSalesTitleTip.setVisibility(View.VISIBLE);
            } else {
                platformSalesTitleTip.setVisibility(View.GONE);
            }
            if (skuBuyInfo.ensure != null && skuBuyInfo.ensure.bannerInfo!=null && !TextUtils.isEmpty(skuBuyInfo.ensure.bannerInfo.linkUrl)) {
                platformSalesLink.setVisibility(View.VISIBLE);
            } else {
                platformSalesLink.setVisibility(View.GONE);
            }
            // Showing either option also shows the address tab and the divider, so the user can
            // switch back to normal delivery.
            addressTitleLayout.setVisibility(View.VISIBLE);
            split00.setVisibility(View.VISIBLE);
            platformSalesLayout.setVisibility(View.VISIBLE);
        }
        refreshBuyPanel();
        if (isPlatformSalesSelected && skuBuyInfo.ensure.hasAgreementDialog()) {
            SkuAgreementDialog.show(getActivity(), skuBuyInfo.ensure.agreementDialog, new SkuAgreementDialog.AgreementCallback() {
                @Override
                public void onDisagree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                    isPlatformSalesSelected = false;
                    refreshBuyPanel();
                }

                @Override
                public void onAgree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                    skuBuyInfo.ensure.agreementDialog = null;
                    isPlatformSalesSelected = true;
                    refreshBuyPanel();
                }
            });
        }
    }

    // 平台担保不可选时，点击遮罩给出提示
    private void onPlatformCoverClick(View view) {
        if (!TextUtils.isEmpty(skuBuyInfo.ensure.enableCheckTips)) {
            logPlatformSalesTap();
            Toaster.show(skuBuyInfo.ensure.enableCheckTips);
        }
    }

    @Click(R.id.iv_platform_sales_link)
    protected void onPlatformSalesLinkClick() {
        if (skuBuyInfo != null && skuBuyInfo.hasEnsure()) {
            SkuBuyInfo.StorageBanner bannerInfo = skuBuyInfo.ensure.bannerInfo;
            if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.linkUrl)) {
                Router.handleUrlWithContext(Uri.parse(skuBuyInfo.ensure.bannerInfo.linkUrl), getContext());
            }
        }
    }

    @Click(R.id.tv_platform_sales_title)
    protected void onPlatformSalesTabClick() {
        if (skuBuyInfo != null && skuBuyInfo.hasEnsure() && !platformSalesTitle.isSelected()) {
            if (skuBuyInfo.ensure.hasAgreementDialog()) {
                SkuAgreementDialog.show(getActivity(), skuBuyInfo.ensure.agreementDialog, new SkuAgreementDialog.AgreementCallback() {
                    @Override
                    public void onAgree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                        skuBuyInfo.ensure.agreementDialog = null;
                        isPlatformSalesSelected = true;
                        isStorageSelected = false;
                        refreshBuyPanel();
                        loadTips();
                    }

                    @Override
                    public void onDisagree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                    }
                });
            } else {
                isPlatformSalesSelected = true;
                isStorageSelected = false;
                refreshBuyPanel();
                loadTips();
            }
        }
    }

    /**
     * Callback from a tip row's switch; this fragment answers it by reloading tips.
     */
    public interface OnSwitchClickListener {
        void onSwitchClick();
    }

    /**
     * Callback for a tapped fee row; the fee decides which selector opens.
     */
    public interface OnFeeSelectListener {
        void onFeeSelect(SkuSellInfo.Fee fee);
    }
}
