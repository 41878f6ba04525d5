/*
 * Shows bottom popups that ask the user to turn on push notifications, with text and an Open
 * action chosen per scenario. Each public show method first calls a gate that reads persisted
 * counters, and then calls showPopup with a shared click handler. A successful gate check also
 * records today's time and increments a counter, so passing the check counts as a showing. Each
 * popup auto-dismisses after 10 seconds. Its Open button hands the context to the attached
 * PushOpenClickListener, which either opens a settings screen or opens the system notification
 * settings and reports the choice to the account API.
 */
package com.quaronia.main.views.pop

import app.account.AccountRepository
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import args.SizeConverter
import args.setSingleClick
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.common.utils.DateUtils
import com.quaronia.main.R
import com.quaronia.main.databinding.PopOpenPushBinding
import com.quaronia.main.settings.activities.SetPushConfigActivity_
import com.quaronia.main.settings.activities.SkuSettingActivity_
import com.quaronia.utils.storage.LocalDataPrvdr
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import push.NotificationHelper
import razerdp.basepopup.BasePopupWindow

/**
 * popTxt becomes the message text, and the attached clickListener decides what the Open button
 * does beyond dismissing.
 */
class PushOpenPop(
    context: Context,
    private val popTxt: String,
    private val popType: Int = 0
) : BasePopupWindow(context) {

    private var timerDisposable: Disposable? = null
    /**
     * When the listener is null, the Open button only dismisses the popup.
     */
    private var clickListener: PushOpenClickListener? = null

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

    init {
        setContentView(R.layout.pop_open_push)
    }

    override fun onDestroy() {
        super.onDestroy()
        timerDisposable?.dispose()
    }

    /**
     * Both buttons end in dismiss, and the 10-second timer disposed in onDestroy covers the case
     * where the user does nothing.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val binding = PopOpenPushBinding.bind(contentView)
        // 拦截内容区域的点击
        binding.root.setSingleClick { }
        binding.tvPopContext.let {
            it.text = popTxt
        }
        binding.btnIgnore.run {
            setSingleClick {
                dismiss()
            }
        }
        binding.btnToOpen.run {
            setSingleClick {
                // The listener runs before dismiss, using the popup's context, which is the
                // context the popup was built with.
                clickListener?.onPushOpenClick(this@PushOpenPop.context)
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

    /**
     * This must be called before the user taps Open, and showPopup sets it before showPopupWindow.
     */
    fun setOnPushOpenClickListener(listener: PushOpenClickListener?) {
        this.clickListener = listener
    }

    companion object {

        /**
         * One stateless handler instance of each kind is shared by every popup created through the
         * companion.
         */
        private val skuSettingHandler = SkuSettingClick()
        private val pushConfigHandler = PushConfigClick()

        /**
         * 显示上架提示弹窗
         */
        @JvmStatic
        fun showPutOnShelves(context: Context) {
            // The check and the counter update happen only at call time, so a call that passes
            // uses up today's slot even if the popup then fails to appear.
            if (canShowTransactionPop(context)) {
                val popText = context.getString(R.string.pop_open_push_put_on_shelves)
                showPopup(context, popText, skuSettingHandler)
            }
        }

        /**
         * 延迟两秒显示求购提示弹窗
         */
        @JvmStatic
        @SuppressLint("CheckResult")
        fun showWantBuy(context: Context) {
            // The check runs immediately, but the popup appears two seconds later on whatever
            // activity is then on top. The returned subscription is not kept, so the delay cannot
            // be cancelled.
            if (canShowTransactionPop(context)) {
                Single.timer(2L, TimeUnit.SECONDS)
                    .compose(RxHelper.singleTransformer<Long>())
                    .subscribe { t -> showWantBuyNow(t) }
            }
        }

        /**
         * 显示提现提示弹窗
         */
        @JvmStatic
        fun showWithdrawal(context: Context) {
            if (canShowTransactionPop(context)) {
                val popText = context.getString(R.string.pop_open_push_withdrawal)
                // Withdrawal reuses the SKU settings handler and shares the transaction counters
                // with put-on-shelves and want-buy.
                showPopup(context, popText, skuSettingHandler)
            }
        }

        /**
         * 开启消息通知弹窗提示
         */
        @JvmStatic
        fun showCommunityPop(context: Context) {
            // Community prompts use their own counters, separate from the transaction ones, and
            // open the push configuration flow.
            if (canShowCommunityPop(context)) {
                val popText = context.getString(R.string.pop_open_push_community)
                showPopup(context, popText, pushConfigHandler)
            }
        }

        // 通知已开启时不再提示；每天最多一次，累计最多 7 次
        @JvmStatic
        fun canShowTransactionPop(context: Context): Boolean {
            val isPushOpen =
                LocalDataPrvdr.getBoolean("key_push_app_open_switch")
            // The prompt is suppressed only when the system permission and the stored in-app
            // switch are both on. If either one is off, the prompt may still appear.
            if (NotificationHelper.isNotificationEnabled(context) && isPushOpen) {
                return false
            }
            val pushAppTransactionCount =
                LocalDataPrvdr.getInt("key_push_app_transaction_count")
            if (pushAppTransactionCount >= 7) {
                return false
            }
            val pushAppSellWtihdrawalTime =
                LocalDataPrvdr.getLong("key_push_app_transaction_time")
            // Once a showing is recorded today, later calls return false until DateUtils.isToday
            // stops matching the stored time.
            if (DateUtils.isToday(pushAppSellWtihdrawalTime)) {
                return false
            }
            // The time is saved before the count, and both writes happen only on the path that
            // returns true.
            LocalDataPrvdr.set(
                "key_push_app_transaction_time",
                System.currentTimeMillis()
            )
            LocalDataPrvdr.set(
                "key_push_app_transaction_count",
                pushAppTransactionCount + 1
            )
            return true
        }

        /**
         * The popup cannot be dismissed by an outside tap, but outside touches still pass to the
         * views beneath. A transparent background leaves the screen undimmed.
         */
        private fun showPopup(
            context: Context,
            popText: String,
            clickListener: PushOpenClickListener? = null
        ) {
            PushOpenPop(context, popText).run {
                setOutSideDismiss(false)
                setOutSideTouchable(true)
                popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                setOnPushOpenClickListener(clickListener)
                showPopupWindow()
            }
        }

        // 通知已开启时不再提示；每天最多一次，累计最多 7 次
        private fun canShowCommunityPop(context: Context): Boolean {
            val isPushOpen =
                LocalDataPrvdr.getBoolean("key_push_app_open_switch")
            if (NotificationHelper.isNotificationEnabled(context) && isPushOpen) {
                return false
            }
            val pushAppCommunityCount = LocalDataPrvdr.getInt(
                "key_push_app_community_count"
            )
            if (pushAppCommunityCount >= 7) {
                return false
            }
            val pushAppCommunityTime = LocalDataPrvdr.getLong(
                "key_push_app_community_time"
            )
            if (DateUtils.isToday(pushAppCommunityTime)) {
                return false
            }
            LocalDataPrvdr.set("key_push_app_community_time", System.currentTimeMillis())
            LocalDataPrvdr.set("key_push_app_community_count", pushAppCommunityCount + 1)
            return true
        }

        /**
         * This uses the current top activity instead of the caller's context, because the original
         * screen may have changed during the delay. It returns silently if no activity is
         * available.
         */
        private fun showWantBuyNow(delay: Long?) {
            val context = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            if (context == null) {
                return
            }
            val popText = context.getString(R.string.pop_open_push_want_buy)
            showPopup(context, popText, skuSettingHandler)
        }

        /**
         * Always opens the SKU settings screen. When system notifications are off, it also opens
         * the system notification settings and sends the setting update, fire-and-forget with no
         * result handling.
         */
        private class SkuSettingClick : PushOpenClickListener {
            override fun onPushOpenClick(context: Context) {
                context.startActivity(Intent(context, SkuSettingActivity_::class.java))
                if (!NotificationHelper.isNotificationEnabled(context)) {
                    NotificationHelper.openNotificationSettings(context)
                    AccountRepository.getInstance().modifySetting(
                        "one_click_notice_witch",
                        "yes"
                    ).subscribe()
                }
            }
        }

        /**
         * When notifications are already enabled, this goes straight to the push configuration
         * screen. Otherwise it opens only the system notification settings and sends the same
         * setting update.
         */
        private class PushConfigClick : PushOpenClickListener {

            override fun onPushOpenClick(context: Context) {
                if (NotificationHelper.isNotificationEnabled(context)) {
                    context.startActivity(Intent(context, SetPushConfigActivity_::class.java))
                } else {
                    NotificationHelper.openNotificationSettings(context)
                    AccountRepository.getInstance().modifySetting(
                        "one_click_notice_witch",
                        "yes"
                    ).subscribe()
                }
            }
        }
    }

    /**
     * Receives the popup's context when Open is tapped, and the popup dismisses itself right after
     * the call returns.
     */
    interface PushOpenClickListener {
        fun onPushOpenClick(context: Context)
    }
}
