/*
 * Drives the storage application screen. It reads a SKU id from the shared StorageApplyHelper
 * singleton, fetches the apply config off the main thread, and binds the cover, tips, rule link,
 * activity row, deposit details, size picker, agreement row and running total from the result.
 * Size changes recompute the total from the size view, rounded to one decimal. Submitting checks
 * the config, the total and the agreement box, writes the chosen sizes into the helper and, after
 * confirmation, calls the helper's apply. The agreement choice persists in local storage, and an
 * ApplyResultEvent from EventBus decides whether the page closes, refreshes or routes to a payment
 * result URL.
 */
package com.quaronia.main.shop.storage.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuBuyInfo;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.SkuStorageApplyInfo;
import com.quaronia.main.shop.enumerable.SkuStorageApplyResult;
import com.quaronia.main.shop.helper.StorageApplyHelper;
import com.quaronia.main.shop.provider.PromiseSellRequests;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.storage.views.ExpenseDetailView;
import com.quaronia.main.shop.storage.views.ExpenseDetailView_;
import com.quaronia.main.shop.storage.views.StorageApplyConfirmDialog;
import com.quaronia.main.shop.storage.views.StorageApplySizeView;
import com.quaronia.main.shop.views.SkuAgreementDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.ApplyResultEvent;
import events.BatchRefreshEvent;
import payment.PaymentVerifier;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description ：申请寄存Fragment
 */
@EFragment(R.layout.fragment_storage_apply)
public class StorageApplyFragment extends BaseFragment {
    @ViewById(R.id.tv_total)
    protected TextView totalText;
    @ViewById(R.id.btn_submit)
    protected Button submitButton;
    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverView;
    @ViewById(R.id.tv_tip)
    protected TextView tipView;
    @ViewById(R.id.tv_deposit)
    protected TextView depositView;
    @ViewById(R.id.tv_rule)
    protected TextView ruleView;
    @ViewById(R.id.rl_activity)
    protected RelativeLayout activityLayout;
    @ViewById(R.id.tv_label)
    protected SimpleDraweeView labelView;
    @ViewById(R.id.tv_activity)
    protected NiceEmojiTextView activityText;
    @ViewById(R.id.iv_arrow_right)
    protected ImageView arrowRightView;
    @ViewById(R.id.more)
    protected RelativeLayout moreLayout;
    @ViewById(R.id.iv_arrow)
    protected ImageView arrowView;
    @ViewById(R.id.recyclerView)
    protected RecyclerView depositList;
    @ViewById(R.id.size_view)
    protected StorageApplySizeView sizeView;
    @ViewById(R.id.ll_agree)
    protected LinearLayout agreeLayout;
    @ViewById(R.id.checkbox_agree)
    protected CheckBox agreeCheckBox;
    @ViewById(R.id.tv_agree_info)
    protected TextView agreeInfoView;
    @ViewById(R.id.scroll_view)
    protected ScrollView scrollView;

    /**
     * Created in initViews after the load request starts, and filled only when the deposit detail
     * list is expanded.
     */
    private RecyclerViewAdapterBase depositAdapter;
    /**
     * Whether the deposit detail list is open; onMoreClick flips it on every tap of the more row.
     */
    private boolean expanded;
    /**
     * Read from the helper's apply info in initViews; an empty value shows the network error
     * dialog and stops setup.
     */
    private String skuId;
    /**
     * Last loaded config, null until onInfoLoaded runs; the click handlers check it before use.
     */
    private SkuStorageApplyInfo applyInfo;

    /**
     * 储存尺码信息
     */
    private void saveSizeList() {
        // Copies the size view's current selection into the shared helper's apply info, so the
        // helper state matches what the user picked before the confirmation dialog opens.
        StorageApplyHelper.getInstance()
                .getApplyInfo()
                .setSizeItems(sizeView.getSizeItemList());
    }

    /**
     * 更新合计
     */
    private void updateTotal() {
        // The total is read back from the size view's items, so this must run after bindSizeView
        // has given the view its data.
        double totalPrice = getTotalPrice();
        totalText.setText(formatTotal(totalPrice));
    }

