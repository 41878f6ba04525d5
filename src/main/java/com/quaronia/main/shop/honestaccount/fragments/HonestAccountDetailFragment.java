/*
 * Shows an account's detail sections and drives a recharge flow. initViews turns
 * accountData.detailItems into sections built by createItemLayout, createItemTitle, createSubItems
 * and createPairRow. The recharge button or an EmptyAccountData event calls checkPayAuth, and only
 * a result of 0 goes on to loadRechargeData and then the recharge dialog. A verified OrderEvent
 * reloads the account data, replaces accountData and rebuilds the views. The fragment is
 * registered on the default EventBus from onCreate to onDestroy, and the title bar's action button
 * asks the step listener to quit.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.helper.CertifyHelper;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity;
import com.quaronia.main.shop.honestaccount.data.AccountData;
import com.quaronia.main.shop.honestaccount.data.EmptyAccountData;
import com.quaronia.main.shop.honestaccount.data.RechargeData;
import com.quaronia.main.shop.honestaccount.views.HonestAccountRechargeDialog;
import com.quaronia.main.shop.honestaccount.views.HonestAccountRechargeDialog_;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import events.OrderEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import payment.PaymentVerifier;

/**
 * The annotated fields below are bound and initViews is run by the subclass
 * HonestAccountDetailFragment_, so instances must come from its builder for the views to be set.
 */
@EFragment(R.layout.fragment_honest_account_detail)
public class HonestAccountDetailFragment extends TitledFragment {

    @ViewById(R.id.ll_container)
    protected LinearLayout containerLayout;
    @FragmentArg
    protected AccountData accountData;

    @ViewById(R.id.tv_tip)
    protected NiceEmojiTextView tipView;

    // 步骤回调
    private HonestAccountActivity.StepCallback stepListener;

