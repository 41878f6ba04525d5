package com.quaronia.main.utils.guide.model;

import android.view.View;
import android.view.animation.Animation;

import com.quaronia.main.utils.guide.core.GuideController;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: a background colour with holes over the highlighted views, a layout
 * inflated on top, and whether a tap anywhere moves on.
 */
public class GuidePage {

    /**
     * Called once the page's layout is inflated into the guide layer.
     */
    public interface OnLayoutInflatedListener {
        void onLayoutInflated(View view, GuideController controller);
    }

    public final List<HighLight> highLights = new ArrayList<>();
    public int backgroundColor = 0xb2000000;
    public int layoutRes;
    public boolean everywhereCancelable = true;
    public Animation enterAnimation;
    public OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public static GuidePage create() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        highLights.add(new HighLight(view, shape, round, padding, options));
        return this;
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, HighlightOptions options) {
        return addHighLight(view, shape, 0, 0, options);
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public GuidePage backgroundColor(int color) {
        return setBackgroundColor(color);
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage layoutRes(int layoutRes) {
        return setLayoutRes(layoutRes);
    }

    /**
     * true: a tap outside the highlights moves to the next page (or ends the guide).
     */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage cancelable(boolean cancelable) {
        return setEverywhereCancelable(cancelable);
    }

    public GuidePage setEnterAnimation(Animation animation) {
        enterAnimation = animation;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        onLayoutInflatedListener = listener;
        return this;
    }

    public GuidePage onLayoutInflated(OnLayoutInflatedListener listener) {
        return setOnLayoutInflatedListener(listener);
    }
}
