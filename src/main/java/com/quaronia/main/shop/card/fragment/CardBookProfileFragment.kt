/*
 * Shows a user's card books as a paged RecyclerView list, with a header entry holding the book
 * count. Paging uses a server key: loadCardBooks with an empty keyword replaces the list, and with
 * the saved next key it appends a page. Results go to the UserProfileFragmentV2.OnListLoadListener
 * and feed canLoadMore through the shared noMore flag. EventBus events remove a book and decrement
 * the header count, reload the first page, or patch like and comment counts in place. The user id
 * comes from the arguments set in newInstance and is read in onCreate, so the first lazy load sees
 * it.
 */
package com.quaronia.main.shop.card.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import args.SizeConverter
import app.card.CardChannelLoader
import com.blankj.utilcode.util.ScreenUtils
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.observer.DataObserver
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.base.fragment.KtBaseLazyVBFragment
import com.quaronia.main.data.enumerable.Me
import com.quaronia.main.databinding.FragmentUserCardBookListBinding
import com.quaronia.main.fragments.UserProfileFragmentV2
import com.quaronia.main.shop.card.adapter.CardBookProfileAdapter
import com.quaronia.main.shop.enumerable.BookItemEntry
import com.quaronia.main.shop.enumerable.CardBookDetail
import com.quaronia.main.shop.enumerable.CardBookList
import com.quaronia.main.shop.provider.ShopRepository
import com.quaronia.main.utils.eventbus.BindEventBus
import app.events.CardBookPubItem
import app.events.NullableCardBook
import app.events.TokenHolder
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import paging.PageLoadCallback

/**
 * 用户主页的卡册列表
 */
