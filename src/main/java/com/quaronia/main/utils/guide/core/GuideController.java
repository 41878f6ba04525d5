package com.quaronia.main.utils.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaronia.main.utils.guide.model.GuidePage;
import com.quaronia.main.utils.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

import listeners.GuideListener;

/**
 * Shows the pages of a guide, one at a time, as a layer over the anchor view (usually the
 * window's decor view). A guide with a label is shown once per label unless alwaysShow is set;
 * the shown labels are kept in the "guide" preferences.
 */
public class GuideController {

    private static final String PREFS = "guide";

    private final Activity activity;
    private final ViewGroup anchor;
    private final String label;
    private final boolean alwaysShow;
    private final GuideListener listener;
    private final List<GuidePage> pages;
    private GuideLayer layer;
    private int current = -1;

    GuideController(Builder builder) {
        this.activity = builder.activity;
        View anchorView = builder.anchor != null ? builder.anchor : activity.getWindow().getDecorView();
        this.anchor = (ViewGroup) anchorView;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.listener = builder.listener;
        this.pages = new ArrayList<>(builder.pages);
    }

    /**
     * Shows the first page, unless this label was shown before (and alwaysShow is off) or there
     * are no pages.
     */
    public void show() {
        if (pages.isEmpty() || isShowing()) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!alwaysShow && !TextUtils.isEmpty(label) && sp.getBoolean(label, false)) {
            return;
        }
        if (!TextUtils.isEmpty(label)) {
            sp.edit().putBoolean(label, true).apply();
        }
        layer = new GuideLayer(activity);
        anchor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The first page is laid out on the next frame, once the caller holds this controller
        // and the highlighted views have their positions.
        final GuideLayer shown = layer;
        anchor.post(() -> {
            if (layer != shown) {
                return;
            }
            showPage(0);
            if (listener != null) {
                listener.onShowed(this);
            }
        });
    }

    /**
     * Replaces the shown page with page index. An index past the last page ends the guide.
     */
    public void showPage(int index) {
        if (layer == null) {
            return;
        }
        if (index < 0 || index >= pages.size()) {
            remove();
            return;
        }
        current = index;
        GuidePage page = pages.get(index);
        layer.removeAllViews();
        layer.page = page;
        if (page.layoutRes != 0) {
            View view = LayoutInflater.from(activity).inflate(page.layoutRes, layer, false);
            layer.addView(view);
            if (page.onLayoutInflatedListener != null) {
                page.onLayoutInflatedListener.onLayoutInflated(view, this);
            }
        }
        if (page.enterAnimation != null) {
            layer.startAnimation(page.enterAnimation);
        }
        layer.invalidate();
    }

    public boolean isShowing() {
        return layer != null && layer.getParent() != null;
    }

    /**
     * Takes the guide layer away and tells the listener.
     */
    public void remove() {
        if (layer == null) {
            return;
        }
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
        current = -1;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }

    public void dismiss() {
        remove();
    }

    /**
     * A back press while the guide is showing closes it; returns whether the press was taken.
     */
    public boolean handleBack() {
        if (!isShowing()) {
            return false;
        }
        remove();
        return true;
    }

    /**
     * The layer: the page's background with holes over its highlights. A tap inside a highlight
     * runs that highlight's click listener; a tap elsewhere on an everywhere-cancelable page moves
     * to the next page.
     */
    private class GuideLayer extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        GuidePage page;
        private float downX;
        private float downY;

        GuideLayer(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (page == null) {
                return;
            }
            canvas.drawColor(page.backgroundColor);
            for (HighLight h : page.highLights) {
                if (h.view == null) {
                    continue;
                }
                RectF r = h.getRectF(this);
                switch (h.shape) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, h.round, h.round, clearPaint);
                        break;
                    default:
                        canvas.drawRect(r, clearPaint);
                        break;
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP && page != null) {
                for (HighLight h : page.highLights) {
                    if (h.view != null && h.getRectF(this).contains(downX, downY)) {
                        if (h.options != null && h.options.onClickListener != null) {
                            h.options.onClickListener.onClick(h.view);
                        }
                        return true;
                    }
                }
                if (page.everywhereCancelable) {
                    showPage(current + 1);
                }
            }
            return true;
        }
    }

    /**
     * Collects the anchor, label, listener and pages of a guide.
     */
    public static class Builder {
        private final Activity activity;
        private View anchor;
        private String label;
        private boolean alwaysShow;
        private GuideListener listener;
        private final List<GuidePage> pages = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder anchor(View anchor) {
            this.anchor = anchor;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder setLabel(String label) {
            return label(label);
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder listener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder addPage(GuidePage page) {
            pages.add(page);
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            return addPage(page);
        }

        public GuideController build() {
            return new GuideController(this);
        }

        public GuideController show() {
            GuideController controller = build();
            controller.show();
            return controller;
        }
    }
}
