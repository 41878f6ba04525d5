/*
 * Fragment for a storage-type bid. The user enters a whole-number price, picks a time limit and a
 * delivery address, and can switch between a normal tab and a storage-service tab; each tab
 * carries its own description and fee list. Every price edit or tab change goes through
 * updatePrice, which recomputes the deposit from bidInfo.depositRule, passes the price to the fee
 * view and shows a total built from the active fee list. prepareData copies the chosen address and
 * time item, plus the price, total and mode, into the shared BidManager parameter builder. bid()
 * reads the time item, address and mode back from that builder, so prepareData must run first;
 * bid() then validates and submits, asking for confirmation when bidInfo.bidNow is set.
 */
package com.quaronia.main.shop.bid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.address.AddressEditActivity_;
import com.quaronia.main.shop.address.SkuAddressListActivity_;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.buysize.views.DescTextView;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuyResult;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuSellInfo;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.shop.views.SkuAgreementDialog;
import unnamed.BidManager;
import com.quaronia.main.shop.enumerable.BidType;
import unnamed.DepositManager;
import unnamed.DialogBuilder;
import unnamed.ErrorLogger;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.main.router.Router;
import unnamed.OptionPicker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.quaronia.main.views.ToastUtils;

@EFragment
public class BidStorageItemFragment extends BidItemBaseFragment {

    @ViewById
    protected LinearLayout contentLayout;
    @ViewById
    protected RelativeLayout bottomLayout;
    @ViewById
    protected DescTextView sizeDescView;
    @ViewById
    protected DescTextView noticeView;
    @ViewById
    protected TextView normalTab;
    @ViewById
    protected TextView specialTab;
    @ViewById
    protected TextView rateTextView;
    @ViewById
    protected NiceEmojiTextView descTextView;
    @ViewById
    protected View dividerView;
    @ViewById
    protected TextView timeLimitView;
    @ViewById
    protected NiceEmojiEditText priceEdit;
    @ViewById
    protected NiceEmojiTextView agreementView;

    @ViewById
    protected LinearLayout tipLayout;
    @ViewById
    protected TextView addAddressHint;
    @ViewById
    protected NiceEmojiTextView receiverView;
    @ViewById
    protected TextView phoneView;
    @ViewById
    protected NiceEmojiTextView addressView;

    @ViewById
    protected FeeView feeView;
    @ViewById
    protected TextView depositLabel;
    /**
     * Hidden together with depositLabel and rightsLabel when the bid is immediate
     * (bidInfo.bidNow).
     */
    @ViewById
    protected TextView depositValueView;
    @ViewById
    protected CheckBox agreeCheckBox;
    @ViewById
    protected NiceEmojiTextView extraView;
    @ViewById
    protected TextView totalPriceView;
    @ViewById
    protected TextView rightsLabel;

    /**
     * Supplies the price hint, the fee lists for both modes, the deposit rule, the time limits and
     * the initial address; onSpecialModeClick changes its storageInfo.agreementDialogInfo in
     * place.
     */
    @FragmentArg
    protected SkuBidInfo.Info bidInfo;
    @FragmentArg
    protected SkuBidInfo.CommonInfo commonInfo;
    /**
     * Passed to logPay when a submission reports an error.
     */
    @FragmentArg
    public String from;

    /**
     * Holds only an address whose name, phone and address text are all non-empty, otherwise null;
     * only refreshAddress sets it, and prepareData copies it into the builder.
     */
    private AddressItemData address;
    /**
     * Kept in step with the text of timeLimitView; it stays null when there is no default and the
     * user has not picked one, which makes bid() stop with a dialog.
     */
    private SkuBidInfo.TimeItem selectedTimeItem;

