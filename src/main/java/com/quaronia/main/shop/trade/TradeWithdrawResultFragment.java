/*
 * Result page shown after a withdrawal request, choosing its title and message from the
 * autoWithdraw flag and the platform. The setters must be called before the view is created,
 * because updateViews reads the fields once, after view injection. The complete button passes
 * control to the TradeListener callback, or leaves through goBack when no callback is set.
 */
package com.quaronia.main.shop.trade;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_trade_withdraw_result)
public class TradeWithdrawResultFragment extends TitledFragment {

    @ViewById(R.id.title)
    protected TextView titleView;
    @ViewById(R.id.content)
    protected TextView contentView;

    // 是否自动提现
    private boolean autoWithdraw;
    private String platform;
    private TradeActivity.TradeListener callback;

    @Click(R.id.complete)
    protected void onCompleteClick() {
        if (callback != null) {
            callback.showTradeDetail();
        } else {
            goBack();
        }
    }

    @AfterViews
    protected void updateViews() {
        initTitleBar();
        // Both side containers of the title bar are hidden, so only the centred title remains.
        actionContainer.setVisibility(View.GONE);
        returnContainer.setVisibility(View.GONE);
        setCenterTitle(getResources().getString(R.string.withdraw_request));

        if (autoWithdraw) {
            // An automatic withdrawal to "alipay" gets the search-result message. Any other
            // platform, including null, gets the generic automatic text.
            contentView.setText(TextUtils.equals("alipay", platform) ? R.string.please_search_alipay_withdraw_result : R.string.withdraw_auto_result_content);
            titleView.setText(R.string.withdraw_auto_success_title);
        } else {
            contentView.setText(R.string.alipay_withdraw_result_content);
            titleView.setText(R.string.withdraw_success_title);
        }
    }

    public void setAutoWithdraw(boolean autoWithdraw) {
        this.autoWithdraw = autoWithdraw;
    }

    public void setPlatform(String name){this.platform = name;}

    public void setCallback(TradeActivity.TradeListener callback) {
        this.callback = callback;
    }
}
