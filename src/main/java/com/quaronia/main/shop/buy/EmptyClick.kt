package com.quaronia.main.shop.buy

import android.view.View

// Used for fee items that have no click action.
internal object EmptyClick : (View) -> Unit {
    /**
     * It holds no state, so this one instance serves every such item.
     */
    override fun invoke(v: View) {}
}
