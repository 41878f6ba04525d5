/*
 * Runs the screen where a seller prices a second-hand item and submits it for sale. When the views
 * are ready, the SKU and size are read from the SellSubmitHelper singleton and the sell info from
 * the intent extras, and then the reference prices, fees, deposit and agreement views are filled.
 * Each price edit recomputes the deposit and the expected income. Submitting checks the price, the
 * income and the agreement, then sends a prepub request; its code either leads to publishing
 * through SecSaleApi, to a toast, or to a deposit-limit dialog. A successful publish either opens
 * a deposit payment dialog or opens the order page, posts refresh events and finishes.
 */
package com.quaronia.main.shop.sell;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuDepositLimitData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellResult;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.helper.SkuSizeTextHelper;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.sell.views.SellPayDepositDialog;
import com.quaronia.main.shop.sellsize.SecSaleApi;
import com.quaronia.main.shop.views.SkuDepositLimitChecks;
import com.quaronia.main.shop.views.SkuDepositLimitDialog;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.CloseDialogEvent;
import app.events.DepositPayResult;
import events.SellOrderUpdatedEvent;
import events.SellPublishedEvent;
import events.SkuSellListRefreshEvent;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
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
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.PaymentVerifier;

/**
 * 售卖商品逻辑
 */
@EActivity(R.layout.activity_old_product_sell)
public class OldProductSellActivity extends TitledActivity {

    @ViewById(R.id.scroll_view)
    protected ScrollView scrollView;
    @ViewById(R.id.et_price)
    protected NiceEmojiEditText priceEdit;
    @ViewById(R.id.tv_deposit_num)
    protected TextView depositNumView;
    @ViewById(R.id.tv_deposit_unit)
    protected TextView depositUnitView;
    @ViewById(R.id.tv_deposit_info)
    protected TextView depositInfoView;
    @ViewById(R.id.view_fee)
    protected FeeView feeView;
    @ViewById(R.id.tv_income_num)
    protected TextView incomeNumView;
    @ViewById(R.id.checkbox_agree)
    protected CheckBox agreeCheckBox;
    @ViewById(R.id.tv_deposit_tips)
    protected TextView depositTipsView;
    @ViewById(R.id.tv_submit)
    protected TextView submitView;
    @ViewById(R.id.split_1)
    protected View split1;
    @ViewById(R.id.split_2)
    protected View split2;
    @Extra
    ArrayList<SkuSecSellInfo.PicsBean> picsList;
    @ViewById(R.id.tv_least_title)
    protected TextView leastTitleView;
    @Extra
    public ArrayList<String> defectList;
    @ViewById(R.id.tv_least_price)
    protected TextView leastPriceView;
    @Extra
    public HashMap<String, String> defectDiyMap;
    @ViewById(R.id.tv_new_title)
    protected TextView newTitleView;
    @Extra
    boolean isDefectFlagged;
    @ViewById(R.id.tv_new_price)
    protected TextView newPriceView;
    @Extra
    String saleId;
    @ViewById(R.id.tv_high_title)
    protected TextView highTitleView;
    @Extra
    String presetPrice;
    @ViewById(R.id.tv_high_price)
    protected TextView highPriceView;
    /**
     * Not an extra: loaded from SellSubmitHelper in onViewsReady; its id is the "id" sent to
     * prepub and publish.
     */
    private SkuDetail skuDetail;
    @ViewById(R.id.linear_price)
    protected View priceLayout;
    /**
     * Also loaded from SellSubmitHelper; supplies the size label and the size_id sent to prepub
     * and publish.
     */
    private SkuSellSize.SizePrice sizePrice;
    @ViewById(R.id.ll_least_price)
    protected View leastPriceLayout;
    @ViewById(R.id.ll_new_price)
    protected View newPriceLayout;
    @ViewById(R.id.ll_high_price)
    protected View highPriceLayout;
    @ViewById(R.id.sdv_cover)
    protected RemoteDraweeView coverImage;
    @ViewById(R.id.tv_size)
    protected TextView sizeView;
    @ViewById(R.id.tv_agree_info)
    TextView agreeInfoView;
    @Extra
    SkuSecSellInfo sellInfo;
    @Extra
    boolean isNewItem;
    @Extra
    String description;

