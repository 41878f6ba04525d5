/*
 * Loads and shows the sale details for the item and size kept in the SellSubmitHelper singleton's
 * params. initViews reads those values, restores the stored agreement flag and requests the sell
 * info. onInfoLoaded then sets the title and the shared params, may show the agreement dialog,
 * fills a two-row list of header and fee view, and sets the submit text. The rows call back
 * through SellDetailCallback to toggle the submit button, switch steps, scroll and show a bottom
 * tip. EventBus events open and close a full-screen overlay of flaw images, which the host
 * activity checks on back press.
 */
package com.quaronia.main.shop.sell;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.events.FlawMaterialsEvent;
import com.quaronia.main.helpers.events.ImageTapEvent;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SellType;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.SellSubmitHelper;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.sell.views.SellDetailFeeView;
import com.quaronia.main.shop.sell.views.SellDetailHeaderView;
import com.quaronia.main.shop.sell.views.SellMultiImgDetailView;
import com.quaronia.main.shop.sell.views.SellMultiImgDetailView_;
import com.quaronia.main.shop.views.SkuAgreementDialog;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.events.FlagHolder;

import com.quaronia.main.discovery.data.IndexedItem;
import login.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_sell_detail)
public class SellDetailFragment extends BaseFragment {

    private static final String TAG = "SellDetailFragment";
    /**
     * Passed in by SellDetailActivity and forwarded unchanged to the sell info request, together
     * with saleSource.
     */
    @FragmentArg
    public String defaultSelectTabType;
    @FragmentArg
    public String saleSource;
    @ViewById(R.id.rl_root)
    protected RelativeLayout rootLayout;
    @ViewById(R.id.btn_submit)
    protected Button submitButton;
    @ViewById(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @ViewById(R.id.rl_bottom_float_tips)
    public RelativeLayout bottomTipsLayout;
    @ViewById(R.id.tv_bottom_float_tips_title)
    public TextView bottomTipsTitle;
    @ViewById(R.id.tv_bottom_float_tips_content)
    public TextView bottomTipsContent;
    @ViewById(R.id.tv_bottom_float_tips_button)
    public TextView bottomTipsButton;
    /**
     * Copied from the shared params in initViews; loadSellInfo sends its id together with
     * sizePrice's size id.
     */
    private SkuDetail skuDetail;
    private SkuSellSize.SizePrice sizePrice;
    /**
     * Submit is enabled only while this is true. It starts from the stored "sku_sell_agree" value
     * and changes through updateSubmitState.
     */
    private boolean agreed;
    /**
     * Null until the request succeeds; the callbacks and the submit text read it afterwards.
     */
    private SkuSellInfo sellInfo;
    /**
     * Kept so rows can be found by position and scrolled to; null until setupRecycler runs.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first FlawMaterialsEvent and reused after that.
     */
    private SellMultiImgDetailView multiImgView;

    /**
     * Handed to the adapter and from there to the fee view, which uses it to reach the button, the
     * list and the agreement flag.
     */
    private final SellDetailCallback callback = new SellDetailCallback() {

        @Override
        public void scrollTo(int position, int offset) {
            try {
                // Position 0 is the header row and 1 the fee row. Before setupRecycler the layout
                // manager is null, and the resulting exception is caught and ignored.
                layoutManager.scrollToPositionWithOffset(position, offset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateSubmitState(boolean agreed, boolean should_save) {
            SellDetailFragment.this.agreed = agreed;
            submitButton.setEnabled(SellDetailFragment.this.agreed);
            if (getContext() != null) {
                int bgColor = ContextCompat.getColor(getContext(), SellDetailFragment.this.agreed ? R.color.brand_color :
                        R.color.background_color);
                int textColor = ContextCompat.getColor(getContext(), SellDetailFragment.this.agreed ? R.color.main_color :
                        R.color.reset_password_color);
                submitButton.setBackgroundColor(bgColor);
                submitButton.setTextColor(textColor);
            }

            // The choice is stored only when should_save is true, under the key initViews reads on
            // the next visit.
            if (should_save) {
                LocalDataPrvdr.set("sku_sell_agree", SellDetailFragment.this.agreed);
            }
        }

        @Override
        public void selectStep(SellType step) {
            try {
                // If the fee row is not laid out, findFeeView returns null, the exception is
                // caught and no step changes.
                findFeeView().setCurrentItem(step);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setStepButtonText(SellType step, String text) {
            try {
                submitButton.setText(text);
                // The header's price list switches to this step's entry. If the header row is not
                // laid out or the step has no entry, the exception is caught after the button text
                // has already changed.
                findHeaderView().setPriceList(sellInfo.getInfoForType(step).priceInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void showBottomTip(SkuSellInfo.BottomTipInfo info) {
            // A null tip hides the whole bar; otherwise the title and content are always set.
            if (info == null) {
                bottomTipsLayout.setVisibility(View.GONE);
            } else {
                bottomTipsLayout.setVisibility(View.VISIBLE);
                bottomTipsTitle.setText(info.title);
                bottomTipsContent.setText(info.content);
                // An empty button text hides the button.
                if (!TextUtils.isEmpty(info.buttonText)) {
                    bottomTipsButton.setVisibility(View.VISIBLE);
                    bottomTipsButton.setText(info.buttonText);
                    bottomTipsButton.setOnClickListener(v -> onBottomTipButtonClick(info, v));
                } else {
                    bottomTipsButton.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean isAgreed() {
            return agreed;
        }

        private void onBottomTipButtonClick(SkuSellInfo.BottomTipInfo info, View v) {
            Router.openUrl(info.buttonLink, getContext());
        }
    };

    /**
     * When the stock id in the params equals "65" and the info has an immediate sale entry, the
     * button shows that entry's tab title; otherwise the text is not changed here.
     */
    private void applyDefaultSubmitText() {
        if (TextUtils.equals(SellSubmitHelper.getInstance().getParams().getStockId(), "65")) {
            if (sellInfo.immediateSale != null) {
                submitButton.setText(sellInfo.immediateSale.tabTitle);
            }
        }
    }

    private void showNetworkError() {
        // Dismissing the dialog calls goBack, which sends the host a back press; failures such as
        // a detached fragment are caught and printed.
        try {
            AlertDialogHelper.builder(getContext())
                    .setTitle(getActivity().getResources().getString(R.string.network_error))
                    .setDismissListener(this::goBack)
                    .show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void showAgreementDialog() {
        try {
            // The dialog appears only when the sell info asks for it.
            if (!sellInfo.isAgreementDialogShown()) return;

            SkuAgreementDialog.show(this.getActivity(), sellInfo.agreementDialog, new SkuAgreementDialog.AgreementCallback() {
                @Override
                public void onDisagree(SkuSellInfo.AgreementDialogInfo info) {
                    // A choice posts a FlagHolder only when the dialog's info asks to sync the
                    // agree button: false for disagree, true for agree.
                    if (info != null && info.syncAgreeButton) {
                        EventBus.getDefault().post(new FlagHolder(false));
                    }
                }

                @Override
                public void onAgree(SkuSellInfo.AgreementDialogInfo info) {
                    if (info != null && info.syncAgreeButton) {
                        EventBus.getDefault().post(new FlagHolder(true));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecycler() {
        SellDetailAdapter adapter = new SellDetailAdapter();
        adapter.setCallback(callback);
        recyclerView.setAdapter(adapter);
        this.layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(this.layoutManager);
        List<IndexedItem> rows = new ArrayList<>();
        // Both rows carry the same sell info; the first value, 0 or 1, picks the header or fee
        // view in the adapter.
        rows.add(new IndexedItem(0, this.sellInfo));
        rows.add(new IndexedItem(1, this.sellInfo));
        adapter.update(rows);
    }

    private SellDetailFeeView findFeeView() {
        // findViewByPosition returns only rows that are currently laid out, so this gives null
        // before layout or when the fee row is scrolled off.
        View view = this.layoutManager == null ? null : this.layoutManager.findViewByPosition(1);
        if (view != null && view instanceof SellDetailFeeView) {
            return (SellDetailFeeView) view;
        }
        return null;
    }

    private SellDetailHeaderView findHeaderView() {
        View view = this.layoutManager == null ? null : this.layoutManager.findViewByPosition(0);
        if (view != null && view instanceof SellDetailHeaderView) {
            return (SellDetailHeaderView) view;
        }
        return null;
    }

    private void hideLoading() {
        try {
            ((BaseActivity) getActivity()).dismissProgressDialogOnUi();
        } catch (Throwable throwable) {
            // Covers a host that is missing or not a BaseActivity.
            throwable.printStackTrace();
        }
    }

    private void addMultiImgView() {
        // The overlay fills the root and starts hidden. Because it is added as the root's last
        // child, it draws above the page.
        multiImgView = SellMultiImgDetailView_.build(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        multiImgView.setLayoutParams(layoutParams);
        multiImgView.setVisibility(View.GONE);
        rootLayout.addView(multiImgView);
    }

    /*********************************
     * rx api
     ***********************************/
    private void onInfoLoaded(SkuSellInfo info) throws Exception {
        sellInfo = info;
        // A null result is handled like a network failure: loading is hidden and the error dialog,
        // whose dismissal leaves the page, is shown.
        if (sellInfo == null) {
            hideLoading();
            showNetworkError();
            return;
        }
        ((SellDetailActivity) getActivity()).updateTitle(sellInfo.title);
        // The selectable tab index and the info's unique token go into the shared params for the
        // later steps of the sale.
        SellSubmitHelper.getInstance().getParams().setDeliveryType(info.getSelectableTabIndex());
        SellSubmitHelper.getInstance().getParams().setSizeCode(sellInfo.uniqueToken);
        showAgreementDialog();
        setupRecycler();
        applyDefaultSubmitText();
        // Loading is hidden last, once the list and button text are in place.
        hideLoading();
    }

    private void onInfoError(Throwable e) throws Exception {
        hideLoading();
        // An AlertMsgException gets no network dialog here; every other error does.
        if (!(e instanceof AlertMsgException)) {
            showNetworkError();
        }
    }

    private void goBack(View v) {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    private void loadSellInfo() {
        // Without a SellDetailActivity host, nothing is requested and no loading indicator is
        // shown.
        if (!(getActivity() instanceof SellDetailActivity)) return;
        ((BaseActivity) getActivity()).showLoading();
        // The request combines the item and size ids, five values from the shared params and the
        // two fragment arguments. The subscription is passed to addDisposable, and results and
        // errors arrive in onInfoLoaded and onInfoError.
        addDisposable(
                SneakerApiProvider.getSkuSellInfo(skuDetail.id, sizePrice.sizeId,
                                SellSubmitHelper.getInstance().getParams().getSaleType(),
                                SellSubmitHelper.getInstance().getParams().getStockId(),
                                SellSubmitHelper.getInstance().getParams().getProductId(),
                                SellSubmitHelper.getInstance().getParams().getBizType(),
                                SellSubmitHelper.getInstance().getParams().getStorageId(),
                                defaultSelectTabType, saleSource)
                        .subscribe(
                                this::onInfoLoaded,
                                this::onInfoError));
    }

    private void logSubmitEvent() {
        try {
            SellSubmitHelper.SellParams params = SellSubmitHelper.getInstance().getParams();
            if (params != null) {
                Map<String, String> properties = new HashMap<>();
                // Appending "" turns the numbers into strings. A missing item or size throws, the
                // exception is caught, and no event is logged.
                properties.put("goods_id", params.getSkuDetail().id + "");
                properties.put("category_id", params.getSkuDetail().categoryId + "");
                properties.put("size_id", params.getSizePrice().sizeId + "");
                properties.put("stock_id", params.getStockId());
                NiceLogAgent.onXLogEvent("clickSubmitSaleOrder", properties);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.btn_submit)
    protected void onSubmitClick() {
        // Each gate returns early: when a privacy dialog is shown, when the login check fails, or
        // when the list is not bound.
        if (PrivacyUtils.showShopPrivacyDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.check()) return;

        if (recyclerView == null) {
            return;
        }

        SellDetailFeeView feeView = findFeeView();

        logSubmitEvent();

        // The event is logged even when the fee row is not laid out; in that case nothing else
        // happens.
        if (feeView != null) {
            feeView.refreshCurrentFragment();
        }
    }

    @AfterViews
    protected void initViews() {
        try {
            skuDetail = SellSubmitHelper.getInstance().getParams().getSkuDetail();
            sizePrice = SellSubmitHelper.getInstance().getParams().getSizePrice();
            // Without an item and size, nothing loads and the error dialog is shown, and the
            // fragment returns before registering on EventBus.
            if (skuDetail == null || sizePrice == null) {
                showNetworkError();
                return;
            }
            agreed = LocalDataPrvdr.getBoolean("sku_sell_agree", false);
            loadSellInfo();
            // Registration comes after the request starts; onDetach unregisters.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlawMaterialsEvent event) {
        // The overlay is built on first use, then shown and filled with the event's flaw
        // materials.
        if (multiImgView == null) {
            addMultiImgView();
        }
        //显示多图
        multiImgView.setVisibility(View.VISIBLE);
        multiImgView.setData(event.flawMaterials);
    }

    //隐藏多图
    public void hideMultiImg() {
        if (multiImgView != null) {
            // hide() runs on the overlay before it is set to GONE, unlike the tap event below,
            // which only changes visibility.
            multiImgView.hide();
            multiImgView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageTapEvent event) {
        // A tap only hides the overlay and keeps it for the next event.
        if (multiImgView != null) {
            multiImgView.setVisibility(View.GONE);
        }
    }

    public boolean isMultiImgShowing() {
        // SellDetailActivity's back handling uses this check to close the overlay before leaving
        // the screen.
        return multiImgView != null && multiImgView.getVisibility() == View.VISIBLE;
    }

    /**
     * Lets the list rows drive the submit button, the scroll position, the active step and the
     * bottom tip, and read the agreement flag.
     */
    public interface SellDetailCallback {

        void scrollTo(int position, int offset);

        /**
         * should_save decides whether the flag is also stored for later visits.
         */
        void updateSubmitState(boolean agree, boolean should_save);

        void selectStep(SellType step);

        void setStepButtonText(SellType step, String text);

        void showBottomTip(SkuSellInfo.BottomTipInfo info);

        boolean isAgreed();

    }
}