    /**
     * 显示协议同意区域
     */
    private void updateAgreement() {
        // The row appears only when the config carries rule text; onSubmitClick uses the same null
        // check to decide whether ticking the box is required.
        if (applyInfo != null && applyInfo.ruleTextUiList != null) {
            agreeLayout.setVisibility(View.VISIBLE);
            applyInfo.ruleTextUiList.applyToView(agreeInfoView);
        } else {
            agreeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示确认对话框
     */
    private void showConfirmDialog() {
        StorageApplyConfirmDialog.show(getActivity(), new StorageApplyConfirmDialog.ApplyConfirmListener() {
            @Override
            public void onSubmit() {
                // Disabled as soon as the user confirms, so a second tap cannot start another
                // apply; only cancel and error turn it back on, so after onSuccess it stays off.
                submitButton.setEnabled(false);
                StorageApplyHelper.StorageApplyCallback storageApplyCallback = new StorageApplyHelper.StorageApplyCallback() {
                    @Override
                    public void onSuccess(SkuStorageApplyResult response) {
                    }

                    @Override
                    public void onCancel() {
                        submitButton.setEnabled(true);
                    }

                    @Override
                    public void onError(int httpCode, String msg) {
                        submitButton.setEnabled(true);
                    }
                };
                StorageApplyHelper.getInstance().apply(storageApplyCallback);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 弹出网络错误提示，退出页面
     */
    private void showNetworkError() {
        try {
            // Dismissing the dialog calls onBackClick, which presses back on the host activity;
            // the catch covers a detached fragment where getActivity() returns null.
            AlertDialogHelper.builder(getContext())
                    .setTitle(getActivity().getResources().getString(R.string.network_error))
                    .setDismissListener(this::onBackClick)
                    .show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载中
     */
    private void showLoading() {
        // The cast assumes the host is a BaseActivity; a different host or a detached fragment
        // throws, the error is only logged, and no overlay appears.
        try {
            ((BaseActivity) getActivity()).showLoading();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示协议弹窗
     */
    private void showAgreementDialog() {
        try {
            // Shown only when the config enables it; declining closes the host activity, agreeing
            // does nothing further here, and a null applyInfo throws and is swallowed by the
            // catch.
            if (applyInfo.isAgreementDialogEnabled()) {
                SkuAgreementDialog.show(getActivity(), applyInfo.agreementDialog, new SkuAgreementDialog.AgreementCallback() {
                    @Override
                    public void onDisagree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onAgree(SkuSellInfo.AgreementDialogInfo dialogInfo) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定申请信息
     */
    private void bindApplyInfo() {
        // Cover, tips, rule link and deposit are all skipped when stockInfo is missing, so those
        // views keep their layout defaults.
        if (applyInfo.stockInfo != null) {
            SkuBuyInfo.StockSkuInfo skuInfo = applyInfo.stockInfo;
            if (!TextUtils.isEmpty(skuInfo.cover)) {
                coverView.setUri(Uri.parse(skuInfo.cover));
            }

            tipView.setText(applyInfo.titleTips);

            // 规则设置右箭头图片
            SpannableString spannableString = new SpannableString(applyInfo.ruleTips + " ");
            // A space is appended so the last character can be replaced by the arrow image; for
            // ruleTips "Rules" the text is "Rules " with length 6, and the span covers index 5 to
            // 6.
            int len = spannableString.length();
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.arrow_direction_small_right_rule);
            // A drawable's bounds start empty, so it is sized to its intrinsic width and height
            // before the ImageSpan can draw it.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), len - 1, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ruleView.setText(spannableString);

            depositView.setText(formatPrice(applyInfo.deposit));
        }

        // The activity row shows when either an icon or text is present; the right arrow appears
        // only when a url exists, which is the same condition onActivityClick checks before
        // routing.
        if (applyInfo.activityInfo != null && (!TextUtils.isEmpty(applyInfo.activityInfo.icon) || !TextUtils.isEmpty(applyInfo.activityInfo.text))) {
            activityLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(applyInfo.activityInfo.icon)) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setImageURI(Uri.parse(applyInfo.activityInfo.icon));
            } else {
                labelView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(applyInfo.activityInfo.text)) {
                activityText.setVisibility(View.VISIBLE);
                activityText.setText(applyInfo.activityInfo.text);
            } else {
                activityText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(applyInfo.activityInfo.url)) {
                arrowRightView.setVisibility(View.VISIBLE);
            } else {
                arrowRightView.setVisibility(View.GONE);
            }
        } else {
            activityLayout.setVisibility(View.GONE);
        }

        // No deposit details hides the more row, which also sends onMoreClick into its collapse
        // branch.
        if (applyInfo.depositDetails == null || applyInfo.depositDetails.isEmpty()) {
            moreLayout.setVisibility(View.GONE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定尺码选择
     */
    private void bindSizeView() {
        sizeView.setOnNumChangedListener(
                this::onSizeChanged
        );
        sizeView.setData(applyInfo.sizeItems);
    }

    /**
     * The item list passed in is ignored; getTotalPrice reads the size view again, so every count
     * change just recomputes the total.
     */
    private void onSizeChanged(List<SkuStorageApplyInfo.SizeItem> items) {
        updateTotal();
    }

    /**
     * 格式化价格
     */
    private SpannableString formatPrice(double price) {
        // String.valueOf keeps the double's full text, so 99.0 becomes ¥99.0; the currency sign
        // gets 17sp and the digits, from index 1 to length + 1, get 28sp.
        String priceInt = String.valueOf(price);
        SpannableString priceString = new SpannableString("¥" + priceInt);
        priceString.setSpan(
                new AbsoluteSizeSpan(ScreenUtils.sp2px(17f)),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceString.setSpan(
                new AbsoluteSizeSpan(ScreenUtils.sp2px(28f)),
                1,
                priceInt.length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceString;
    }

    /**
     * The label "合计: " is four characters, so for 12.5 the text is 合计: ¥12.5, with the label at
     * 14sp (0 to 4), the sign at 17sp (4 to 5) and the digits at 20sp (5 to 9).
     */
    private SpannableString formatTotal(double price) {
        String priceInt = String.valueOf(price);
        SpannableString priceString = new SpannableString("合计: " + "¥" + priceInt);
        priceString.setSpan(
                new AbsoluteSizeSpan(ScreenUtils.sp2px(14f)),
                0,
                4,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Overriding updateDrawState lets one span set both the size and a fixed accent colour;
        // the sign and the digits get the same colour.
        priceString.setSpan(
                new AbsoluteSizeSpan(ScreenUtils.sp2px(17f)) {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#F34015"));
                        super.updateDrawState(ds);
                    }
                },
                4,
                5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceString.setSpan(
                new AbsoluteSizeSpan(ScreenUtils.sp2px(20f)) {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#F34015"));
                        super.updateDrawState(ds);
                    }
                },
                5,
                priceInt.length() + 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceString;
    }

    /**
     * Rounds half up on the double's decimal value, so 19.96 gives 20.0 and 0.30000000000000004
     * gives 0.3.
     */
    private String formatOneDecimal(double price) {
        // 固定使用点作为小数分隔符，结果会再被解析为 double
        return String.format(Locale.US, "%.1f", Double.valueOf(price));
    }

    /**
     * Sums each size item's total deposit, then rounds to one decimal through formatOneDecimal, so
     * 0.1 + 0.2 comes back as 0.3; a null or empty list gives 0.0, which onSubmitClick treats as
     * no size chosen.
     */
    private double getTotalPrice() {
        double totalPrice = 0;
        List<SkuStorageApplyInfo.SizeItem> sizeItemList = sizeView.getSizeItemList();
        if (sizeItemList != null && !sizeItemList.isEmpty()) {
            for (SkuStorageApplyInfo.SizeItem item : sizeItemList) {
                totalPrice += item.getTotalDeposit();
            }
        }
        return Double.parseDouble(formatOneDecimal(totalPrice));
    }

    /**
     * 隐藏加载框
     */
    private void hideLoading() {
        // Same BaseActivity cast as showLoading; any failure is only logged.
        try {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the config's showTotal flag into the shared helper's apply info, so the shared state
     * carries the same value as the loaded config.
     */
    private void updateStorageFlag() {
        StorageApplyHelper.getInstance().getApplyInfo().setShowTotal(applyInfo.showTotal);
    }


    /**
     * 申请信息加载成功回调
     */
    private void onInfoLoaded(SkuStorageApplyInfo response) throws Exception {
        // Stored before the binding steps, because each of them reads the field and not the
        // response.
        applyInfo = response;
        // Any exception during binding hides the overlay and shows the network error dialog, whose
        // dismissal leaves the page; nothing is retried.
        try {
            updateStorageFlag();
            showAgreementDialog();
            updateAgreement();
            bindApplyInfo();
            bindSizeView();
            // 根据标记决定是否显示合计
            totalText.setVisibility(response.showTotal ? View.VISIBLE : View.GONE);
            // Must follow bindSizeView, since the total is read back from the size view's items.
            updateTotal();
            hideLoading();
        } catch (Exception e) {
            hideLoading();
            showNetworkError();
            e.printStackTrace();
        }
    }

    private void onLoadError(Throwable t) throws Exception {
        // On a failed request the overlay is hidden and the error dialog then leaves the page.
        hideLoading();
        showNetworkError();
    }

    /**
     * 返回上一页
     */
    private void onBackClick(View view) {
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 加载申请信息
     */
    private void loadApplyInfo() {
        // The request sends the SKU id with the helper's own request params; work runs on the io
        // scheduler, results arrive on the main thread, and RxHelper.bindLifecycle ties the
        // subscription to this fragment.
        showLoading();
        PromiseSellRequests.getApplyConfig(skuId, StorageApplyHelper.getInstance().getApplyInfo().getRequestParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(this::onInfoLoaded, this::onLoadError);
    }

    /**
     * 规则详情
     */
    @Click(R.id.tv_rule)
    protected void onRuleClick() {
        // Taps do nothing until the config has loaded and carries a rule url.
        if (applyInfo != null && !TextUtils.isEmpty(applyInfo.ruleUrls)) {
            Router.handleUrlWithContext(Uri.parse(applyInfo.ruleUrls), getContext());
        }
    }

    /**
     * 活动点击
     */
    @Click(R.id.rl_activity)
    protected void onActivityClick() {
        if (applyInfo != null && applyInfo.activityInfo != null && !TextUtils.isEmpty(applyInfo.activityInfo.url)) {
            Router.handleUrlWithContext(Uri.parse(applyInfo.activityInfo.url), getContext());
        }
    }

    /**
     * 协议点击
     */
    @Click(R.id.tv_agree)
    protected void onAgreeToggle() {
        // Stores the value the box is about to take, then flips it; the flip also fires
        // onAgreeChecked, which writes the same value a second time.
        LocalDataPrvdr.set("key_storage_apply_agree", !agreeCheckBox.isChecked());
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }

    /**
     * 查看更多点击
     */
    @Click(R.id.more)
    protected void onMoreClick() {
        // Opens only when the list is collapsed and the more row is visible; every other tap
        // collapses it, and expanded flips either way.
        if (!expanded && moreLayout.getVisibility() == View.VISIBLE) {
            arrowView.setImageResource(R.drawable.arrow_direction_small_up);
            // The list is made visible in both branches; the adapter is refreshed only when
            // details exist.
            if (applyInfo != null && !applyInfo.depositDetails.isEmpty()) {
                depositList.setVisibility(View.VISIBLE);
                depositAdapter.update(applyInfo.depositDetails);
            } else {
                depositList.setVisibility(View.VISIBLE);
            }
        } else {
            arrowView.setImageResource(R.drawable.arrow_direction_small_down);
            depositList.setVisibility(View.GONE);
        }
        expanded = !expanded;
    }

    /**
     * 表单提交回调
     */
    @Click(R.id.btn_submit)
    protected void onSubmitClick() {
        // Exceptions are only logged, so a failure here leaves the form as it was and shows no
        // message.
        try {
            // 本地信息错误
            if (applyInfo == null) {
                // The checks run in order: config loaded, a size with a non-zero total selected,
                // then agreement accepted when the config carries its rule text.
                ToastUtils.showToast(getContext(), "获取购买信息错误");
                return;
            }
            // 提交金额<=0
            if (getTotalPrice() <= 0) {
                ToastUtils.showToast(getContext(), "请选择要寄存的尺码");
                return;
            }
            // 是否同意协议
            if (applyInfo.ruleTextUiList != null && !agreeCheckBox.isChecked()) {
                // The toast names the rule text, so for rule text 用户协议 it reads 需同意用户协议才能提交.
                ToastUtils.showToast(getContext(), String.format(Locale.CHINA, "需同意%s才能提交", applyInfo.ruleTextUiList.text));
                // Scrolls the form to its end after the toast, and the submission is not sent.
                scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            }
            // 保存尺码信息
            saveSizeList();
            // 显示确认对话框
            showConfirmDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        try {
            // The SKU id must already be in the helper before this fragment's views are created;
            // an empty id shows the error dialog and returns before the adapter and checkbox are
            // set up.
            skuId = StorageApplyHelper.getInstance().getApplyInfo().getSkuId();
            if (TextUtils.isEmpty(skuId)) {
                showNetworkError();
                return;
            }

            // 加载申请配置
            loadApplyInfo();

            // Created after the request starts; results come through the main-thread scheduler
            // only after this method returns, so the adapter exists before onInfoLoaded can run.
            depositAdapter = new RecyclerViewAdapterBase<SkuStorageApplyInfo.DepositDetail, ExpenseDetailView>() {
                @Override
                protected ExpenseDetailView onCreateItemView(ViewGroup parent, int viewType) {
                    return ExpenseDetailView_.build(parent.getContext());
                }
            };
            depositList.setAdapter(depositAdapter);
            depositList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

            // 初始化是否同意
            boolean isAgree = LocalDataPrvdr.getBoolean("key_storage_apply_agree", false);
            // Restores the last stored choice, default false; the checked-change listener is
            // already attached by then, so this also writes the value back.
            agreeCheckBox.setChecked(isAgree);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CheckedChange(R.id.checkbox_agree)
    protected void onAgreeChecked(CompoundButton buttonView, boolean isChecked) {
        // Every change, whether from a tap, onAgreeToggle or the restore in initViews, is saved
        // under the same key.
        LocalDataPrvdr.set("key_storage_apply_agree", isChecked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if a subscriber registers twice, so registration is guarded; it lasts
        // from onCreate to onDestroy, which is longer than the views exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. An empty payType means there is no payment step, so the page
     * posts BatchRefreshEvent and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyResultEvent event) {
        // 非支付模式处理
        if (TextUtils.isEmpty(event.payType)) {
            EventBus.getDefault().post(new BatchRefreshEvent());
            // 关闭当前页面
            getActivity().finish();
        } else {
            // 支付模式处理
            if (PaymentVerifier.isPaySuccess(event.payType, event.payResult)) {
                // On a confirmed payment, extraData is parsed for order_id and success_url, and
                // missing keys give empty strings from optString; a parse failure skips the
                // notify, refresh and redirect, but the page still closes.
                try {
                    JSONObject jsonObject = new JSONObject(event.extraData);
                    ShopSkuApi.notifyPay(
                            "apply_storage",
                            event.payType,
                            "app",
                            jsonObject.optString("order_id")
                    );
                    // 刷新
                    EventBus.getDefault().post(new BatchRefreshEvent());
                    // 跳转申请结果页
                    Router.handleUrlWithContext(Uri.parse(jsonObject.optString("success_url")), getContext());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 关闭当前页面
                getActivity().finish();
            } else {
                // A payment that is not confirmed keeps the page open and re-enables the submit
                // button that was disabled on confirm.
                submitButton.setEnabled(true);
            }
        }
    }
}
