/*
 * Shows the user's coin balance and a three-column grid of recharge packages, with entries to help
 * and bill pages opened in a web view. Tapping a package with no title opens the recharge page
 * directly. A package with a title goes through purchaseCoin, where PurchaseCallback checks a
 * stored per-package flag to decide whether to show a StoryDialog first. The balance is fetched
 * again on each resume. Payment results arrive as EventBus StringPair events while the fragment is
 * registered, between onResume and onDestroy.
 */
package com.quaronia.main.coin.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;
import app.event.StringPair;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.utils.UrlEncodeUtils;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.coin.dialog.ChargeAwardDialog;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.live.gift.adapter.VirCoinAdapter;
import com.quaronia.main.live.gift.data.GiftsRechargeInfo;
import com.quaronia.main.live.gift.data.VirCoinInfo;
import com.quaronia.main.live.gift.provider.GiftApi;
import com.quaronia.main.live.gift.view.LiveRechargeView;
import com.quaronia.main.story.view.StoryDialog;
import com.quaronia.utils.SysUtilsNew;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的金币
 */
@EFragment(R.layout.fragment_coin)
public class MyCoinFragment extends TitledFragment {

    @ViewById(R.id.list_view)
    protected RecyclerView listView;

    @ViewById(R.id.account_balance)
    protected TextView accountBalanceView;

    @ViewById(R.id.viewstub_dialog)
    protected ViewStub dialogViewStub;

    /**
     * Inflated from dialogViewStub by PurchaseCallback and reused after that; it stays null until
     * the first titled package is tapped.
     */
    protected StoryDialog storyDialog;

    private List<VirCoinInfo> coinInfos;
    private VirCoinAdapter adapter;

    private LiveRechargeView.OnItemClickListener itemListener = new LiveRechargeView.OnItemClickListener() {

        @Override
        public void onItemClick(VirCoinInfo view) {
            // Packages without a title skip the intro dialog and go straight to the recharge page.
            // The tap is logged with the package amount either way.
            if (TextUtils.isEmpty(view.title)) {
                openRechargePage(view.goodsId);
            } else {
                purchaseCoin(view);
            }
            logRechargeTap("from_my_gold", view.amount);
        }
    };

    /**
     * Package-private so PurchaseCallback and DialogCloseListener can call it. The inner page
     * address carries the goods id, a fixed source of live_room, the OS, and a yes/no flag for
     * each of two payment apps checked by package name. It is URL-encoded and passed as the
     * redirect_uri of the redirect address, which WebViewActivityV2 loads from the url extra.
     */
    final void openRechargePage(long goodsId) {
        Intent intent = new Intent();
        String wechatInstalled = SysUtilsNew.isAppInstalled(getContext(), "com.tencent.mm") ? "yes" : "no";
        String alipayInstalled = SysUtilsNew.isAppInstalled(getContext(), "com.eg.android.AlipayGphone") ? "yes" : "no";
        intent.putExtra(
                "url",
                "https://m.service.example/go/redirect?redirect_uri="
                        + UrlEncodeUtils.encode(String.format("https://m.service.example/coin/rechargeindex?goods_id=%s&from=%s&os=android&wechat=%s&alipay=%s", goodsId, "live_room", wechatInstalled, alipayInstalled))
        );
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
    }

    @AfterViews
    protected void setupViews() {
        // Any exception during setup is printed and swallowed, which leaves the screen partly set
        // up.
        try {

            initTitleBar();
            this.setCenterTitleRes(R.string.txt_profile_coin);

            this.actionButton.setText(R.string.my_bill);

            this.adapter = new VirCoinAdapter(true);
            this.adapter.setItemListener(this.itemListener);

            GridLayoutManager airStateLayoutManager = new GridLayoutManager(getContext(), 3);
            this.listView.setLayoutManager(airStateLayoutManager);
            this.listView.addItemDecoration(new LiveRechargeView.ItemDecoration());
            this.listView.setAdapter(this.adapter);

            // The package list loads asynchronously. A null response or list leaves the grid as it
            // is, and a non-null list replaces what the adapter holds.
            GiftApi.getGiftsRechargeInfo(0L).subscribe(new Consumer<GiftsRechargeInfo>() {
                @Override
                public void accept(GiftsRechargeInfo giftsRechargeInfo) {
                    if (giftsRechargeInfo != null && giftsRechargeInfo.rechargeGoodsList != null && adapter != null) {
                        coinInfos = giftsRechargeInfo.rechargeGoodsList;
                        adapter.update(coinInfos);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logRechargeTap(String functionTapped, String amount) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", functionTapped);
            map.put("amount", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is logged under recharge_amount_tapped even if filling it threw.
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "recharge_amount_tapped", map);
    }

    @Click(R.id.live_deposit_help)
    protected void onHelpClicked() {
        Intent intent = new Intent();
        intent.putExtra(
                "url",
                "https://m.service.example/go/redirect?redirect_uri=https://m.service.example/live/help"
        );
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
    }

    @Override
    protected void onActionClick() {
        Intent intent = new Intent();
        intent.putExtra(
                "url",
                "https://m.service.example/go/redirect?redirect_uri=https://m.service.example/coin/bill"
        );
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
    }

    /**
     * When the dialog is visible, returns the dialog's own dismiss result; otherwise returns false
     * so the caller handles back normally.
     */
    public boolean onBackPressed() {
        if(this.storyDialog != null && this.storyDialog.isDialogVisible()) {
            return this.storyDialog.dismissIfShown();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the guarded register in onResume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringPair event) {
        // Only the three known result strings trigger a reaction, and any other value is ignored.
        // On success, a non-empty second value is shown in a ChargeAwardDialog before the toast.
        switch (event.first) {
            case "success":
                if (!TextUtils.isEmpty(event.second)) {
                    ChargeAwardDialog.showDialog(getContext(), event.second);
                }
                Toaster.show(R.string.pay_success);
                break;
            case "cancel":
                Toaster.show(R.string.pay_cancel);
                break;
            case "fail":
                Toaster.show(R.string.pay_fail);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so registration is guarded to avoid
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The progress shown here is dismissed on both success and failure, but the balance text
        // changes only on success.
        this.showLoading();
        GiftApi.getCoinRemain().subscribe(new Consumer<String>() {
            @Override
            public void accept(String string) {
                dismissProgress();
                accountBalanceView.setText(string);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissProgress();
            }
        });

    }

    private void purchaseCoin(final VirCoinInfo coin) {
        // The coin id turned into a string is the storage key; PurchaseCallback reads the stored
        // value to choose between the dialog and a direct recharge.
        GuideManager.getInstance().loadValue(coin.id + "", new PurchaseCallback(this,coin));
    }
}
