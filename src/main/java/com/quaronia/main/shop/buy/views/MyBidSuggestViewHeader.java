/*
 * Header row of the suggestion list that shows the list title and a selector for the sku type
 * filter. Tapping the selector builds a drop-down popup from the bound filter entries. Picking an
 * entry updates the selector text, remembers its type in selectedId and posts it on the default
 * EventBus as a NameHolder. bindData shows the server's default entry by index only until a choice
 * exists; after that it shows the entry matching selectedId, so the user's pick survives
 * rebinding.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.MyBidSuggestListData;
import com.quaronia.main.shop.storage.views.adapter.MenuAdapter;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.ScreenUtils;

import app.events.NameHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.item_bid_suggest_listview_header)
public class MyBidSuggestViewHeader extends BaseItemView {
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_select)
    TextView selectView;
    MyBidSuggestListData listData;
    /**
     * The popup content and its adapter are created together on the first buildPopup and reused
     * for every later popup.
     */
    private View popupView;
    private MenuAdapter menuAdapter;
    /**
     * Empty means no type has been chosen yet; bindData then takes the default from filter.index.
     */
    private String selectedId = "";

    public MyBidSuggestViewHeader(Context context) {
        super(context);
    }

    /**
     * The popup view is inflated once and reused. Its menu is refilled from typeFilter on every
     * build.
     */
    private PopupBuilder buildPopup(MyBidSuggestListData.TypeFilter typeFilter) {
        if (popupView == null) {
            popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_select, null);
            RecyclerView skuMenuView = popupView.findViewById(R.id.menu);
            skuMenuView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), R.color.split_line_color, 0, ScreenUtils.dp2px(8.0F), ScreenUtils.dp2px(8.0F)));
            skuMenuView.setLayoutManager(new LinearLayoutManager(getContext()));
            menuAdapter = new MenuAdapter();
            menuAdapter.setOnItemClickListener(view -> onSkuTypeSelected(menuAdapter, view));
            skuMenuView.setAdapter(menuAdapter);
        }
        // Entries are replaced on every build, so a popup opened after a rebind lists the current
        // filter.
        menuAdapter.update(typeFilter.list);
        PopupBuilder pb = new PopupBuilder();
        // Tapping the popup closes it, and its dismiss listener also closes anything open through
        // PopupHelper; a touch outside dismisses it but it is not cancelable, it is 88dp wide and
        // it opens with no animation.
        pb.setAnchorView(popupView).setOnDismissListener(MyBidSuggestViewHeader::closePopups).setOnClickListener(MyBidSuggestViewHeader::onPopupDismiss).setSpacing(R.id.tv_select).setDismissOnTouchOutside(true).setWidth(ScreenUtils.dp2px(88.0F)).setMarginBottom(0).setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT).setCancelable(false).setAnimationDuration(0);
        return pb;
    }

    private void onSkuTypeSelected(MenuAdapter adapter, View view) {
        // The clicked row's position is read from its tag and used to fetch the entry from the
        // adapter.
        int position = (int) view.getTag();
        MyBidSuggestListData.SkuType typeSelected = (MyBidSuggestListData.SkuType) adapter.getItem(position);
        // An entry with no name changes nothing but still closes the popup; a named entry with an
        // empty type updates the text only, without changing selectedId or posting an event.
        if (typeSelected != null && !TextUtils.isEmpty(typeSelected.name)) {
            selectView.setText(typeSelected.name);
            if (!TextUtils.isEmpty(typeSelected.type)) {
                selectedId = typeSelected.type;
                EventBus.getDefault().post(new NameHolder(selectedId));
            }
        }
        PopupManager.dismiss();
    }

    private static void closePopups() {
        PopupHelper.dismiss();
        PopupManager.dismiss();
    }

    private void showFilterPopup() {
        // Does nothing until bindData has stored data that has a filter.
        if (listData != null && listData.filter != null) {
            PopupManager.showAsDropDown(getContext(), buildPopup(listData.filter));
        }
    }


    @Override
    protected void bindData() {
        try {
            // Any failure below, including a cast or number parse error, is printed and leaves the
            // header as it was.
            listData = (MyBidSuggestListData) data.getItem();
            if (listData == null) {
                return;
            }
            if (!TextUtils.isEmpty(listData.title)) {
                titleView.setText(listData.title);
            } else if (!TextUtils.isEmpty(listData.title)) {
                titleView.setText(listData.title);
            }
            // The selector is only made visible when the filter has entries.
            if (listData.filter != null && listData.filter.list != null && !listData.filter.list.isEmpty()) {
                selectView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(selectedId)) {
                    int index = -1;
                    if (listData.filter.index != null) {
                        // index arrives as text: e.g. "1" with three entries picks the second,
                        // while "-1", "3" or a missing index shows no default and leaves
                        // selectedId empty; a non-number throws into the catch.
                        index = Integer.parseInt(listData.filter.index);
                    }
                    if (index >= 0 && index < listData.filter.list.size()) {
                        MyBidSuggestListData.SkuType skuTypeSelected = listData.filter.list.get(index);
                        if (skuTypeSelected != null && !TextUtils.isEmpty(skuTypeSelected.name)) {
                            selectView.setText(skuTypeSelected.name);
                            if (!TextUtils.isEmpty(skuTypeSelected.type)) {
                                selectedId = skuTypeSelected.type;
                            }
                        }
                    }
                } else {
                    // Every entry is checked with no early exit, so if several share selectedId
                    // the last one's name wins; if none matches, the text stays as it is.
                    for (int i = 0; i < listData.filter.list.size(); i++) {
                        MyBidSuggestListData.SkuType skuType = listData.filter.list.get(i);
                        if (skuType != null && !TextUtils.isEmpty(skuType.type) && skuType.type.equals(selectedId)) {
                            selectView.setText(skuType.name);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onPopupDismiss(View v) {
        PopupManager.dismiss();
    }

    private void onSelectClick(View v) {
        showFilterPopup();
    }

    @AfterViews
    public void initViews() {
        // The selector tap is the only way to open the filter popup.
        selectView.setOnClickListener(this::onSelectClick);
    }
}
