/*
 * Lays a row of fixed-size avatars out side by side, showing up to ten entries from the list
 * passed to setData. Avatar views can be borrowed from a shared NiceObjectPool when the Context
 * implements PoolProvider; any Avatar28View removed from this layout goes back to that pool
 * through the hierarchy listener. setData clears the old children, obtains one view per shown
 * entry and binds its data. onMeasure may then lower displayCount to what fits the width, and
 * onLayout and dispatchDraw handle only that many children. Child clicks report their index
 * through ChildClickCallback.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.main.views.avatars.BaseAvatarView;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.util.List;

/**
 * 用来展示多个头像的layout
 * <p>
 * 用户在此仅需调用{@link #setData(List)}传递用户信息
 */
public class SmallAvatarLayout extends LinearLayout implements AbsListView.RecyclerListener {
    /**
     * Supplies the shared avatar pool, the list view whose recycled rows should release avatar
     * images, and the id used to find the avatar inside such a row.
     */
    private static final String TAG = "SmallAvatarLayout";

    /**
     * Callback interface for child click
     */
    public interface ChildClickCallback {
        void onChildClick(int position);
    }

    /**
     * small avatar item provider host
     *
     */
    public interface PoolProvider {
        NiceObjectPool<Avatar28View> getAvatarPool();

        int getRecycleViewId();

        ListView getListView();
    }

    private Context context;
    /**
     * Entries last given to setData; it is null after clearAvatars, and dispatchDraw draws nothing
     * while it is null or empty.
     */
    private List<AvatarViewDataSource> datas;
    private NiceObjectPool<Avatar28View> avatarPool = null;
    private ChildRecycleListener recyclerListener = null;
    /**
     * Number of children currently measured, laid out and drawn; setData sets it to at most 10 and
     * onMeasure may lower it.
     */
    private int itemSize = 0;
    private boolean autoChangeStyle = true;
    private int defaultPadding = 0;
    private int normalShowCount = 6;

    /**
     * Callback interface for child click
     */
    private ChildClickCallback childClickListener;

    /**
     * Fixed side length in pixels for every avatar, 31 dp converted once in the constructor.
     */
    private int avatarSize;
    private int displayCount;

    public SmallAvatarLayout(Context context) {
        this(context, null);
    }

    public SmallAvatarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // 头像的大小
        avatarSize = ScreenUtils.dp2px(31.0f);

