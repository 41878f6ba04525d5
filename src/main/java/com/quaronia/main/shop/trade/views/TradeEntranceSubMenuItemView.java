/*
 * Shows one trade-entrance row, with a title, an optional subtitle, an order count badge, an
 * optional right tip and a nested horizontal sub-menu. bindData reads the TradeEntranceItem from
 * the inherited data, fills the text views and sets their visibility, then bindSubMenu passes the
 * same data to the nested menu. Taps on a sub-menu cell or on the right tip parse that entry's
 * clickUrl and pass it to Router with this view's context. An empty url does nothing.
 */
package com.quaronia.main.shop.trade.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.TradeEntranceData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_trade_entrace_sub_menu_item)
public class TradeEntranceSubMenuItemView extends BaseItemView {
    public static final String TAG = "TradeEntranceItemView";

    @ViewById(R.id.tv_type_name)
    TextView typeNameView;

    @ViewById(R.id.tv_sub_title)
    TextView subTitleView;

    @ViewById(R.id.tv_red_dot)
    TextView redDotView;

    @ViewById(R.id.iv_red_tips)
    ImageView redTipsView;

    @ViewById(R.id.tv_right_tip)
    TextView rightTipView;

    @ViewById(R.id.sub_menu)
    TradeEntranceBuySubMenuView subMenuView;

    public TradeEntranceSubMenuItemView(Context context) {
        super(context);
    }

    public TradeEntranceSubMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeEntranceSubMenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null or empty clickUrl is ignored, so a cell without a link does nothing when tapped.
     */
    private void openSubInfo(TradeEntranceData.SubInfos subInfos) {
        if (!TextUtils.isEmpty(subInfos.clickUrl)) {
            Uri uri = Uri.parse(subInfos.clickUrl);
            Router.handleUrlWithContext(uri, getContext());
        }
    }

    /**
     * The url is read from the item when the tip is tapped; bindData adds this handler only when
     * rightInfos is not null.
     */
    private void openRightTip(TradeEntranceData.TradeEntranceItem rightInfo, View view) {
        if (!TextUtils.isEmpty(rightInfo.rightInfos.clickUrl)) {
            Uri uri = Uri.parse(rightInfo.rightInfos.clickUrl);
            Router.handleUrlWithContext(uri, getContext());
        }
    }

    private void bindSubMenu(TradeEntranceData.TradeEntranceItem entranceItem) {
        // A null or empty list hides the nested menu, so bindData on the nested view does not have
        // to cope with an empty list.
        if (entranceItem.subInfos == null || entranceItem.subInfos.isEmpty()) {
            subMenuView.setVisibility(View.GONE);
            return;
        }
        subMenuView.setVisibility(View.VISIBLE);
        // The nested view gets the whole data object and casts its item to TradeEntranceItem
        // itself.
        subMenuView.setData(this.data);

        // The nested menu hands this listener to each cell as it is bound, so tapping a cell opens
        // that cell's own clickUrl.
        subMenuView.setItemClickListener(subInfos -> openSubInfo(subInfos));
    }

    @Override
    protected void bindData() {
        // Data of any other type returns at once and leaves the views as the earlier bind left
        // them.
        if (!(data.getItem() instanceof TradeEntranceData.TradeEntranceItem)) {
            return;
        }
        TradeEntranceData.TradeEntranceItem entranceItem = (TradeEntranceData.TradeEntranceItem) data.getItem();
        typeNameView.setText(entranceItem.title);
        if (TextUtils.isEmpty(entranceItem.subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(entranceItem.subTitle);
        }

        // The count is shown as it is, with no 99+ cap; for example, orderNum 120 shows "120".
        if (entranceItem.orderNum > 0) {
            redDotView.setVisibility(View.VISIBLE);
            redDotView.setText(String.valueOf(entranceItem.orderNum));
        } else {
            redDotView.setVisibility(View.GONE);
        }

        if (entranceItem.rightInfos != null) {
            if (TextUtils.isEmpty((entranceItem.rightInfos.title))) {
                rightTipView.setVisibility(View.GONE);
            } else {
                rightTipView.setVisibility(View.VISIBLE);
                rightTipView.setText(entranceItem.rightInfos.title);
            }
            // The handler is attached even when the title is empty and the tip is hidden.
            rightTipView.setOnClickListener(v -> openRightTip(entranceItem, v));
        } else {
            // With no rightInfos the old click handler stays, but the tip is hidden and cannot be
            // tapped.
            rightTipView.setVisibility(View.GONE);
        }
        bindSubMenu(entranceItem);
    }
}
