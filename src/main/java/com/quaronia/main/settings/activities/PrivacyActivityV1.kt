/*
 * Shows the account privacy setting cards returned by the server in a RecyclerView through
 * PrivacyCardAdapter, and may pop up a tip dialog that comes with the response. markTipShown must
 * run before loadSettingCards because it decides, from a stored flag, whether this visit may show
 * the tip, then clears that flag. The tip is therefore shown only on the first visit (while the
 * flag still reads its default true) and only if the server sends one.
 */
package com.quaronia.main.settings.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.data.enumerable.SkuSetting
import com.quaronia.main.databinding.ActivitySettingPrivacyBinding
import com.quaronia.main.helpers.popups.dialogfragments.DialogDynamicSettingAlertFragment_
import com.quaronia.main.settings.adapter.PrivacyCardAdapter
import com.quaronia.utils.storage.LocalDataPrvdr
import app.account.AccountRepository
import args.setSingleClick

class PrivacyActivityV1 : KtBaseVBActivity<ActivitySettingPrivacyBinding>() {
    /**
     * Set only by markTipShown; showTipDialog checks it once the response arrives.
     */
    private var showPrivacyTip = false

    private val adapter = PrivacyCardAdapter()

    private fun loadSettingCards() {
        AccountRepository.getInstance()
            .getPrivateSettings()
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<SkuSetting.SettingCard>() {
                override fun onSuccess(data: SkuSetting.SettingCard) {
                    // Replaces the whole list with the server's second-level cards.
                    adapter.setList(data.secondCardList)
                    // With no tip in the response, no dialog is shown, even on a first visit.
                    data.tip?.let {
                        showTipDialog(it)
                    }
                }
            })
    }

    private fun showTipDialog(tip: SkuSetting.SettingTip) {
        if (showPrivacyTip) {
            DialogDynamicSettingAlertFragment_.builder()
                .title(tip.title)
                .subTitle(tip.subTitle)
                .withImgUrl(tip.url)
                .withOkText(tip.btnDesc)
                .fromSetting(true)
                .build()
                .show(this@PrivacyActivityV1.supportFragmentManager, "fragment_dynamic_setting_alert")
        }
    }

    /**
     * First visit: the flag is unset, so the default true sets showPrivacyTip; writing false then
     * makes every later visit skip the tip. The trade guide flag is set to true on every open.
     */
    private fun markTipShown() {
        if (LocalDataPrvdr.getBoolean("KEY_MY_SETTING_PRIVACY_TIP_SHOW", true)) {
            showPrivacyTip = true
        }
        LocalDataPrvdr.set("KEY_TRADE_DYNAMIC_GUIDE_CLOSED", true)
        LocalDataPrvdr.set("KEY_MY_SETTING_PRIVACY_TIP_SHOW", false)
    }

    override fun createBinding(): ActivitySettingPrivacyBinding {
        return ActivitySettingPrivacyBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titlebar.title.text = "账户常用隐私设置"
        binding.titlebar.returnContainer.setSingleClick {
            onBackPressed()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this@PrivacyActivityV1)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // Must come before the request so showPrivacyTip is set before showTipDialog reads it.
        markTipShown()
        loadSettingCards()
    }
}
