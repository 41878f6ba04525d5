package com.quaronia.main.base.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class KtBaseVBDialogFragment<T : ViewBinding>(@LayoutRes layoutRes: Int) :
    KtBaseDialogFragment(layoutRes) {
    private var binding: T? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = createBinding(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun getBinding(): T = binding!!

    protected abstract fun createBinding(view: View): T
}
