/*
 * Opens a screen that hosts OrderReceiveListFragment's to-send instance inside fl_container of its
 * layout. The companion builds and starts a plain intent with no extras, so any search behaviour
 * comes from the fragment itself.
 */
package com.quaronia.main.shop.orderreceive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quaronia.main.R
import com.quaronia.main.activities.TitledActivity
import com.quaronia.main.shop.orderreceive.fragment.OrderReceiveListFragment

class OrderReceiveSearchActivity : TitledActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_receive_search)
        replaceFragment(R.id.fl_container, OrderReceiveListFragment.newToSendInstance())
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, OrderReceiveSearchActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
