/*
 * Hosts the pre-sale home screen by placing an EnsurePreSellHomeFragment into the layout's
 * fragment container when the activity is first created.
 */
package com.quaronia.main.shop.guapresale

import android.os.Bundle
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityPreSellBinding

/**
 * 首页预售专区 ("/home_pre_sale_page"): holds the guaranteed pre-sale home page.
 */
class PreSellActivity : KtBaseVBActivity<ActivityPreSellBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On re-creation the fragment manager restores the earlier fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, EnsurePreSellHomeFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun createBinding(): ActivityPreSellBinding {
        return ActivityPreSellBinding.inflate(layoutInflater)
    }
}
