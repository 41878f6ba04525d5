/*
 * Placeholder row for an empty ranking list; its height and message come from an AmountLabel
 * carried by the bound data.
 */
package com.quaronia.main.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.coin.data.AmountLabel;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.ranking_empty_view)
public class RankingEmptyView extends BaseItemView {

    @ViewById(R.id.msg_text)
    public TextView messageText;
    @ViewById(R.id.empty_layout)
    public RelativeLayout emptyLayout;

    private AmountLabel emptyData;

    public RankingEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingEmptyView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // With no data or no item, the view keeps its previous height and text. Otherwise amount
        // is used directly as a pixel height: an amount of 300 makes the empty area 300 px tall.
        if (data != null && data.getItem() != null) {
            emptyData = (AmountLabel) data.getItem();
            ViewGroup.LayoutParams lp = emptyLayout.getLayoutParams();
            lp.height = emptyData.amount;
            emptyLayout.setLayoutParams(lp);
            messageText.setText(emptyData.label);
        }
    }
}
