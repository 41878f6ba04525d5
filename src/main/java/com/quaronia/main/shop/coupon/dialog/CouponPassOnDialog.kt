/*
 * Bottom-sheet dialog that shows one coupon and gives it to a chosen user. newInstance stores the
 * coupon and its tab in the arguments, onCreate reads them back, and onViewCreated fills the card
 * and wires the buttons. Picking a user opens a selection screen, and the choice returns later as
 * a SelectUserEvent handled on the main thread. The pass-on button asks for confirmation first;
 * then doPassOn sends the request, and on success it informs the listener and closes the dialog.
 */
package com.quaronia.main.shop.coupon.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import args.setSingleClick
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.CommentConnectUserActivity_
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.enumerable.SelectUserEvent
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.databinding.DialogCouponPassOnBinding
import com.quaronia.main.shop.enumerable.CouponItem
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.views.dialog.NiceAlertDialog
import com.quaronia.utils.ScreenUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 优惠券转赠
 */
@BindEventBus
class CouponPassOnDialog : KtBaseVBDialogFragment<DialogCouponPassOnBinding>
    (R.layout.dialog_coupon_pass_on) {

    /**
     * 要转赠的优惠券
     */
    private var couponItem: CouponItem? = null
    /**
     * 要转赠的优惠卷来源
     */
    private var tab = ""
    /**
     * Set only by onEvent; while it is null, doPassOn shows a hint instead of sending.
     */
    private var selectedUser: User? = null
    /**
     * Optional; told of a successful transfer just before the dialog closes.
     */
    private var listener: OnCouponPassOnListener? = null
    /**
     * True from subscription start until onAfter, so a repeated confirm during a request returns
     * early.
     */
    private var submitting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            couponItem = bundle.getParcelable(KEY_COUPON_ITEM)
            // A missing tab leaves an empty string, which makes doPassOn do nothing.
            tab = bundle.getString(KEY_TAB, "")
        }
        config.apply {
            // Lets the user dismiss the dialog, and opens it with the bottom-bar animation style.
            isCancelable = true
            marginStart = -1
            animations = R.style.anim_menu_bottombar
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SelectUserEvent) {
        // Kept for doPassOn; the name is shown in the picker row.
        selectedUser = event.user
        binding.tvSelectedUser.text = event.user.name
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
        }
        // Flips the coupon's isAvailable flag in place, toggling the footer and the check mark
        // together; the same flag sets their initial state below.
        binding.llCouponItem.setOnClickListener {
            couponItem?.let {
                it.isAvailable = !it.isAvailable
                binding.apply {
                    llCouponBottom.visibility = if (it.isAvailable) View.VISIBLE else View.GONE
                    ivSelected.isSelected = it.isAvailable
                }
            }
        }
        couponItem?.let {
            // Sets the text size before the amount text is filled in.
            updateTitleSize(it)
            binding.apply {
                tvAmount.text = buildTitleSpan(it)
                // 使用门槛
                tvCouponLimit.apply {
                    // The threshold row is hidden when amountTips is null or empty.
                    val useLimitVisible = !it.amountTips.isNullOrEmpty()
                    visibility = if (useLimitVisible) View.VISIBLE else View.GONE
                    text = it.amountTips
                }
                tvTitle.text = it.title
                if (TextUtils.isEmpty(it.stockDesc)){
                    tvStockDesc.visibility = View.GONE
                }else{
                    tvStockDesc.visibility = View.VISIBLE
                    tvStockDesc.text = it.stockDesc
                }
                tvTitleTips.text = it.titleTips
                tvUseTips.text = it.useTips
                llCouponBottom.visibility = if (it.isAvailable) View.VISIBLE else View.GONE
                ivSelected.isSelected = it.isAvailable
                // Without a giveItem, the message view keeps its layout text.
                it.giveItem?.let { giveItem ->
                    tvGiveMessage.text = giveItem.showMessage
                }
            }
        }
        binding.rlSelectUser.setSingleClick {
            // The chosen user comes back through onEvent, not through an activity result.
            val intent = CommentConnectUserActivity_.newBuilder(context)
                .type(4)
                .get()
            startActivity(intent)
        }
        binding.tvPassOn.setSingleClick {
            // Nothing is sent until the user confirms in this alert.
            NiceAlertDialog.Builder()
                .setTitle("转赠后卡券会消失，确认转赠该好友吗？")
                .setOkText(getString(R.string.pass_on))
                .setCancelText(getString(R.string.cancel))
                .setOkClickListener {
                    doPassOn()
                }.show(childFragmentManager, "pass_on")
        }
    }

    /**
     * 执行转赠
     */
    private fun doPassOn() {
        // Silently ignores the request when there is no tab or coupon, or when a request is
        // already in flight.
        if (tab.isEmpty() || couponItem == null || submitting) {
            return
        }
        if (selectedUser == null) {
            Toaster.show("请选择想要赠送的好友")
            return
        }
        // The !! operators rely on the checks above; the request is bound to this dialog's
        // lifecycle.
        ShopRepository.getInstance().giveCoupon(selectedUser!!.id.toString(), couponItem!!.couponId, tab)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onSuccess(data: EmptyData?) {
                    Toaster.show("转赠成功")
                    // Passes the same coupon and tab that were sent, so the caller can update its
                    // list.
                    listener?.onPassOn(couponItem!!, tab)
                    dismissAllowingStateLoss()
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    // After the base handling, shows the generic network error only for exceptions
                    // flagged isNotToastAlertEx.
                    if (e.isNotToastAlertEx) {
                        Toaster.show(R.string.network_error)
                    }
                }

                override fun onStart(d: Disposable) {
                    super.onStart(d)
                    submitting = true
                }

                override fun onAfter() {
                    // Clears the guard so the user can try again.
                    submitting = false
                }

            })
    }

    private fun updateTitleSize(couponItem: CouponItem) {
        // Whole numbers get the larger size: "50" gives 36sp, while "8.5" gives 24sp, because the
        // dot is not a digit.
        if (TextUtils.isDigitsOnly(couponItem.amount)) {
            binding.tvAmount.textSize = 36f
        } else {
            binding.tvAmount.textSize = 24f
        }
    }

    /**
     * Joins the amount and its suffix and shrinks only the suffix to 16dp. For example, amount
     * "20" with suffix "%" gives "20%", with the span covering index 2 to 3.
     */
    private fun buildTitleSpan(couponItem: CouponItem?): SpannableString? {
        if (couponItem == null) {
            return null
        }
        val priceStr = couponItem.amount
        val priceUnit = couponItem.amountSuffix

        val sb = StringBuilder()
        sb.append(priceStr)

        val hasUnit = !TextUtils.isEmpty(priceUnit)

        if (hasUnit) {
            sb.append(priceUnit)
        }


        val titleSpan = SpannableString(sb.toString())

        if (hasUnit) {
            val absoluteSizeSpan = AbsoluteSizeSpan(ScreenUtils.dp2px(16f))
            titleSpan.setSpan(
                absoluteSizeSpan,
                priceStr.length,
                sb.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return titleSpan
    }

    /**
     * Binds the generated view binding to the inflated dialog layout.
     */
    override fun createBinding(view: View): DialogCouponPassOnBinding {
        return DialogCouponPassOnBinding.bind(view)
    }

    /**
     * 转赠成功回调
     */
    interface OnCouponPassOnListener {

        fun onPassOn(couponItem: CouponItem, tab: String)
    }

    /**
     * Pass null to stop receiving success callbacks.
     */
    fun setOnCouponPassOnListener(listener: OnCouponPassOnListener?) {
        this.listener = listener
    }

    companion object Factory {

        private const val KEY_COUPON_ITEM = "coupon"

        private const val KEY_TAB = "tab"

        /**
         * @param couponItem 要转赠的优惠券
         */
        fun newInstance(couponItem: CouponItem, tab: String): CouponPassOnDialog {
            // Putting the data in the arguments lets it survive re-creation; onCreate reads it
            // back with the same keys.
            val dialog = CouponPassOnDialog()
            val bundle = Bundle().apply {
                putParcelable(KEY_COUPON_ITEM, couponItem)
                putString(KEY_TAB, tab)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

}
