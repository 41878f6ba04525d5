/*
 * FragmentStatePagerAdapter that supplies one TradeDynamicDetailFragment per TradeDynamic in a
 * list. Each page gets the same comment, reply comment, source, comment type and page type through
 * its argument Bundle. getItem stores a weak reference per position and destroyItem drops it;
 * setPrimaryItem records the current position and reports that page's TradeDynamic to a listener.
 * Building the last page can request the next page, and onPageLoaded merges items whose ids are
 * new and updates nextKey and isLastPage. removeData and setDataList call notifyDataSetChanged,
 * after which getItemPosition decides which existing pages are dropped.
 */
package com.quaronia.main.tradedynamic;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.ShowDetailStaggeredGridFragment;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class TradeDynamicDetailListAdapter
        extends FragmentStatePagerAdapter {

    private static final String TAG = "TradeDynamicDetailListAdapter";
    /**
     * Starts empty, so requestNextPage does nothing until onPageLoaded stores a non-empty key.
     */
    private String nextKey = "";
    private boolean isLoading;
    private boolean isLastPage;
    private FragmentManager fragmentManager;
    private DynamicTradeState pageType;
    private List<TradeDynamic> dataList;
    private Comment comment;
    private ReplyComment replyComment;
    private CommentMode commentType;
    private String source;
    private PrimaryItemListener primaryItemListener;

    /**
     * Bind onLoadError and onPageLoaded as RxJava Consumer instances.
     */
    private Consumer<Throwable> errorConsumer = (throwable) -> onLoadError(throwable);
    private Consumer<ListPage<TradeDynamic>> dataConsumer = (page) -> onPageLoaded(page);
    /**
     * Set by the constructor and by setPrimaryItem; getCurrentFragment uses it as the key into
     * fragmentRefs.
     */
    private int currentPosition;

    public void setPrimaryItemListener(PrimaryItemListener primaryItemListener) {
        this.primaryItemListener = primaryItemListener;
    }

    //创建一个map来保存fragment的引用，key是position。
    private Map<Integer, WeakReference<TradeDynamicDetailFragment>> fragmentRefs = new ArrayMap<>();

    public TradeDynamicDetailListAdapter(
            FragmentManager fragmentManager,
            DynamicTradeState pageType,
            ArrayList<TradeDynamic> dataList,
            Comment comment,
            ReplyComment replyComment,
            String source,
            int currentPosition,
            CommentMode commentType) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.pageType = pageType;
        // The list is kept by reference, not copied, so addUniqueData and removeData also change
        // the caller's list.
        this.dataList = dataList;
        this.source = source;
        this.comment = comment;
        this.replyComment = replyComment;
        this.currentPosition = currentPosition;
        this.commentType = commentType;
    }

    @UiThread
    private synchronized void addUniqueData(List<TradeDynamic> data) {
        if (this.dataList == null) {
            return;
        }
        // Items in the incoming list whose id already exists in dataList are removed from it, and
        // that list is changed in place; for example, existing ids [1, 2] and incoming ids [2, 3]
        // append only id 3. Two incoming items that share a new id are both kept, because the
        // check only looks at dataList.
        data.removeAll(
                Flowable.fromIterable(data)
                        .filter(this::isDuplicate)
                        .toList().blockingGet());
        this.dataList.addAll(data);

        notifyDataSetChanged();
    }


    private boolean isDuplicate(TradeDynamic TradeDynamic) throws Exception {
        if (TradeDynamic != null) {
            for (TradeDynamic d : this.dataList) {
                if (d != null && TradeDynamic.id == d.id) {
                    return true;
                }
            }
        }
        return false;
    }


    private void onPageLoaded(ListPage<TradeDynamic> page) throws Exception {
        addUniqueData(page.items);

        isLoading = false;
        // An empty or null nextKey marks the last page, which stops getItem from requesting more.
        nextKey = page.nextKey;

        if (TextUtils.isEmpty(nextKey)) {
            isLastPage = true;
        } else {
            isLastPage = false;
        }
    }

    private void requestNextPage() {
        // Nothing is requested while a load is in flight, after the last page, or before any key
        // is known.
        if (!isLoading && !isLastPage && !TextUtils.isEmpty(this.nextKey)) {
            Log.d(TAG, "nextkey is: " + nextKey);
            Log.d(TAG, "pageType is: " + pageType);
            try {
                // NONE requests nothing. Any other value throws an Error, which the catch
                // (Exception) below does not stop, so it leaves getItem. A null pageType raises a
                // NullPointerException that the catch logs.
                switch (pageType) {
                    case NONE:
                        break;
                    default:
                        throw new Error("can't get new request " + pageType + ", please check carefully!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onLoadError(Throwable error) throws Exception {
        isLoading = false;
    }

    public TradeDynamic getData(int position) {
        // Returns null when there is no list; an index out of range throws
        // IndexOutOfBoundsException.
        return dataList == null ? null : dataList.get(position);
    }


    /**
     * 获得当前Fragment，由于向ViewPager提供的都是新的Fragment故需要自己来记录
     */
    public TradeDynamicDetailFragment getCurrentFragment() {
        try {
            if (fragmentRefs.containsKey(currentPosition)) {
                // The WeakReference may already be cleared, in which case this returns null.
                return fragmentRefs.get(currentPosition).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public Fragment getItem(int position) {
        // With 10 items, building position 9 asks for the next page unless the last one is already
        // loaded.
        if (position == getCount() - 1 && !isLastPage) {
            requestNextPage();
        }

        TradeDynamicDetailFragment fragment = null;
        try {
            // The current comment, reply and type values go into the arguments now, so later
            // setter calls only affect fragments built after them.
            fragment = TradeDynamicDetailFragment_.builder().withData(this.dataList.get(position))
                    .withExtraStr(source)
                    .withComment(comment)
                    .withReplyComment(replyComment)
                    .withCommentType(commentType)
                    .withPageType(pageType).build();
            fragmentRefs.put(position, new WeakReference<>(fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return this.dataList == null ? 0 : this.dataList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        StringBuilder sb = new StringBuilder("OBJECT ");
        // Titles are 1-based: position 0 gives "OBJECT 1".
        sb.append(position + 1);
        return sb.toString();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Dropping the entry first keeps getCurrentFragment from returning a page that is
            // being destroyed; super.destroyItem runs even if the lines below throw.
            fragmentRefs.remove(position);

            ShowDetailStaggeredGridFragment f = (ShowDetailStaggeredGridFragment) object;
            fragmentManager.beginTransaction().remove(f).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.destroyItem(container, position, object);
    }


    @Override
    public int getItemPosition(Object object) {
        // 从末尾查找该Fragment的数据，找不到则返回POSITION_NONE
        int i = dataList == null ? -1 : dataList.size() - 1;
        try {
            // For data ids [5, 7, 9], a fragment showing id 7 stops at i = 1 and stays
            // (POSITION_UNCHANGED), while id 4 runs i down to -1 and is removed (POSITION_NONE).
            // If the lookup throws, i becomes 0 and the page stays.
            TradeDynamic t = ((TradeDynamicDetailFragment) object).getDynamic();
            while (i >= 0 && dataList.get(i).id != t.id) {
                i--;
            }
        } catch (Exception e) {
            e.printStackTrace();
            i = 0;
        }
        Log.d(TAG, "pos is: " + i);
        return i < 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }

    /**
     * 每删除一个item，改变数据源
     */
    public void removeData(TradeDynamic sdlTradeDynamic) {
        // Only the first item with a matching id is removed; the break is needed because the loop
        // bound is the old size and later indexes have shifted. A null list throws a
        // NullPointerException here.
        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            if (dataList.get(i).id == sdlTradeDynamic.id) {
                dataList.remove(i);
                break;
            }
        }

        notifyDataSetChanged();
    }

    public void setDataList(List<TradeDynamic> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            // Exceptions from the superclass's transaction commit are logged and swallowed instead
            // of being passed to the ViewPager.
            super.finishUpdate(container);
        } catch (Exception e) {
            DebugUtils.log(e);

            e.printStackTrace();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The position is stored before the lookup, so getCurrentFragment resolves the new page.
        // If no live fragment is recorded for it, the NullPointerException from getDynamic is
        // caught and the listener is not called.
        this.currentPosition = position;
        try {
            if (this.primaryItemListener != null) {
                this.primaryItemListener.onPrimaryItemChanged(getCurrentFragment().getDynamic());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * These setters change only fragments built by later getItem calls.
     */
    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setCommentType(CommentMode commentType) {
        this.commentType = commentType;
    }

    public void setReplyComment(ReplyComment replyComment) {
        this.replyComment = replyComment;
    }

    public interface PrimaryItemListener {
        void onPrimaryItemChanged(TradeDynamic trade);
    }
}