@BindEventBus
class CardBookProfileFragment :
    KtBaseLazyVBFragment<FragmentUserCardBookListBinding>(R.layout.fragment_user_card_book_list),
    PageLoadCallback {

    private var userId: Long = 0
    private val adapter: CardBookProfileAdapter = CardBookProfileAdapter()
    private var isLoading: Boolean = false
    /**
     * Holds the paging key for the next onLoadMore. It is only updated when more pages remain.
     */
    private var lastKeyword: String? = ""
    // true once the server returns no next key or an empty page
    private var noMore: Boolean = false
    private var listener: UserProfileFragmentV2.OnListLoadListener? = null

    /**
     * The keyword is the paging cursor, not a search term. Null or empty means a first-page load,
     * which rebuilds the list with a header. Any other value is the server's next key and appends
     * a page.
     */
    private fun loadCardBooks(keyword: String? = "") {
        // Drops overlapping requests. The flag is cleared in onAfter, so every finished call,
        // successful or failed, unblocks the next one.
        if (this.isLoading) return
        this.isLoading = true

        ShopRepository.getInstance().getCardBookList(userId.toString(), keyword)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe(object : DataObserver<CardBookList>() {
                override fun onSuccess(data: CardBookList) {
                    val nextKey = data.nextKey
                    val itemList = data.list.orEmpty()

                    // Example: a page with nextKey "k2" and three items keeps paging on. A null
                    // nextKey or an empty list ends it, and canLoadMore then returns false.
                    this@CardBookProfileFragment.noMore =
                        nextKey.isNullOrEmpty() || itemList.isEmpty()

                    val items: MutableList<BookItemEntry> = ArrayList<BookItemEntry>()
                    if (keyword.isNullOrEmpty()) {
                        // 自己
                        val isOwner: Boolean =
                            Me.getCurrentUser().uid == this@CardBookProfileFragment.userId
                        // The header entry goes first, at adapter position 0. The TokenHolder
                        // handler reads it from there and the item decoration gives it no bottom
                        // gap (view type 1).
                        items.add(
                            BookItemEntry(
                                data.num,
                                isOwner
                            )
                        )
                        if (itemList.isEmpty()) {
                            this@CardBookProfileFragment.binding.emptyLayout.visibility =
                                View.VISIBLE
                        } else {
                            this@CardBookProfileFragment.binding.emptyLayout.visibility =
                                View.GONE
                            this@CardBookProfileFragment.processBookItems(itemList)
                            for (cardBookItem in itemList) {
                                items.add(BookItemEntry(cardBookItem))
                            }
                        }

                        // setList replaces all current rows, so a refresh never mixes with older
                        // pages.
                        this@CardBookProfileFragment.adapter.setList(items)
                        listener?.onListLoaded(
                            TYPE_CARD_BOOK,
                            true,
                            this@CardBookProfileFragment.noMore
                        )
                        // Called without an argument, so it uses the 400 ms delayed branch.
                        this@CardBookProfileFragment.scrollToTopDelayed()
                    } else {
                        // An empty later page appends nothing but still reports to the listener
                        // below.
                        if (itemList.isNotEmpty()) {
                            this@CardBookProfileFragment.processBookItems(itemList)
                            for (cardBookItem in itemList) {
                                items.add(BookItemEntry(cardBookItem))
                            }
                            this@CardBookProfileFragment.adapter.addData(items)
                        }

                        listener?.onListLoadFinished(
                            TYPE_CARD_BOOK,
                            true,
                            this@CardBookProfileFragment.noMore
                        )
                    }

                    // When no more pages remain, the old key is left in place. That does no harm
                    // because canLoadMore then blocks onLoadMore.
                    if (!this@CardBookProfileFragment.noMore) {
                        this@CardBookProfileFragment.lastKeyword = nextKey
                    }
                }

                override fun onFailed(e: ApiException) {
                    // The same empty or non-empty keyword split picks the callback: onListLoaded
                    // for a first page, onListLoadFinished for an appended page.
                    if (keyword.isNullOrEmpty()) {
                        listener?.onListLoaded(TYPE_CARD_BOOK, false, this@CardBookProfileFragment.noMore)
                    } else {
                        listener?.onListLoadFinished(
                            TYPE_CARD_BOOK,
                            false,
                            this@CardBookProfileFragment.noMore
                        )
                    }
                }

                override fun onAfter() {
                    this@CardBookProfileFragment.isLoading = false
                }
            })
    }

    /**
     * Returns early when there are no rows. With post false it waits 400 ms on a lifecycle-bound
     * timer before scrolling to row 0. With post true it scrolls at once.
     */
    private fun scrollToTopDelayed(post: Boolean = false) {
        if (this.adapter.getItemCount() <= 0) {
            return
        }
        if (post) {
            this.binding.recyclerView.scrollToPosition(0)
        } else {
            Single.timer(400, TimeUnit.MILLISECONDS)
                .compose(RxHelper.singleTransformer())
                .`as`(RxHelper.bindLifecycle(this))
                .subscribe { _ ->
                    this@CardBookProfileFragment.binding.recyclerView.scrollToPosition(
                        0
                    )
                }
        }
    }

    /**
     * Lets CardChannelLoader lay out each item for the usable row width.
     */
    private fun processBookItems(list: List<CardBookList.BookItem>) {
        if (list.isEmpty()) {
            return
        }
        // The width is the screen width minus two 16-unit margins and two 20-unit paddings, 72
        // converted units in total, each converted by SizeConverter.toPxWidthI.
        val width: Int = ScreenUtils.getAppScreenWidth() - SizeConverter.toPxWidthI(16) * 2 -
                SizeConverter.toPxWidthI(20) * 2

        for (item: CardBookList.BookItem in list) {
            CardChannelLoader.formatBookItem(item, width)
        }
    }

    fun setOnListLoadListener(listener: UserProfileFragmentV2.OnListLoadListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId = it.getLong(ARG_UID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Removing the animator makes notifyItemChanged redraw rows in place without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addItemDecoration(CardBookItemDecoration())
        binding.recyclerView.adapter = adapter
        binding.emptyLayout.setEmptyTxt("暂无卡册")
    }

    override fun createBinding(view: View): FragmentUserCardBookListBinding {
        return FragmentUserCardBookListBinding.bind(view)
    }

    /**
     * Reads the flag set by the last successful load. Before any load it is false, so loading more
     * is allowed.
     */
    override fun canLoadMore(): Boolean {
        return !noMore
    }

    /**
     * Sends the saved key so the response is appended rather than replacing the list.
     */
    override fun onLoadMore() {
        loadCardBooks(lastKeyword)
    }

    override fun onRefresh() {
        loadCardBooks()
    }

    override fun loadLazyData() {
        loadCardBooks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TokenHolder) {
        // The empty check keeps getItem(0) below from running on an empty adapter.
        if (adapter.data.isEmpty()) return
        // the header entry keeps the book count
        var entry: BookItemEntry = adapter.getItem(0) as BookItemEntry
        // The count is only decremented when row 0 is the type-1 header and a type-0 book row
        // matches the token. An unknown token leaves the count unchanged.
        if (entry.itemType == 1 && adapter.data.any { it.itemType == 0 && it.bookItem.id == event.token }) {
            entry.setCount(entry.getCount() - 1)
            adapter.notifyItemChanged(0)
        }
        var index = -1
        // Finds the first book row whose id equals the token. A token with no match leaves index
        // at -1 and nothing is removed.
        for ((i, value) in adapter.data.withIndex()) {
            if (value.itemType == 0 && value.bookItem.id
                == event.token
            ) {
                index = i
                break
            }
        }

        if (index >= 0) adapter.removeAt(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CardBookPubItem) {
        // Any published card book triggers a full first-page reload, which also rebuilds the
        // header count.
        loadCardBooks()
    }

    /**
     * 点赞、评论发生改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NullableCardBook) {
        val itemDetail: CardBookDetail? = event.getDetail()
        if (itemDetail == null) {
            return
        }
        // The detail id is converted to a string because book row ids are compared as strings.
        val itemId: String = itemDetail.id.toString()
        val dataList: MutableList<BookItemEntry> = this.adapter.data
        var position: Int = -1
        for ((i, value) in dataList.withIndex()) {
            if (value.itemType == 0 && value.bookItem.id
                == itemId
            ) {
                position = i
                break
            }
        }

        // The counts are copied into the existing row object, and only that position is rebound.
        if (position >= 0) {
            val entry: BookItemEntry = this.adapter.getItem(position)
            val bookItem: CardBookList.BookItem = entry.bookItem
            bookItem.likeNum = itemDetail.likeNum
            bookItem.commentNum = itemDetail.commentNum
            this.adapter.notifyItemChanged(position)
        }
    }

    private class CardBookItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager ?: return
            val adapter = parent.adapter ?: return
            val position = layoutManager.getPosition(view)
            // View type 1 is the header, which sits flush. Book rows get an 8-unit bottom gap. The
            // other sides are always zero.
            if (adapter.getItemViewType(position) == 1) {
                outRect.bottom = 0
            } else {
                outRect.bottom = SizeConverter.toPxWidthI(8)
            }
            outRect.left = 0
            outRect.top = 0
            outRect.right = 0
        }
    }

    companion object {
        private const val TAG = "UserCardBookFragment"
        private const val ARG_UID = "uid"

        private const val TYPE_CARD_BOOK: String = "cardBook"

        @JvmStatic
        fun newInstance(uid: Long): CardBookProfileFragment {
            val args = Bundle();
            args.putLong(ARG_UID, uid)

            val fragment = CardBookProfileFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
