/*
 * Hosts the multi-order bind screen. It loads a config for the given express number, builds one
 * goods tab per configured type, and sends every goods item checked in any tab together with the
 * express company, number and address. Tabs report selection changes by posting
 * ConfirmStatusEvent, which this fragment receives to recount the selection and enable or disable
 * the bind button. Tabs also call exceedsBindLimit, which compares already-bound plus checked
 * goods with the server's maximum. Results go out on EventBus, which this fragment joins in
 * initViews and leaves in onDestroyView.
 */
package com.quaronia.main.shop.storage.sendmultiple;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.network.ApiRequestException;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.shop.enumerable.BindGoodsExpressConfig;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData;
import com.quaronia.main.shop.provider.PromiseSellRequests;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;

import app.events.CloseDialogEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import orderupdate.BindCancelEvent;
import orderupdate.BindExpressEvent;
import orderupdate.BindFinishEvent;
import orderupdate.ConfirmStatusEvent;
import orderupdate.GoodsListRefreshEvent;
import orderupdate.OrderListRefreshEvent;
import orderupdate.OrderStatusEvent;

@EFragment(R.layout.fragment_bind_send_goods)
public class BindSendGoodsFragment extends BaseFragment {

    public final static String TAG = "BindSendGoodsFragment";

    /**
     * Used until a config arrives, then replaced by the server's bindMaxNum.
     */
    public final static int DEFAULT_MAX_BIND_COUNT = 8; // 默认最大绑定产品数

    /**
     * Only SF gets its own label. Any other non-empty company code is shown with the JD label.
     */
    public final static String SF_EXPRESS_CODE = "SF";  //  顺丰
    public final static String JD_EXPRESS_CODE = "JD";  //  京东物流

    @ViewById(R.id.iv_back)
    ImageView backButton;

    @ViewById(R.id.iv_close)
    ImageView closeButton;

    @ViewById(R.id.tv_bind_goods_num)
    TextView bindGoodsNumText;

    @ViewById(R.id.tv_order_num)
    TextView orderNumText;

    @ViewById(R.id.indicator_layout)
    IndicatorLayout indicatorLayout;

    @ViewById(R.id.tv_bind_btn)
    TextView bindButton;

    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    /**
     * When true, the back icon is hidden and the config is loaded directly from initViews.
     */
    @FragmentArg
    public boolean hideBackIcon = false;

    @FragmentArg
    public String addressId = "";

    @FragmentArg
    public String expressCompany = "";

    /**
     * Express number the goods are bound to. Without it no config is requested and no tabs appear.
     */
    @FragmentArg
    public String bindExpressNum = "";

    /**
     * Null until the first config loads. getCheckedGoods and refreshBindButton treat null as
     * nothing selected.
     */
    private List<Fragment> tabFragments;
    /**
     * Goods already bound to this express number, taken from the config and added to the current
     * selection in exceedsBindLimit.
     */
    private int boundCount;
    private int maxBindCount = DEFAULT_MAX_BIND_COUNT;


    @AfterViews
    void initViews() {
        // initViews runs each time a view is created, so it registers only when not already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        updateBackButtonVisibility();
        initListeners();

        // Stores the number from the arguments and fills the label before any event can replace
        // them.
        updateExpressNumText(bindExpressNum, expressCompany);

        Log.e(TAG, "initView:" + bindExpressNum + ",hideBackIcon:" + hideBackIcon);

        if(this.hideBackIcon) {
            // Otherwise the config loads when setUserVisibleHint reports the fragment as visible.
            loadExpressConfig();
        }
    }

    @Click(R.id.iv_close)
    protected void onCloseClicked() {
        // Close and back post different events: close posts BindFinishEvent, back posts
        // BindCancelEvent.
        EventBus.getDefault().post(new BindFinishEvent());
    }

    @Click(R.id.iv_back)
    protected void onBackClicked() {
        this.notifyFinish();
    }

    @Click(R.id.tv_bind_btn)
    protected void onConfirmBindClicked() {
        List<WaitBindGoodsListData.BindGoodsInfo> bindGoodsList = this.getCheckedGoods();

        // Stops the request when no tab has anything checked, whatever the button state.
        if(bindGoodsList.isEmpty()) {
            ToastUtils.showText("请先选择需要绑定的订单");
            return;
        }

        addDisposable(PromiseSellRequests.sendMultipleGoods(bindGoodsList,
                        this.expressCompany, this.bindExpressNum, this.addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindSuccess, this::onBindError));
    }

