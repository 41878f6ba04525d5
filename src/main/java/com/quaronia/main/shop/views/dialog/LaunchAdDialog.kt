/*
 * Shows a launch advertisement as a dialog: an image sized to the screen with rounded corners, an
 * optional bottom button and a close icon. The ad item reaches the dialog through the arguments
 * Bundle built by newInstance and is read in onCreate. onViewCreated then binds the views and logs
 * a "modal_show" event. Tapping the image or the button logs "modal_tapped", routes the ad link
 * and dismisses, while the close icon only dismisses. Each path records a dismissAction string,
 * which onDismiss passes to the listener together with the ad type and id.
 */
package com.quaronia.main.shop.views.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import args.SizeConverter
import com.blankj.utilcode.util.ImageUtils
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogLaunchAdBinding
import com.quaronia.main.login.visitor.VisitorUtils
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.LaunchDialogData
import com.quaronia.main.utils.fresco.FrescoUtils
import com.quaronia.main.utils.fresco.ImageCallback
import com.quaronia.main.views.SingleClickListener
import com.quaronia.utils.ScreenUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlin.jvm.JvmStatic

class LaunchAdDialog : KtBaseVBDialogFragment<DialogLaunchAdBinding>(R.layout.dialog_launch_ad) {

    /**
     * Null when the arguments lack a "data" entry, in which case bindAdView binds nothing;
     * onDismiss clears it, so the listener is notified at most once.
     */
    private var itemData: LaunchDialogData.LaunchItemData? = null
    private var dismissListener: OnDismissListener? = null
    private var shouldDismiss = true
    /**
     * Stays "click_dismiss" unless an ad tap sets "click_link", so closing by an outside tap also
     * reports "click_dismiss".
     */
    private var dismissAction = "click_dismiss"

    override fun createBinding(view: View) = DialogLaunchAdBinding.bind(view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.isCancelOutside = true
        // bindAdView subtracts both of these values from the screen width to size the image, so
        // together they reserve 80dp of horizontal room.
        config.width = ScreenUtils.dp2px(40f)
        config.height = ScreenUtils.dp2px(40f)
        itemData = arguments?.getParcelable("data")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAdView()
        logModalShow()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener gets the last recorded dismissAction. Both fields are cleared afterwards,
        // so a repeated onDismiss reports nothing.
        itemData?.let { data -> dismissListener?.onAdDismissed(data.adType, data.adId, dismissAction) }
        itemData = null
        dismissListener = null
        super.onDismiss(dialog)
    }

