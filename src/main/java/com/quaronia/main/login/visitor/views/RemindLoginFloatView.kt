/*
 * Inflates a login reminder layout into this LinearLayout and sends the user to login through
 * VisitorUtils when it is tapped.
 */
package com.quaronia.main.login.visitor.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.quaronia.main.databinding.ViewRemindLoginFloatBinding
import com.quaronia.main.login.visitor.VisitorUtils

// 去登录  的   提醒浮层
class RemindLoginFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =null,
    defStyleAttr: Int=0
) : LinearLayout(context,attrs,defStyleAttr) {
    lateinit var binding:ViewRemindLoginFloatBinding
    init {
        initView(context)
    }


    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated views become children of this layout, and binding
        // is assigned during init before any outside access.
        binding = ViewRemindLoginFloatBinding.inflate(LayoutInflater.from(context),this,true)
        setOnClickListener {
            VisitorUtils.toLogin()
        }
    }
   
}
