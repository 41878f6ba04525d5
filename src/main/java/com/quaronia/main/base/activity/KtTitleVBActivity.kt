/*
 * Adds a title bar on top of the view-binding activity. After the parent sets the content view,
 * onCreate gets the title bar binding from the subclass and wires its return, action and next
 * views to hooks that subclasses can override. The text setters write into that same binding, so
 * they must be called only after super.onCreate has run. Back defaults to onBackPressed, and the
 * other two hooks do nothing until they are overridden.
 */
package com.quaronia.main.base.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.quaronia.main.databinding.TitlebarBinding
import com.quaronia.main.views.SingleClickListener

abstract class KtTitleVBActivity<T : ViewBinding> : KtBaseVBActivity<T>() {
    protected lateinit var titleRarBinding: TitlebarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar binding is created only after the content view exists, and the click
        // wiring needs it to be set first.
        titleRarBinding = createTitleBarBinding()
        bindTitleClicks()
    }

    protected abstract fun createTitleBarBinding(): TitlebarBinding

    protected open fun onTitleClick() = Unit

    protected open fun onBackClick() {
        onBackPressed()
    }

    protected open fun onRightClick() = Unit

    /**
     * Title text goes to actionButton; the subtitle and footer setters below write to centerTitle
     * and to the view named title.
     */
    protected open fun setTitleRes(@StringRes resId: Int) {
        titleRarBinding.actionButton.text = getString(resId)
    }

    protected open fun setTitleText(title: CharSequence) {
        titleRarBinding.actionButton.text = title
    }

    protected open fun setSubtitleRes(@StringRes resId: Int) {
        titleRarBinding.centerTitle.text = getString(resId)
    }

    protected open fun setSubtitleText(title: CharSequence) {
        titleRarBinding.centerTitle.text = title
    }

    protected open fun setRightTextRes(@StringRes resId: Int) {
        titleRarBinding.nextButton.text = getString(resId)
    }

    protected open fun setRightText(title: CharSequence) {
        titleRarBinding.nextButton.text = title
    }

    protected open fun setFooterRes(@StringRes resId: Int) {
        titleRarBinding.title.text = getString(resId)
    }

    protected open fun setFooterText(title: CharSequence) {
        titleRarBinding.title.text = title
    }

    private fun bindTitleClicks() {
        titleRarBinding.returnContainer.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onBackClick()
            }
        })
        titleRarBinding.actionButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onTitleClick()
            }
        })
        titleRarBinding.nextButton.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                onRightClick()
            }
        })
    }
}