    private void onExpressConfigLoaded(BindGoodsExpressConfig bindGoodsExpressConfig) {
        if(bindGoodsExpressConfig != null
                && bindGoodsExpressConfig.tab != null
                && !bindGoodsExpressConfig.tab.isEmpty()) {
            setupTabs(bindGoodsExpressConfig.tab);

            // Both values come from the same config, so the limit check works on a matching pair.
            this.boundCount = bindGoodsExpressConfig.bindNums;
            this.maxBindCount = bindGoodsExpressConfig.bindMaxNum;
            this.updateSelectedCountText();

            // New tabs have no adapter yet and report nothing checked, so this leaves the button
            // disabled until a tab posts a selection.
            this.refreshBindButton();
        } else {
            // A missing or empty tab list keeps any existing tabs and only shows a network error.
            ToastUtils.show(R.string.network_error);
        }
    }

    /**
     * Posts BindCancelEvent, so a failed config request ends the flow.
     */
    private static void onExpressConfigError(Throwable throwable) throws Exception {
        EventBus.getDefault().post(new BindCancelEvent());
    }
    
    private void setupTabs(List<BindGoodsExpressConfig.TabBean> tabList) {
        // A new adapter and fragment list are built on every config load, so a reload replaces all
        // tabs and their selections.
        NormalFragmentVPAdapter vpAdapter = new NormalFragmentVPAdapter(getChildFragmentManager());
        viewPager.setAdapter(vpAdapter);

        List<String> tabNames = new ArrayList<>();

        this.tabFragments = new ArrayList<>();

        for(BindGoodsExpressConfig.TabBean tabBean : tabList) {
            tabNames.add(tabBean.name);
            // Each tab's type goes into its arguments, and the parent reference lets the tab call
            // exceedsBindLimit.
            BindGoodsItemFragment fragment = BindGoodsItemFragment_.builder().setType(tabBean.type).build();
            fragment.setParentFragment(this);
            this.tabFragments.add(fragment);
        }

        indicatorLayout.clickTab(0);
        indicatorLayout.setTabs(tabNames);
        vpAdapter.setFragments(this.tabFragments);
    }

