/*
 * Holds the Show for a video screen as a single nullable field inside a ViewModel, so the value
 * outlives configuration changes.
 */
package com.quaronia.main.video.vm;

import androidx.lifecycle.ViewModel;

import com.quaronia.main.data.enumerable.Show;

import org.jetbrains.annotations.Nullable;

public final class VideoViewModel extends ViewModel {

    @Nullable
    private Show show;

    @Nullable
    public final Show getShow() {
        return this.show;
    }

    public final void setShow(@Nullable Show show) {
        this.show = show;
    }
}
