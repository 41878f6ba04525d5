/*
 * Lets the user create or edit a card book, which has a title, a content text and a grid of chosen
 * card items. An entry added at position 0 in onCreate stays first. Items picked on the selection
 * screen arrive as a CardItemList event and are inserted from position 1. In edit mode, the
 * existing book arrives as a sticky CardBookItem event. detailCounts records how many grid entries
 * share each detailKey, and the submit button is enabled only when the title, the content and
 * those counts are all non-empty. bgColor comes either from the stored book or from the dominant
 * colour of the highlighted item's cover, and a generation counter makes sure only the newest
 * cover load can write it. submitCard sends everything as JSON, posts a CardBookPubItem and closes
 * the screen.
 */
package com.quaronia.main.shop.card.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.error.ApiErrorToaster
import app.events.CardBookItem
import app.events.CardBookPubItem
import args.setSingleClick
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.activity.KtBaseVBActivity
import com.quaronia.main.databinding.ActivityCardBookAddBinding
import com.quaronia.main.shop.card.adapter.CardBookAddEditAdapter
import com.quaronia.main.shop.enumerable.CardBookDetail
import com.quaronia.main.shop.enumerable.CardBookList
import com.quaronia.main.shop.enumerable.CardBookPubData
import com.quaronia.main.shop.enumerable.CardItemEntry
import com.quaronia.main.shop.enumerable.CardItemList
import com.quaronia.main.shop.enumerable.CountMap
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.eventbus.BindEventBus
import com.quaronia.main.utils.fresco.FrescoUtils
import com.quaronia.utils.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import phone.SimpleTextWatcher

@BindEventBus
class CardBookAddActivity : KtBaseVBActivity<ActivityCardBookAddBinding>() {

    /**
     * Stays null in add mode unless a CardBookItem event arrives; when set, its id is sent with
     * the submit and with the selection intent.
     */
    private var cardDetail: CardBookDetail? = null

    private var title: String? = null
    private var content: String? = null

    /**
     * Set while a submit request is in flight so that repeated taps send only one request; it is
     * cleared on both success and failure.
     */
    private var submitting = false
    private val adapter = CardBookAddEditAdapter()

    /**
     * Six hex digits without a leading #.
     */
    private var bgColor = "FFFFFF"

    /**
     * Increases on each colour update, so only the latest cover load may set bgColor.
     */
    @Volatile
    private var bgColorGeneration = 0

    /**
     * Maps each detailKey to the number of grid entries carrying it; for example, keys A, A, B
     * give {A=2, B=1}.
     */
    private val detailCounts = HashMap<String, Int>()

    /**
     * 是否是新增，否则是编辑
     */
    private var isAdd = true

    private fun updateBgColor(item: CardBookList.CardItem) {
        // Bumping the counter makes every cover load or palette still pending from an earlier call
        // drop its result, including when this call returns early with white.
        val generation = ++bgColorGeneration
        var url = item.cover320
        if (url.isNullOrEmpty()) {
            url = item.cover
        }

        if (url.isNullOrEmpty()) {
            bgColor = "FFFFFF"
            return
        }

        val uri = Uri.parse(url)
        FrescoUtils.loadImageOnExecutor(uri, { bitmap ->
            if (generation == bgColorGeneration) {
                extractPalette(bitmap)
            }
        })
    }

    private fun extractPalette(bitmap: Bitmap?) {
        bitmap?.let {
            if (bitmap.width == 0 || bitmap.height == 0) {
                return@let
            }

            // Read again here so the palette callback can tell whether a newer update started
            // while the palette was being generated.
            val generation = bgColorGeneration
            val w = bitmap.width
            val h = bitmap.height
            // 取中间 65% 宽度、50%~80% 高度的区域
            val regionWidth = w * 0.65
            // For a 200×100 bitmap: the region is 130 wide, so left is 35, right is 165, top is 50
            // and bottom is 80.
            val left = (w - regionWidth) / 2
            val top = h * 0.5
            val right = regionWidth + left
            val bottom = h * 0.8
            Palette.Builder(bitmap)
                .maximumColorCount(24)
                .setRegion(
                    left.toInt(), top.toInt(), right.toInt(),
                    bottom.toInt()
                )
                .generate { palette ->
                    if (generation == bgColorGeneration) {
                        applyPalette(palette)
                    }
                }
        }
    }

    private fun applyPalette(palette: Palette?) {
        palette?.let {
            // White is the fallback when the palette finds no dominant colour.
            var rgbString = ColorUtils.int2RgbString(it.getDominantColor(Color.WHITE))
            bgColor = rgbString
            // Drops the leading # so bgColor keeps the same form as the stored colour that onEvent
            // strips.
            bgColor = rgbString.substring(1, rgbString.length)
            Log.i("rgbString", "rgbString : $bgColor")
        }
    }

