/*
 * Prompts for an invite code and submits it through ShopRepository. The factory replaces a null or
 * empty title and hint with defaults and shows the dialog; onViewCreated applies them and wires
 * the confirm and close buttons. Confirm rejects empty input; otherwise it sends the code in a
 * request bound to this dialog's lifecycle. When the request succeeds with data, the dialog toasts
 * the returned message, logs an event, opens the returned link, posts BindSuccessEvent and
 * dismisses itself.
 */
package com.quaronia.main.views.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.events.BindSuccessEvent
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogInputInviteCodeBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.enumerable.BindPreSellInviteCodeData
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.views.ToastUtils
import com.quaronia.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus

/**
 * 请输入邀请码Dialog
 */
class InputInviteCodeDialog(var title: String, var hint: String) :
    KtBaseVBDialogFragment<DialogInputInviteCodeBinding>(R.layout.dialog_input_invite_code) {
    companion object {
        private const val defaultTitle = "请输入邀请码"
        private const val defaultHint = "输入邀请码"

        @JvmOverloads
        @JvmStatic
        fun showDialogWithTitleAndHint(
            fm: FragmentManager,
            title: String? = defaultTitle,
            hint: String? = defaultHint
        ) {
            // The signature defaults only apply when an argument is omitted, so an explicit null
            // or empty value is replaced here too; for example, a title of "" becomes
            // defaultTitle.
            val titleTmp = if (title.isNullOrEmpty()) defaultTitle else title
            val hintTmp = if (hint.isNullOrEmpty()) defaultHint else hint
            val dialog = InputInviteCodeDialog(titleTmp, hintTmp)
            dialog.showDialog(fm)
        }
    }


    /**
     * 提交邀请码
     */
    private fun submitInviteCode() {
        val content = binding.etCode.text?.toString()
        // Covers both null text and an empty string, and no request is sent in either case.
        if (content.isNullOrEmpty()) {
            ToastUtils.show("输入内容不能为空!")
            return
        }
        ShopRepository.getInstance()
            .getPreSellInviteCode(content)
            .compose(RxHelper.observableTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : BaseObserver<BindPreSellInviteCodeData>() {
                override fun onSuccess(data: BindPreSellInviteCodeData?) {
                    // A null payload does nothing and leaves the dialog open; msg and link come
                    // from the returned data.
                    data?.run {
                        ToastUtils.show(msg)
                        logAuthCodeEvent()
                        // context is the fragment's context, read before the dialog is dismissed
                        // below.
                        Router.openUrl(link, context)
                        //绑定成功
                        EventBus.getDefault().post(BindSuccessEvent())
                        //关闭弹窗
                        closeDialog()
                    }
                }
            })
    }


    private fun bindClickListeners() {
        binding.tvConfirm.setOnClickListener {
            submitInviteCode()
        }
        binding.tvClose.setOnClickListener {
            closeDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.apply {
            dimAmount = 0.8f
            width = ScreenUtils.dp2px(40f)
            height = ScreenUtils.dp2px(40f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.etCode.hint = hint
        bindClickListeners()
    }

    /**
     * Shared by the close button and a successful submit.
     */
    private fun closeDialog() {
        dismiss()
    }

    private fun logAuthCodeEvent() {
        NiceLogAgent.onXLogEvent("binding_auth_code", null)
    }

    override fun createBinding(contentView: View): DialogInputInviteCodeBinding {
        return DialogInputInviteCodeBinding.bind(contentView)
    }
}
