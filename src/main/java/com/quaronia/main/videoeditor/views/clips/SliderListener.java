/*
 * Callbacks a range-slider view uses to report start signals, live range seeks and settled edges.
 */
package com.quaronia.main.videoeditor.views.clips;

public interface SliderListener {

    void onSliderStart();

    void onSliderSeek(long newDuration, int startX, int endX);

    void onSliderChange(int startX, int endX);

}