    /**
     * 提交预发布
     */
    private void submitPrepubTask(final Context context) {
        // Turns the prepub response code into the next step: 0 goes straight on to submitOrder, so
        // publishing happens only after a passing prepub; the listed codes show a fixed toast;
        // 206311 hands the "data" object to loadDepositLimit; any other code shows the generic
        // failure toast.
        RxJsonTaskListener<Integer> prePubTaskListener = new RxJsonTaskListener<Integer>() {
            @Override
            public Integer onTransform(JSONObject jsonObject) throws Throwable {
                int errNo = jsonObject.optInt("code");
                jsonObject.optString("msg");
                JSONObject data = jsonObject.optJSONObject("data");
                switch (errNo) {
                    case 0:
                        submitOrder();
                        break;
                    case 206205:
                        ToastUtils.showToast(context, R.string.error_tip_sell_null);
                        break;
                    case 206300:
                        ToastUtils.showToast(context, R.string.error_tip_sell_auth_certify);
                        break;
                    case 206309:
                        ToastUtils.showToast(context, R.string.error_tip_sell_auth_certify);
                        break;
                    case 206301:
                        ToastUtils.showToast(context, R.string.error_tip_sell_auth_deny);
                        break;
                    case 206302:
                        ToastUtils.showToast(context, R.string.error_tip_sell_size);
                        break;
                    case 206303:
                        ToastUtils.showToast(context, R.string.error_tip_sell_price);
                        break;
                    case 206304:
                        ToastUtils.showToast(context, R.string.error_tip_sell_timeout);
                        break;
                    case 206305:
                        ToastUtils.showToast(context, R.string.error_tip_sell_paid);
                        break;
                    case 206311:
                        // If the response has no "data" object, loadDepositLimit returns at once
                        // and nothing is shown.
                        loadDepositLimit(context, data);
                        break;
                    default:
                        ToastUtils.showToast(context, R.string.operate_failed);
                        break;
                }
                return errNo;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        JSONObject requestJson = new JSONObject();
        try {
            // skuDetail and sizePrice are non-null here because the submit listener is only
            // attached after onViewsReady has checked them.
            requestJson.putOpt("id", String.valueOf(this.skuDetail.id));
            requestJson.putOpt("size_id", String.valueOf(this.sizePrice.sizeId));
            requestJson.putOpt("supply_of_goods", "sectrade");
            // The price is sent as the raw field text, which onPriceTextChanged has already
            // stopped from holding a zero value.
            requestJson.putOpt("price", this.priceEdit.getText().toString());
            JSONObject picsJson = new JSONObject();
            // picsList is iterated without a null check. If two beans share a key, the later
            // userPic overwrites the earlier one.
            for (int index = 0; index < this.picsList.size(); index++) {
                SkuSecSellInfo.PicsBean bean = this.picsList.get(index);
                picsJson.putOpt(bean.key, bean.userPic);
            }
            requestJson.putOpt("pics", picsJson);
            requestJson.putOpt("is_new", this.isNewItem ? "yes" : "no");
            requestJson.putOpt("content", this.description);
            requestJson.putOpt("defect", new JSONArray(this.defectList));
            if (defectDiyMap != null) {
                JSONObject defectDiyJson = new JSONObject();
                for (Map.Entry<String, String> entry : defectDiyMap.entrySet()) {
                    defectDiyJson.putOpt(entry.getKey(), entry.getValue());
                }
                requestJson.putOpt("defect_diy", defectDiyJson);
            }
            requestJson.putOpt("sale_id", this.saleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiTaskFactory.get("sneakersecsale/prepub", requestJson, prePubTaskListener).load();
    }

    /**
     * 绑定售卖信息
     */
    private void bindSellInfo() {
        // Restores the last agreement choice, which onAgreeChanged and the tv_agree click persist
        // under the same key.
        agreeCheckBox.setChecked(LocalDataPrvdr.getBoolean("sku_sell_agree", false));
        showAgreementInfo();
        Typeface typeface = ResourcesCompat.getFont(this, R.font.roboto_black);
        incomeNumView.setTypeface(typeface);
        depositNumView.setTypeface(typeface);
        this.sellInfo.useNewDefect = isNewItem;
        // Shows a dialog only when the sell info carries an agreement dialog flagged visible.
        showAgreementDialog();
        sizeView.setText(SkuSizeTextHelper.sellSizeLabel(this, sizePrice));
        // Without active info, the deposit views, price hint, reference prices, fees and cover
        // keep their layout defaults.
        if (this.sellInfo.getActiveInfo() != null) {
            setDepositVisible(this.sellInfo.getActiveInfo().needDeposit);
            setPriceHint(this.sellInfo.getActiveInfo().priceHint);
            List<SkuBidInfo.PriceInfo> list = this.sellInfo.getActiveInfo().priceInfos;
            // The reference rows follow the list size: one item shows only the least row, two add
            // the new row and its divider, and three or more show all three, ignoring any item
            // past the third.
            if (list == null || list.isEmpty()) {
                priceLayout.setVisibility(View.GONE);
            } else {
                priceLayout.setVisibility(View.VISIBLE);
                leastTitleView.setText(list.get(0).text);
                leastPriceView.setText(list.get(0).value);
                if (list.size() > 2) {
                    newTitleView.setText(list.get(1).text);
                    newPriceView.setText(list.get(1).value);
                    newPriceLayout.setVisibility(View.VISIBLE);
                    split1.setVisibility(View.VISIBLE);
                    highTitleView.setText(list.get(2).text);
                    highPriceView.setText(list.get(2).value);
                    highPriceLayout.setVisibility(View.VISIBLE);
                    split2.setVisibility(View.VISIBLE);
                } else if (list.size() > 1) {
                    newTitleView.setText(list.get(1).text);
                    newPriceView.setText(list.get(1).value);
                    newPriceLayout.setVisibility(View.VISIBLE);
                    split1.setVisibility(View.VISIBLE);
                    highPriceLayout.setVisibility(View.GONE);
                    split2.setVisibility(View.GONE);
                } else {
                    newPriceLayout.setVisibility(View.GONE);
                    split1.setVisibility(View.GONE);
                    highPriceLayout.setVisibility(View.GONE);
                    split2.setVisibility(View.GONE);
                }
            }
            depositTipsView.setText(this.sellInfo.getActiveInfo().depositTips);
            // Fees start at a price of 0; updateDepositView refreshes their rates whenever the
            // price changes.
            feeView.setFees(this.sellInfo.getActiveInfo().feeList, 0.0d);
            if (picsList != null && picsList.size() > 0) {
                coverImage.setUri(picsList.get(0).picUri);
            }
        }
        // 预设默认价格
        priceEdit.setText(presetPrice);
        // Submit is wired only here, so it never becomes active when onViewsReady bailed out
        // early.
        submitView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                onSubmitClick();
            }
        });
    }

    /**
     * 设置出价提示信息
     */
    private void setPriceHint(String priceHint) {
        // Leaves the field alone when it already has text, so the hint never replaces an entered
        // price.
        if (priceEdit != null && !TextUtils.isEmpty(priceEdit.getText().toString())) {
            return;
        }
        // An empty field uses the default typeface for the hint, matching the empty-state styling
        // in onPriceTextChanged.
        priceEdit.setTypeface(null);
        priceEdit.setHint(priceHint);
    }

    private void updateDepositView(double price) {
        // With no deposit config, neither the deposit nor the income view is updated, so the
        // income text stays at its layout value.
        if (this.sellInfo == null || this.sellInfo.getActiveInfo() == null || this.sellInfo.getActiveInfo().deposit == null) {
            return;
        }
        double depositNum = this.sellInfo.getActiveInfo().deposit.computeDeposit(price);
        depositNumView.setText(formatIncome(depositNum));
        feeView.updateFeeRate(price);
        // Income starts at the price; INCREASE fees are added and DECREASE fees subtracted, and
        // other fee types are ignored. For example, a price of 1000 with one DECREASE fee that
        // computes to 50 shows "950.0".
        double income = price;
        List<SkuSellInfo.Fee> feeList = this.sellInfo.getActiveInfo().feeList;
        if (feeList != null && feeList.size() > 0) {
            for (SkuSellInfo.Fee fee : feeList) {
                switch (fee.feeType) {
                    case INCREASE:
                        income += fee.computeFeeOrZero(price);
                        break;
                    case DECREASE:
                        income -= fee.computeFeeOrZero(price);
                        break;
                }
            }
        }
        incomeNumView.setText(formatIncome(income));
    }

    private void loadDepositLimit(Context context, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The response is parsed on the IO scheduler and the dialog is shown on the main thread; a
        // parse failure is only logged.
        Single.<SkuDepositLimitData>create(emitter -> parseDepositLimitData(jsonObject, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SkuDepositLimitData limitData) -> showDepositLimitDialog(limitData), e -> logError(e));
    }

    private void showNetworkError() {
        try {
            // Dismissing the error dialog goes back, leaving a screen that could not bind.
            AlertDialogHelper.builder(this)
                    .setTitle(getResources().getString(R.string.network_error))
                    .setDismissListener(v -> onBackClicked(v))
                    .show();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    private void showAgreementInfo() {
        if (this.sellInfo == null || this.sellInfo.getActiveInfo() == null || this.sellInfo.getActiveInfo().ruleTextUiList == null) {
            return;
        }
        // The rule text list renders itself into the agreement label.
        this.sellInfo.getActiveInfo().ruleTextUiList.applyToView(agreeInfoView);
    }

    private void setDepositVisible(boolean visible) {
        if (visible) {
            depositInfoView.setVisibility(View.VISIBLE);
            depositUnitView.setVisibility(View.VISIBLE);
            depositNumView.setVisibility(View.VISIBLE);
        } else {
            depositInfoView.setVisibility(View.GONE);
            depositUnitView.setVisibility(View.GONE);
            depositNumView.setVisibility(View.GONE);
        }
    }

    private void showAgreementDialog() {
        try {
            if (this.sellInfo == null) {
                return;
            }
            SkuSellInfo.AgreementDialogInfo dialogInfo = this.sellInfo.agreementDialog;
            if (dialogInfo == null) {
                return;
            }
            // The dialog is informational; its positive button only closes it.
            if (dialogInfo != null && dialogInfo.visible) {
                AlertDialogHelper.builder(this)
                        .setTitle(dialogInfo.title)
                        .setContentStyle(dialogInfo.newContent)
                        .setPositiveText(getString(R.string.i_know))
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back the formatted income text instead of recomputing it; an empty text counts as 0.
     * formatIncome's Locale.US output keeps the text parseable by Float.parseFloat.
     */
    private float getIncomeAmount() {
        String income = incomeNumView.getText().toString();
        if (TextUtils.isEmpty(income)) {
            return 0.0f;
        }
        return Float.parseFloat(income);
    }

    /**
     * Empty text counts as 0. Text that is not an integer, or is too large for a long, throws
     * NumberFormatException, which onPriceTextChanged catches and logs.
     */
    private long getPriceValue() {
        String price = priceEdit.getText().toString();
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        return Long.valueOf(price);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Reached after a passing prepub or after confirming the deposit-limit dialog. The publish
        // call is registered with addDisposable, and both result paths dismiss the progress
        // dialog.
        SkuSellLogHelper.logGoodsType(this, "submit", true);
        showLoading();
        addDisposable(SecSaleApi.publishSecSale(String.valueOf(this.skuDetail.id),
                String.valueOf(this.sizePrice.sizeId), this.priceEdit.getText().toString(),
                picsList, isNewItem ? "yes" : "no", this.description, defectList,
                this.defectDiyMap, isDefectFlagged, this.saleId)
                .subscribe(result -> onSubmitSuccess(result), (error) -> onSubmitError(error))
        );
    }

    private void onSubmitSuccess(SkuSellResult result) throws Exception {
        dismissProgressDialogOnUi();
        // A required deposit sends the seller to payment first. Otherwise, only a non-empty order
        // URL opens the order page, posts the refresh events and finishes; if the URL is empty the
        // screen stays open with the progress dialog dismissed.
        if (sellInfo.getActiveInfo() != null && sellInfo.getActiveInfo().needDeposit) {
            showPayDepositDialog(result);
        } else if (!TextUtils.isEmpty(result.orderDetailH5)) {
            Router.handleUrlWithContext(Uri.parse(result.orderDetailH5), this);
            // CloseDialogEvent is posted only when editing an existing sale identified by saleId.
            if (!TextUtils.isEmpty(this.saleId)) {
                EventBus.getDefault().post(new CloseDialogEvent());
            }
            EventBus.getDefault().post(new SellOrderUpdatedEvent());
            EventBus.getDefault().post(new SkuSellListRefreshEvent());
            EventBus.getDefault().post(new SellPublishedEvent());
            finish();
        }
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        dismissProgressDialogOnUi();
        // Errors other than ApiRequestException only dismiss the progress dialog, with no message.
        if (throwable instanceof ApiRequestException) {
            ApiRequestException apiError = (ApiRequestException) throwable;
            int errno = apiError.code;
            String errMsg = apiError.msg;
            // -1 means no local tip. Only 206309 leaves it, so only that code falls through to the
            // server message, and only when that message is non-empty.
            int errorTip = -1;
            switch (errno) {
                case 206305:
                    errorTip = R.string.error_tip_sell_paid;
                    break;
                case 206309:
                    // no local tip, fall back to the server message
                    break;
                case 206205:
                    errorTip = R.string.error_tip_sell_null;
                    break;
                case 206300:
                    errorTip = R.string.error_tip_sell_auth_certify;
                    break;
                case 206301:
                    errorTip = R.string.error_tip_sell_auth_deny;
                    break;
                case 206302:
                    errorTip = R.string.error_tip_sell_size;
                    break;
                case 206303:
                    errorTip = R.string.error_tip_sell_price;
                    break;
                case 206304:
                    errorTip = R.string.error_tip_sell_timeout;
                    break;
                default:
                    errorTip = R.string.operate_failed;
                    break;
            }
            if (errorTip > 0) {
                showErrorTip(errorTip);
            } else if (!TextUtils.isEmpty(errMsg)) {
                ToastUtils.showToast(this, errMsg);
            }
        }
    }

    private static void parseDepositLimitData(JSONObject jsonObject, SingleEmitter e) throws Exception {
        // The whole "data" object from the prepub response is parsed. A null result becomes an
        // error, which loadDepositLimit only logs.
        SkuDepositLimitData result = LoganSquare.parse(jsonObject.toString(), SkuDepositLimitData.class);
        if (result != null) {
            e.onSuccess(result);
        } else {
            e.onError(new Exception("null data"));
        }
    }

    private void onBackClicked(View view) {
        try {
            onBackPressed();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    private void showPayDepositDialog(SkuSellResult result) {
        // Skips the dialog once the activity is finishing, since the callbacks route and finish
        // from it.
        if (isFinishing()) {
            return;
        }
        SellPayDepositDialog.show(this, result, new SellPayDepositDialog.PayDepositListener() {
            @Override
            public void onPaySuccess(DepositPayResult payResult) {
                // The order page and refresh events fire whatever the payment status. notifyPay is
                // sent only when PaymentVerifier confirms success for that channel and status, and
                // the screen finishes either way.
                try {
                    if (!TextUtils.isEmpty(saleId)) {
                        EventBus.getDefault().post(new CloseDialogEvent());
                    }
                    SkuSellLogHelper.logGoodsType(OldProductSellActivity.this, "confirm_payment", true);
                    Router.handleUrlWithContext(Uri.parse(result.orderDetailH5), OldProductSellActivity.this);
                    EventBus.getDefault().post(new SellOrderUpdatedEvent());
                    EventBus.getDefault().post(new SkuSellListRefreshEvent());
                    EventBus.getDefault().post(new SellPublishedEvent());
                    if (PaymentVerifier.isPaySuccess(payResult.payChannel, payResult.resultStatus)) {
                        SkuSellLogHelper.logGoodsType(OldProductSellActivity.this, "confirm_payment_success", true);
                        ShopSkuApi.notifyPay("deposit", payResult.payChannel, "app", result.saleId);
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                try {
                    // Cancelling payment still opens the order page, posts the same refresh events
                    // and finishes, but without CloseDialogEvent.
                    Router.handleUrlWithContext(Uri.parse(result.orderDetailH5), OldProductSellActivity.this);
                    EventBus.getDefault().post(new SellOrderUpdatedEvent());
                    EventBus.getDefault().post(new SkuSellListRefreshEvent());
                    EventBus.getDefault().post(new SellPublishedEvent());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onSubmitClick() {
        // The checks run in order: sell info present, price above 0, income not negative,
        // agreement checked. Each failure shows one tip and stops.
        if (this.sellInfo == null) {
            showErrorTip(R.string.operate_failed);
            return;
        }
        if (getPriceValue() <= 0) {
            showErrorTip(R.string.sell_detail_input_price);
            return;
        }
        if (getIncomeAmount() < 0) {
            showErrorTip(R.string.sell_detail_income_unavailable);
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            // Used when the active info has no rule text to name the agreement.
            String agreementTitle = "《卖家须知》";
            if (this.sellInfo != null && this.sellInfo.getActiveInfo() != null &&
                    this.sellInfo.getActiveInfo().ruleTextUiList != null &&
                    !TextUtils.isEmpty(this.sellInfo.getActiveInfo().ruleTextUiList.text)) {
                agreementTitle = this.sellInfo.getActiveInfo().ruleTextUiList.text;
            }
            ToastUtils.showToast(this, String.format(Locale.CHINA, "需同意%s才能提交订单", agreementTitle));
            // Scrolls the scroll view to the checkbox's y coordinate in the window so the seller
            // sees what to tick.
            int[] location = new int[2];
            agreeCheckBox.getLocationInWindow(location);
            scrollView.scrollTo(0, location[1]);
            return;
        }
        // A new listing goes straight to prepub. Editing an existing sale first shows a
        // confirmation, worded by whether a deposit is needed, and confirming runs the same prepub
        // through onRetrySubmit.
        if (TextUtils.isEmpty(this.saleId)) {
            submitPrepubTask(this);
        } else {
            AlertDialogHelper.AlertDialogBuilder builder = AlertDialogHelper.builderWithManager(getSupportFragmentManager());
            String content = this.sellInfo.getActiveInfo().needDeposit ? getString(R.string.no_enter_seller_edit_tip)
                    : getString(R.string.enter_seller_edit_tip);
            builder.setContent(content)
                    .setNegativeText(getString(R.string.cancel))
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setPositiveText(getString(R.string.ok))
                    .setPositiveListener(v -> onRetrySubmit(v))
                    .show();
        }
    }

    private void showErrorTip(int tip) {
        ToastUtils.showToast(this, tip);
    }

    private String formatIncome(double income) {
        // Locale.US keeps '.' as the decimal separator, so getIncomeAmount can parse the text
        // back; for example 12.34 becomes "12.3".
        return String.format(Locale.US, "%.1f", income);
    }

    @CheckedChange(R.id.checkbox_agree)
    protected void onAgreeChanged(CompoundButton buttonView, boolean checked) {
        // Persists every change, including the programmatic setChecked calls in bindSellInfo and
        // the tv_agree click.
        LocalDataPrvdr.set("sku_sell_agree", checked);
    }

    @Click({R.id.checkbox_agree,
            R.id.tv_agree,
            R.id.ll_deposit_info})
    public void onClickView(View view) {
        // A checkbox click needs no handling here because onAgreeChanged already persists it. The
        // tv_agree label toggles the box, and ll_deposit_info opens the deposit page only when a
        // depositH5 link exists.
        switch (view.getId()) {
            case R.id.checkbox_agree:
                break;
            case R.id.tv_agree:
                if (agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(false);
                } else {
                    agreeCheckBox.setChecked(true);
                }
                LocalDataPrvdr.set("sku_sell_agree", agreeCheckBox.isChecked());
                break;
            case R.id.ll_deposit_info:
                if (this.sellInfo != null && this.sellInfo.getActiveInfo() != null &&
                        !TextUtils.isEmpty(this.sellInfo.getActiveInfo().depositH5)) {
                    Router.handleUrlWithContext(Uri.parse(
                            this.sellInfo.getActiveInfo().depositH5), this);
                }
                break;
        }
    }

    @AfterViews
    protected void onViewsReady() {
        // If the SKU, the size or the sell info is missing, the network error dialog is shown and
        // nothing is bound, so submit stays unwired.
        SkuSellLogHelper.logGoodsType(this, "sell_make_a_price", true);
        setCenterTitleRes(R.string.title_sell_detail);
        this.skuDetail = SellSubmitHelper.getInstance().getParams().getSkuDetail();
        this.sizePrice = SellSubmitHelper.getInstance().getParams().getSizePrice();
        if (this.skuDetail == null || this.sizePrice == null || this.sellInfo == null) {
            showNetworkError();
            return;
        }
        bindSellInfo();
    }

    @TextChange(R.id.et_price)
    protected void onPriceTextChanged() {
        try {
            long price = getPriceValue();
            // A value that parses to 0, such as "0" or "00", clears the field, which fires this
            // handler again with empty text.
            if (price == 0 && !TextUtils.isEmpty(priceEdit.getText())) {
                priceEdit.setText("");
            }
            // Entered text uses the large bold style; an empty field returns to the small hint
            // style.
            if (!TextUtils.isEmpty(priceEdit.getText())) {
                priceEdit.setTypeface(ResourcesCompat.getFont(this, R.font.roboto_black));
                priceEdit.setTextSize(32);
            } else {
                priceEdit.setTextSize(12);
                priceEdit.setTypeface(null);
            }
            // Deposit and income are recomputed on every change, with 0 for an empty field.
            updateDepositView(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive action of the edit confirmation; it sends the same prepub as a new listing.
     */
    private void onRetrySubmit(View v) {
        submitPrepubTask(this);
    }

    private void showDepositLimitDialog(SkuDepositLimitData limitData) throws Exception {
        // The dialog is shown over the application's current activity rather than this instance.
        SkuDepositLimitDialog.show(NiceApplication.getApplication().getCurrentActivity(), limitData, new SkuDepositLimitDialog.DepositLimitListener() {

            @Override
            public void onClose(int actionId) {

            }

            @Override
            public void onConfirm() {
                // Marking the deposit as needed makes onSubmitSuccess open the payment dialog;
                // publishing then starts directly, without another prepub.
                OldProductSellActivity.this.sellInfo.getActiveInfo().needDeposit = true;
                submitOrder();
            }

            @Override
            public void onLink(String link) {
                if (!TextUtils.isEmpty(link)) {
                    Router.handleUrlWithContext(Uri.parse(link), OldProductSellActivity.this);
                }
            }

            @Override
            public boolean onItemAction(SkuDepositLimitData.ButtonItem item, SkuDepositLimitData data) {
                // Whether a button action may go on is left to SkuDepositLimitChecks for that item
                // and the parsed data.
                return SkuDepositLimitChecks.canProceed(this, item, data);
            }
        });
    }

    /**
     * Error path of the deposit-limit parsing; it only prints the stack trace.
     */
    private static void logError(Throwable tr) throws Exception {
        tr.printStackTrace();
    }
}
