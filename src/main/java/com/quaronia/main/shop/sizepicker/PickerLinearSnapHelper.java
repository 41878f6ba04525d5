/*
 * LinearSnapHelper whose fling handling can be switched off: when snapEnabled is false, onFling
 * returns false without asking the parent class.
 */
package com.quaronia.main.shop.sizepicker;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * 选号器 锁住滚动用的
 */
public class PickerLinearSnapHelper extends LinearSnapHelper {
    private boolean snapEnabled = true;

    public void setSnapEnabled(boolean enabled) {
        this.snapEnabled = enabled;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY){
        return this.snapEnabled && super.onFling(velocityX, velocityY);
    }
}
