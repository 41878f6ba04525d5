/*
 * Shows a modal alert with a title, an optional message and up to two buttons, all driven by a
 * Builder that callers fill in through chained setters. Builder.build creates the fragment and
 * gives it a DialogConfig with size, outside-cancel and dismiss settings, and a reference to the
 * same Builder rather than a copy. When the view is created, bindContent copies text, button
 * shapes and colors from the builder, and bindButtons wires clicks that run the caller's listener
 * before dismissing. onDismiss forwards every close to the builder's DismissListener.
 */
package com.quaronia.main.views.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import args.setSingleClick
import com.quaronia.main.R
import com.quaronia.main.base.dialog.DialogConfig
import com.quaronia.main.base.dialog.DismissListener
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogNiceAlertBinding
import com.quaronia.utils.ScreenUtils

class NiceAlertDialog : KtBaseVBDialogFragment<DialogNiceAlertBinding>(R.layout.dialog_nice_alert) {
    /**
     * build() replaces this with the caller's Builder; a fragment made with the plain constructor
     * renders these defaults: both buttons visible, default labels and horizontally centered text.
     */
    private var builder = Builder()

    override var tagName = "NiceAlertDialog"

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        builder.getDismissListener()?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        bindButtons()
    }

    /**
     * This writes to the builder as well as to the views, because an empty title is filled by
     * moving the message into it.
     */
    private fun bindContent() {
        // With no title, the message is promoted to the title and cleared, so a message-only
        // dialog shows its text in the title view. For example, title null and message "Saved"
        // ends as title "Saved" with the content view GONE.
        if (TextUtils.isEmpty(builder.getTitle())) {
            builder.setTitle(builder.getMessage())
            builder.setMessage("")
        }

        binding.tvTitle.text = builder.getTitle()
        binding.tvContent.text = builder.getMessage()
        if (TextUtils.isEmpty(builder.getMessage())) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
        }
        // -1 means unset and keeps the layout's spacing. Any other value is treated as dp,
        // converted to pixels and used as extra spacing while the current multiplier is kept; for
        // example, setLineSpacing(4) adds dp2px(4f) pixels.
        if (builder.getLineSpacing() != -1) {
            binding.tvContent.setLineSpacing(
                ScreenUtils.dp2px(builder.getLineSpacing().toFloat()).toFloat(),
                binding.tvContent.lineSpacingMultiplier
            )
        }

        binding.tvContent.gravity = builder.getGravity()

        binding.tvOk.visibility = if (builder.isOkVisible()) View.VISIBLE else View.GONE
        binding.tvCancel.visibility = if (builder.isCancelVisible()) View.VISIBLE else View.GONE

        // Two visible buttons get the left and right drawables. Otherwise each view gets the other
        // pair of drawables, whichever button is hidden.
        if (builder.isOkVisible() && builder.isCancelVisible()) {
            binding.tvCancel
                .setBackgroundResource(R.drawable.background_dialog_button_left)
            binding.tvOk
                .setBackgroundResource(R.drawable.background_dialog_button_right_one_corner)
        } else {
            binding.tvCancel
                .setBackgroundResource(R.drawable.background_dialog_button_left_right_corner)
            binding.tvOk
                .setBackgroundResource(R.drawable.background_dialog_button_right_two_corner)
        }

        val okText = builder.getOkText()
        // Null or "" falls back to the string resource, so an empty label restores the default
        // instead of blanking the button.
        if (okText.isNullOrEmpty()) {
            binding.tvOk.setText(R.string.ok)
        } else {
            binding.tvOk.text = builder.getOkText()
        }

        val cancelText = builder.getCancelText()
        if (cancelText.isNullOrEmpty()) {
            binding.tvCancel.setText(R.string.cancel)
        } else {
            binding.tvCancel.text = builder.getCancelText()
        }
        applyButtonColors()
    }

    /**
     * Colors are hex strings without '#', which is prepended here, so "FF5722" becomes "#FF5722".
     * Color.parseColor throws IllegalArgumentException on a malformed value. All four steps share
     * one try, so the first bad value skips the rest and only prints the stack trace. Tints go on
     * top of the drawables chosen in bindContent, so this runs after them.
     */
    private fun applyButtonColors() {
        try {
            if (!TextUtils.isEmpty(builder.getOkBackgroundColor())) {
                ViewCompat.setBackgroundTintList(
                    binding.tvOk,
                    ColorStateList.valueOf(Color.parseColor("#" + builder.getOkBackgroundColor()))
                )
            }
            if (!TextUtils.isEmpty(builder.getCancelBackgroundColor())) {
                ViewCompat.setBackgroundTintList(
                    binding.tvCancel,
                    ColorStateList.valueOf(Color.parseColor("#" + builder.getCancelBackgroundColor()))
                )
            }

            if (!TextUtils.isEmpty(builder.getOkTextColor())) {
                binding.tvOk.setTextColor(Color.parseColor("#" + builder.getOkTextColor()))
            }
            if (!TextUtils.isEmpty(builder.getCancelTextColor())) {
                binding.tvCancel.setTextColor(Color.parseColor("#" + builder.getCancelTextColor()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each button calls its listener if one is set and then dismisses with state loss allowed, so
     * dismissing after the state is saved does not throw.
     */
    private fun bindButtons() {
        binding.tvOk.setSingleClick {
            builder.getOkClickListener()?.onClick(it)
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setSingleClick {
            builder.getCancelClickListener()?.onClick(it)
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(view: View): DialogNiceAlertBinding {
        return DialogNiceAlertBinding.bind(view)
    }

    /**
     * Fields start at the values the dialog renders when a setter is not called. Each setter
     * returns this for chaining.
     */
    class Builder {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var okText: CharSequence? = null
        private var cancelText: CharSequence? = null

        //background color
        private var okBackgroundColor: String? = null
        /**
         * These are parsed only in applyButtonColors, so a malformed value is not detected when it
         * is set.
         */
        private var cancelBackgroundColor: String? = null

        //text color
        private var okTextColor: String? = null
        private var cancelTextColor: String? = null

        /**
         * whether this dialog is cancelable
         */
        private var cancelable: Boolean = false

        private var okVisible: Boolean = true
        private var cancelVisible: Boolean = true

        private var okClickListener: View.OnClickListener? = null
        private var cancelClickListener: View.OnClickListener? = null

        private var lineSpacing = -1

        /**
         * This is applied to the message view only, not to the title.
         */
        private var gravity = Gravity.CENTER_HORIZONTAL

        private var dismissListener: DismissListener? = null

        /**
         * Each Builder has one config, and build() writes into it each time, so fragments built
         * twice from the same builder share it.
         */
        private var config = DialogConfig()

        fun getTitle(): CharSequence? = title
        fun getMessage(): CharSequence? = message
        fun getOkBackgroundColor(): CharSequence? = okBackgroundColor
        fun getCancelBackgroundColor(): CharSequence? = cancelBackgroundColor
        fun getOkTextColor(): CharSequence? = okTextColor
        fun getCancelTextColor(): CharSequence? = cancelTextColor
        fun isCancelable(): Boolean = cancelable
        fun isOkVisible(): Boolean = okVisible
        fun isCancelVisible(): Boolean = cancelVisible
        fun getDismissListener(): DismissListener? = dismissListener
        fun getLineSpacing(): Int = lineSpacing
        fun getGravity(): Int = gravity
        fun getCancelText(): CharSequence? = cancelText
        fun getOkText(): CharSequence? = okText

        fun getCancelClickListener(): View.OnClickListener? = cancelClickListener

        fun getOkClickListener(): View.OnClickListener? = okClickListener

        fun setOkText(okText: CharSequence?): Builder {
            this.okText = okText
            return this
        }

        fun setCancelClickListener(clickListener: View.OnClickListener?): Builder {
            this.cancelClickListener = clickListener
            return this
        }


        fun setOkClickListener(clickListener: View.OnClickListener?): Builder {
            this.okClickListener = clickListener
            return this
        }


        fun setCancelText(cancelText: CharSequence?): Builder {
            this.cancelText = cancelText
            return this
        }


        fun setLineSpacing(lineSpacing: Int): Builder {
            this.lineSpacing = lineSpacing
            return this
        }


        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }


        fun setDismissListener(onDialogDismissListener: DismissListener): Builder {
            this.dismissListener = onDialogDismissListener
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }


        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }


        fun setOkBackgroundColor(okBackgroundColor: String?): Builder {
            this.okBackgroundColor = okBackgroundColor
            return this
        }


        fun setCancelBackgroundColor(cancelBackgroundColor: String?): Builder {
            this.cancelBackgroundColor = cancelBackgroundColor
            return this
        }


        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }


        fun setOkTextColor(okTextColor: String?): Builder {
            this.okTextColor = okTextColor
            return this
        }


        fun setCancelTextColor(cancelTextColor: String?): Builder {
            this.cancelTextColor = cancelTextColor
            return this
        }


        fun setOkVisible(okVisible: Boolean): Builder {
            this.okVisible = okVisible
            return this
        }

        fun setCancelVisible(cancelVisible: Boolean): Builder {
            this.cancelVisible = cancelVisible
            return this
        }

        fun show(fragmentManager: FragmentManager, tag: String?): NiceAlertDialog {
            val dialog = build()
            dialog.show(fragmentManager, tag)
            return dialog
        }

        /**
         * Cancelable and the dismiss listener are copied into config now. Text, colors, visibility
         * and click listeners are read from this builder when the view is created. Width and
         * height are both set to 40dp in pixels.
         */
        fun build(): NiceAlertDialog {
            config.setWidth(ScreenUtils.dp2px(40f))
            config.setHeight(ScreenUtils.dp2px(40f))
            config.setCancelOutside(cancelable)
            config.setOnDismissListener(dismissListener)

            val fragment = NiceAlertDialog()
            fragment.builder = this
            fragment.config = config
            return fragment
        }
    }

}