    @AfterViews
    protected void initViews() {
        // Any exception here is only logged, so a failure part-way through leaves the later views
        // unset.
        try {
            depositValueView.setTypeface(titleTypeface);
            totalPriceView.setTypeface(titleTypeface);

            // Restores the last persisted agreement state; if setChecked changes the box,
            // onAgreeChecked writes the same value back.
            boolean isChecked = LocalDataPrvdr.getBoolean("sku_buy_agree", false);
            agreeCheckBox.setChecked(isChecked);

            setPriceHint(bidInfo.priceHint);
            // Deposit rows are shown only for bids that are not immediate, and the same flag is
            // written into DepositManager's global config.
            updateFeeViews(!bidInfo.bidNow);
            showStorageInfo();

            // The fees start with price 0; switchMode below replaces them with the normal-mode
            // list.
            feeView.setFees(bidInfo.fees, 0);
            if (bidInfo.timeLimit != null && bidInfo.timeLimit.defaultItem != null) {
                setTimeItem(bidInfo.timeLimit.defaultItem);
            } else {
                setTimeItem(null);
            }

            refreshAddress(bidInfo.address);

            // 默认普通模式
            switchMode(false);

            descTextView.setText(bidInfo.desc);

            if (bidInfo.agreementText!= null) {
                bidInfo.agreementText.applyTo(agreementView);
                agreementView.setVisibility(View.VISIBLE);
            } else {
                agreementView.setVisibility(View.GONE);
            }

            // Starts from price 0, so the deposit and total show their values for an empty input.
            updatePrice(0);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @TextChange
    protected void onPriceChanged() {
        try {
            // Long parsing throws on non-digit or too-long text; the exception lands in the catch
            // below and the deposit and total are not refreshed.
            long price = getCurrentPrice();
            // 内容改变时，需要手动修改Typeface为默认的Typeface
            if (price == 0 && !TextUtils.isEmpty(priceEdit.getText())) {
                priceEdit.setText("");
            }

            // Typed digits use the title typeface, while an empty field goes back to the default
            // so the hint keeps its own look.
            if(!TextUtils.isEmpty(priceEdit.getText())){
                priceEdit.setTypeface(titleTypeface);
            }else{
                priceEdit.setTypeface(null);
            }


            updatePrice(price);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onRuleClick() {
        if (this.bidInfo != null && !TextUtils.isEmpty(this.bidInfo.ruleUrl)) {
            Router.handleUrlWithContext(Uri.parse(this.bidInfo.ruleUrl), this.getContext());
        }
    }

    @Click
    protected void onTimeLimitClick() {
        try {
            List<SkuBidInfo.TimeItem> timeItems = null;
            if (this.bidInfo != null && this.bidInfo.timeLimit != null) {
                timeItems = this.bidInfo.timeLimit.items;
            }

            // Nothing opens when bidInfo has no time limits or an empty list.
            if (timeItems != null && timeItems.isEmpty() == false) {
                // Slot 0 holds the picker title, so time item i sits at slot i + 1; with two items
                // the array has three entries.
                String[] items = new String[timeItems.size() + 1];
                items[0] = this.getString(R.string.title_select_time_limit);
                int i = 1;
                for (SkuBidInfo.TimeItem item : timeItems) {
                    items[i++] = item.name;
                }

                final List<SkuBidInfo.TimeItem> finalTimeItems = timeItems;
                OptionPicker.show(this.getActivity(), this.getActivity(), items, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The picker tags each row with its array slot: a tag of 2 becomes index
                        // 1, the second time item. A tap on the title does nothing and leaves the
                        // picker open.
                        int index = (Integer) v.getTag();
                        if (index != 0) {// 标题不处理
                            // 将标题取消，才是真正的索引
                            --index;
                            if (index >= 0 && index < finalTimeItems.size()) {
                                setTimeItem(finalTimeItems.get(index));
                            }
                            OptionPicker.dismiss();
                        }
                    }
                }, true);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Click
    protected void onNormalModeClick() {
        // Returns early so tapping the active tab again does not redo the fee refresh.
        if (this.normalTab.isSelected()) {
            return;
        }

        // Mode switching applies only when storage info exists.
        if (this.bidInfo != null && this.bidInfo.hasStorageInfo()) {
            switchMode(false);
        }
    }

    @Click
    protected void onAddressClick() {
        AddressItemData address = this.address;
        // The list opens with the currently shown address preselected and is tied to the chosen size.
        // It needs both the size and the address, and uses request code 101.
        SkuBuySize.SizePrice sizePrice =
                BidManager.getInstance().getParams().getSizePrice();
        // When no address is shown this does nothing; the add-address hint goes through
        // onAddAddressClick instead.
        if (this.bidInfo != null
                && sizePrice != null
                && address != null) {
            // The chosen address comes back in onActivityResult under request code 101.
            this.startActivityForResult(SkuAddressListActivity_.intentBuilder(this
                            .getContext())
                            .adrId(address.getId())
                            .source(0)
                            .sizeId(sizePrice.sizeId)
                            .get(),
                    101);
        }
    }

    @Click
    protected void onAddAddressClick() {
        SkuBuySize.SizePrice sizePrice =
                BidManager.getInstance().getParams().getSizePrice();
        // Requires bidInfo and a chosen size; addressId 0 opens the editor for a new address, and
        // the result under 102 is handled exactly like 101.
        if (this.bidInfo != null
                && sizePrice != null) {
            this.startActivityForResult(AddressEditActivity_.intent(this
                    .getContext()).addressId(0).source(0).get(),
                    102);
        }
    }

    @Click
    protected void onAgreementClick() {
        // Opens the storage tab's link only when storage info, its tab and a non-empty URL are all
        // present.
        if (this.bidInfo != null && this.bidInfo.hasStorageInfo() &&
                this.bidInfo.storageInfo.tab != null
                && !TextUtils.isEmpty(this.bidInfo.storageInfo.tab.url)) {
            Router.handleUrlWithContext(Uri.parse(this.bidInfo.storageInfo.tab.url), this.getActivity());
        }
    }

    @Click
    protected void onSpecialModeClick() {
        if (this.specialTab.isSelected()) {
            return;
        }

        if (this.bidInfo != null && this.bidInfo.hasStorageInfo()) {
            // When the storage tab needs consent, the switch happens only in onAgree. Setting
            // agreementDialogInfo to null on the shared bidInfo stops the dialog from showing
            // again for this data. Disagreeing leaves normal mode selected.
            if (bidInfo.storageInfo.agreementDialogInfo != null && bidInfo.storageInfo.agreementDialogInfo.needShow) {
                SkuAgreementDialog.show(this.getActivity(), bidInfo.storageInfo.agreementDialogInfo, new SkuAgreementDialog.AgreementCallback() {
                    @Override
                    public void onAgree(SkuSellInfo.AgreementDialogInfo agreementDialogInfo) {
                        bidInfo.storageInfo.agreementDialogInfo = null;
                        switchMode(true);
                    }

                    @Override
                    public void onDisagree(SkuSellInfo.AgreementDialogInfo agreementDialogInfo) {
                        // do nothing
                    }
                });
            } else {
                switchMode(true);
            }
        }
    }

    @CheckedChange
    protected void onAgreeChecked(CompoundButton buttonView,
                                  boolean isChecked) {
        // Persisted on every change, so the next screen starts with the same choice; it also fires
        // when onAgreeToggleClick or syncAgreed changes the state.
        LocalDataPrvdr.set("sku_buy_agree", isChecked);
    }

    @Click
    protected void onAgreeToggleClick() {
        // Lets a tap on the surrounding label flip the box, which then runs onAgreeChecked.
        boolean isChecked = this.agreeCheckBox.isChecked();
        this.agreeCheckBox.setChecked(!isChecked);
    }

    @Click
    protected void onProtocolClick() {
        if (commonInfo != null && !TextUtils.isEmpty(commonInfo.url)) {
            Router.handleUrlWithContext(Uri.parse(commonInfo.url), this.getContext());
        }
    }

    private void setPriceHint(String priceHint) {
        // An existing entry wins: the hint is replaced only while the field is empty.
        if (priceEdit != null && !TextUtils.isEmpty(priceEdit.getText().toString())) {
            return;
        }

        String hint = priceHint;
        if (TextUtils.isEmpty(hint)) {
            // Fallback prompt used when bidInfo gives no hint.
            hint = "请输入价格";
        }

        SpannableString ss = new SpannableString(hint);
        // The hint is 12 dip (the second argument true means density-scaled) and the span covers
        // the whole hint text.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        priceEdit.setTypeface(null);
        priceEdit.setHint(ss);
    }

    private void showStorageInfo() {
        // Without storage info, the tabs, notice, size description and the content, divider and
        // bottom layouts are left as inflated.
        if (this.bidInfo == null || !this.bidInfo.hasStorageInfo()) {
            return;
        }

        // The normal tab is preselected to match the switchMode(false) call in initViews.
        this.normalTab.setSelected(true);
        if (this.bidInfo.storageInfo.tab != null) {
            this.specialTab.setText(this.bidInfo.storageInfo.tab.title);
            if (this.bidInfo.storageInfo.tab.rate != null) {
                this.bidInfo.storageInfo.tab.rate.applyTo(this.rateTextView);
            }
        }

        // The notice comes from bidInfo itself but is shown only here, and only when its text is
        // non-empty.
        if (bidInfo.notice != null && !TextUtils.isEmpty(bidInfo.notice.text)) {
            this.noticeView.setData(bidInfo.notice);
            this.noticeView.setVisibility(View.VISIBLE);
        } else {
            this.noticeView.setVisibility(View.GONE);
        }

        if (bidInfo.storageInfo.sizeDesc != null && !TextUtils.isEmpty(bidInfo.storageInfo.sizeDesc.text)) {
            this.sizeDescView.setData(bidInfo.storageInfo.sizeDesc);
            this.sizeDescView.setVisibility(View.VISIBLE);
        } else {
            this.sizeDescView.setVisibility(View.GONE);
        }

        this.contentLayout.setVisibility(View.VISIBLE);
        this.dividerView.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Callers pass true only after checking hasStorageInfo, because that branch reads storageInfo
     * fields with no null check.
     */
    private void switchMode(boolean storageService) {
        if (this.bidInfo == null) {
            return;
        }

        // The selection state drives more than the highlight: getTotalPrice and prepareData both
        // read specialTab.isSelected() to pick the fee list and the service flag.
        this.normalTab.setSelected(!storageService);
        this.setCompoundIcon(this.normalTab, !storageService);
        this.specialTab.setSelected(storageService);
        this.setCompoundIcon(this.specialTab, storageService);
        this.descTextView.setText(
                storageService ? this.bidInfo.storageInfo.desc
                        : this.bidInfo.desc);

        // 切换费用
        List<SkuSellInfo.Fee> fees = null;
        if (storageService) {
            fees = this.bidInfo.storageInfo.fees;
        } else {
            fees = this.bidInfo.fees;
        }

        // An empty fee list is handed to the fee view as null.
        if (fees != null && !fees.isEmpty()) {
            this.feeView.setFees(fees, getCurrentPrice());
        } else {
            this.feeView.setFees(null, getCurrentPrice());
        }

        // 刷新价格
        this.updatePrice(this.getCurrentPrice());
    }

    private void setCompoundIcon(TextView tab, boolean selected) {
        Drawable select = getResources().getDrawable(selected ? R.drawable.defray_checked_select : R.drawable.defray_checked_normal);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // applied first.
        select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
        tab.setCompoundDrawables(select, null, null, null);
    }

    private void updateFeeViews(boolean visible) {
        // Writes into the DepositManager singleton's config, so the flag stays set after this
        // fragment is gone.
        DepositManager.getInstance().getConfig().setDepositEnabled(visible);
        if (visible) {
            this.rightsLabel.setVisibility(View.VISIBLE);
            this.depositLabel.setVisibility(View.VISIBLE);
            this.depositValueView.setVisibility(View.VISIBLE);
        } else {
            this.rightsLabel.setVisibility(View.GONE);
            this.depositLabel.setVisibility(View.GONE);
            this.depositValueView.setVisibility(View.GONE);
        }
    }

    private void setTimeItem(SkuBidInfo.TimeItem item) {
        // A null item shows empty text; the label and the field are always updated together.
        this.timeLimitView.setText(item == null ? "" : item.name);
        this.selectedTimeItem = item;
    }

    private void updatePrice(double currentPrice) {
        if (this.bidInfo == null) {
            return;
        }

        // The deposit follows depositRule for the entered price and is reported to the host
        // through callback when one is set.
        double deposit = bidInfo.depositRule.calculate(currentPrice);
        this.depositValueView.setText(formatNum(deposit));
        if (callback != null) {
            callback.onDepositChanged(deposit);
        }

        // feeView 需要currentPrice
        this.feeView.setPrice(currentPrice);

        // 下面需要totalPrice
        double totalPrice = this.getTotalPrice(currentPrice);
        // The total uses the active mode's fee list; see getTotalPrice.
        this.totalPriceView.setText(formatNum(totalPrice));
    }

    /**
     * 根据当前模式的费用计算总价
     */
    public double getTotalPrice(double currentPrice) {
        // Storage fees apply only when the special tab is both visible and selected; otherwise the
        // normal fee list is used, so a hidden storage tab never affects the total.
        List<SkuSellInfo.Fee> fees = null;
        if (this.bidInfo == null) {
            fees = null;
        } else if (this.specialTab.getVisibility() == View.VISIBLE && specialTab.isSelected()) {
            fees = this.bidInfo.storageInfo.fees;
        } else {
            fees = this.bidInfo.fees;
        }
        if (fees != null && fees.size() > 0) {
            double totalPrice = currentPrice;
            for (SkuSellInfo.Fee fee : fees) {
                // Each fee is computed on the entered price, not on the running total. INCREASE
                // adds and DECREASE subtracts; other types are ignored. For price 1000 with an
                // INCREASE fee of 50 and a DECREASE fee of 20, the total is 1030.
                switch (fee.feeType) {
                    case INCREASE:
                        totalPrice += fee.computeFee(currentPrice);
                        break;
                    case DECREASE:
                        totalPrice -= fee.computeFee(currentPrice);
                        break;
                    default:
                        break;
                }
            }
            // The sum is turned into text by formatNum and parsed back, so the returned value
            // equals what totalPriceView shows. A negative result is possible, and bid() rejects
            // it.
            return Double.valueOf(formatNum(totalPrice));
        } else {
            return Double.valueOf(formatNum(currentPrice));
        }
    }

    /**
     * 获取current deposit
     */
    @Override
    public double getCurrentDeposit() {
        // Uses the same rule as updatePrice, rounded through formatNum's text; bidInfo must be
        // set.
        return Double.valueOf(formatNum(this.bidInfo.depositRule.calculate(getCurrentPrice())));
    }

    /**
     * 获取当前输入价格
     */
    public long getCurrentPrice() {
        String priceStr = this.priceEdit.getText().toString();
        // Empty text counts as 0; non-digit or overflowing text makes Long.valueOf throw
        // NumberFormatException to the caller.
        return TextUtils.isEmpty(priceStr) ? 0 : Long.valueOf(priceStr);
    }

    @Override
    public void prepareData() {
        // Fills the shared builder that bid() and BidManager.submit read later.
        BidManager.BidParamsBuilder builder = BidManager.getInstance().getParams();

        // Price and total are read fresh from the field, so they match the displayed values.
        long currentPrice = getCurrentPrice();
        builder.setPrice(currentPrice);
        double totalPrice = getTotalPrice(currentPrice);
        builder.setTotalPrice(totalPrice);

        builder.setAddress(this.address);
        builder.setTimeItem(this.selectedTimeItem);

        // 公用参数
        builder.setBidType(BidType.BID_STORAGE);
        builder.setBidNow(this.bidInfo.bidNow);
        // Storage service is chosen only when the special tab is visible and selected, the same
        // test getTotalPrice uses.
        builder.setStorageService(this.specialTab.getVisibility() == View.VISIBLE
                && this.specialTab.isSelected());
    }

    @Override
    public void bid() {
        try {
            if (this.bidInfo == null) {
                ToastUtils.show(this.getContext(), "获取求购信息错误");
                return;
            }

            // The checks run in this order: the price must be positive, the total after fees must
            // not be negative, and the agreement must be ticked.
            if (this.getCurrentPrice() <= 0) {
                this.toast(R.string.sell_detail_input_price);
                return;
            }

            if (this.getTotalPrice(getCurrentPrice()) < 0) {
                this.toast(R.string.sell_detail_income_unavailable);
                return;
            }

            if (!this.agreeCheckBox.isChecked()) {
                ToastUtils.show(this.getContext(), "需同意《买家须知》才能提交订单");
                return;
            }

            // 检查
            BidManager.BidParamsBuilder builder =
                    BidManager.getInstance().getParams();
            // The time item, address and mode come from the builder, so they reflect the last
            // prepareData call rather than the live fields.
            SkuBidInfo.TimeItem timeItem = builder.getTimeItem();
            if (timeItem == null) {
                DialogBuilder.with(this.getContext()).setMessage("请输入求购时限").setPositiveText(this.getString(R.string.i_know)).setOnPositiveClick(new DialogBuilder.DialogDismissListener()).show();
                return;
            }

            // An address is required only outside storage service.
            if (!builder.isStorageService() && builder.getAddress() == null) {
                DialogBuilder.with(this.getContext()).setMessage("请输入地址信息").setPositiveText(this.getString(R.string.i_know)).setOnPositiveClick(new DialogBuilder.DialogDismissListener()).show();
                return;
            }

            // 如果是马上求购，需确认价格
            if (bidInfo.bidNow) {
                //马上求购
                DialogBuilder.with(getContext())
                        .setMessage(String.format(getString(R.string.title_sure_to_bid_now), String.valueOf(getCurrentPrice())))
                        .setPositiveText(getString(R.string.ok))
                        .setNegativeText(getString(R.string.cancel))
                        .setOnPositiveClick(view -> submitBid())
                        .setOnNegativeClick(new DialogBuilder.DialogDismissListener())
                        .show();
            } else {
                // 直接提交求购
                this.submitBid();
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }


    /**
     * 提交求购
     */
    private void submitBid() {
        // Submit stays disabled while the request runs; the error, cancel and edit-price callbacks
        // turn it back on.
        if (callback != null) {
            callback.setSubmitEnabled(false);
        }
        BidManager.getInstance().submit(new BidManager.BidCallback() {
            @Override
            public void onSuccess(SkuBuyResult model) {
            }

            @Override
            public void onError(int code, String message) {
                // Records the failed attempt together with the entry source.
                logPay(from, false);
                if (callback != null) {
                    callback.setSubmitEnabled(true);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.setSubmitEnabled(true);
                }
            }

            @Override
            public void onRequestEditPrice() {
                // Moves focus back to the price and opens the soft keyboard so the user can change
                // the amount.
                priceEdit.requestFocus();
                SysUtilsNew.showSoftInput(getContext(), priceEdit);
                if (callback != null) {
                    callback.setSubmitEnabled(true);
                }

            }
        });
    }

    @Override
    public void syncAgreed(boolean isAgree) {
        // Updates the box; when the value changes, onAgreeChecked persists it.
        this.agreeCheckBox.setChecked(isAgree);
    }

    /**
     * 刷新地址
     */
    public void refreshAddress(AddressItemData addressData) {
        // An address counts as usable only when name, phone and address text are all non-empty.
        // Anything else shows the add-address hint and clears the field, so prepareData then
        // passes null.
        if (addressData == null
                || TextUtils.isEmpty(addressData.getUsername())
                || TextUtils.isEmpty(addressData.getTelephone())
                || TextUtils.isEmpty(addressData.getAddress())) {
            this.receiverView.setVisibility(View.GONE);
            this.phoneView.setVisibility(View.GONE);
            this.addressView.setVisibility(View.GONE);
            this.addAddressHint.setText(R.string.add_your_address);
            this.addAddressHint.setVisibility(View.VISIBLE);
            this.address = null;
        } else {
            // The displayed text uses getDisplayAddress, while the check above tests getAddress.
            this.receiverView.setText(getString(R.string.receiver) + addressData.getUsername());
            this.phoneView.setText(addressData.getTelephone());
            this.addressView.setText(addressData.getDisplayAddress());
            this.receiverView.setVisibility(View.VISIBLE);
            this.phoneView.setVisibility(View.VISIBLE);
            this.addressView.setVisibility(View.VISIBLE);
            this.addAddressHint.setVisibility(View.GONE);

            this.address = addressData;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current address as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // New addresses (102) and list picks (101) return the same extra and are handled
            // alike.
            case 102:
            case 101:
                // A result without the extra keeps the current address; a null or invalid address
                // clears it through refreshAddress.
                if (data != null && data.hasExtra("extra_address_data")) {
                    AddressItemData address = data.getParcelableExtra("extra_address_data");
                    // ID为0视为无效地址
                    if (address == null || address.getId() == 0) {
                        address = null;
                    }
                    this.refreshAddress(address);
                }
                break;
            default:
                break;
        }
    }
}
