/*
 * A dialog shows an alert's title, content, tip and button text, lets the user toggle a selection
 * indicator, and reports that choice to a listener when the button is pressed. create stores the
 * alert as a parcelable argument, which onCreate reads back and onViewCreated binds. The listener
 * lives only in a field set through setOnSelectNewProblemListener, not in the arguments.
 */
package com.quaronia.main.shop.sell

import android.os.Bundle
import android.view.View
import args.setSingleClick
import args.toPxWidthI
import com.quaronia.main.R
import com.quaronia.main.base.dialog.KtBaseVBDialogFragment
import com.quaronia.main.databinding.DialogNewProblemBinding
import com.quaronia.main.shop.enumerable.SkuSecSellInfo

class NewProblemDialog: KtBaseVBDialogFragment<DialogNewProblemBinding>(R.layout.dialog_new_problem) {
    private var alertContent: SkuSecSellInfo.AlertContent? = null
    private var listener: OnSelectNewProblemListener? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run { 
            // The key must match the one written in create.
            alertContent = getParcelable("mAlertContent")
        }
        config.run {
            setLeftMargin(32.toPxWidthI())
            setRightMargin(32.toPxWidthI())
        }
    }

    override fun createBinding(view: View): DialogNewProblemBinding = DialogNewProblemBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no alert, the views keep the text from the layout.
        alertContent?.let { content ->
            binding.tvTitle.text = content.title
            // The content applies itself to the view and is skipped when null.
            content.newContent?.applyToView(binding.tvContent)
            binding.tvTip.text = content.tip
            binding.tvOk.text = content.button
        }
        // Toggles the selection indicator
        binding.selectContainer.setOnClickListener {
            // The indicator's selected state is the only record of the choice and is read when the
            // button is pressed.
            binding.selectIndicator.isSelected = !binding.selectIndicator.isSelected
        }
        binding.tvOk.setSingleClick {
            // The listener gets the choice before the dialog closes; with no listener set, the
            // choice is dropped.
            listener?.onSelected(binding.selectIndicator.isSelected)
            dismissAllowingStateLoss()
        }
    }

    fun setOnSelectNewProblemListener(listener: OnSelectNewProblemListener?) {
        this.listener = listener
    }

    companion object {
        fun create(content: SkuSecSellInfo.AlertContent?): NewProblemDialog {
            return NewProblemDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("mAlertContent", content)
                }
            }
        }
    }

    interface OnSelectNewProblemListener {
        fun onSelected(selected: Boolean)
    }
}
