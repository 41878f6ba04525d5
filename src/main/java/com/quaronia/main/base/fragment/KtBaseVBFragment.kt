/*
 * Adds a ViewBinding to KtBaseFragment that exists only from onViewCreated to onDestroyView.
 */
package com.quaronia.main.base.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

abstract class KtBaseVBFragment<T : ViewBinding>(@LayoutRes layoutId: Int) :
    KtBaseFragment(layoutId) {
    private var _binding: T? = null
    /**
     * Throws NullPointerException if read before onViewCreated or after onDestroyView.
     */
    protected val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created after super, so the page push and viewCreated flag are already set.
        _binding = createBinding(view)
    }

    protected abstract fun createBinding(v: View): T

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
