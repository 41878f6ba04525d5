/*
 * Keeps one static PopupWindow and runs its whole life. Each show method builds the window from a
 * PopupBuilder through setupPopup, which first dismisses any earlier popup. The actual show step
 * is then handed to Worker.postMain, and the method ends by calling PopupHelper.showWithStyle.
 * dismiss tears the window down and clears the shared field. When the builder enables it,
 * handleOutsideTouch is installed as the window's touch interceptor and closes the popup on
 * touches outside its content. Because every method reads the same popupWindow field, showing a
 * new popup replaces the old one.
 */
package com.quaronia.ui.popups;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

public class PopupManager {

    /**
     * Log tag for the size trace in setupPopup and the trace in showAtLocation.
     */
    private static final String TAG = "c";
    /**
     * The only window, shared by every method here. setupPopup replaces it and dismiss sets it to
     * null. The posted show steps read it when they run, not when they were posted.
     */
    private static PopupWindow popupWindow;

    /**
     * Returns false, meaning the touch is not consumed, when no popup is showing, the event is
     * null, the target view is missing, or the point is inside the target. Otherwise it dismisses
     * the popup and returns true, so PopupWindow treats the touch as consumed.
     */
    public static boolean handleOutsideTouch(final PopupBuilder builder, MotionEvent event) {
        if (popupWindow != null && event != null && isPopupShowing()) {
            final View content = popupWindow.getContentView();
            // A positive getAnimationStyle() is used as a view id to find a child inside the
            // content. Otherwise the whole content view is the area tested.
            final View contentView = builder.getAnimationStyle() > 0 ? content.findViewById(builder.getAnimationStyle()) : content;
            if (contentView == null) {
                return false;
            }
            int[] pos = new int[2];
            contentView.getLocationOnScreen(pos);
            int screenX = (int) event.getX();
            int screenY = (int) event.getY();
            // The bounds are strict. With pos (100, 200), width 300 and height 150, the point
            // (150, 250) is inside and returns false, while (100, 250) on the left edge counts as
            // outside and dismisses.
            if (pos[0] < screenX && pos[1] < screenY && screenX < pos[0] + contentView.getWidth() && screenY < pos[1] + contentView.getHeight()) {
                return false;
            } else {
                dismiss();
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Builds a new window from the builder and stores it in popupWindow but does not show it. The
     * posted show step relies on this having run first.
     */
    private static void setupPopup(Context context, final PopupBuilder dialog) throws Exception {
        dismiss();
        View view = dialog.getAnchorView();
        if (view == null) {
            // With no anchor view set, the layout whose resource id is getYOffset() is inflated
            // and stored back into the builder, so a later call with the same builder reuses that
            // view.
            view = LayoutInflater.from(context).inflate(dialog.getYOffset(), null);
            dialog.setAnchorView(view);
        }
        if (dialog.getOnTouchListener() != null) {
            view.setOnTouchListener(dialog.getOnTouchListener());
        }
        if (dialog.getOnClickListener() != null) {
            view.setOnClickListener(dialog.getOnClickListener());
        }
        // The init listener runs after the view listeners are attached but before the window is
        // built, so the size and flags read below still reflect anything it changes.
        if (dialog.getOnInitListener() != null) {
            dialog.getOnInitListener().initialize(dialog);
        }
        Log.d(TAG, "dialog.getViewWidth() is: " + dialog.getWidth() + "dialog.getViewHeight() is: " + dialog.getHeight());
        popupWindow = new PopupWindow(view, dialog.getWidth(), dialog.getHeight());
        popupWindow.setTouchable(dialog.isDismissOnTouchOutside());
        popupWindow.setOutsideTouchable(dialog.isTouchInterceptable());
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(dialog.isFocusable());
        popupWindow.getContentView().setFocusable(dialog.isOutsideTouchable());
        popupWindow.setFocusable(dialog.isOutsideTouchable());
        // Zero keeps the window's default animation style.
        if (dialog.getXOffset() != 0) {
            popupWindow.setAnimationStyle(dialog.getXOffset());
        }
        if (dialog.getOnDismissListener() != null) {
            popupWindow.setOnDismissListener(dialog.getOnDismissListener());
        }
        // Only when isAnimationEnabled() is true are touches routed to handleOutsideTouch. A true
        // result from it consumes the touch.
        if (dialog.isAnimationEnabled()) {
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    return handleOutsideTouch(dialog, event);
                }
            });
        }
    }

