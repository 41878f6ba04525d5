/*
 * Creates the binding from the inflated view in onViewCreated and clears it in onDestroyView, so
 * it exists only between those two calls.
 */
package com.quaronia.main.base.dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class KtBaseVBDialogFragment<T : ViewBinding>(@LayoutRes layoutRes: Int) :
    KtBaseDialogFragment(layoutRes) {
    private var _binding: T? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = createBinding(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reading binding before onViewCreated or after onDestroyView throws a NullPointerException.
     */
    val binding: T get() = _binding!!

    protected abstract fun createBinding(view: View): T
}
