/*
 * Shows one cell of the horizontal sub-menu, with an icon, a title and a count badge taken from a
 * SubInfos. bind fills the views from the data and keeps the SubInfos for click handling. The
 * constructor installs an internal View click handler that passes the last bound SubInfos to the
 * menu's ItemClickListener. The view fields are filled by the generated subclass after inflation,
 * so bind may only run on an instance made through that subclass.
 */
package com.quaronia.main.shop.trade.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.TradeEntranceData;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_entrance_buy_menu_item)
public class TradeEntranceBuySubMenuItemView extends RelativeLayout implements ViewWrapper.ViewBinder<TradeEntranceData.SubInfos> {

    private static final String TAG = "TradeEntranceBuySubMenuItemView";
    /**
     * Counts above this are shown as "99+" so the badge text stays short.
     */
    private static final int MAX_BADGE_COUNT = 99;
    @ViewById(R.id.icon)
    protected SquareDraweeView iconView;

    @ViewById(R.id.tab_red)
    protected TextView tabRedView;

    @ViewById(R.id.tv_name)
    protected TextView nameView;

    /**
     * Last bound data; the click handler reads it at tap time, not at bind time.
     */
    TradeEntranceData.SubInfos subInfos;
    private TradeEntranceBuySubMenuView.ItemClickListener clickListener;

    public TradeEntranceBuySubMenuItemView(Context context) {
        super(context);
        // itemClickHandler is a View.OnClickListener, so this calls View's own setOnClickListener,
        // not the overload below. Field initialisers run before this constructor body, so the
        // handler already exists here.
        setOnClickListener(itemClickHandler);
    }

    @Override
    public void bind(TradeEntranceData.SubInfos subInfos) {
        if (subInfos == null) {
            return;
        }
        this.subInfos = subInfos;
        // An empty icon or title clears whatever an earlier bind put there.
        if (!TextUtils.isEmpty(this.subInfos.icon)) {
            Uri uri = Uri.parse(this.subInfos.icon);
            this.iconView.setUri(uri);
        } else {
            // The cast picks the String overload of setUri, which clears the image left from an
            // earlier bind.
            this.iconView.setUri((String) null);
        }
        if (!TextUtils.isEmpty(this.subInfos.title)) {
            this.nameView.setText(subInfos.title);
        } else {
            this.nameView.setText("");
        }
        // Example: num 150 gives "99+" and num 7 gives "7"; the text is only shown when num is
        // above 0.
        String badgeContent = subInfos.num > MAX_BADGE_COUNT ? "99+" : subInfos.num + "";
        if (subInfos.num > 0) {
            this.tabRedView.setVisibility(View.VISIBLE);
            this.tabRedView.setText(badgeContent);
        } else {
            // A zero or negative count hides the badge and frees its space.
            this.tabRedView.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener itemClickHandler = new OnClickListener() {
        public void onClick(View v) {
            // The listener is whichever one was set last, and the data is the SubInfos from the
            // most recent bind.
            clickListener.onItemClick(subInfos);
        }
    };

    /**
     * This overload takes the menu's own listener type, so it stores the callback without
     * replacing the View click handler set in the constructor.
     */
    public void setOnClickListener(TradeEntranceBuySubMenuView.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