    private fun bindAdView() {
        val data = itemData ?: return
        if (context == null) return
        // Any exception while binding is printed and swallowed, leaving the dialog with whatever
        // views were set up before it.
        try {
            binding.ivClose.visibility = if (data.hiddenDismissButton) View.GONE else View.VISIBLE
            binding.ivClose.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    dismissAction = "click_dismiss"
                    shouldDismiss = true
                    dismissAllowingStateLoss()
                }
            })

            val adClickListener: View.OnClickListener = object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    logModalTapped()
                    // An empty link skips routing, but the tap is still logged and the dialog
                    // still closes with "click_link".
                    if (!TextUtils.isEmpty(itemData!!.link)) {
                        Router.handleUrlWithContext(Uri.parse(itemData!!.link), activity)
                    }
                    dismissAction = "click_link"
                    shouldDismiss = false
                    dismissAllowingStateLoss()
                }
            }
            val imgUrl = Uri.parse(data.imageUrl)
            // A width/height fallback used when either reported dimension is 0.
            var imgRatio = 0.75f
            if (data.width != 0 && data.height != 0) {
                imgRatio = data.width * 1.0f / data.height
            }
            val lp = binding.imgAction.layoutParams
            // Example: on a 1080px screen where 40dp is 120px, the width is 840. A 800x400 item
            // gives ratio 2.0 and a height of 420; an item with no size gives 840 / 0.75 = 1120.
            val imgMaxWidth = ScreenUtils.getScreenWidthPx() - config.width - config.height
            lp.width = imgMaxWidth
            lp.height = (imgMaxWidth / imgRatio).toInt()
            binding.imgAction.setOnClickListener(adClickListener)
            binding.imgAction.layoutParams = lp
            val imgRadius = SizeConverter.toPxWidthI(8).toFloat()
            val radii: FloatArray
            val button = data.button
            val buttonText = button?.title
            // The button row is hidden when the button is absent or its title is null or empty.
            if (button == null || buttonText.isNullOrEmpty()) {
                binding.tvBottom.visibility = View.GONE
                // Eight values, an x and a y radius for each of the four corners, all rounded
                // because nothing sits below the image.
                radii = floatArrayOf(imgRadius, imgRadius, imgRadius, imgRadius, imgRadius, imgRadius, imgRadius, imgRadius)
            } else {
                // With a bottom button only the top corners of the image are rounded
                radii = floatArrayOf(imgRadius, imgRadius, imgRadius, imgRadius, 0f, 0f, 0f, 0f)
                binding.tvBottom.text = buttonText
                binding.tvBottom.visibility = View.VISIBLE
                binding.tvBottom.setOnClickListener(adClickListener)
                binding.tvBottom.background = button.createBackgroundDrawable()
                // A textColor of 0 is treated as unset, so the app's main_color is used instead.
                if (button.textColor != 0) {
                    binding.tvBottom.setTextColor(button.textColor)
                } else {
                    binding.tvBottom.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_color))
                }
            }
            // The Fresco callback is wrapped in a Single so the result passes through RxHelper and
            // the subscription is bound to this fragment. A null bitmap becomes an error that is
            // only printed, leaving the image view empty.
            Single.create(SingleOnSubscribe { emitter: SingleEmitter<Bitmap?> ->
                val result = ImageCallback { bitmap ->
                    if (bitmap != null) {
                        // Uses the radii chosen above, so the bitmap's corners match whether or
                        // not the button is shown.
                        val roundedBitmap = ImageUtils.toRoundCorner(bitmap, radii, 0f, 0, true)
                        emitter.onSuccess(roundedBitmap)
                    } else {
                        emitter.onError(Exception("bitmap is null"))
                    }
                }
                // CallerThreadExecutor runs the callback on whichever thread delivers the result.
                FrescoUtils.loadImageOnExecutor(imgUrl, result, com.facebook.common.executors.CallerThreadExecutor.getInstance())
            }).compose(RxHelper.singleTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe({ bitmap ->
                    binding.imgAction.setImageBitmap(bitmap)
                }, { throwable ->
                    throwable.printStackTrace()
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The guest flag is "yes" when VisitorUtils reports no login. Without itemData the event is
     * still sent, with an empty map.
     */
    private fun logModalShow() {
        val map = HashMap<String, String>()
        itemData?.let {
            map["ad_id"] = it.adId
            map["ad_type"] = it.adType
            map["is_guest"] = if (VisitorUtils.isLogin()) "no" else "yes"
        }
        NiceLogAgent.onXLogEvent("modal_show", map)
    }

    /**
     * Sends the same fields as logModalShow, but under "modal_tapped".
     */
    private fun logModalTapped() {
        val map = HashMap<String, String>()
        itemData?.let {
            map["ad_id"] = it.adId
            map["ad_type"] = it.adType
            map["is_guest"] = if (VisitorUtils.isLogin()) "no" else "yes"
        }
        NiceLogAgent.onXLogEvent("modal_tapped", map)
    }

    /**
     * The listener lives only in a field and not in the arguments Bundle, so it has to be set on
     * each instance.
     */
    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    interface OnDismissListener {
        fun onAdDismissed(adType: String, adId: String, dismissAction: String)
    }

    companion object {
        /**
         * Stores the item under "data", the key that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(data: LaunchDialogData.LaunchItemData) = LaunchAdDialog().apply {
            arguments = Bundle().apply { putParcelable("data", data) }
        }
    }

}
