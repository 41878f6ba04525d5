/*
 * Full-screen picture page for one cover. Once its views are bound, setupPhotoView attaches scale,
 * tap, load and long-press listeners to the PhotoView, loads the cover URL and shows the page
 * label. showPopup builds a bottom popup whose save and cancel buttons are wired to listener
 * objects that get the fragment and activity. The popup is kept in a static field that
 * getPopupWindow exposes and onDestroy clears. cover and picNumInfo have to be set before
 * setupPhotoView runs.
 */
package com.quaronia.main.views.trendgoodsview;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsCoverData;

import unnamed.AppUtils;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.DismissListener;
import unnamed.ExitTapListener;
import unnamed.LongPressListener;
import unnamed.PhotoControllerListener;
import unnamed.ScaleChangeListener;
import unnamed.TapListener;

public class TrendGoodsPicShowFragmentV2 extends BaseFragment {
    /**
     * Picture to show; when it is null, setupPhotoView returns before wiring any listener or
     * loading anything.
     */
    public TrendGoodsCoverData.TrendGoodsCover cover;

    /**
     * Label text that setupPhotoView puts into picNumView unchanged.
     */
    public String picNumInfo;

    //Views
    public RelativeLayout layout;

    protected TextView picNumView;

    public PhotoView photoView;

    public ProgressBar progressBar;

    /**
     * Static, so it is shared by every instance and holds only the most recently created popup. It
     * is null until showPopup first runs, and again once a fragment of the popup's activity is
     * destroyed.
     */
    private static PopupWindow popupWindow;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is dropped only when its content view's context is this fragment's activity,
        // so a popup shown for another activity stays reachable.
        if (popupWindow != null && popupWindow.getContentView().getContext() == getActivity()) {
            popupWindow = null;
        }
    }

    public final void setupPhotoView() {
        // Runs from view binding, so without a cover the photo view keeps no listeners and loads
        // no image.
        if (cover == null) {
            return;
        }

        photoView.setOnScaleChangeListener(new ScaleChangeListener(this));

        photoView.setOnViewTapListener(new TapListener(this));

        photoView.setBaseControllerListener(new PhotoControllerListener(this));

        photoView.setOnLongClickListener(new LongPressListener(this));

        photoView.setOnViewTapListener(new ExitTapListener(this));

        photoView.setImageUri(cover.picUrl);

        picNumView.setText(picNumInfo);
    }

    /**
     * 显示Popup
     */
    public static void showPopup(TrendGoodsPicShowFragmentV2 fragment, Activity activity) {
        final Activity parent = activity;
        // Inflated with no parent, so the root's layout params are not applied; the popup's size
        // comes from the PopupWindow constructor instead.
        View popUpWindowView = parent.getLayoutInflater().inflate(
                R.layout.trend_goods_pic_show_fragment_v2_pop_up_window_view, null);

        Button clear = (Button) popUpWindowView.findViewById(R.id.save);
        Button endSync = (Button) popUpWindowView.findViewById(R.id.cancel);
        // The save listener gets both the fragment and the activity, the cancel listener only the
        // fragment.
        clear.setOnClickListener(new ConfirmClickListener(fragment, parent));
        endSync.setOnClickListener(new CancelClickListener(fragment));
        // Full width, content height, and the third argument makes the popup focusable so it takes
        // input ahead of the activity window.
        popupWindow = new PopupWindow(popUpWindowView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        android.graphics.Bitmap bitmap = null;
        // The background drawable is built from a null bitmap, so the popup has a background
        // drawable that draws no image.
        BitmapDrawable background = new BitmapDrawable(parent.getResources(), bitmap);
        popupWindow.setBackgroundDrawable(background);
        // Making the content focusable in touch mode lets it hold focus while the popup is shown.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.setOnDismissListener(new DismissListener(fragment, parent));
        popupWindow.setAnimationStyle(R.style.trend_goods_pic_show_fragment_v2_animation_style);

        // A failure while showing is only printed, so the notification below still runs.
        try {
            popupWindow.showAtLocation(
                    parent.findViewById(android.R.id.content).getRootView(),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.showAsDropDown(popUpWindowView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when showing failed, and its own failure is likewise only printed.
        try {
            AppUtils.onPopupShown(parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until showPopup has run at least once, and again once a fragment of the popup's
     * activity is destroyed.
     */
    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
