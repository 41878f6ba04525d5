/*
 * Holds everything one deferred layout pass needs and, when run, hands it all to
 * VideoClipsActivity.applyLayoutSizeAsync. The three Ref.FloatRef holders are shared mutable
 * boxes, so the call sees whatever values they hold at run time, not at construction.
 */
package com.quaronia.main.videoeditor.activities

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/**
 * 将布局参数转交给 VideoClipsActivity 处理
 */
internal class ClipsLayoutRunnable(
    private val activity: VideoClipsActivity,
    private val width: Int,
    private val height: Int,
    private val margin: Int,
    private val ratio: Ref.FloatRef,
    private val newRatio: Ref.FloatRef,
    private val count: Int,
    private val thumbWidth: Ref.FloatRef,
    private val params1: ViewGroup.LayoutParams,
    private val params2: ViewGroup.LayoutParams,
    private val params3: ViewGroup.LayoutParams
) : Runnable {

    override fun run() {
        // Arguments go through unchanged and in constructor order. Any writes the callee makes to
        // the FloatRef holders are visible to other code that holds the same refs.
        VideoClipsActivity.applyLayoutSizeAsync(
            activity,
            width,
            height,
            margin,
            ratio,
            newRatio,
            count,
            thumbWidth,
            params1,
            params2,
            params3
        )
    }
}
