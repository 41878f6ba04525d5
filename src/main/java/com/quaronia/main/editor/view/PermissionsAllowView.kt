/*
 * Compound view for a permission prompt with title, description, action and close buttons. Each
 * constructor inflates the layout into itself and wires both buttons, and clicks go to an optional
 * ActionListener.
 */
package com.quaronia.main.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import args.setSingleClick
import com.quaronia.main.databinding.ViewPermissionAllowBinding

class PermissionsAllowView : RelativeLayout {

    private lateinit var binding: ViewPermissionAllowBinding

    private var listener: ActionListener? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * binding is set by every constructor, so this may be called right after construction.
     */
    fun setContent(title: String, descStr: String,btnStr: String) {
        binding.titleText.text = title
        binding.permissionDesc.text = descStr
        binding.btnAction.text = btnStr
    }

    /**
     * Passing null makes both buttons do nothing.
     */
    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    private fun initViews(context: Context) {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout.
        binding = ViewPermissionAllowBinding.inflate(
            LayoutInflater.from(
                context
            ),
            this, true
        )
        binding.btnAction.setSingleClick(ActionClickListener())
        binding.titlebarClose.setSingleClick(CloseClickListener())
    }

    /**
     * Adapts the (View) -> Unit click type to ActionListener.onAction; the clicked view is
     * ignored.
     */
    private inner class ActionClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            this.onActionClick(view)
        }

        fun onActionClick(v: View?) {
            if (listener != null) {
                listener!!.onAction()
            }
        }

    }

    /**
     * Same pattern, forwarding the close button to onClose.
     */
    private inner class CloseClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            this.onCloseClick(view)
        }

        fun onCloseClick(v: View?) {
            if (listener != null) {
                listener!!.onClose()
            }
        }
    }



    interface ActionListener {
        fun onAction()
        fun onClose()
    }


}
