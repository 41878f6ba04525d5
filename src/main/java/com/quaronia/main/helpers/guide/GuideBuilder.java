package com.quaronia.main.helpers.guide;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.ui.popupview.PopupDismissListener;
import com.quaronia.ui.popupview.PopupShowListener;
import com.quaronia.ui.popupview.PopupView;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;

/**
 * Builds a one-screen guide (a bubble or a layout over a dimmed or clear backdrop) and shows it in a
 * PopupView added to a container of the activity. The key names the guide; with show-once the
 * guide is shown only while GuideManager holds no "yes" for that key, and "yes" is saved when it
 * is shown.
 */
public class GuideBuilder {
    private static final String TAG = "GuideBuilder";
    private static final int MASK_COLOR = 0x99000000;

    private final WeakReference<Activity> activityRef;
    private final String key;

    private int containerId = android.R.id.content;
    private int layoutRes;
    private View guideView;
    private int type;
    private int backgroundColor;
    private boolean cancelable;
    private boolean dismissOnTouchOutside;
    private boolean dismissOnTouch;
    private boolean showOnce;
    private boolean autoDismiss;
    private int duration;
    private boolean animated;
    private boolean showArrow;
    private int cornerRadius;
    private boolean hasOffset;
    private int offsetX;
    private int offsetY;
    private int topPadding;
    private int rightPadding;
    private PopupShowListener showListener;
    private PopupDismissListener dismissListener;

    private GuideBuilder(Activity activity, String key) {
        this.activityRef = new WeakReference<>(activity);
        this.key = key;
    }

    public static GuideBuilder builder(Activity activity, String key) {
        return new GuideBuilder(activity, key);
    }

    public static GuideBuilder create(Activity activity, String key) {
        return new GuideBuilder(activity, key);
    }

    /**
     * Id of the ViewGroup in the activity that holds the guide; the content view when absent.
     */
    public GuideBuilder setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public GuideBuilder setContainerId(int containerId) {
        return setContainer(containerId);
    }

    public GuideBuilder setAnchorViewId(int anchorViewId) {
        return setContainer(anchorViewId);
    }

    public GuideBuilder setLayout(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuideBuilder setCustomView(View view) {
        this.guideView = view;
        return this;
    }

    public GuideBuilder setGuideView(View view) {
        return setCustomView(view);
    }

    /**
     * Kind of guide, kept for the log line when the guide is shown.
     */
    public GuideBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * The arrow is part of the bubble drawable the callers pass; kept for the log line.
     */
    public GuideBuilder setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }

    /**
     * Corner radius of the guide's frame; these guides draw no frame, so it is kept for the log
     * line.
     */
    public GuideBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public GuideBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public GuideBuilder setShowMask(boolean showMask) {
        this.backgroundColor = showMask ? MASK_COLOR : 0;
        return this;
    }

    /**
     * Back key dismisses the guide.
     */
    public GuideBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * A touch on the backdrop dismisses the guide.
     */
    public GuideBuilder setCancelOnTouchOutside(boolean dismiss) {
        this.dismissOnTouchOutside = dismiss;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean dismiss) {
        return setCancelOnTouchOutside(dismiss);
    }

    public GuideBuilder setDismissOnTouchOutside(boolean dismiss) {
        return setCancelOnTouchOutside(dismiss);
    }

    /**
     * A touch on the guide itself dismisses it.
     */
    public GuideBuilder setDismissOnTouch(boolean dismiss) {
        this.dismissOnTouch = dismiss;
        return this;
    }

    public GuideBuilder setOnlyShowOnce(boolean showOnce) {
        this.showOnce = showOnce;
        return this;
    }

    public GuideBuilder setShowOnce(boolean showOnce) {
        return setOnlyShowOnce(showOnce);
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * Time in ms until an auto-dismissing guide goes away.
     */
    public GuideBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public GuideBuilder setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    /**
     * Offsets place the guide at (x, y) in the container.
     */
    public GuideBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        this.hasOffset = true;
        return this;
    }

    public GuideBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        this.hasOffset = true;
        return this;
    }

    /**
     * Paddings place the guide at the top right corner, this far from the top and right edges.
     */
    public GuideBuilder setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        return this;
    }

    public GuideBuilder setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        return this;
    }

    public GuideBuilder setShowListener(PopupShowListener listener) {
        this.showListener = listener;
        return this;
    }

    public GuideBuilder setDismissListener(PopupDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * With show-once the stored value is read first (on a worker, answered on the main thread).
     */
    public void show() {
        if (!showOnce) {
            showNow();
            return;
        }
        GuideManager.getInstance().loadValue(key, new GuideManager.GuideCallback() {
            @Override
            public void onValueLoaded(String value) {
                if ("yes".equals(value)) {
                    return;
                }
                if (showNow()) {
                    GuideManager.saveValueAsync(key, "yes");
                }
            }
        });
    }

    private boolean showNow() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        try {
            View found = activity.findViewById(containerId);
            ViewGroup container = found instanceof ViewGroup ? (ViewGroup) found
                    : (ViewGroup) activity.findViewById(android.R.id.content);
            View content = guideView;
            if (content == null && layoutRes != 0) {
                content = LayoutInflater.from(activity).inflate(layoutRes, container, false);
            }
            if (container == null || content == null) {
                return false;
            }
            PopupView popup = new PopupView(activity);
            popup.setBackgroundColor(backgroundColor);
            if (hasOffset) {
                popup.setOffset(new Point(offsetX, offsetY));
            } else if (topPadding != 0 || rightPadding != 0) {
                FrameLayout holder = new FrameLayout(activity);
                holder.setPadding(0, topPadding, rightPadding, 0);
                holder.addView(content);
                content = holder;
                popup.setGravity(Gravity.RIGHT);
            } else {
                popup.setGravity(Gravity.CENTER);
            }
            popup.addView(content);
            popup.setDismissOnBackPressed(cancelable)
                    .setDismissOnSelfClick(dismissOnTouchOutside)
                    .setDismissOnChildClick(dismissOnTouch);
            if (autoDismiss && duration > 0) {
                popup.setAutoDismissTime(duration);
            }
            if (animated) {
                popup.setShowAnimation(R.anim.fade_in).setHideAnimation(R.anim.fade_out);
            }
            popup.setShowListener(showListener);
            popup.setDismissListener(dismissListener);
            popup.setParent(container);
            container.addView(popup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            popup.showDelayed();
            Log.i(TAG, "show guide " + key + " type=" + type + " arrow=" + showArrow + " radius=" + cornerRadius);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