    private fun submitCard() {
        if (submitting) {
            return
        }
        submitting = true
        var jsonObject = JSONObject()
        try {
            cardDetail?.apply {
                // The id is included only when editing, so the request either updates that book or
                // creates a new one.
                jsonObject.put("id", this.id)
            }

            jsonObject.put("title", title)
            jsonObject.put("content", content)
            jsonObject.put("bg_color", bgColor)

            val array = JSONArray()
            // Only entries of item type 0 are sent, in grid order; duplicate keys are sent as many
            // times as they appear.
            adapter.data.forEach {
                if (it.itemType == 0) {
                    array.put(it.cardItem.detailKey)
                }
            }
            jsonObject.put("details", array)
        } catch (e: Exception) {
            // A JSON error is only printed, and the request below is still sent with whatever
            // fields were put.
            e.printStackTrace()
        }

        ShopRepository.getInstance().getCardBookPubData(jsonObject)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<CardBookPubData>() {
                override fun onSuccess(data: CardBookPubData) {
                    submitting = false
                    EventBus.getDefault().post(CardBookPubItem(data, isAdd))
                    this@CardBookAddActivity.finish()
                }

                override fun onFailed(e: ApiException) {
                    submitting = false
                    ApiErrorToaster.showNetworkError(e)
                }

            })
    }

    private fun countDetails(list: List<CardItemEntry>) {
        for (item in list) {
            val key = item.cardItem.detailKey
            // The !! throws if any entry has a null detailKey.
            detailCounts[key!!] = (detailCounts[key] ?: 0) + 1
        }
    }

    private fun updateSubmitButton() {
        // The title is trimmed but the content is not, so a title of spaces keeps the button
        // disabled while content of spaces enables it.
        binding.tvSubmit.isEnabled =
            !title.isNullOrEmpty() && !content.isNullOrEmpty() && detailCounts.isNotEmpty()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to add mode when the extra is missing.
        isAdd = intent.getBooleanExtra("isAdd", true)

        binding.titleBar.titlebarReturn.setSingleClick {
            finish()
        }
        binding.titleBar.titleText.text = if (isAdd) "创建卡册" else "编辑卡册"

        // Delayed so that focus and the soft keyboard are requested after the screen has had time
        // to appear.
        binding.etTitle.postDelayed({
            binding.etTitle.requestFocus()
            KeyboardUtils.showSoftInput(this)
        }, 500L)

        binding.etTitle.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                title = s?.toString()?.trim()
                updateSubmitButton()
            }
        })

        binding.etContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                content = s?.toString()
                updateSubmitButton()
            }
        })

        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter

        adapter.addChildClickViewIds(R.id.iv_delete)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    val item = adapter.getItem(position)

                    val key = item.cardItem.detailKey
                    // Decrements the key's count and removes the key at zero, so a key with count
                    // 2 drops to 1 and a key with count 1 disappears.
                    var count = (detailCounts[key] ?: 0) - 1
                    if (count <= 0) {
                        detailCounts.remove(key)
                    } else {
                        detailCounts[key] = count
                    }
                    adapter.removeAt(position)
                    // After the removal, the entry now at position 1, if any, becomes highlighted
                    // and decides the cover colour.
                    if (adapter.getItemCount() > 1) {
                        adapter.getItem(1).isSelected = true
                        adapter.notifyItemChanged(1)
                        val item = adapter.getItem(1)
                        updateBgColor(item.cardItem)
                    }

                    updateSubmitButton()
                }
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItemViewType(position) == 1) {
                val intent = Intent(this, CardBookSelectListActivity::class.java)
                cardDetail?.apply {
                    intent.putExtra("id", this.id)
                }
                startActivity(intent)
                // Sticky, so the selection screen can read the current counts even though it
                // subscribes after this post.
                EventBus.getDefault().postSticky(CountMap(detailCounts))
            }
        }

        // Adds the entry that stays at position 0; items arriving by event are placed after it.
        adapter.addData(CardItemEntry())

        binding.tvSubmit.setSingleClick {
            submitCard()
        }

        // Stops the parent from intercepting touches so the content field can scroll its own text;
        // returning false leaves normal editing to the field.
        binding.etContent.setOnTouchListener { v, event ->
            binding.etContent.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardBookItem) {
        // Removed at once so the same book is not delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event)
        cardDetail = event.detail
        // The !! throws if the event carries no detail.
        cardDetail!!.let {
            it.bgColor?.let {
                if (it.isNotEmpty()) {
                    if (it.startsWith("#")) {
                        bgColor = it.substring(1, it.length)
                    } else {
                        bgColor = it
                    }
                }
            }

            val mutableList = mutableListOf<CardItemEntry>()
            if (!it.detailItems.isNullOrEmpty()) {
                for (item in it.detailItems) {
                    mutableList.add(CardItemEntry(item))
                }

                mutableList[0].isSelected = true
                // The cover colour is computed only when the book has no stored colour.
                if (it.bgColor.isNullOrEmpty()) {
                    updateBgColor(mutableList[0].cardItem)
                }
            }

            binding.etTitle.setText(it.title)
            binding.etContent.setText(it.content)
            // Appended after the entry at position 0.
            adapter.addData(mutableList)

            // Cleared first so the counts reflect only this book's items.
            detailCounts.clear()
            countDetails(mutableList)
            updateSubmitButton()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardItemList) {
        val mutableList = mutableListOf<CardItemEntry>()
        if (event.cardItems.isNotEmpty()) {
            for (item in event.cardItems) {
                mutableList.add(CardItemEntry(item))
            }
            mutableList[0].isSelected = true
            updateBgColor(mutableList[0].cardItem)
        }

        // The entry at position 1 before the insert loses its highlight, so only the first newly
        // added item stays selected.
        if (adapter.getItemCount() > 1) {
            adapter.getItem(1).isSelected = false
            adapter.notifyItemChanged(1)
        }

        // New items go in front of the ones already chosen, and their keys are added to the
        // existing counts rather than replacing them.
        adapter.addData(1, mutableList)
        countDetails(mutableList)
        binding.recyclerView.smoothScrollToPosition(0)
        updateSubmitButton()
    }

    override fun createBinding() =
        ActivityCardBookAddBinding.inflate(layoutInflater)
}
