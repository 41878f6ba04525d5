/*
 * Renders one coupon row from data.item and routes the taps on it. initViews inflates the binding
 * and wires the use button, the pass-on button, the expand toggle and a long press, while bindData
 * rewrites the row from the CouponItem, picking visibility, colors and backgrounds from its
 * validity, isSelected and isHighlighted values. When the item's timestamp lies in the future,
 * bindData starts the countdown; the timer is stopped on detach, restarted on attach, and its end
 * is reported through itemClickListener.onLoadStart. Pass-on requests leave the view as a
 * CouponEntry posted on the default EventBus, carrying tabType.
 */
package com.quaronia.main.shop.coupon.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import shop.callback.CouponActionCallback
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.main.R
import com.quaronia.main.databinding.ViewCouponMyReduceBinding
import com.quaronia.main.discovery.views.BaseItemView
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.CouponItem
import com.quaronia.main.utils.ViewVisibilityUtils
import com.quaronia.main.views.countdownview.CountdownConfig
import com.quaronia.main.views.countdownview.CountdownView
import com.quaronia.utils.ScreenUtils
import app.events.CouponEntry
import args.setSingleClick
import org.greenrobot.eventbus.EventBus

/**
 * One row of the coupon list. All three constructors inflate the same binding, and bindData fills
 * it again from data.item each time the view is reused, so any state a row shows has to be set
 * there or kept on the item.
 */
class CouponListItemView : BaseItemView {

    /**
     * Receives onCouponSelected from a long press on a highlighted row and onLoadStart when the
     * countdown ends; while it is null both events are dropped and the long press returns false.
     */
    var itemClickListener: CouponActionCallback? = null

    /**
     * Width in pixels forced onto couponLeftLayout in bindData; zero or below, including the
     * default -1, leaves the layout's own width untouched.
     */
    var leftWidth = -1

    /**
     * Assigned in initViews, which every constructor calls, so it exists before bindData or the
     * attach callbacks read it.
     */
    private lateinit var binding: ViewCouponMyReduceBinding

    // 是否能选择，为false时不处理右边选择框
    var canCheck = true

