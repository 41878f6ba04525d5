/*
 * Vertically rolling strip built on an AdapterViewFlipper that cycles through a RollAdapter's
 * items. Each new item slides in from 100 px below while the old one slides out to 100 px above,
 * with both moves lasting 500 ms. init creates the flipper with a 1000 ms interval and auto-start
 * on, then adds it at full width. The chainable setters change the stored values and forward them
 * to the flipper. startRolling and stopRolling control playback.
 */
package com.quaronia.main.shop.promisesell.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/***
 * 上下滚动
 */
public class VerticalRollView extends LinearLayout {
    public static final int DEFAULT_FLIP_INTERVAL = 1000;
    public static final int ANIMATION_DURATION = 500;

    private AdapterViewFlipper flipper;
    private ObjectAnimator inAnimator;
    private ObjectAnimator outAnimator;
    private boolean autoStart = true;
    private int flipInterval = DEFAULT_FLIP_INTERVAL;

    public VerticalRollView(Context context) {
        this(context, null);
    }

    public VerticalRollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // The same attrs are passed to the inner flipper as well as to this layout.
        flipper = new AdapterViewFlipper(context, attrs);
        setMeasureWithLargestChildEnabled(false);
        flipper.setAutoStart(autoStart);
        flipper.setFlipInterval(flipInterval);
        // translationY values are pixels, so the distance does not scale with screen density.
        inAnimator = ObjectAnimator.ofFloat(flipper, "translationY", new float[]{100, 0});
        inAnimator.setDuration(ANIMATION_DURATION);
        outAnimator = ObjectAnimator.ofFloat(flipper, "translationY", new float[]{0, -100});
        outAnimator.setDuration(ANIMATION_DURATION);

        flipper.setInAnimation(inAnimator);
        flipper.setOutAnimation(outAnimator);
        /**
         * animateFirstView表示的是否要对第一个View执行动画
         */
        flipper.setAnimateFirstView(false);

        // Full width with wrapped height, so the strip's height follows the item views.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(flipper, layoutParams);
    }

    public VerticalRollView setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        flipper.setAutoStart(autoStart);
        return this;
    }

    public VerticalRollView setFlipInterval(int flipInterval) {
        // Zero or negative intervals are ignored and the current interval is kept.
        if (flipInterval > 0) {
            this.flipInterval = flipInterval;
            flipper.setFlipInterval(this.flipInterval);
        }

        return this;
    }

    /**
     * The animator is used exactly as given; it does not get the default 500 ms duration.
     */
    public VerticalRollView setInAnimator(ObjectAnimator animator) {
        this.inAnimator = animator;
        flipper.setInAnimation(animator);
        return this;
    }

    public VerticalRollView setOutAnimator(ObjectAnimator animator) {
        this.outAnimator = animator;
        flipper.setOutAnimation(animator);
        return this;
    }

    public VerticalRollView setAdapter(RollAdapter rollAdapter) {
        // Items reach the flipper only through this adapter, via the flipper's calls to getView.
        flipper.setAdapter(rollAdapter);
        return this;
    }

    public void startRolling() {
        // Skips the call while the flipper is already flipping.
        if (flipper != null && !flipper.isFlipping()) {
            flipper.startFlipping();
        }
    }

    public void stopRolling() {
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }

    public ObjectAnimator getInAnimator() {
        return inAnimator;
    }

    /**
     * Base adapter that subclasses fill in with createItemView to build a view and bindItem to
     * fill it with data.
     */
    public static abstract class RollAdapter<T> extends BaseAdapter {
        public List<T> items = new ArrayList<>();

        public abstract View createItemView(Context context, T data, int position);
        public abstract void bindItem(View itemView, T data, int position);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            T data = this.items.get(position);
            // A recycled convertView is reused and a new view is created only when none is given,
            // so bindItem runs every time and must reset all shown state.
            View view = convertView;
            if (view == null) {
                view = createItemView(parent.getContext(), data, position);
            }

            bindItem(view, data, position);
            return view;
        }

        @Override
        public int getCount() {
            // Handles the null list that setItems can store.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null while the list is null; an index outside the list throws from List.get.
            return this.items == null ? null : this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the item id.
            return position;
        }

        public void setItems(List<T> items) {
            this.items = items;
            // Tells the flipper to fetch the views again from the new list.
            this.notifyDataSetChanged();
        }
    }
}
