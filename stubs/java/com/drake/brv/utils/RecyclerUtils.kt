// Stand-in for BRV's RecyclerView extension functions (com.drake.brv.utils, not served).
package com.drake.brv.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

fun RecyclerView.linear(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    val decoration = DefaultDecoration()
    decoration.block()
    addItemDecoration(decoration)
    return this
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

/** The adapter's models; setting it fills the list. */
var RecyclerView.models: List<Any?>?
    get() = (adapter as? BindingAdapter)?.models
    set(value) {
        (adapter as? BindingAdapter)?.models = value
    }