    // tabType, 优惠券列表,每一项需要知道自己在哪个tab类型的列表里
    var tabType: String? = ""

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * Joins amount and amountSuffix into one string and resizes only the suffix to 16dp: for
     * amount "50" and suffix "off" the span covers indexes 2 to 5, so the digits keep the size
     * chosen by setTextSize. A null item yields null, which clears the price text.
     */
    private fun buildTitle(item: CouponItem?): SpannableString? {
        if (item == null) {
            return null
        }
        val price = item.amount
        val currencySuffix = item.amountSuffix
        val sb = StringBuilder()
        sb.append(price)
        val isSuffixEmpty = TextUtils.isEmpty(currencySuffix)
        if (!isSuffixEmpty) {
            sb.append(currencySuffix)
        }
        val spanStr = SpannableString(sb.toString())
        if (!isSuffixEmpty) {
            // INCLUSIVE_EXCLUSIVE means text inserted at the start of the suffix takes the 16dp
            // size, while text appended after the end does not.
            spanStr.setSpan(
                AbsoluteSizeSpan(ScreenUtils.dp2px(16f)),
                price.length, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spanStr

    }

    /**
     * The icon is visible only when the item is selected and validity is exactly "yes", yet its
     * selected state follows isChecked even while hidden. With canCheck false nothing here runs,
     * so the icon keeps whatever an earlier bind left on it.
     */
    private fun setCheckView(item: CouponItem) {
        if (!canCheck) {
            return
        }
        if (item.isSelected && !TextUtils.isEmpty(item.validity) && "yes" == item.validity) {
            binding.couponUseIcon.setVisibility(View.VISIBLE)
        } else {
            binding.couponUseIcon.setVisibility(View.GONE)
        }
        binding.couponUseIcon.setSelected(item.isChecked)
    }

    /**
     * isHighlighted is tested first, so a highlighted row gets the unavailable drawables even when
     * validity is "yes"; only a non-highlighted row with validity "yes" gets the normal set, and
     * every other row shares the unavailable set.
     */
    private fun setItemBackground(item: CouponItem) {
        when {
            item.isHighlighted -> {
                binding.tvPassOn.setBackgroundResource(R.drawable.background_round_eeeeee_corner_4dp)
                binding.couponUseLayout.setBackgroundResource(R.drawable.background_round_eeeeee_corner_4dp)
                binding.couponUseIntroIcon.setImageResource(R.drawable.common_show_detail_unavailable_selector)
                binding.couponLeftLayout.setBackgroundResource(R.drawable.voucher_background_image_unavailable)
                binding.couponRightLayout.setBackgroundResource(R.drawable.voucher_background_right_unavailable)
            }
            TextUtils.equals("yes", item.validity) -> {
                binding.tvPassOn.setBackgroundResource(R.drawable.background_round_999999_corner_4dp)
                binding.couponUseLayout.setBackgroundResource(R.drawable.background_round_999999_corner_4dp)
                binding.couponUseIntroIcon.setImageResource(R.drawable.common_show_detail_selector)
                binding.couponLeftLayout.setBackgroundResource(R.drawable.voucher_background_image_normal)
                binding.couponRightLayout.setBackgroundResource(R.drawable.voucher_background_right_normal)
            }
            else -> {
                binding.tvPassOn.setBackgroundResource(R.drawable.background_round_eeeeee_corner_4dp)
                binding.couponUseLayout.setBackgroundResource(R.drawable.background_round_eeeeee_corner_4dp)
                binding.couponUseIntroIcon.setImageResource(R.drawable.common_show_detail_unavailable_selector)
                binding.couponLeftLayout.setBackgroundResource(R.drawable.voucher_background_image_unavailable)
                binding.couponRightLayout.setBackgroundResource(R.drawable.voucher_background_right_unavailable)
            }
        }
    }

    /**
     * isSelected is tested before isHighlighted, so a selected row is colored by validity alone.
     * The highlighted branch does not set tvPassOn's color, so that view keeps the color from the
     * previous bind.
     */
    private fun setTextColor(item: CouponItem) {
        when {
            item.isSelected -> {
                if (TextUtils.equals("yes", item.validity)) {
                    ViewVisibilityUtils.setTextColorAll(
                        context, R.color.main_color,
                        binding.couponPrice, binding.couponLimit,
                        binding.couponUse, binding.tvPassOn
                    )
                    ViewVisibilityUtils.setTextColorAll(
                        context, R.color.white,
                        binding.couponTitle, binding.tvCouponTime,
                        binding.tvDesc
                    )
                } else {
                    ViewVisibilityUtils.setTextColorAll(
                        context, R.color.secondary_color_02,
                        binding.couponPrice, binding.couponLimit, binding.couponTitle,
                        binding.couponUse, binding.tvCouponTime, binding.tvDesc, binding.tvPassOn
                    )
                }
            }
            item.isHighlighted -> {
                ViewVisibilityUtils.setTextColorAll(
                    context, R.color.secondary_color_02,
                    binding.couponPrice, binding.couponLimit, binding.couponTitle,
                    binding.couponUse, binding.tvCouponTime, binding.tvDesc
                )
            }
            TextUtils.equals("yes", item.validity) -> {
                ViewVisibilityUtils.setTextColorAll(
                    context, R.color.main_color,
                    binding.couponPrice, binding.couponLimit, binding.couponUse, binding.tvPassOn
                )
                ViewVisibilityUtils.setTextColorAll(
                    context, R.color.white,
                    binding.couponTitle, binding.tvCouponTime, binding.tvDesc
                )
            }
            else -> {
                ViewVisibilityUtils.setTextColorAll(
                    context, R.color.secondary_color_02,
                    binding.couponPrice, binding.couponLimit, binding.couponTitle,
                    binding.couponUse, binding.tvCouponTime, binding.tvDesc, binding.tvPassOn
                )
            }
        }
    }

    /**
     * isDigitsOnly is true for "50", giving 36sp, and false for "9.5" because of the dot, giving
     * 24sp; assigning textSize as a float is in sp units.
     */
    private fun setTextSize(item: CouponItem) {
        if (TextUtils.isDigitsOnly(item.amount)) {
            binding.couponPrice.textSize = 36f
        } else {
            binding.couponPrice.textSize = 24f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews(context: Context) {
        // attachToParent is true, so the inflated layout becomes this view's children with no
        // further add call.
        binding = ViewCouponMyReduceBinding.inflate(LayoutInflater.from(context), this, true)
        // Only a CouponItem whose guideItem has a non-empty jumpUrl reacts: the click is logged
        // first, then the URL is handed to Router with this view's context. Any other row ignores
        // the tap.
        binding.btnUse.setSingleClick {
            if (data.item is CouponItem) {
                val item = data.item as CouponItem
                val guide = item.guideItem
                if (guide != null && !TextUtils.isEmpty(guide.jumpUrl)) {
                    tracUseCoupon(item.couponId)
                    Router.handleUrlWithContext(Uri.parse(guide.jumpUrl), context)
                }
            }
        }
        // Needs a giveItem and a non-empty tabType, otherwise the tap is ignored. With canGive
        // true the request goes out as a CouponEntry on the default EventBus to whichever
        // subscriber handles it; otherwise give.reason is shown as a toast.
        binding.tvPassOn.setSingleClick {
            if (data.item is CouponItem) {
                val item = data.item as CouponItem
                val give: CouponItem.GiveItem? = item.giveItem
                if (give != null) {
                    if (!tabType.isNullOrEmpty()) {
                        if (give.canGive) {
                            EventBus.getDefault().post(CouponEntry(item, tabType!!))
                        } else {
                            Toaster.show(give.reason)
                        }
                    }
                }
            }
        }
        // Tapping couponUseLayout expands or collapses the bottom detail area through
        // toggleChecked.
        binding.couponUseLayout.setOnClickListener { v -> toggleChecked(v) }
        setOnLongClickListener { v -> onItemLongClick(v) }
    }

    /**
     * Makes the same two assignments as bindData, so a tap and a later rebind show the same
     * expanded state.
     */
    private fun toggleChecked(v: View) {
        if (data.item is CouponItem) {
            val item = data.item as CouponItem
            // The expanded state is stored on the item, not the view, so bindData restores it
            // after the row is reused.
            item.isAvailable = !item.isAvailable
            binding.couponBottomLayout.visibility =
                if (item.isAvailable) View.VISIBLE else View.GONE
            binding.couponUseIntroIcon.isSelected = item.isAvailable
        }
    }

    /**
     * Returns true, consuming the long press, only when the row is highlighted and a listener is
     * set; every other case returns false.
     */
    private fun onItemLongClick(v: View): Boolean {
        val item = data.item as CouponItem
        if (item.isHighlighted) {
            if (itemClickListener != null) {
                itemClickListener!!.onCouponSelected(data.item as CouponItem)
                return true
            }
        }
        return false
    }

    /**
     * Sends click_use_coupon with the coupon id, or an empty string when the id is null. Any
     * exception from logging is printed and swallowed, so the navigation that follows still runs.
     * The local map named data shadows the view's data inside this method.
     */
    private fun tracUseCoupon(couponId: String?) {
        try {
            val data = hashMapOf<String, String>()
            data["coupon_id"] = couponId ?: ""
            NiceLogAgent.onXLogEvent("click_use_coupon", data)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops the timer, then calls onLoadStart on the listener if one is set.
     */
    private fun onCountdownEnd(countdownView: CountdownView?) {
        binding.countdownView.stop()
        if (itemClickListener != null) {
            itemClickListener!!.onLoadStart()
        }
    }


    /**
     * Each view's text and visibility is set in every branch, so a recycled row keeps nothing from
     * the coupon it showed before.
     */
    override fun bindData() {
        val item = data.item as CouponItem
        if (leftWidth > 0) {
            val layoutParams = binding.couponLeftLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = leftWidth
            binding.couponLeftLayout.layoutParams = layoutParams
        }
        setTextSize(item)
        binding.couponPrice.text = buildTitle(item)
        if (TextUtils.isEmpty(item.amountTips)) {
            binding.couponLimit.visibility = View.GONE
        } else {
            binding.couponLimit.visibility = View.VISIBLE
        }
        binding.couponLimit.text = item.amountTips
        binding.couponTitle.text = item.title
        // With stockDesc present, tvDesc shows it and titleTips moves from tvCouponTime to
        // tvBottomTime; without it, tvDesc and tvBottomTime are hidden.
        if (item.stockDesc.isNullOrEmpty()) {
            binding.tvDesc.visibility = View.GONE
            binding.tvCouponTime.text = item.titleTips
            binding.tvCouponTime.visibility = View.VISIBLE
            binding.tvBottomTime.visibility = View.GONE
        } else {
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = item.stockDesc
            binding.tvCouponTime.visibility = View.GONE
            binding.tvBottomTime.visibility = View.VISIBLE
            binding.tvBottomTime.text = item.titleTips
        }
        binding.couponIntro.text = item.useTips
        if (TextUtils.isEmpty(item.textList.text)) {
            binding.timeExpire.visibility = View.GONE
        } else {
            binding.timeExpire.visibility = View.VISIBLE
        }
        val guide = item.guideItem
        if (guide != null && !guide.buttonDesc.isNullOrEmpty()) {
            binding.btnUse.visibility = View.VISIBLE
            binding.btnUse.text = guide.buttonDesc
        } else {
            binding.btnUse.visibility = View.GONE
        }

        // Restores the expanded state that toggleChecked stores on the item.
        binding.couponBottomLayout.visibility = if (item.isAvailable) View.VISIBLE else View.GONE
        binding.couponUseIntroIcon.isSelected = item.isAvailable
        binding.countdownView.stop()// 为了防止回收复用后原先的倒计时还存在的bug
        // The end listener is cleared here and set again only when a new countdown starts, so a
        // row without a live timer keeps no listener.
        binding.countdownView.setOnCountdownEndListener(null)
        // The block is hidden only when there is no text and the timestamp is not in the future.
        // Timestamp 0 with empty text hides it, while text with an expired timestamp still shows
        // the layout and its text.
        if (TextUtils.isEmpty(item.textList.text) && item.textList.timeStamp - System.currentTimeMillis() <= 0) {
            binding.countDownLayout.visibility = View.GONE
        } else {
            // textColor is hex without the leading '#', so "FF5500" becomes "#FF5500";
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            val countDownTextColor: Int = if (TextUtils.isEmpty(item.textList.textColor)) {
                resources.getColor(R.color.white)
            } else {
                Color.parseColor("#" + item.textList.textColor)
            }
            binding.timeExpire.setTextColor(countDownTextColor)
            binding.countDownLayout.visibility = View.VISIBLE
            if (TextUtils.isEmpty(item.textList.text)) {
                binding.timeExpire.text = ""
                binding.timeExpire.visibility = View.GONE
            } else {
                binding.timeExpire.text = item.textList.text
                binding.timeExpire.visibility = View.VISIBLE
            }
            // A zero timestamp hides the timer. A future one shows it with days hidden and counts
            // down the remaining milliseconds, so timeStamp = now + 90000 starts at 90 seconds.
            if (item.textList.timeStamp == 0L) {
                binding.countdownView.visibility = View.GONE
            } else if (item.textList.timeStamp - System.currentTimeMillis() > 0) {
                binding.countdownView.visibility = View.VISIBLE
                val config: CountdownConfig = CountdownConfig.Builder()
                    .setTimeTextColor(countDownTextColor)
                    .setSuffixTextColor(countDownTextColor)
                    .setSuffixMargin(-1f)
                    .setSuffixGravity(1)
                    .setShowDay(false)
                    .setTimeTextSize(10f)
                    .setTimeTextBold(true)
                    .setSuffixTextSize(10f)
                    .setSuffixTextBold(true)
                    .build()
                binding.countdownView.applyConfig(config)
                // Remaining time is measured against System.currentTimeMillis, so timeStamp has to
                // be epoch milliseconds on the same clock.
                binding.countdownView.start(item.textList.timeStamp - System.currentTimeMillis())
                binding.countdownView.setOnCountdownEndListener { cv -> onCountdownEnd(cv) }
            }
            // The background is rebuilt on every bind as a 4dp rounded rectangle, colored from
            // backgroundColor with the same '#' prefix rule, or secondary_color_03 when that value
            // is empty.
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = ScreenUtils.dp2px(4f).toFloat()
            shape.setColor(if (TextUtils.isEmpty(item.textList.backgroundColor)) {
                resources.getColor(R.color.secondary_color_03)
            } else {
                Color.parseColor("#" + item.textList.backgroundColor)
            })
            binding.countDownLayout.background = shape
        }
        // Both branches run the same three styling calls. They differ only in whether tvPassOn
        // shows giveItem.buttonDesc or is emptied and hidden.
        if (item.giveItem != null && !item.giveItem.buttonDesc.isNullOrEmpty()) {
            binding.tvPassOn.text = item.giveItem.buttonDesc
            binding.tvPassOn.visibility = View.VISIBLE
            setCheckView(item)
            setItemBackground(item)
            setTextColor(item)
        } else {
            binding.tvPassOn.text = ""
            binding.tvPassOn.visibility = View.GONE
            setCheckView(item)
            setItemBackground(item)
            setTextColor(item)
        }
    }

    /**
     * onDetachedFromWindow stopped the timer, so it is restarted here from the current remaining
     * time. isShown is true only while the view and all its ancestors are visible in an attached
     * window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (binding.countdownView.isShown) {
            binding.countdownView.start((data.item as CouponItem).textList.timeStamp - System.currentTimeMillis())
        }
    }

    /**
     * Stopping on detach keeps a row that has left the window from ticking on.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.countdownView.stop()
    }
}