    /**
     * Closes the window if it is showing and drops the reference even if it is not, then calls
     * PopupHelper.dismiss(). Any exception is printed and swallowed, so this can be called when
     * nothing is open.
     */
    public static void dismiss() {
        try {
            if (isPopupShowing() && popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }

            if (popupWindow != null) {
                popupWindow = null;
            }

            PopupHelper.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like isShowing, but returns false instead of throwing if the check fails.
     */
    public static boolean isPopupShowing() {
        try {
            return null != popupWindow && popupWindow.isShowing();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the four-argument showAsDropDown, which takes a gravity and requires API 19, hence the
     * KITKAT target.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void showAsDropDownWithGravity(final Context context, final PopupBuilder builder) {
        final WeakReference<Context> activityRef = new WeakReference<>(context);
        try {
            // If a popup is already showing, the whole call does nothing, including the
            // PopupHelper.showWithStyle call at the end, and the new builder is ignored.
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }

            setupPopup(context, builder);
            // getAnimationDuration() is passed as the second argument to postMain. The context is
            // held weakly, so a context that has been collected or is not an Activity makes the
            // cast or call fail, and that exception is printed.
            Worker.postMain(new Runnable() {
                                public void run() {
                                    try {
                                        if (!((Activity) activityRef.get()).isFinishing()) {
                                            // For a non-touchable builder, both offsets are
                                            // converted with dp2px and written back, so the
                                            // builder holds the converted values from then on.
                                            if (!builder.isTouchable()) {
                                                builder.setGravity(ScreenUtils.dp2px(builder.getGravity()));
                                                builder.setMarginBottom(ScreenUtils.dp2px(builder.getMarginBottom()));
                                            }

                                            // The anchor is the custom view if one is set,
                                            // otherwise the activity view whose id is
                                            // getSpacing(). getGravity() and getMarginBottom() are
                                            // the x and y offsets, and getPopupWidth() is passed
                                            // as the gravity.
                                            View activity = builder.getCustomView() != null ? builder.getCustomView() : ((Activity) activityRef.get()).findViewById(builder.getSpacing());
                                            popupWindow.showAsDropDown(activity, builder.getGravity(), builder.getMarginBottom(), builder.getPopupWidth());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                    , builder.getAnimationDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when setupPopup threw, because that exception is caught above. The cast
        // requires the context to be an Activity.
        PopupHelper.showWithStyle((Activity) context, builder.getOnStateChangeListener(), builder.isCancelable());
    }

    /**
     * Same flow as showAsDropDownWithGravity, but the three-argument showAsDropDown is used, so
     * getPopupWidth() plays no part.
     */
    public static void showAsDropDown(final Context context, final PopupBuilder builder) {
        final WeakReference<Context> activityRef = new WeakReference<>(context);
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }

            setupPopup(context, builder);
            Worker.postMain(new Runnable() {
                                public void run() {
                                    try {
                                        if(!((Activity) activityRef.get()).isFinishing()){
                                            if (!builder.isTouchable()) {
                                                builder.setGravity(ScreenUtils.dp2px(builder.getGravity()));
                                                builder.setMarginBottom(ScreenUtils.dp2px(builder.getMarginBottom()));
                                            }

                                            View activity = builder.getCustomView() != null ? builder.getCustomView() : ((Activity) activityRef.get()).findViewById(builder.getSpacing());
                                            popupWindow.showAsDropDown(activity, builder.getGravity(), builder.getMarginBottom());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                    , builder.getAnimationDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PopupHelper.showWithStyle((Activity) context, builder.getOnStateChangeListener(), builder.isCancelable());
    }

    /**
     * Does not return early when a popup is showing. setupPopup dismisses that popup and replaces
     * it.
     */
    public static void showAtLocation(final Context context, final PopupBuilder builder) {
        final WeakReference<Context> activityRef = new WeakReference<>(context);

        try {
            Log.e(TAG, "showAtLocation " + (popupWindow == null));
            setupPopup(activityRef.get(), builder);
            Worker.postMain(new Runnable() {
                                public void run() {
                                    try {
                                        if(!((Activity) activityRef.get()).isFinishing()){
                                            if (!builder.isTouchable()) {
                                                builder.setGravity(ScreenUtils.dp2px(builder.getGravity()));
                                                builder.setMarginBottom(ScreenUtils.dp2px(builder.getMarginBottom()));
                                            }

                                            final View activity = builder.getCustomView() != null ? builder.getCustomView() : ((Activity) activityRef.get()).findViewById(builder.getSpacing());
                                            // The final show is posted again onto the anchor
                                            // view's queue. getPopupWidth() is the gravity, and
                                            // getGravity() and getMarginBottom() are x and y.
                                            activity.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        popupWindow.showAtLocation(activity, builder.getPopupWidth(), builder.getGravity(), builder.getMarginBottom());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    , builder.getAnimationDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Guarded separately so that a non-Activity context or a PopupHelper failure is printed
        // rather than thrown.
        try {
            PopupHelper.showWithStyle((Activity) context, builder.getOnStateChangeListener(), builder.isCancelable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same check as isPopupShowing, without the exception guard.
     */
    public static boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }
}
