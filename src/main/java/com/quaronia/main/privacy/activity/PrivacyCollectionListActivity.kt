/*
 * Loads a grouped list of collected personal-information items from AccountRepository, flattens it
 * into CollectListEntry rows for PrivacyCollectionAdapter, and offers an apply button. The loaded
 * PolicyCollectList is kept in policyList, which applyForCollection reads, so taps on the apply
 * button do nothing until the load succeeds. When the list supports applying and has an email
 * page, PrivacyEmailActivity is started for a result. A RESULT_OK return closes this screen as
 * well. Otherwise the server-provided apply tips are shown in a dialog.
 */
package com.quaronia.main.privacy.activity

import app.account.AccountRepository
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.setSingleClick
import args.toPxWidthI
import collect.CollectListEntry
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.PolicyCollectList
import com.quaronia.main.databinding.ActivityPrivacyCollectionListBinding
import com.quaronia.main.privacy.adapter.PrivacyCollectionAdapter
import com.quaronia.main.router.Router
import com.quaronia.main.views.dialog.NiceAlertDialog
import app.error.ApiErrorToaster

class PrivacyCollectionListActivity : KtBaseVBActivity<ActivityPrivacyCollectionListBinding>() {

    /**
     * Stays null until loadPolicyList succeeds. It is replaced on each successful load.
     */
    private var policyList: PolicyCollectList? = null
    private val adapter = PrivacyCollectionAdapter()

    override fun createBinding(): ActivityPrivacyCollectionListBinding {
        return ActivityPrivacyCollectionListBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Matched only in onActivityResult. PrivacyEmailActivity sets RESULT_OK once the email
         * request has gone through.
         */
        private const val REQUEST_CODE = 1111
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titlebar.returnContainer.setSingleClick {
            onBackPressed()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Every row, including the last, gets 16 units of bottom spacing, converted to
                // pixels by toPxWidthI.
                outRect.bottom = toPxWidthI(16)
            }
        })
        // The child click listener below fires only for view ids registered here.
        adapter.addChildClickViewIds(R.id.tv_details)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = this@PrivacyCollectionListActivity.adapter.getItem(position)
            when (view.id) {
                R.id.tv_details -> {
                    Router.openUrl(item.collectItem.link, this)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.tvApply.setSingleClick {
            applyForCollection()
        }
        // Loaded once per creation. A failure only shows an error toast, leaving the list empty
        // and policyList null.
        loadPolicyList()
    }

    private fun loadPolicyList() {
        AccountRepository.getInstance().getPolicyCollectList()
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<PolicyCollectList>() {
                override fun onSuccess(data: PolicyCollectList) {
                    showPolicyList(data)
                }

                override fun onFailed(e: ApiException) {
                    ApiErrorToaster.showNetworkError(e)
                }
            })
    }

    private fun applyForCollection() {
        policyList?.let {
            if (it.supportApply) {
                // If emailPage is null, nothing happens even though applying is supported.
                it.emailPage?.run {
                    startActivityForResult(
                        PrivacyEmailActivity.createIntent(
                            this@PrivacyCollectionListActivity,
                            this, it.isBindPhone, it.mobile
                        ),
                        REQUEST_CODE
                    )
                }
            } else {
                // Falls back to the tips dialog, which shows nothing when applyTips is null.
                showApplyTips(it.applyTips)
            }
        }
    }

    private fun showPolicyList(policy: PolicyCollectList) {
        this.policyList = policy
        // Uses the local string resource when the server title is null or empty.
        if (policy.title.isNullOrEmpty()) {
            binding.titlebar.title.text = getString(R.string.personal_information_list)
        } else {
            binding.titlebar.title.text = policy.title
        }
        // An empty group list clears the adapter, and the description row is not shown either.
        if (policy.list.isEmpty()) {
            adapter.setList(emptyList())
        } else {
            val entryList = ArrayList<CollectListEntry>();
            // The description becomes a standalone first row, added only when it has text.
            if (!policy.desc.isNullOrEmpty()){
                entryList.add(CollectListEntry(policy.desc))
            }
            policy.list.forEach {
                // Groups with a null or empty item list are dropped together with their title. For
                // example, desc D with groups A[a1,a2], B[] and C[c1] produces the rows D, (A,a1),
                // a2, (C,c1).
                if (it.list.isNullOrEmpty()) {
                    return@forEach
                }
                // the group title goes with the first item of each group
                for ((index, collectionItem) in it.list.withIndex()) {
                    if (index == 0) {
                        entryList.add(CollectListEntry(it.title, collectionItem))
                    } else {
                        entryList.add(CollectListEntry(collectionItem))
                    }
                }
            }
            adapter.setList(entryList)
        }
        // This only changes the button's look. The button stays clickable either way, and
        // applyForCollection decides what a click does.
        if (policy.supportApply) {
            binding.tvApply.setBackgroundResource(R.drawable.bg_privacy_collection_apply)
            binding.tvApply.setTextColor(ContextCompat.getColor(this, R.color.main_color))
        } else {
            binding.tvApply.setBackgroundResource(R.drawable.bg_privacy_collection_prohibit)
            binding.tvApply.setTextColor(ContextCompat.getColor(this, R.color.secondary_color_02))
        }
        // The apply button is made visible only here, after a successful load.
        binding.tvApply.visibility = View.VISIBLE
    }

    private fun showApplyTips(applyTips: PolicyCollectList.ApplyTips?) {
        if (applyTips == null) {
            return
        }
        NiceAlertDialog.Builder()
            .setTitle(applyTips.title)
            .setMessage(applyTips.content)
            .setGravity(Gravity.START)
            .setCancelVisible(false)
            .setOkText(getString(R.string.i_know))
            .show(supportFragmentManager, "UnSupportDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes the list once the email flow reports success, so the user returns past both
        // screens.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish()
        }
    }
}
