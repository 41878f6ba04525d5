/*
 * Shows a bottom popup that prompts the user to turn on data analysis, and offers a button that
 * opens the general settings screen. The companion's show method throttles the prompt through a
 * stored timestamp, then builds, configures and shows the popup. onViewCreated binds the layout,
 * wires both buttons to dismiss, and starts a 10-second timer that also dismisses. onDestroy
 * disposes that timer, so the timer's lifetime follows the popup's.
 */
package com.quaronia.main.views.pop

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import args.SizeConverter
import args.setSingleClick
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.databinding.PopOpenPushBinding
import com.quaronia.main.settings.activities.GeneralSettingActivity
import com.quaronia.utils.storage.LocalDataPrvdr
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import razerdp.basepopup.BasePopupWindow

class AnalysisOpenPop(private val context: Context) : BasePopupWindow(context) {

    private var timerDisposable: Disposable? = null

    init {
        setContentView(R.layout.pop_open_push)
    }

    /**
     * Slides the content from its resting offset, negative SizeConverter.toPxWidthI(64), down by
     * the full popup height so it leaves through the bottom edge in 300 ms.
     */
    override fun onCreateDismissAnimator(w: Int, h: Int): Animator {
        val animator = ObjectAnimator.ofFloat(
            displayAnimateView,
            View.TRANSLATION_Y,
            -SizeConverter.toPxWidthI(64).toFloat(),
            h * 1f
        )
        animator.duration = 300
        return animator
    }

    /**
     * Mirrors the dismiss animation: the content starts one popup height below and rises to the
     * same negative offset, so it rests raised above the bottom edge.
     */
    override fun onCreateShowAnimator(w: Int, h: Int): Animator {
        val animator = ObjectAnimator.ofFloat(
            displayAnimateView,
            View.TRANSLATION_Y,
            h * 1f,
            -SizeConverter.toPxWidthI(64).toFloat()
        )
        animator.duration = 300
        return animator
    }

    /**
     * Disposing the pending timer keeps it from calling dismiss on a popup that has already been
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerDisposable?.dispose()
    }

    /**
     * The Open button starts the settings activity before dismissing, so the activity launch does
     * not depend on the popup's dismiss animation finishing.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val binding = PopOpenPushBinding.bind(contentView)
        binding.tvPopContext.text = context.getString(R.string.pop_content_show_analysis)
        binding.btnIgnore.run {
            setSingleClick {
                dismiss()
            }
        }
        binding.btnToOpen.run {
            setSingleClick {
                this@AnalysisOpenPop.context.startActivity(
                    Intent(this@AnalysisOpenPop.context, GeneralSettingActivity::class.java)
                )
                dismiss()
            }
        }
        // 10 秒后自动关闭
        timerDisposable = Single.timer(10L, TimeUnit.SECONDS)
            .compose(RxHelper.singleTransformer<Long>())
            .subscribe { _ ->
                dismiss()
            }
    }

    companion object {

        /**
         * 显示数据分析提示弹窗，两次显示至少间隔三天
         */
        @JvmStatic
        fun show(context: Context) {
            val lastShowTime = LocalDataPrvdr.getLong(
                "key_analysis_app_show_time",
                0L
            )
            val current = System.currentTimeMillis()
            // Integer division truncates to whole days, for example 71 hours since the last show
            // gives 2 (suppressed) and 72 hours gives 3 (shown).
            val interval = (current - lastShowTime) / 86400000   //天数
            // A stored value of 0 means the prompt was never shown, so the first call always
            // passes this check.
            if (lastShowTime != 0L && interval < 3) {
                return
            }
            AnalysisOpenPop(context).run {
                setOutSideDismiss(false)
                setOutSideTouchable(true)
                popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                showPopupWindow()
            }
            // The timestamp is written after showPopupWindow returns, and the three-day window
            // starts from this moment.
            LocalDataPrvdr.set("key_analysis_app_show_time", current)
        }
    }
}
