/*
 * Presents a bottom-anchored, animated dialog for choosing how to register, and passes the chosen
 * mode to onRegisterItemClickListener. Each option sends its fixed mode string and then dismisses,
 * while cancel dismisses without any callback.
 */
package com.quaronia.main.login

import android.os.Bundle
import android.view.View
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogRegisterBinding

/**
 * 登录时选择注册方式
 */
class RegisterDialog() :
    KtBaseVBDialogFragment<DialogRegisterBinding>(R.layout.dialog_register) {
    companion object {
        @JvmStatic
        fun newInstance(): RegisterDialog {
            return RegisterDialog()
        }
    }

    interface OnRegisterItemClickListener {
        /**
         * mode is "sina" for the weibo row and "mobile" for the phone row.
         */
        fun onItemClick(mode: String)
    }

    var onRegisterItemClickListener: OnRegisterItemClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config.isGravityBottom = (true)
        config.animations = (R.style.anim_menu_bottombar)
    }

    override fun createBinding(view: View): DialogRegisterBinding {
        return DialogRegisterBinding.bind(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            cancelText.setSingleClick { dismissAllowingStateLoss() }
            // The listener runs before dismissal, so it is called while the dialog is still
            // showing; with a null listener the row just closes the dialog.
            weiboText.setSingleClick { onRegisterItemClickListener?.onItemClick("sina");dismissAllowingStateLoss() }
            phoneText.setSingleClick { onRegisterItemClickListener?.onItemClick("mobile");dismissAllowingStateLoss() }
        }
    }



}
