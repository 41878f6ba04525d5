package com.quaronia.main.views;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Drop-down popup for the sort list under a sort bar. Its height is cut to the space left below
 * the anchor, so the list and its dimmed area start right under the bar instead of being moved
 * over it.
 */
public class SortPopupWindow extends PopupWindow {

    public SortPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect visibleFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(visibleFrame);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int spaceBelow = visibleFrame.bottom - location[1] - anchor.getHeight();
        if (spaceBelow > 0) {
            setHeight(spaceBelow);
        }
        super.showAsDropDown(anchor);
    }
}
