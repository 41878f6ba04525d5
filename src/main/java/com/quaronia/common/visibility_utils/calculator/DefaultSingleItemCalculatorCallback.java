package com.quaronia.common.visibility_utils.calculator;

import android.view.View;

import com.quaronia.common.visibility_utils.items.ListItem;

/**
 * Activates the new current item and deactivates the old one through ListItem.
 */
public class DefaultSingleItemCalculatorCallback implements SingleListViewItemActiveCalculator.Callback<ListItem> {
    @Override
    public void activateNewCurrentItem(ListItem item, View view, int position) {
        item.setActive(view, position);
    }

    @Override
    public void deactivateCurrentItem(ListItem item, View view, int position) {
        item.deactivate(view, position);
    }
}
