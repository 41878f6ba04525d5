/*
 * Shows a double-click guide layer at most twice, keeping the count of showings in a static
 * counter that is mirrored to GuideManager under the key key_double_click. show asks GuideManager
 * to load the stored count through GuideLoadCallback, which posts GuideShowTask to the given view
 * group, and that task calls showGuideView with the group's position and height. Dismissing the
 * guide raises the count by one, and markFinished sets it straight to the limit so that later show
 * calls return at once.
 */
package com.quaronia.main.helpers.popups.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaronia.main.R;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.helpers.guide.GuideBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.ui.popupview.PopupDismissListener;
import com.quaronia.ui.popupview.PopupLayer;
import com.quaronia.ui.popupview.PopupShowListener;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

public class DoubleClickGuideManager {

    /**
     * -1 means the count has not been loaded yet; GuideLoadCallback sets it from storage, and
     * saveShownCount never stores -1.
     */
    static int shownCount = -1;
    private static final int maxShownCount = 2;
    private int screenWidth = -1;
    private static final int durationMs = 3000;
    private static final String tag = "DoubleClickGuideManager";
    private static DoubleClickGuideManager instance;

    private PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            PopupHelper.dismiss();
            PopupManager.dismiss();
            saveShownCount(DoubleClickGuideManager.shownCount + 1);
        }
    };

    // cancel on click
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PopupManager.dismiss();
        }
    };

    private DoubleClickGuideManager() {
    }

    public static DoubleClickGuideManager getInstance() {
        if (instance == null) {
            instance = new DoubleClickGuideManager();
        }
        return instance;
    }

    /**
     * Writes are dropped once the current count has reached the limit. For example, a stored "1"
     * loads as 1, one dismissal stores "2", and the next show returns early.
     */
    private void saveShownCount(int newCount) {
        if (newCount == -1 || shownCount >= maxShownCount) {
            return;
        }
        shownCount = newCount;
        GuideManager.getInstance().saveValueAsync("key_double_click", String.valueOf(newCount));
    }

    /**
     * Centers a 136dp by 65dp guide horizontally on the screen and vertically within the parent.
     * For example, with a 1080px screen, dp2px(136)=408, dp2px(65)=195 and a parent at top 200
     * with height 300: xPos = (1080-408)/2 = 336 and yPos = 200 + (300-195)/2 = 252. The Context
     * is cast to Activity for GuideBuilder, and the screen width is read once and then cached.
     */
    final void showGuideView(Context context, ViewGroup guideContainer, int parentLeft, int parentTop, int parentHeight) {
        if (screenWidth == -1) {
            screenWidth = ScreenUtils.getScreenWidthPx();
        }
        int xPos = (screenWidth - ScreenUtils.dp2px(136.f)) / 2;
        int yPos = parentTop + (parentHeight - ScreenUtils.dp2px(65.f)) / 2;
        Log.i(tag, String.format("showGuideView  heigh %d, xPos = %d, yPos = %d", parentHeight, xPos, yPos));
        GuideBuilder.builder((Activity) context, "double_click")
                .setCancelOnTouchOutside(false)
                .setContainer(R.id.main)
                .setLayout(R.layout.view_double_click_guide)
                .setCancelable(true)
                .setShowMask(true)
                .setOnlyShowOnce(true)
                .setShowListener(new PopupShowListener() {
                    @Override
                    public void onShow(PopupLayer layer) {

                    }
                })
                .setDismissListener(new PopupDismissListener() {
                    @Override
                    public void onDismiss(PopupLayer layer) {
                        saveShownCount(shownCount + 1);
                    }
                })
                .setOffsetX(xPos)
                .setOffsetY(yPos)
                .show();
    }

    /**
     * An in-memory count at the limit returns before any load. Otherwise the guide appears only
     * once GuideManager reports the stored value to the callback.
     */
    public void show(Context context, ViewGroup viewGroup) {
        if (shownCount >= maxShownCount) {
            return;
        }
        try {
            GuideManager.getInstance().loadValue("key_double_click", new GuideLoadCallback(this, viewGroup, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the limit unless the count has already reached it, so that later show calls return
     * early.
     */
    public void markFinished() {
        saveShownCount(maxShownCount);
    }
}
