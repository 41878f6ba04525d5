/*
 * Hosts BuyDetailFragment in a titled container screen. Callers build the launch Intent with the
 * companion factories, which store an optional source and huabeiId as string extras. onCreate
 * reads the extras back and hands both to the fragment, so either one may reach it as null.
 */
package com.quaronia.main.shop.buy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtTitleVBActivity
import com.quaronia.main.databinding.ActivityFragmentContainerBinding
import com.quaronia.main.databinding.TitlebarBinding

class BuyDetailActivity : KtTitleVBActivity<ActivityFragmentContainerBinding>() {

    /**
     * Stays null when the Intent lacks the extra or carries it as null.
     */
    private var huabeiId:String?=null
    private var fromSource:String?=null

    companion object {

        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context): Intent {
            return buildIntentWithIds(context,null,null)
        }

        @JvmStatic
        @JvmOverloads
        fun newIntentWithFrom(context: Context, from:String?): Intent {
            return buildIntentWithIds(context,from,null)
        }

        @JvmStatic
        @JvmOverloads
        fun buildIntentWithIds(context: Context,from:String?,huabeiId:String?): Intent {
            val intent=Intent(context, BuyDetailActivity::class.java)
            intent.putExtra("from",from);
            intent.putExtra("huabeiId",huabeiId);
            return intent;
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("from")?.let {
            this.fromSource=it
        }
        intent.getStringExtra("huabeiId")?.let {
            this.huabeiId=it
        }
        setFooterRes(R.string.confirm_order)
        // The fragment takes the source first, then huabeiId, the same order as
        // buildIntentWithIds.
        replaceFragment(R.id.fragment, BuyDetailFragment.newInstance(fromSource,huabeiId))
    }

    override fun createBinding(): ActivityFragmentContainerBinding {
        return ActivityFragmentContainerBinding.inflate(layoutInflater)
    }

    /**
     * Takes the title bar from the inflated container layout, so binding must exist before this is
     * called.
     */
    override fun createTitleBarBinding(): TitlebarBinding {
        return binding.titlebarContainer
    }
}
