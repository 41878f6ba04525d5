/*
 * Creates the subclass's view binding in onCreate and sets its root as the content view, so
 * binding is ready once super.onCreate returns.
 */
package com.quaronia.main.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class KtBaseVBActivity<T : ViewBinding> : KtBaseActivity() {
    protected lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
    }

    protected abstract fun createBinding(): T
}
