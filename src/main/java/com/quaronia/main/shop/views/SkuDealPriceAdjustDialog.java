/*
 * Shows a dialog for adjusting the price of a bid or sell order. Once the views are bound,
 * initViews links the tab strip to the pager and loadPriceInfo requests SkuPriceAdjustInfo from an
 * endpoint chosen by orderType. A failure dismisses the dialog; a result feeds populateViews,
 * which fills the price list, the record link, the tabs and the pager's pages. Pages report back
 * through an internal PriceAdjustCallback that forwards to the caller's callback and dismisses on
 * confirm. show() passes jsonParams and orderType as fragment arguments and the callback as a
 * plain field.
 */
package com.quaronia.main.shop.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.SkuPriceAdjustInfo;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 调价弹窗对外展示组件
 */
@EFragment(R.layout.fragment_sku_deal_price_adjust)
public class SkuDealPriceAdjustDialog extends DialogFragment {

    /**
     * Selects both the request path in loadPriceInfo and the submit button label in populateViews.
     */
    public enum PriceAdjustOrderType {
        BID,  // 出价订单
        SELL, // 出售订单
    }

    /**
     * On submit, only the currently shown pager page is refreshed, and only if it implements this.
     */
    public interface TabRefreshable {
        void refresh();
    }

    public interface PriceAdjustCallback {
        /**
         * 确定变更价格
         */
        void onConfirm(String price, String titleDesc, String strPrice, boolean autoAdjust);

        /**
         * 取消选择
         */
        void onCancel();
    }

    /**
     * 价格说明条目：左侧标题，右侧数值
     */
    public static class PriceItemView extends LinearLayout implements ViewWrapper.ItemBinder<SkuPriceAdjustInfo.PriceItem>{
        private NiceEmojiTextView titleText;
        private NiceEmojiTextView valueText;

        public PriceItemView(Context context) {
            super(context);

            buildLayout();
        }

        /**
         * Each TextView has MATCH_PARENT width and weight 1, so the row splits evenly in two. The
         * bold title is right-aligned and the value left-aligned, so they meet at the centre.
         */
        private void buildLayout() {
            setOrientation(HORIZONTAL);
            setMinimumHeight(ScreenUtils.dp2px(24));

            titleText = new NiceEmojiTextView(getContext());
            titleText.setTextSize(14);
            titleText.setTextColor(getResources().getColor(R.color.main_color));
            titleText.getPaint().setFakeBoldText(true);
            titleText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            lp.gravity = Gravity.CENTER_VERTICAL;
            addView(titleText, lp);

            valueText = new NiceEmojiTextView(getContext());
            valueText.setTextSize(14);
            valueText.setTextColor(getResources().getColor(R.color.main_color));
            valueText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            lp.gravity = Gravity.CENTER_VERTICAL;
            addView(valueText, lp);
        }

