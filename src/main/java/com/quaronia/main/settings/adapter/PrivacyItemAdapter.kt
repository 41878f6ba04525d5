/*
 * Binds setting rows that are either links or switches. A row with a url shows an arrow and opens
 * the url when tapped. A row without one shows a checkbox whose click sends the new value through
 * AccountRepository.modifySetting. Click handlers are set once per holder and read the holder's
 * current item, which bind replaces. A submission reverts the checkbox when offline or on failure,
 * writes the value into the item on success, and keeps its disposable so the adapter can cancel it
 * when the row leaves the window.
 */
package com.quaronia.main.settings.adapter

import android.view.View
import android.widget.CheckBox
import app.account.AccountRepository
import args.setSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.main.R
import com.quaronia.main.data.enumerable.SkuSetting
import com.quaronia.main.databinding.ViewSkuSettingCardItemBinding
import com.quaronia.main.router.Router
import com.quaronia.utils.NetworkUtils
import io.reactivex.disposables.Disposable

class PrivacyItemAdapter :
    BaseQuickAdapter<SkuSetting.SettingCardItem, PrivacyItemAdapter.ViewHolder>(
        R.layout.view_sku_setting_card_item
    ) {
    class ViewHolder(view: View) : BaseViewHolder(view) {

        private val binding: ViewSkuSettingCardItemBinding =
            ViewSkuSettingCardItemBinding.bind(view)

        private var item: SkuSetting.SettingCardItem? = null

        private var disposable: Disposable? = null

        init {
            binding.root.setBackgroundResource(R.drawable.btn_white_bg)
            binding.root.setSingleClick {
                this@ViewHolder.item?.also {
                    if (!it.url.isNullOrEmpty()) Router.openUrl(it.url, view.context)
                }
            }
            binding.cbValue.setSingleClick {
                this@ViewHolder.item?.also {
                    if (it.url.isNullOrEmpty()) {
                        // A switch row without a key sends nothing.
                        if (it.key.isNullOrEmpty()) return@setSingleClick
                        val checked = binding.cbValue.isChecked
                        // 这两项取反提交
                        val value = invertForKey(it.key, checked)
                        submitSetting(it.key, value, binding.cbValue)
                    }
                }
            }
        }

        fun bind(item: SkuSetting.SettingCardItem) {
            this.item = item
            if (item.url.isNullOrEmpty()) {
                binding.ivArrow.visibility = View.INVISIBLE
                binding.cbValue.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.VISIBLE
                binding.cbValue.visibility = View.INVISIBLE
            }
            binding.tvTitle.text = item.title
            binding.tvSubTitle.text = item.subTitle
            binding.tvSubTitle.visibility =
                if (item.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Cleared first so setting isChecked below notifies no stale listener.
            binding.cbValue.setOnCheckedChangeListener(null)
            // 给定的值是取相反的
            binding.cbValue.isChecked = invertForKey(item.key, item.value)
        }

        /**
         * These two keys are shown on the checkbox as the opposite of their setting value, both
         * when bound and when submitted.
         */
        private fun invertForKey(key: String?, value: Boolean): Boolean = when (key) {
            "chat_limit", "only_friend_at" -> !value
            else -> value
        }

        fun dispose() {
            disposable?.dispose()
        }

        private fun submitSetting(key: String, isAllow: Boolean, cb: CheckBox) {
            // The click has already toggled the box, so shown is the new state and !shown is the
            // state before the click: an unchecked box that is tapped gives shown true and is
            // reset to false.
            val shown = cb.isChecked
            // Captured now so a response arriving after the holder rebinds updates the item that
            // was clicked, not the new one.
            val target = item
            if (!NetworkUtils.isNetworkAvailable(itemView.context)) {
                Toaster.show(R.string.network_error)
                // Offline: nothing is sent, and the pre-click state is restored.
                cb.isChecked = !shown
                return
            }
            AccountRepository.getInstance().modifySetting(key, if (isAllow) "yes" else "no")
                .subscribe(object : BaseObserver<EmptyData?>() {
                    override fun onSuccess(emptyData: EmptyData?) {
                        target?.value = isAllow
                    }
                    override fun onFailed(apiException: ApiException) {
                        cb.isChecked = !shown
                    }

                    override fun onStart(d: Disposable) {
                        // Only the latest submission's subscription is kept, and dispose cancels
                        // that one.
                        disposable = d
                    }
                })
        }
    }

    /**
     * Disposing on detach stops a pending response from changing a checkbox that has scrolled
     * away.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.dispose()
    }

    override fun convert(holder: ViewHolder, item: SkuSetting.SettingCardItem) {
        holder.bind(item)
    }
}