        // 如果context是PoolProvider，则自动从中取出池化对象
        if (this.context instanceof PoolProvider) {
            PoolProvider poolProvider = (PoolProvider) this.context;
            avatarPool = poolProvider.getAvatarPool();
            // Sets the list's single recycler listener, so that avatars inside rows moving to the
            // scrap heap release their images.
            if (poolProvider.getListView() != null && recyclerListener == null) {
                recyclerListener = new ChildRecycleListener(poolProvider
                        .getRecycleViewId());
                poolProvider.getListView().setRecyclerListener(recyclerListener);
            }
        }
        //监听child发生改变
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {

            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // 如果是从父布局中删除，需要返还给池
                if (child instanceof Avatar28View && avatarPool != null) {
                    avatarPool.returnObject((Avatar28View) child);
                }
            }
        });
    }

    /**
     * 创建pool对象
     *
     * @param context  context
     * @return pool obj
     */
    public static NiceObjectPool<Avatar28View> createPool(final Context context,
                                                          int min, int poolSize) {
        INicePoolableObjectFactory<Avatar28View> factory =
                new INicePoolableObjectFactory<Avatar28View>() {

                    @Override
                    public Avatar28View makeObject() {
                        return new Avatar28View(context, null);
                    }

                    @Override
                    public Avatar28View activateObject(Avatar28View obj) {
                        return obj;
                    }

                    @Override
                    public Avatar28View passivateObject(Avatar28View obj) {
                        obj.setOnClickListener(null);
                        return obj;
                    }

                    @Override
                    public void destroyObject(Avatar28View obj) {
                        obj.clearImages();
                        obj.setOnClickListener(null);
                    }
                };
        NiceObjectPool<Avatar28View> pool = new NiceObjectPool<Avatar28View>(
                factory, min, 0, poolSize);

        return pool;
    }

    /**
     * Falls back to a new view when the pool is missing or empty, or when the borrowed view still
     * has a parent, since a view cannot be added to two parents.
     */
    private Avatar28View obtainAvatarView(Context context) {
        Avatar28View ret = null;
        if (avatarPool != null) {
            ret = avatarPool.borrowObject();
        }
        if (ret == null || ret.getParent() != null) {
            return new Avatar28View(context, null);
        }
        return ret;
    }

    /**
     * addView(View) routes here with index -1, so the child is appended and getChildCount() - 1 is
     * its position; the listener reports that index, not the data entry itself.
     */
    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        // 点击时回调该子View的序号
        child.setOnClickListener(new ChildClickListener(getChildCount() - 1));
    }

    /**
     * Sets the data
     *
     * @param datas 一个存储有用户信息{@link AvatarViewDataSource}的List
     */
    public void setData(List<AvatarViewDataSource> datas) {
        // Drops the reference to the list passed in the previous call without modifying it.
        clearAvatars();
        this.datas = datas;
        // A null or empty list leaves the layout with no children and displayCount 0, so it
        // measures to 0 by 0.
        if (this.datas != null && this.datas.size() > 0) {
            // 最多10个
            displayCount = Math.min(10, this.datas.size());
            for (int i = 0; i < displayCount; i++) {
                BaseAvatarView avatarView = obtainAvatarView(context);
                if (avatarView != null) {
                    this.addView(avatarView);
                    // Binds after adding, so the view already has its parent when it loads its
                    // data.
                    avatarView.setData(this.datas.get(i));
                }
            }
            this.requestLayout();
            this.invalidate();
        } else {
            this.requestLayout();
            this.invalidate();
        }
    }


    /**
     * child item click listener
     *
     *
     */
    private class ChildClickListener implements OnClickListener {
        private final int position;

        private ChildClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (childClickListener != null) {
                childClickListener.onChildClick(position);
            }
        }
    }

    /**
     * child item recycle listener
     *
     *
     */
    private static class ChildRecycleListener implements AbsListView.RecyclerListener {
        /**
         * Resource id of the avatar view inside a recycled row, not a child position.
         */
        private int childIndex;

        public ChildRecycleListener(int childIndex) {
            this.childIndex = childIndex;
        }

        @Override
        public void onMovedToScrapHeap(View view) {
            // Searches the whole recycled row, so a row without this id is ignored.
            View child = view.findViewById(childIndex);
            if (child != null && child instanceof Avatar28View) {
                ((Avatar28View) child).clearImages();
            }
        }
    }

    /**
     * 清除当前的所有Avatar显示
     */
    public void clearAvatars() {
        // Reset before removing views so that draw and layout passes see nothing to show while the
        // children go.
        displayCount = 0;
        datas = null;

        if (this.getChildCount() > 0) {
            // Each removal fires onChildViewRemoved, which returns pooled avatars to the pool.
            this.removeAllViews();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Skips super.dispatchDraw entirely, so only avatar children among the first displayCount
        // are drawn.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        if (displayCount == 0) {
            return;
        }
        long drawingTime = 0;
        drawingTime = getDrawingTime();
        for (int i = 0; i < displayCount; i++) {
            // Casts each shown child to Avatar28View, so only views of that type may be among the
            // first displayCount children.
            Avatar28View child = (Avatar28View) getChildAt(i);
            if (child != null)
                drawChild(canvas, child, drawingTime);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (displayCount == 0) {
            return;
        }
        for (int i = 0; i < displayCount; i++) {
            Avatar28View child = (Avatar28View) getChildAt(i);
            // Places avatars left to right from x = 0; with avatarSize 31 and padding 0, the third
            // avatar (i = 2) spans 62 to 93 and 0 to 31 vertically.
            int left = i * (defaultPadding + avatarSize);
            int right = left + avatarSize;
            if (child != null) {
                child.layout(left, 0, right, avatarSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        int h = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (displayCount == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // 如果整体超过控件的，需要取一下
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                && avatarSize * datas.size() > widthSize) {
            displayCount = Math.max(1, Math.min(getChildCount(), widthSize / avatarSize));
        }

        // Adds displayCount - 1 to the width; for 3 avatars, size 31 and padding 0 this gives 3 *
        // 31 + 2 = 95.
        w = displayCount * (defaultPadding + avatarSize) + displayCount - 1;
        h = avatarSize;
        setMeasuredDimension(w, h);

        for (int i = 0; i < displayCount; i++) {
            Avatar28View child = (Avatar28View) getChildAt(i);
            if (child != null) {
                measureChild(child, avatarSize, avatarSize);
            }
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {

    }

    public void release() {

    }

    public List<AvatarViewDataSource> getDatas() {
        return datas;
    }

    public int getDefaultPadding() {
        return defaultPadding;
    }

    public int getItemSize() {
        return itemSize;
    }

    public int getNormalShowCount() {
        return normalShowCount;
    }

    public void setAutoChangeStyle(boolean autoChangeStyle) {
        this.autoChangeStyle = autoChangeStyle;
    }

    public void setDefaultPadding(int defaultPadding) {
        this.defaultPadding = defaultPadding;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setNormalShowCount(int normalShowCount) {
        this.normalShowCount = normalShowCount;
    }

    public void setOnChildClickListener(ChildClickCallback listener) {
        this.childClickListener = listener;
    }
}