        @Override
        public void bind(SkuPriceAdjustInfo.PriceItem item) {
            if (item == null) {
                return;
            }

            titleText.setText(item.title);
            if (TextUtils.isEmpty(item.unit)) {
                valueText.setText("¥" + item.value);
            } else {
                String value = item.unit + item.value + " ";
                SpannableString ss = new SpannableString(value + item.desc);
                ss.setSpan(new AbsoluteSizeSpan(9, true), value.length(), (value + item.desc).length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.light_text_color)),
                        value.length(),
                        (value + item.desc).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                valueText.setText(ss);
            }
        }
    }

    /**
     * Creates each row as a full-width, wrap-content PriceItemView.
     */
    public static class DescAdapter extends RecyclerViewAdapterBase<SkuPriceAdjustInfo.PriceItem, PriceItemView> {

        @Override
        protected PriceItemView onCreateItemView(ViewGroup parent, int viewType) {
            PriceItemView priceItemView = new PriceItemView(parent.getContext());
            priceItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return priceItemView;
        }
    }

    /**
     * Pages over a fixed list of prebuilt views. Each view is added to the pager when instantiated
     * and removed when destroyed, and the view itself is the page key.
     */
    private static class ViewListPagerAdapter extends PagerAdapter {
        private final List<View> views;

        public ViewListPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Returns the view as the page key, which isViewFromObject compares by identity.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        public View getViewAt(int position) {
            // Returns null for a position at or past the end, e.g. position 1 when only the manual
            // page exists.
            return (position < getCount()) ? views.get(position) : null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return views == null ? 0 : views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    @FragmentArg
    protected String jsonParams;

    @FragmentArg
    protected PriceAdjustOrderType orderType;

    @ViewById(R.id.rv_desc)
    protected RecyclerView descList;

    @ViewById(R.id.btn_submit)
    protected Button submitButton;

    @ViewById(R.id.tv_all_deal)
    protected DrawableCenterTextView allDealText;

    @ViewById(R.id.indicator_layout)
    protected IndicatorLayout indicatorLayout;

    @ViewById(R.id.view_auto_tip)
    protected View autoTipView;

    @ViewById(R.id.view_pager)
    protected ViewPager viewPager;

    /**
     * Subscription for the price request, disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Stays null until the request returns a non-null result; the click handlers check it before
     * use.
     */
    private SkuPriceAdjustInfo priceInfo;
    /**
     * Held only in this field, not in the arguments, so the forwarding callback built in
     * populateViews checks it for null.
     */
    private PriceAdjustCallback callback;
    /**
     * Assigned in populateViews. onSubmitClick reaches refreshCurrentPage only after checking
     * priceInfo, which is set just before populateViews runs.
     */
    private ViewListPagerAdapter pagerAdapter;

    private void refreshCurrentPage() {
        View view = pagerAdapter.getViewAt(viewPager.getCurrentItem());
        if (view instanceof TabRefreshable) {
            ((TabRefreshable) view).refresh();
        }
    }

    private void onPriceInfoLoaded(SkuPriceAdjustInfo info) throws Exception {
        priceInfo = info;
        // A null result shows a network-error toast but leaves the dialog open with its views
        // unfilled.
        if (priceInfo == null) {
            ToastUtils.showToast(getActivity(), R.string.network_error);
            return;
        }
        populateViews();
    }

    private void onLoadError(Throwable error) throws Exception {
        try {
            // The error message is read as a numeric code. Any code other than 200904 shows a
            // network-error toast. A message that is not an integer, or is null, lands in the
            // catch and also shows it. In every case the dialog is then dismissed.
            int code = Integer.parseInt(error.getMessage());
            if (code != 200904) {
                Toaster.show(R.string.network_error);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Toaster.show(R.string.network_error);
        }
        dismissAllowingStateLoss();
    }

    private void loadPriceInfo() {
        String path = null;
        // BID and SELL each map to their own endpoint path, which is sent to ShopSkuApi together
        // with the unchanged jsonParams.
        switch (orderType) {
            case BID:
                path = "Sneakerbid/getAdjustPriceInfo";
                break;
            case SELL:
                path = "Sneakersale/getAdjustPriceInfo";
                break;
        }

        // Success goes to onPriceInfoLoaded and failure to onLoadError; the disposable is kept so
        // onDestroy can cancel the request.
        disposable = ShopSkuApi.getPriceAdjustInfo(path, jsonParams)
                .subscribe(
                        priceAdjustInfo -> onPriceInfoLoaded(priceAdjustInfo),
                        error -> onLoadError(error)
                );
    }

    private void populateViews() {
        List<SkuPriceAdjustInfo.PriceItem> descItems = priceInfo.priceList;

        // The description list gets an adapter only when there are items; otherwise the
        // RecyclerView has none.
        if (descItems != null && !descItems.isEmpty()) {
            RecyclerViewAdapterBase<SkuPriceAdjustInfo.PriceItem, PriceItemView> adapter = new DescAdapter();
            descList.setAdapter(adapter);
            descList.setLayoutManager(new LinearLayoutManager(getActivity()));

            adapter.update(descItems);
        }

        // Default label, replaced by the matching label for BID or SELL.
        String submitText = "调整价格";
        switch (orderType) {
            case BID:
                submitText = "调整出价";
                break;
            case SELL:
                submitText = "调整售价";
                break;
        }

        submitButton.setText(submitText);
        // A null tradeRecord gives empty text. Visibility is decided separately, by
        // showRecordEntrance.
        allDealText.setText(priceInfo.tradeRecord == null ? "" : priceInfo.tradeRecord.title);

        // 配置成交记录按钮
        allDealText.setVisibility(priceInfo.showRecordEntrance() ? View.VISIBLE : View.GONE);

        // 配置自动调价tab
        if (priceInfo.showAutoAdjustEntrance()) {
            // The tip shows until page 1 has been selected once, because initViews then stores
            // false under this key.
            autoTipView.setVisibility(LocalDataPrvdr.getBoolean("KEY_AUTO_SALE_TIP", true) ? View.VISIBLE : View.GONE);

            List<String> tabName = new ArrayList<>(2);
            tabName.add("手动调价");
            tabName.add(priceInfo.autoAdjustConfig.title);

            // The tabs share the screen width minus 88dp.
            indicatorLayout.setTabsWithWidth(ScreenUtils.getScreenWidthPx() -
                    ScreenUtils.dp2px(88), tabName);
            indicatorLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
            // With the tab strip shown, its top margin is 24dp when the record link is visible and
            // 40dp when it is hidden.
            lp.topMargin = ScreenUtils.dp2px(priceInfo.showRecordEntrance() ? 24 : 40);
        } else {
            indicatorLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            // Without the tab strip, the pager is re-anchored below the record link if it is
            // shown, otherwise below the description list, with the same 24dp or 40dp margin.
            lp.removeRule(RelativeLayout.BELOW);
            lp.addRule(RelativeLayout.BELOW, priceInfo.showRecordEntrance() ?
                    R.id.tv_all_deal : R.id.rv_desc);
            lp.topMargin = ScreenUtils.dp2px(priceInfo.showRecordEntrance() ? 24 : 40);
        }

        // Every page gets this callback. On confirm it forwards and dismisses the dialog; on
        // cancel it only forwards and leaves the dialog open.
        PriceAdjustCallback callback = new PriceAdjustCallback() {
            @Override
            public void onConfirm(String price, String titleDesc, String strPrice, boolean autoAdjust) {
                if (SkuDealPriceAdjustDialog.this.callback != null) {
                    SkuDealPriceAdjustDialog.this.callback.onConfirm(price, titleDesc, strPrice, autoAdjust);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancel() {
                if (SkuDealPriceAdjustDialog.this.callback != null) {
                    SkuDealPriceAdjustDialog.this.callback.onCancel();
                }
            }
        };

        List<View> views = new ArrayList<>();
        // The manual page is always page 0. The auto page is added as page 1 only when the auto
        // entrance is shown, matching the two tab names built above.
        SkuDealPriceUserAdjustView userPriceView = SkuDealPriceUserAdjustView_.buildView(getActivity());
        userPriceView.bindData(priceInfo, orderType, jsonParams);
        userPriceView.setCallback(callback);
        views.add(userPriceView);
        if (priceInfo.showAutoAdjustEntrance()) {
            SkuDealPriceAutoAdjustView autoView = SkuDealPriceAutoAdjustView_.create(getActivity());
            autoView.bind(priceInfo, orderType, jsonParams);
            autoView.setCallback(callback);
            views.add(autoView);
        }

        pagerAdapter = new ViewListPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        // Opens on the auto page when the loaded info sets initAutoAdjustPrice.
        if (priceInfo.initAutoAdjustPrice) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * The builder puts the arguments in the fragment's Bundle, while the callback is set directly
     * on the instance. The dialog is shown on the activity's platform FragmentManager under the
     * tag sku_deal_price_adjust.
     */
    public static void show(Activity act, String jsonParams, PriceAdjustOrderType orderType, PriceAdjustCallback callback) {
        SkuDealPriceAdjustDialog fragment =
                SkuDealPriceAdjustDialog_.builder().jsonParams(jsonParams).orderType(orderType).build();
        fragment.setCallback(callback);
        fragment.show(act.getFragmentManager(), "sku_deal_price_adjust");
    }

    @AfterViews
    public void initViews() {
        // A tab click scrolls the pager smoothly. Any page change, by swipe or by tab, calls
        // clickTab so the indicator follows the pager.
        indicatorLayout.setOnTabClickListener(this::selectPage);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the auto page (index 1) stores false, so the tip stays hidden on later
                // openings.
                if (position == 1) {
                    LocalDataPrvdr.set("KEY_AUTO_SALE_TIP", false);
                    autoTipView.setVisibility(View.GONE);
                }
                indicatorLayout.clickTab(position);
            }
        });

        // The request starts only after the view fields are bound, because its success path writes
        // to them.
        loadPriceInfo();
    }

    @Click(R.id.tv_all_deal)
    protected void onRecordClick() {
        if (priceInfo != null && priceInfo.tradeRecord != null) {
            // Only a non-empty link is routed; otherwise the tap does nothing.
            if (!TextUtils.isEmpty(priceInfo.tradeRecord.linkUrl)) {
                Router.handleUrlWithContext(Uri.parse(priceInfo.tradeRecord.linkUrl), getActivity());
            }
        }
    }

    @Click(R.id.btn_submit)
    protected void onSubmitClick() {
        try {
            // Before the info has loaded, a tap shows a text toast instead. Exceptions from the
            // page refresh are caught and printed.
            if (priceInfo == null) {
                ToastUtils.showText(getActivity(), "获取信息错误");
                return;
            }

            refreshCurrentPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.btn_cancel)
    protected void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Click(R.id.iv_close)
    protected void onCloseClick() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removes the title bar and sets a fully transparent window background, so only the
        // layout's own background shows.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        return dialog;
    }

    @Override
    public void onDestroy() {
        // Cancels a pending request so its callbacks do not run against a destroyed fragment.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The width is reapplied on each resume as screen width minus 40dp. For example, if
            // 40dp is 120px on a 1080px-wide screen, the window is 960px wide and as tall as its
            // content.
            int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(40);
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void selectPage(int position) {
        viewPager.setCurrentItem(position, true);
    }

    public void setCallback(PriceAdjustCallback callback) {
        this.callback = callback;
    }
}
