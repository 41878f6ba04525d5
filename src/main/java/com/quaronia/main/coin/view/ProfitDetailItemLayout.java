/*
 * Vertical list of profit detail rows. Each row is built from a ProfitInfo.Item with a title, a
 * subtitle and an optional link that opens in WebViewActivityV2, and setData rebuilds every row on
 * each call.
 */
package com.quaronia.main.coin.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.coin.data.ProfitInfo;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class ProfitDetailItemLayout extends LinearLayout {

    public ProfitDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
    }

    private void onItemClicked(ProfitInfo.Item item, View v) {
        // Rows with a null or empty clickUrl stay clickable but do nothing.
        if (TextUtils.isEmpty(item.clickUrl)) {
            return;
        }

        openUrl(item.clickUrl);
    }

    public void setData(List<ProfitInfo.Item> items) {
        // Old rows are dropped first, so repeated calls replace the rows rather than append to
        // them; an empty list leaves the layout empty.
        removeAllViews();

        for (ProfitInfo.Item item : items) {
            // Inflating with a null parent ignores the size set on the row layout's root, so the
            // explicit params below make each row full width and 56 dp high.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_profit_detail_item, null);
            TextView itemTitle = itemView.findViewById(R.id.item_title);
            TextView itemDesc = itemView.findViewById(R.id.item_desc);

            itemTitle.setText(item.title);
            itemDesc.setText(item.subTitle);

            itemView.setOnClickListener(v -> {
                onItemClicked(item, v);
            });

            addView(itemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(56.0f)));
        }
    }
}
