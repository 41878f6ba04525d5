/*
 * Shows a bottom dialog listing prize-winning accounts and chooses between a fixed stack of rows
 * and a scrolling list by how many rows fit. The prizedAccount field and the three views are
 * filled in before afterViews runs. afterViews sets the summary text, then waits for the first
 * global layout pass so the container's real height is known. It then measures one sample row and
 * either hands the accounts to a PayAdapter in the RecyclerView or inflates one row per account
 * into the container.
 */
package com.quaronia.main.shop.snkrslotterydetails.views;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.snkrslotterydetails.adapter.PayAdapter;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse;

import java.util.ArrayList;

import unnamed.DisplayUtils;
import unnamed.FontManager;

public class PayDialog extends AbsBottomDialog {
    TextView winIdText;
    RecyclerView recyclerView;
    LinearLayout dynamicLayout;
    SnkrsDetailsResponse.PrizedAccountListBean prizedAccount;

    /**
     * Runs once views and arguments are bound. A null prizedAccount leaves the summary empty and
     * the account list null, in which case neither the list nor the rows are filled.
     */
    public void afterViews() {
        ArrayList<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX> list = null;
        String prizeCountDesc = "";
        if (prizedAccount != null) {
            list = prizedAccount.getList();
            prizeCountDesc = prizedAccount.getPrizeCountDesc();
        }
        winIdText.setText(prizeCountDesc);
        // The container must be visible so it takes part in layout and gets a measured height for
        // the listener below.
        dynamicLayout.setVisibility(View.VISIBLE);
        final ArrayList<SnkrsDetailsResponse.PrizedAccountListBean.ListBeanX> accounts = list;
        // The row work runs here because getMeasuredHeight is zero until the container has been
        // laid out.
        dynamicLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int dynamicHeight = dynamicLayout.getMeasuredHeight();
                if (NiceApplication.getApplication() != null) {
                    // Measure one item to work out how many rows fit into the layout
                    View dummyView = LayoutInflater.from(NiceApplication.getApplication()).inflate(R.layout.item_register_dialog_pay_item, null);
                    // (1 << 30) - 1 is the largest size a MeasureSpec can carry, since its top two
                    // bits hold the mode, so AT_MOST lets the sample row take its natural size.
                    int spec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                    dummyView.measure(spec, spec);
                    // Each row is counted with a 44dp gap, the same top margin applied below. For
                    // example, a 600px container, a 60px row and 44dp at 132px give 600 / 192 = 3
                    // rows by integer division.
                    int itemHeight = dummyView.getMeasuredHeight() + DisplayUtils.dpToPx(44);
                    int row = dynamicHeight / itemHeight;
                    if (accounts != null) {
                        // More accounts than fit switches to the scrolling RecyclerView and hides
                        // the container; with 3 fitting rows, 4 accounts scroll while 3 are drawn
                        // as static rows.
                        if (accounts.size() > row) {
                            dynamicLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            PayAdapter adapter = new PayAdapter(accounts);
                            recyclerView.setAdapter(adapter);
                        } else {
                            dynamicLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            LinearLayout ll = new LinearLayout(NiceApplication.getApplication());
                            ll.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            llParams.gravity = Gravity.CENTER;
                            ll.setLayoutParams(llParams);


                            for (int i = 0; i < accounts.size(); i++) {
                                View view = LayoutInflater.from(NiceApplication.getApplication()).inflate(R.layout.item_register_dialog_pay_item, null);
                                TextView tvWinId = view.findViewById(R.id.win_account);
                                TextView tvWinTime = view.findViewById(R.id.win_time);
                                // The first row gets no top margin, so the gaps sit only between
                                // rows.
                                if (i != 0) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.topMargin = DisplayUtils.dpToPx(44);
                                    view.setLayoutParams(params);
                                }
                                // A null entry adds no row, although its view was already
                                // inflated.
                                if (accounts.get(i) != null) {
                                    String account = accounts.get(i).getAccount();
                                    String desc = accounts.get(i).getDesc();
                                    Typeface typeface = FontManager.getInstance().getTypeface("fonts/DINAlternateBold.ttf");
                                    if (typeface != null) {
                                        tvWinId.setTypeface(typeface);
                                    }
                                    tvWinId.setText(account);
                                    tvWinTime.setText(desc);
                                    ll.addView(view);
                                }
                            }
                            dynamicLayout.addView(ll);
                        }
                    }
                }
                // Removing the listener makes this run once; later layout passes would otherwise
                // add the rows again.
                dynamicLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public String getDialogTag() {
        return "snkrs_pay_dialog";
    }
}
