/*
 * Handles the server's reply to a submit from CardBookSelectListActivity and decides which cards
 * are posted as a CardItemList event before the activity closes. A null reply or an empty list
 * posts the items the activity prepared unchanged. A reply flagged noCard instead shows its tips,
 * clears the selection and reloads the first page. Otherwise the per-key totals in the reply cap
 * how many of each selected card are posted.
 */
package com.quaronia.main.shop.card.activity

import android.text.TextUtils
import app.error.ApiErrorToaster
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.main.shop.enumerable.CardBookList
import com.quaronia.main.shop.enumerable.CardItemList
import com.quaronia.main.shop.enumerable.ConfirmCard
import org.greenrobot.eventbus.EventBus

/**
 * items holds one entry per unit for the plain success path; data is the adapter list at submit
 * time, used to find cards by detail key.
 */
internal class SubmitObserver(
    private val items: ArrayList<CardBookList.CardItem>,
    private val activity: CardBookSelectListActivity,
    private val data: List<CardBookList.CardItem>
) : BaseObserver<ConfirmCard?>() {

    override fun onSuccess(card: ConfirmCard?) {
        if (card == null) {
            Toaster.show("添加成功")
            EventBus.getDefault().post(CardItemList(items))
            activity.finish()
            return
        }
        if (card.noCard) {
            Toaster.show(card.tips)
            activity.selectedPairs.clear()
            activity.loadCardBooks("")
            return
        }
        val detailKeys = card.list
        if (detailKeys.isNullOrEmpty()) {
            Toaster.show("添加成功")
            EventBus.getDefault().post(CardItemList(items))
            activity.finish()
            return
        }
        Toaster.show(card.tips)
        // Numeric values returned by the server are the updated totals per detail key
        val countList = ArrayList<Pair<String, Int>>()
        // Only non-empty, all-digit values become totals; keys whose value is anything else post
        // their full selected quantity.
        val entries = detailKeys.entries
        for (en in entries) {
            val value = en.value
            if (value.isNullOrEmpty()) continue
            if (TextUtils.isDigitsOnly(value)) {
                countList.add(en.key to value.toInt())
            }
        }

        // With a server total for a key, at most total - index items are posted, and the key is
        // skipped if that is 0 or less. For example, index 2 and a total of 4 posts 2, even when 3
        // were selected. Keys without a total post the full selected quantity.
        val renewItems = ArrayList<CardBookList.CardItem>()
        for (p in activity.selectedPairs) {
            val quantity = p.second
            if (quantity > 0) {
                val targetKey = p.first
                var targetCount: Pair<String, Int>? = null
                for (item in countList) {
                    if (item.first == targetKey) {
                        targetCount = item
                        break
                    }
                }
                var targetItem: CardBookList.CardItem? = null
                for (item in data) {
                    if (item.detailKey == targetKey) {
                        targetItem = item
                        break
                    }
                }
                if (targetItem != null) {
                    var added = quantity
                    if (targetCount != null) {
                        // A total of 0 or less drops the key entirely.
                        if (targetCount.second <= 0) {
                            continue
                        }
                        // Writes the new total into the item object shared with the activity's
                        // list.
                        targetItem.total = targetCount.second
                        added = minOf(quantity, targetItem.total - targetItem.index)
                        if (added <= 0) {
                            continue
                        }
                    }
                    repeat(added) {
                        renewItems.add(targetItem)
                    }
                }
            }
        }
        EventBus.getDefault().post(CardItemList(renewItems))
        activity.finish()
    }

    /**
     * Shows a network error; the activity stays open with its selection kept.
     */
    override fun onFailed(e: ApiException) {
        ApiErrorToaster.showNetworkError(e)
    }

    /**
     * Runs after both success and failure.
     */
    override fun onAfter() {
        activity.loading = false
    }
}