    private void initListeners() {
        indicatorLayout.setOnTabClickListener(BindSendGoodsFragment.this::onTabClick);

        // Keeps the indicator in step with swipes; onTabClick does the reverse for taps.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    indicatorLayout.clickTab(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void onTabClick(int index) {
        viewPager.setCurrentItem(index, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setExpressNumAndAddress(BindExpressEvent event) {
        // Skips events that arrive while the view is destroyed, since the label field is then
        // null.
        if (event == null || orderNumText == null) {
            return;
        }
        // The number is stored by updateExpressNumText, while the company and address are stored
        // here. The next bind request uses all three.
        this.updateExpressNumText(event.expressNum, event.expressCompany);
        this.addressId = event.addressId;
        this.expressCompany = event.expressCompany;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.e(TAG, "setUserVisibleHint:" + bindExpressNum + ",hideBackIcon:" + hideBackIcon);
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible the config is reloaded, which rebuilds the tabs.
        if(!isVisibleToUser) {
            return;
        }

        this.loadExpressConfig();
    }

    private void updateBackButtonVisibility() {
        backButton.setVisibility(hideBackIcon ? View.GONE : View.VISIBLE);
    }

    private void loadExpressConfig() {
        if(TextUtils.isEmpty(bindExpressNum)) {
            return;
        }
        // Success and failure are both handled on the main thread.
        addDisposable(PromiseSellRequests.getBindGoodsExpressConfig(bindExpressNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExpressConfigLoaded, BindSendGoodsFragment::onExpressConfigError));
    }

    private void onBindError(Throwable throwable) {
        // A server message is shown as it is; the network layer already shows a user-facing error.
        if (throwable instanceof ApiRequestException && !TextUtils.isEmpty(((ApiRequestException) throwable).msg)) {
            ToastUtils.showText(((ApiRequestException) throwable).msg);
        } else if (!AppUtils.isUserFacingException(throwable)) {
            ToastUtils.show(R.string.network_error);
        }
    }

    private void onBindSuccess(JSONObject data) throws Exception {
        // Success closes the flow and asks the order and goods lists to refresh, each through its
        // own event.
        ToastUtils.showText(getString(R.string.send_success));
        EventBus.getDefault().post(new BindFinishEvent());
        EventBus.getDefault().post(new OrderStatusEvent("send"));
        EventBus.getDefault().post(new OrderListRefreshEvent());
        EventBus.getDefault().post(new GoodsListRefreshEvent("send"));
        EventBus.getDefault().post(new CloseDialogEvent());
    }

    private void updateBindButton(boolean active) {
        // Active means brand background, dark text and the confirm label. Inactive means grey
        // background, light text and a prompt to choose goods. It also toggles enabled, so taps on
        // an inactive button do nothing.
        int textColor = ContextCompat.getColor(getContext(), active ? R.color.black_text_color : R.color.light_text_color);
        int backgroundColor = ContextCompat.getColor(getContext(), active ? R.color.brand_color : R.color.grey_button_normal_color);
        String text = this.getString(active ? R.string.confirm_bind_selected_goods : R.string.please_select_need_send_goods);

        this.bindButton.setTextColor(textColor);
        this.bindButton.setBackgroundColor(backgroundColor);
        this.bindButton.setEnabled(active);
        this.bindButton.setText(text);
    }

    private void updateSelectedCountText() {
        List<WaitBindGoodsListData.BindGoodsInfo> checkedGoods = this.getCheckedGoods();
        // Shows the resource prefix followed by the number of checked goods across all tabs.
        this.bindGoodsNumText.setText(String.format(Locale.CHINA, "%s%d件", this.getString(R.string.has_selected_goods_num), checkedGoods.size()));
    }

    private void updateExpressNumText(String expressNum, String expressCompany) {
        // An empty number keeps both the stored number and the label. A number with an empty
        // company is stored, but the label is left as it was.
        if(TextUtils.isEmpty(expressNum)) {
            return;
        }
        this.bindExpressNum = expressNum;

        if(TextUtils.isEmpty(expressCompany)) {
            return;
        }

        // For example, company "SF" shows the SF label, while "JD" or any other code shows the JD
        // label.
        if(expressCompany.equals(SF_EXPRESS_CODE)) {
            this.orderNumText.setText(String.format("顺丰单号: %s", this.bindExpressNum));
            return;
        }

        this.orderNumText.setText(String.format("京东单号: %s", this.bindExpressNum));
    }

    private void refreshBindButton() {
        if(this.tabFragments == null) {
            this.updateBindButton(false);
            return;
        }
        this.updateBindButton(this.getCheckedGoods().size() > 0);
    }

    /**
     * Collects checked goods from every tab in tab order. Tabs without an adapter yet contribute
     * nothing.
     */
    private List<WaitBindGoodsListData.BindGoodsInfo> getCheckedGoods() {
        List<WaitBindGoodsListData.BindGoodsInfo> checkedGoodsList = new ArrayList<>();
        if(this.tabFragments == null) {
           return checkedGoodsList;
        }

        for(Fragment fragment : this.tabFragments) {
            if(fragment instanceof BindGoodsItemFragment) {
                checkedGoodsList.addAll(((BindGoodsItemFragment) fragment).getSelectedGoods());
            }
        }

        return checkedGoodsList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkConfirmStatus(ConfirmStatusEvent event) {
        this.refreshBindButton();
        this.updateSelectedCountText();
    }

    public boolean exceedsBindLimit() {
        // For example, 5 already bound plus 4 checked against a maximum of 8 gives 9 > 8, so a
        // toast shows and true is returned. A total of exactly 8 passes.
        int totalCount = this.boundCount + this.getCheckedGoods().size();
        if(totalCount > this.maxBindCount) {
            ToastUtils.showText(String.format(Locale.CHINA, "累计绑定商品已经超过%d件", this.maxBindCount));
            return true;
        }
        return false;
    }

    private void notifyFinish() {
        EventBus.getDefault().post(new BindCancelEvent());
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initViews, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }
}