    /**
     * The request runs on the io scheduler and its result is handled on the main thread; the
     * subscription is handed to addDisposable.
     */
    private void checkPayAuth() {
        addDisposable(SneakerApiProvider.checkAuthById("").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        result -> {
                            this.handleAuthResult(result);
                        },
                        throwable -> {
                            this.handleAuthError(throwable);
                        }));

    }

    /**
     * Builds a horizontal row with the bold section title and, when linkTitle is set, a link label
     * after it. The title's weight of 1 lets it take the space the link does not use, so the link
     * sits at the right edge.
     */
    private View createItemTitle(AccountData.DetailItem item) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        NiceEmojiTextView title = new NiceEmojiTextView(getContext());
        title.setId(R.id.tv_title);
        title.setTextColor(getContext().getResources().getColor(R.color.main_color));
        title.setTextSize(16);
        title.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams lpTitle =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpTitle.weight = 1;
        lpTitle.rightMargin = ScreenUtils.dp2px(10);
        layout.addView(title, lpTitle);

        if (!TextUtils.isEmpty(item.linkTitle)) {
            NiceEmojiTextView link = new NiceEmojiTextView(getContext());
            link.setTextColor(getContext().getResources().getColor(R.color.main_color));
            link.setTextSize(14);
            LinearLayout.LayoutParams lpLink =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The arrow is drawn only when there is a URL to open; a link with text but no URL is
            // shown plain, and clicking it does nothing.
            if (!TextUtils.isEmpty(item.linkUrl)) {
                link.setCompoundDrawablePadding(ScreenUtils.dp2px(8));
                link.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(getContext(), R.drawable.live_arrow_icon_black),
                        null);
            }
            link.setText(item.linkTitle);
            // The URL is carried in the view tag and read back by openTagLink.
            link.setTag(item.linkUrl);
            link.setOnClickListener(v -> {
                this.openTagLink(v);
            });
            layout.addView(link, lpLink);
        }


        title.setText(item.title);

        return layout;
    }

    /**
     * Stacks one section: the title row, its sub-items, then a 1-pixel divider 20dp below them.
     * Padding is 40dp on the left, top and right and zero at the bottom, so the divider closes the
     * section and the next section's top padding spaces them apart.
     */
    private View createItemLayout(AccountData.DetailItem item) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setPadding(ScreenUtils.dp2px(40), ScreenUtils.dp2px(40),
                ScreenUtils.dp2px(40), 0);

        View titleView = createItemTitle(item);
        LinearLayout.LayoutParams title =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.bottomMargin = ScreenUtils.dp2px(12);
        layout.addView(titleView, title);

        View items = createSubItems(item);
        LinearLayout.LayoutParams item_layout =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(items, item_layout);

        View line = createDivider();
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lp.topMargin = ScreenUtils.dp2px(20);
        layout.addView(line, lp);

        return layout;
    }

    /**
     * One label-value line: the title keeps its natural width, while the subtitle takes the rest
     * of the row with weight 1 and end gravity, so the values line up on the right.
     */
    private View createPairRow(AccountData.DetailItem item) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        NiceEmojiTextView title = new NiceEmojiTextView(getContext());
        title.setTextColor(getContext().getResources().getColor(R.color.main_color));
        title.setTextSize(14);
        LinearLayout.LayoutParams lpTitle =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpTitle.rightMargin = ScreenUtils.dp2px(10);
        linearLayout.addView(title, lpTitle);

        NiceEmojiTextView subTitle = new NiceEmojiTextView(getContext());
        subTitle.setTextColor(getContext().getResources().getColor(R.color.main_color));
        subTitle.setTextSize(14);
        subTitle.setGravity(Gravity.END);
        LinearLayout.LayoutParams lpSubTitle =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpSubTitle.weight = 1;
        linearLayout.addView(subTitle, lpSubTitle);

        title.setText(item.title);
        subTitle.setText(item.subTitle);

        return linearLayout;
    }

    private View createDivider() {
        View line = new View(getContext());
        line.setBackgroundColor(getContext().getResources().getColor(R.color.split_line_color));
        return line;
    }

    /**
     * With child items, adds a row and a divider for each, then drops the trailing divider so
     * dividers sit only between rows: three children give six views, cut to row, line, row, line,
     * row. With null or empty items, shows the item's own subtitle as a single text instead.
     */
    private View createSubItems(AccountData.DetailItem item) {
        LinearLayout children = new LinearLayout(getContext());
        children.setOrientation(LinearLayout.VERTICAL);

        if (item.items != null && !item.items.isEmpty()) {
            for (AccountData.DetailItem childItem : item.items) {
                View linearLayout = createPairRow(childItem);
                LinearLayout.LayoutParams lpLinear =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpLinear.topMargin = ScreenUtils.dp2px(20);
                children.addView(linearLayout, lpLinear);
                View line = createDivider();
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lp.topMargin = ScreenUtils.dp2px(20);
                children.addView(line, lp);
            }
            if (children.getChildCount() > 0) {
                children.removeViewAt(children.getChildCount() - 1);
            }
        } else {
            NiceEmojiTextView content = new NiceEmojiTextView(getContext());
            content.setId(R.id.tv_sub_title);
            content.setTextColor(getContext().getResources().getColor(R.color.main_color));
            content.setTextSize(14);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = ScreenUtils.dp2px(20);

            content.setText(item.subTitle);
            children.addView(content, lp);
        }

        return children;
    }

    /**
     * Branches on the auth check result: 0 continues to loadRechargeData, 206300 asks the user to
     * go and verify, and every other value, 206301 included, shows the deny toast.
     */
    private void handleAuthResult(Integer res) throws Exception {
        // Captured once so the dialog is built only while a context exists; with no context, no
        // dialog is shown.
        Context context = getContext();
        switch (res) {
            case 0:
                this.loadRechargeData();
                break;
            case 206300:
                if (context != null) {
                    AlertDialogHelper.builder(context)
                            .setContent(context.getString(R.string.dialog_pay_deposit_pay_auth_content))
                            .setPositiveText(getContext().getString(R.string.go_verify))
                            .setNegativeText(getContext().getString(R.string.cancel))
                            .setPositiveListener(v1 -> openAuthHelp(context, v1))
                            .show();
                }
                break;
            case 206301:
                ToastUtils.showToast(getContext(), R.string.tip_error_sell_auth_deny);
                break;
            default:
                ToastUtils.showToast(getContext(), R.string.tip_error_sell_auth_deny);
                break;
        }
    }

    /**
     * Prints the error and shows a generic failure toast, except for AlertMsgException, where no
     * toast is shown here.
     */
    private void handleAuthError(Throwable t) throws Exception {
        t.printStackTrace();
        if (!(t instanceof AlertMsgException)) {
            ToastUtils.showToast(getContext(), R.string.operate_failed);
        }
    }

    /**
     * Opens the URL held in the clicked view's tag through the router; a null or empty tag, or a
     * missing context, makes the click a no-op.
     */
    private void openTagLink(View v) {
        final String url = v.getTag() == null ? null : (String) v.getTag();
        if (!TextUtils.isEmpty(url) && this.getContext() != null) {
            Router.handleUrlWithContext(Uri.parse(url), this.getContext());
        }
    }

    /**
     * Refetches the account info. On code 0 or 206402, the parsed data replaces accountData and,
     * if it is not null, initViews rebuilds the screen; any other code goes to onError, which
     * shows the failure toast.
     */
    private void loadAccountData() {
        try {
            ShopSkuApi.getHonestAccountInfo(new ShopSkuApi.JsonResultCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    try {
                        int code = jsonObject.optInt("code", -1);
                        // Parsed before the code is checked; a missing data object reaches
                        // AccountData.parse as null.
                        AccountData data = AccountData.parse(jsonObject.optJSONObject("data"));
                        if (code == 0 || code == 206402) {
                            accountData = data;

                            if(accountData != null) {
                                initViews();
                            }
                        } else {
                            this.onError(new Throwable());
                        }
                    } catch (Exception e) {
                        // Exceptions from parsing or rebuilding are only printed, and no toast is
                        // shown for them.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToast(getContext(), R.string.operate_failed);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the recharge dialog with the fetched options, tagged with its class name; any
     * exception from building or showing it is printed and dropped.
     */
    private void showRechargeDialog(RechargeData data) {
        try {
            HonestAccountRechargeDialog dialog = HonestAccountRechargeDialog_.newBuilder().build();
            dialog.setRechargeData(data);
            dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after view binding and again after each successful reload. The title bar is set up
     * before the null check, so a null accountData still gets a title bar but leaves the container
     * untouched. Otherwise the tip is updated when pageConfig exists, and the container is emptied
     * before one section per detail item is added, so repeated calls do not stack sections.
     */
    @AfterViews
    protected void initViews() {
        this.initTitleBar();
        this.setCenterTitle("");
        this.setActionButtonText("");

        if (accountData == null) {
            return;
        }

        if (accountData.pageConfig != null) {
            tipView.setText(accountData.pageConfig.rechargeTips);
        }

        containerLayout.removeAllViews();

        if (accountData.detailItems == null || accountData.detailItems.isEmpty()) {
            return;
        }

        containerLayout.removeAllViews();
        for (AccountData.DetailItem item : accountData.detailItems) {
            View itemView = createItemLayout(item);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            containerLayout.addView(itemView, lp);
        }
    }

    /**
     * The title bar action asks the step listener to quit; without a listener the tap does
     * nothing.
     */
    @Override
    protected void onActionClick() {
        if (stepListener != null) {
            stepListener.goToStep(HonestAccountActivity.Step.STEP_QUIT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check keeps register from being called twice for the same subscriber, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent's teardown so no further events reach this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Click(R.id.btn_recharge)
    protected void onRechargeClick() {
        this.checkPayAuth();
    }

    /**
     * Reloads the account after a payment event only when PaymentVerifier accepts its tag and
     * result; a null event is ignored.
     */
    @Subscribe
    public void onEvent(OrderEvent event) {
        if (event != null && PaymentVerifier.verify(event.tag, event.result)) {
            try {
                this.loadAccountData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * An EmptyAccountData event starts the same auth check as the recharge button.
     */
    @Subscribe
    public void onEvent(EmptyAccountData data) {

        this.onRechargeClick();
    }

    /**
     * Starts the certification flow; the clicked view is not used.
     */
    private static void openAuthHelp(Context context, View view) {
        CertifyHelper.startCertifyVerify(context, "");
    }

    // 加载充值信息
    private void loadRechargeData() {
        // Only code 0 produces a RechargeData: the data array is parsed with LoganSquare into
        // RechargeItem objects, and the dialog is posted to the main thread through
        // Worker.postMain. A null response or any other code goes to onError, which prints and
        // toasts; an IOException from parsing is only printed.
        ShopSkuApi.getRechargeTypes(new ShopSkuApi.JsonResultCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    if (data != null) {
                        int code = data.optInt("code");
                        if (code == 0) {
                            RechargeData rechargeData = new RechargeData();
                            rechargeData.items = LoganSquare.parseList(data.optJSONArray("data").toString(), RechargeData.RechargeItem.class);
                            Worker.postMain(() -> {
                                        showRecharge(rechargeData);
                                    }
                            );
                        } else {
                            this.onError(new Exception("Error code : " + code));
                        }
                    } else {
                        this.onError(new Exception());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                ToastUtils.showToast(HonestAccountDetailFragment.this.getContext(), R.string.operate_failed);
            }

            // Lets the posted task reach the outer fragment's showRechargeDialog.
            private void showRecharge(RechargeData data) {
                showRechargeDialog(data);
            }
        });
    }

    public void setStepListener(HonestAccountActivity.StepCallback stepListener) {
        this.stepListener = stepListener;
    }
}
