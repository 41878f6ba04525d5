package com.quaronia.main.videoeditor.views.clips;

/**
 * Bounds are the sliders' x coordinates in pixels, reported during a drag and at release.
 */
public interface SliderListener {
    /**
     * 滑动开始
     */
    void onSliderStart();

    /**
     * 滑动过程中
     *
     * @param startBound 左侧slider左边界
     * @param rightBound 右侧slider右边界
     */
    void onSliderChange(int startBound, int rightBound);

    /**
     * 滑动结束
     *
     * @param seekTime   滑动结束时对应的时长
     * @param startBound 左侧slider左边界
     * @param rightBound 右侧slider右边界
     */
    void onSliderSeek(long seekTime, int startBound, int rightBound);
}
