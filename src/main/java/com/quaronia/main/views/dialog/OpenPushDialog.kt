/*
 * Asks the user to turn on push notifications, with a guide image and two buttons. newInstance
 * puts four texts into arguments, and onViewCreated applies each non-empty one over the layout's
 * own text. Confirm logs the tap and opens system notification settings when notifications are
 * off. For a logged-in user whose local switch flag is unset, confirm also asks the server to
 * enable the app setting, and OpenPushSwitchObserver records success. Both buttons call the
 * optional caller listener and then dismiss.
 */
package com.quaronia.main.views.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.account.AccountRepository
import push.NotificationHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.DialogOpenPushBinding
import com.quaronia.main.helpers.utils.MainActivityLogHelper
import com.quaronia.main.utils.fresco.FrescoUtils
import com.quaronia.utils.ScreenUtils
import com.quaronia.utils.storage.LocalDataPrvdr

/**
 * 开启消息通知
 *
 */
class OpenPushDialog : KtBaseVBDialogFragment<DialogOpenPushBinding>(R.layout.dialog_open_push) {

    private var confirmListener: View.OnClickListener? = null

    private var cancelListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.apply {
            // Outside taps are set not to close it, so it is closed through its buttons.
            setCancelOutside(false)
            setWidth(ScreenUtils.dp2px(40f))
            setHeight(ScreenUtils.dp2px(40f))
        }
    }

    @SuppressLint("AutoDispose")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Omitted texts default to "", which fails the isEmpty checks and leaves the layout's text
        // in place.
        val arguments = arguments
        if (arguments != null) {
            if (!TextUtils.isEmpty(arguments.getCharSequence("title"))) {
                binding.tvTitle.text = arguments.getCharSequence("title")
            }
            if (!TextUtils.isEmpty(arguments.getCharSequence("content"))) {
                binding.tvContent.text = arguments.getCharSequence("content")
            }
            if (!TextUtils.isEmpty(arguments.getCharSequence("positiveStr"))) {
                binding.tvOpen.text = arguments.getCharSequence("positiveStr")
            }
            if (!TextUtils.isEmpty(arguments.getCharSequence("negativeStr"))) {
                binding.tvCancel.text = arguments.getCharSequence("negativeStr")
            }
        }
        val uri = FrescoUtils.getAssetUri("ui/notification_guide.png")
        binding.ivGuide.setUri(uri)

        binding.tvOpen.setOnClickListener { view ->
            MainActivityLogHelper.logPushRemindTapped(view.context, true)
            // 开启push通知栏
            if (!NotificationHelper.isNotificationEnabled(view.context)) {
                NotificationHelper.openNotificationSettings(view.context)
            }
            // 调用通知接口，开启app push通知
            if (UserManager.isLoggedIn() && !LocalDataPrvdr.getBoolean(
                    "key_push_app_open_switch"
                )
            ) {
                AccountRepository.getInstance()
                    .modifySetting("one_click_notice_witch", "yes")
                    .subscribe(OpenPushSwitchObserver())
            }
            // The caller's listener runs after the settings screen and the request have been
            // started, and before dismissal.
            confirmListener?.onClick(view)
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setOnClickListener { view ->
            MainActivityLogHelper.logPushRemindTapped(view.context, false)
            cancelListener?.onClick(view)
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(view: View): DialogOpenPushBinding {
        return DialogOpenPushBinding.bind(view)
    }

    /**
     * These setters return the dialog for chaining; the listeners are kept only in fields, not in
     * arguments.
     */
    fun setCancelListener(listener: View.OnClickListener): OpenPushDialog {
        this.cancelListener = listener
        return this
    }

    fun setConfirmListener(listener: View.OnClickListener): OpenPushDialog {
        this.confirmListener = listener
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: CharSequence? = "",
            content: CharSequence? = "",
            positive: CharSequence? = "",
            negativeStr: CharSequence? = ""
        ): OpenPushDialog {
            return OpenPushDialog().apply {
                arguments = Bundle().apply {
                    putCharSequence("title", title)
                    putCharSequence("content", content)
                    putCharSequence("positiveStr", positive)
                    putCharSequence("negativeStr", negativeStr)
                }
            }
        }
    }
}
