/*
 * Shows a white text label near the bottom of a FrameLayout that names the page the ViewPager
 * currently shows, taking its text from items by page index. attach builds the label and works out
 * baseMargin from the screen size. onShow keeps the text in step with page changes. move shifts
 * the label with a vertical drag, and fingerRelease either hides it or animates it back to
 * baseMargin. The label is only changed once attach has created it.
 */
package com.quaronia.main.shop.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import args.SizeConverter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import extensions.getActivityByContext
import kotlin.math.roundToInt
import net.mikaelzero.mojito.interfaces.IIndicator

/**
 * 尺码指示器。<br/>
 *     展示当前 [ViewPager] 选中页对应的文字，滚动时根据偏移量调整底部边距。
 *
 * @param items 文字列表，每一项依次对应 [ViewPager] 的每一页
 */
class SpecificationIndicator(
    private val items: List<String>
) : IIndicator {

    /**
     * Stays null until attach; the other methods check it first or are only reached after such a
     * check.
     */
    private var indicatorView: TextView? = null

    /**
     * Set only in attach, and only when an activity is found; it decides whether the navigation
     * bar height is taken off the screen height.
     */
    private var navBarShown: Boolean = false

    /**
     * This value is only used until attach replaces it.
     */
    private var baseMargin: Int = SizeConverter.toPxWidthI(137)
    /**
     * The last margin that move applied, never above baseMargin; fingerRelease animates from here.
     */
    private var visibleMargin: Int = baseMargin

    /**
     * Runs on each insets dispatch to the decor view and puts the label back at baseMargin,
     * dropping any drag offset. The insets are returned unchanged.
     */
    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        indicatorView?.let { textView ->
            val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = baseMargin
            textView.layoutParams = layoutParams
        }
        return insets
    }

    /**
     * The params are changed in place and then assigned back to the view, because the assignment
     * is what makes the view lay out again.
     */
    private fun updateBottomMargin(params: FrameLayout.LayoutParams, animator: ValueAnimator) {
        params.bottomMargin = animator.animatedValue as Int
        indicatorView!!.layoutParams = params
    }

    /**
     * isToMin wins over isToMax and just hides the label. Otherwise, with visibleMargin 440 and
     * baseMargin 500, the margin animates from 440 to 500 over 300 ms.
     */
    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {
        val textView = indicatorView ?: return
        // With isToMax, the animation starts from the last margin set by scrolling, not from
        // baseMargin. Without it, both ends are 0, so nothing animates.
        var from = if (isToMax){ visibleMargin }else { 0 }
        val to = if (isToMax){ baseMargin }else { 0 }
        if (isToMin) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            // Equal ends mean no visible motion, so no animator is created.
            if (from == to) {
                return
            }
            val params = textView.layoutParams as FrameLayout.LayoutParams
            ValueAnimator.ofInt(from, to).apply {
                addUpdateListener {
                    updateBottomMargin(params, it)
                }
                addListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {

                    }

                })
                duration = 300
            }.start()
        }
    }

    /**
     * Only the vertical offset is used; moveX has no effect.
     */
    override fun move(moveX: Float, moveY: Float) {
        val textView = indicatorView ?: return
        val params = textView.layoutParams as FrameLayout.LayoutParams
        // Half the scroll distance is taken off the base margin, so the label moves at half the
        // page speed. With baseMargin 500 and moveY 120 the margin is 440; a moveY of -100 gives
        // 550.
        val newBottomMargin = (baseMargin - moveY / 2).roundToInt()
        // The margin is capped at baseMargin, so the 550 case stays at 500. The kept value is also
        // where the next fingerRelease animation starts.
        visibleMargin = if (newBottomMargin > baseMargin) {
            baseMargin
        } else {
            newBottomMargin
        }
        params.bottomMargin = visibleMargin
        indicatorView!!.layoutParams = params
    }

    override fun attach(parent: FrameLayout) {
        val context = parent.context
        val activity = context.getActivityByContext()
        if (activity != null) {
            navBarShown = BarUtils.isNavBarVisible(activity)
        }

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // With the navigation bar visible, its height is left out of the space the label is
        // measured in.
        val screenHeight = if (navBarShown) {
            ScreenUtils.getScreenHeight() - BarUtils.getNavBarHeight()
        } else {
            ScreenUtils.getScreenHeight()
        }
        // Half the height is rounded up, because integer division rounds the subtracted half down.
        // Take a 2000 px height and a 1080 px app width, with the two scaled sizes coming to 120
        // and 50 px. This gives 2000 - 1000 - 540 - 120 - 50 = 290.
        baseMargin =
            screenHeight - screenHeight / 2 - ScreenUtils.getAppScreenWidth() / 2 - SizeConverter.toPxWidthI(
                60
            ) - SizeConverter.toPxWidthI(25)
        params.bottomMargin = baseMargin

        indicatorView = TextView(parent.context).apply {
            textSize = 15f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            layoutParams = params
        }
        parent.addView(indicatorView)

        // The listener is set on the decor view, so insets changes later reset the label through
        // onApplyInsets.
        if (activity != null) {
            ViewCompat.setOnApplyWindowInsetsListener(activity.window.decorView) { view, insets ->
                onApplyInsets(view, insets)
            }
        }
    }

    /**
     * Listens for page changes only when the pager already has an adapter. items needs an entry
     * for every page index that can be selected.
     */
    override fun onShow(viewPager: ViewPager) {
        indicatorView?.visibility = View.VISIBLE
        viewPager.adapter?.let {
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    indicatorView?.let { textView ->
                        textView.text = items[position]
                    }
                }

            })
            // onPageSelected fires only on later changes, so the first text is set here from the
            // current page.
            indicatorView?.text = items[viewPager.currentItem]
        }
    }

}
