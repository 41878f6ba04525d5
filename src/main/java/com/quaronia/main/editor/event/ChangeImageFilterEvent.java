/*
 * Event carrying a new filter for the image, plus whether the change animates and a starting
 * intensity. The constructors fill more fields as they take more arguments. Values a constructor
 * omits keep their defaults, so animation is on and intensity is 0 unless they are passed.
 */
package com.quaronia.main.editor.event;

import com.quaronia.main.editor.bean.FilterOption;

/**
 * 更改图片滤镜
 *
 */
public class ChangeImageFilterEvent {

    public FilterOption filter;
    public boolean animate = true;
    public int intensity = 0;
    public ChangeImageFilterEvent(FilterOption filter) {
        this.filter = filter;
    }

    /**
     * 更改图片滤镜, 同时设置是否开启动画
     * @param animate 是否开启动画
     */
    public ChangeImageFilterEvent(FilterOption filter, boolean animate) {
        this.filter = filter;
        this.animate = animate;
    }

    /**
     * 更改图片滤镜, 同时设置是否开启动画
     * @param animate 是否开启动画
     * @param intensity 启始滤镜强度
     */
    public ChangeImageFilterEvent(FilterOption filter, boolean animate, int intensity) {
        this.filter = filter;
        this.animate = animate;
        this.intensity = intensity;
    }
}
