/*
 * Tracks one full-screen background layer at a time over an Activity's content, through a weak
 * reference in a static field. showWithStyle first fades out the layer currently referenced, then
 * builds a new RelativeLayout, colors it by style and attaches it with a fade-in; dismiss removes
 * the layer at once and clears the reference, while fadeOut animates the removal but leaves the
 * reference in place. Exceptions during attaching or removal are printed, not rethrown.
 */
package com.quaronia.ui.popups;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.ui.R;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;

/**
 * Display overlay on the Activity, which will mask any UI operations。
 */
public class PopupHelper {
    private final static String TAG = "PopupHelper";

    /**
     * Weak, so the static field alone does not keep the layer alive; while it is attached the view
     * tree holds it, and get() may return null once nothing else does.
     */
    private static WeakReference<RelativeLayout> overlay;

    public enum BackgroundStyle {
        DARK,
        WHITE,
        DEFINE,
        TRANSPARENT
    }

    /**
     * 移除背景
     */
    public static void dismiss() {
        try {
            // Both checks are needed: the field is null after an earlier dismiss, and the referent
            // may already be collected.
            if (overlay != null && overlay.get() != null) {
                ((ViewGroup) overlay.get().getParent()).removeView(overlay.get());
                overlay.clear();
                overlay = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除背景带动画
     */
    public static void fadeOut(Context activity) {
        if (overlay == null || overlay.get() == null) {
            return;
        }

        // keep the faded view so a newer overlay is not removed by this animation
        final RelativeLayout view = overlay.get();
        // Fades alpha from 1 to 0 over 200 ms, the same length as the fade-in in attachOverlay.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.v(TAG, "onAnimationEnd");
                // Removal runs from a Runnable given to Worker.postMain with the argument 50; if
                // the view has no parent by then, the failing cast is caught and printed.
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((ViewGroup) view.getParent()).removeView(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 50);
            }
        });
        animator.start();
    }

    /**
     * 背景层添加动画
     */
    private static void attachOverlay(Activity activity, RelativeLayout view) {
        WeakReference<Activity> activ = new WeakReference<Activity>(activity);
        try {
            // Adding a view that already has a parent would throw, so an attached view is left
            // alone and gets no second fade-in.
            if (view.getParent() == null) {
                activ.get().addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(200).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示背景
     */
    public static void showWithStyle(Activity activity, BackgroundStyle style, boolean cancelable) {
        // The old layer is faded before the reference is replaced and the new layer is added right
        // after, so both can be on screen during the 200 ms fade.
        fadeOut(activity);
        if (overlay != null) {
            overlay.clear();
            overlay = null;
        }
        RelativeLayout view = new RelativeLayout(activity);
        overlay = new WeakReference<RelativeLayout>(view);

        switch (style) {
            case DARK:
                view.setBackgroundColor(Color.parseColor("#cc000000"));
                break;
            case WHITE:
                view.setBackgroundResource(R.color.overlay_white);
                break;
            case TRANSPARENT:
                view.setBackgroundResource(R.color.transparent);
                break;
            // DEFINE has no case of its own and takes this default color.
            default:
                view.setBackgroundColor(Color.parseColor("#99000000"));
                break;
        }
        // A clickable layer consumes touches, so views beneath it get none; with cancelable false
        // the touches pass through to them.
        view.setClickable(cancelable);

        attachOverlay(activity, view);
    }

    /**
     * 按样式名展示背景，"dark"为深色，其它为浅色
     * see {@linkplain PopupHelper#showWithStyle(Activity, BackgroundStyle, boolean)}
     */
    public static void showWithStyleName(Activity activity, String overlayType) {
        // Only the exact lowercase string dark selects DARK; any other value, null included, gives
        // DEFINE, and the layer is always made clickable.
        showWithStyle(activity, "dark".equals(overlayType) ? BackgroundStyle.DARK : BackgroundStyle.DEFINE, true);
    }

    /**
     * 浅色背景，半透明
     */
    public static void show(Activity activity) {
        // light is not dark, so this always ends up with the DEFINE style.
        showWithStyleName(activity, "light");
    }
}
