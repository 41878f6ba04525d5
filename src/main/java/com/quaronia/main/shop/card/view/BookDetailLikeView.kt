/*
 * Shows a card book's like count, a horizontal strip of at most six liker avatars and a like
 * toggle. setData stores the CardBookDetail and renders it without any network call. Tapping the
 * like icon sends an add or remove request chosen by the current isLike. Only when that request
 * succeeds does updateLikeState change the stored detail's isLike, likeNum and likeInfo and
 * redraw. Because setData keeps the caller's object rather than a copy, those changes are visible
 * to every holder of that object. Tapping an avatar opens that liker's user page through Router.
 */
package com.quaronia.main.shop.card.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import args.setSingleClick
import com.hjq.toast.Toaster
import com.quaronia.common.data.enumerable.Zan
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.common.http.observer.BaseObserver
import com.quaronia.main.R
import com.quaronia.main.data.api.CardbookRaidingApi
import com.quaronia.main.data.enumerable.User
import com.quaronia.main.data.managers.UserManager
import com.quaronia.main.databinding.ItemCbdUsersZanBinding
import com.quaronia.main.router.Router
import com.quaronia.main.shop.card.adapter.CardBookLikeAdapter
import com.quaronia.main.shop.enumerable.CardBookDetail
import com.rxjava.rxlife.life
import io.reactivex.Observable
import com.quaronia.common.http.model.HttpResult

class BookDetailLikeView : RelativeLayout, CardBookDetailRenderer {

    /**
     * Null until setData runs, so a like tap before then does nothing.
     */
    private var bookDetail: CardBookDetail? = null
    private lateinit var binding: ItemCbdUsersZanBinding

    private val likeAdapter: CardBookLikeAdapter = CardBookLikeAdapter()

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        binding = ItemCbdUsersZanBinding.inflate(LayoutInflater.from(context), this, true)

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.itemAnimator = null

        // Every avatar gets 6 units from SizeConverter.toPxWidthI on both its left and right and
        // none above or below. Neighbouring avatars therefore sit 12 apart, and the first and last
        // keep 6 at the strip's edges.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = SizeConverter.toPxWidthI(6)
                outRect.top = 0
                outRect.right = SizeConverter.toPxWidthI(6)
                outRect.bottom = 0
            }
        })

        binding.recyclerView.adapter = likeAdapter
        // Builds a User that carries only the liker's id, name and avatar, which is enough to form
        // the user route.
        likeAdapter.setOnItemClickListener { _, _, position ->
            val zan: Zan = likeAdapter.getItem(position)
            val user = User()
            user.uid = zan.id
            user.name = zan.uname
            user.avatar = zan.avatar
            Router.handleUrlWithContext(Router.userUri(user), context)
        }

        binding.ivLike.setSingleClick {
            requestToggleLike()
        }
    }

    /**
     * toFollow is the opposite of the current isLike and is read before the request starts.
     * Nothing local changes until onSuccess, so a failed request leaves both the icon and the
     * count as they were.
     */
    private fun requestToggleLike() {
        val bookData: CardBookDetail = this.bookDetail ?: return
        val toFollow = !bookData.isLike
        val api: Observable<HttpResult<EmptyData>>

        if (bookData.isLike) {
            api = CardbookRaidingApi.getInstance().removeCardbook("${bookData.id}")
        } else {
            api = CardbookRaidingApi.getInstance().addCardbook("${bookData.id}")
        }

        // Ties the subscription to this view through rxlife, and onSuccess then applies the state
        // captured in toFollow.
        api.life(this)
            .subscribe(object : BaseObserver<EmptyData>() {
                override fun onFailed(ex: ApiException) {
                    // Two codes show their blacklist tip strings. Any other error shows the
                    // network error toast only when isNotToastAlertEx is true.
                    when (ex.code) {
                        100304 -> Toaster.show(R.string.you_add_him_to_blacklist_tip)
                        100305 -> Toaster.show(R.string.add_you_to_blacklist_tip)
                        else -> if (ex.isNotToastAlertEx) Toaster.show(R.string.network_error)
                    }
                }

                override fun onSuccess(data: EmptyData?) {
                    updateLikeState(toFollow)
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun updateLikeState(toLike: Boolean) {
        val obj: CardBookDetail = this.bookDetail ?: return
        obj.isLike = toLike
        binding.ivLike.isSelected = toLike

        val editArray = ArrayList<Zan>()

        if (toLike) {
            obj.likeNum++
            binding.tvZanNum.text = "${obj.likeNum}个赞"

            val zan = Zan()
            zan.id = UserManager.getInstance().currentMe.id
            zan.uname = UserManager.getInstance().currentMe.name
            zan.avatar = UserManager.getInstance().currentMe.avatar
            editArray.add(zan)

            val infoArray: List<Zan>? = obj.likeInfo
            // The null-or-empty check comes first, so the !! on the next line cannot fail.
            if (infoArray.isNullOrEmpty().not()) {
                editArray.addAll(infoArray!!)
            }
        } else {
            obj.likeNum--
            binding.tvZanNum.text = "${obj.likeNum}个赞"

            val infoArray: List<Zan>? = obj.likeInfo
            if (infoArray.isNullOrEmpty().not()) {
                editArray.addAll(infoArray!!)

                // Remove the current user's first entry from the stored likes and from the shown list
                val selfId: Long = UserManager.getInstance().currentMe.id
                val iterator = obj.likeInfo.iterator()
                while (iterator.hasNext()) {
                    val zanItem = iterator.next()
                    if (zanItem.id == selfId) {
                        iterator.remove()
                        editArray.remove(zanItem)
                        break
                    }
                }
            }
        }

        // Caps the strip at six entries. With eight entries, only the first six are passed to the
        // adapter.
        val array:List<Zan> = if (editArray.size <= 6) editArray else editArray.subList(0, 6)
        likeAdapter.setList(array)
        setLikeNum(obj.likeNum)
    }

    @SuppressLint("SetTextI18n")
    private fun setLikeNum(num: Long) {
        if (num > 0L) {
            binding.tvZanNum.text = "${num}个赞"

            binding.tvZanNum.visibility = View.VISIBLE
            binding.tvAvatarEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.tvZanNum.text = ""

            binding.tvZanNum.visibility = View.GONE
            binding.tvAvatarEmpty.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Draws the icon state, the count and up to six likers straight from the given data. A null or
     * empty likeInfo clears the adapter so that no stale avatars stay on screen.
     */
    override fun setData(data: CardBookDetail) {
        this.bookDetail = data

        setLikeNum(data.likeNum)
        binding.ivLike.isSelected = data.isLike

        val infoArray: List<Zan>? = data.likeInfo
        if (infoArray.isNullOrEmpty()) {
            likeAdapter.setList(emptyList())
        }else{
            val array:List<Zan> = if (infoArray.size <= 6) infoArray else infoArray.subList(0, 6)
            likeAdapter.setList(array)
        }
    }
}
