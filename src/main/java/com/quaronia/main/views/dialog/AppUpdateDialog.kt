/*
 * Shows an update prompt whose title, description and force flag travel in the fragment arguments
 * set by createDialog. onCreate reads the force flag and sets dim, size and outside-tap
 * cancelling. onViewCreated then fills in the text, hides the cancel button when the update is
 * forced, and wires both buttons. The confirm button asks AppUpdateManager whether the package is
 * ready. If it is, the button installs it; otherwise it starts a download and, unless forced,
 * closes the dialog.
 */
package com.quaronia.main.views.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import args.toPxWidthI
import com.hjq.toast.Toaster
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.data.managers.AppUpdateManager
import com.quaronia.main.databinding.DialogAppUpdateBinding
import com.quaronia.main.views.SingleClickListener

/**
 * 版本更新dialog
 */
class AppUpdateDialog : KtBaseVBDialogFragment<DialogAppUpdateBinding>(R.layout.dialog_app_update) {
    companion object {
        /**
         * 创建 dialog 工厂方法
         *
         * @param title 弹窗标题
         * @param desc  弹窗描述
         * @param force 是否强制更新，默认：false
         */
        @JvmStatic
        @JvmOverloads
        fun createDialog(
            title: String,
            desc: String? = "",
            force: Boolean = false
        ): AppUpdateDialog {
            // These keys must match the ones read back in onCreate and onViewCreated; a null desc
            // is stored as null and later handled like an empty one.
            val bundle = Bundle().apply {
                putString("title", title)
                putString("desc", desc)
                putBoolean("force", force)
            }
            return AppUpdateDialog().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Read from the arguments in onCreate, before onViewCreated and the confirm handler use it; it
     * stays false when the argument is missing.
     */
    private var force = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            force = it.getBoolean("force", false)
        }
        config.apply {
            dimAmount = 0.6f
            width = 40.toPxWidthI()
            height = 40.toPxWidthI()
            // A forced update cannot be dismissed by tapping outside the dialog.
            isCancelOutside = !force
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            binding.tvTitle.text = it.getString("title")
            when (val desc = it.getString("desc")) {
                // Both null and empty descriptions hide the content view instead of leaving a
                // blank area.
                null, "" -> binding.tvContent.visibility = View.GONE
                else -> {
                    binding.tvContent.visibility = View.VISIBLE
                    binding.tvContent.text = desc
                    binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
                }
            }
        }
        if (force) {
            binding.btnCancel.visibility = View.GONE
            // With cancel hidden, the confirm button switches to a different background drawable.
            binding.btnOk.setBackgroundResource(R.drawable.background_dialog_button_right_two_corner)
        }
        binding.btnOk.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                updateOrDismiss()
            }

            private fun updateOrDismiss() {
                if (AppUpdateManager.getInstance().isApkReady()) {
                    AppUpdateManager.getInstance().installDownloaded()
                } else {
                    // When forced, the dialog stays open after the download starts, so the user
                    // can press again to install once isApkReady reports true.
                    Toaster.show("nice已在后台为您下载最新版 请耐心等待")
                    AppUpdateManager.getInstance().startDownload()
                    //不强制更新，点击下载后直接dismiss
                    if (!force) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        })
        binding.btnCancel.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun createBinding(contentView: View): DialogAppUpdateBinding {
        return DialogAppUpdateBinding.bind(contentView)
    }
}
