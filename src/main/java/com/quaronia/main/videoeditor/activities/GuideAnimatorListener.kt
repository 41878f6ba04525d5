/*
 * Reacts to the publish guide animation. When the animation starts, each SKU view is made visible
 * only if the matching SKU in the data is non-null; otherwise it keeps its current visibility.
 * When the animation ends, the number text is animated on the main thread after a delay.
 */
package com.quaronia.main.videoeditor.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.quaronia.main.editor.bean.PublishGuideData
import com.quaronia.main.shop.snkrsregister.views.NumberRunTextView
import com.quaronia.main.shop.views.SkuBarcodeView
import com.quaronia.utils.Worker

/**
 * 发布引导动画：开始时显示商品视图，结束后滚动数字
 */
internal class GuideAnimatorListener(
    private val data: PublishGuideData,
    private val leftView: SkuBarcodeView,
    private val rightView: SkuBarcodeView,
    private val numberText: NumberRunTextView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        if (data.leftSku != null) {
            leftView.visibility = View.VISIBLE
        }
        if (data.rightSku != null) {
            rightView.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Posting through Worker with a 300 delay lets the number run start a moment after the
        // animation finishes, not during it.
        Worker.postMain({ updateNumberText(numberText) }, 300)
    }

    companion object {
        /**
         * 更新数字
         */
        private fun updateNumberText(numberText: NumberRunTextView) {
            // The text always runs between the two fixed values given here, whatever the guide
            // data holds.
            numberText.animateInteger("68", "285")
        }
    }
}
