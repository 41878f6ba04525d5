/*
 * Shows a flow of history tag chips, each a HistoryTagView bound to one Brand, and reports taps on
 * them through OnTagClickListener. setData clears the layout and re-adds at most as many tags as
 * the screen width divided by 28 dp, recording whether any were dropped; addTag appends a single
 * chip. Chip views come from a pool that is built on a worker thread after construction, or are
 * created directly while that pool does not exist yet. onMeasure and isOverflowing read the
 * inherited lines list to cap the height once the tags wrap past one row.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局 展示历史TAG
 */

public class HistTagListView extends FlowLayout implements View.OnClickListener {

    /**
     * Written on the worker thread by initPool and read on the UI thread, hence volatile; it stays
     * null until that post has run, so addTagView falls back to creating views directly.
     */
    private volatile NiceObjectPool<HistoryTagView> viewPool;
    private List<Brand> tags;
    private OnTagClickListener tagClickListener;
    /**
     * True when the last setData dropped tags that did not fit the width cap; isOverflowing then
     * reports true even on a single row.
     */
    boolean truncated = false;

    public HistTagListView(Context context) {
        super(context);
        tags = new ArrayList<>();
        initPool();
    }

    public HistTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tags = new ArrayList<>();
        initPool();
    }

    public HistTagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tags = new ArrayList<>();
        initPool();
    }

    /**
     * The factory creates fresh HistoryTagViews and returns views unchanged on activation and
     * passivation, with nothing done on destroy; poolSize is passed through with a second argument
     * of 0.
     */
    private NiceObjectPool<HistoryTagView> createPool(int poolSize) {
        return new NiceObjectPool<>(new INicePoolableObjectFactory<HistoryTagView>() {
            @Override
            public HistoryTagView makeObject() {
                return createTagView();
            }

            @Override
            public void destroyObject(HistoryTagView view) {

            }

            @Override
            public HistoryTagView activateObject(HistoryTagView view) {
                return view;
            }

            @Override
            public HistoryTagView passivateObject(HistoryTagView view) {
                return view;
            }
        }, poolSize, 0);
    }

    private HistoryTagView createTagView() {
        return new HistoryTagView(getContext());
    }

    private void initPool() {
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                viewPool = createPool(10);
            }
        });
    }

    public void setListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * The Brand is stored as the view's tag so onClick can read it back. Each chip gets 12 dp left
     * and top margins and a fixed 32 dp height.
     */
    private void addTagView(Brand tag) {
        HistoryTagView tagView;
        if (viewPool != null) {
            tagView = viewPool.borrowObject();
        } else {
            tagView = new HistoryTagView(getContext());
        }
        tagView.setData(tag);
        tagView.setTag(tag);
        tagView.setOnClickListener(this);
        ViewGroup.MarginLayoutParams layoutParams = new FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ScreenUtils.dp2px(12);
        layoutParams.topMargin = ScreenUtils.dp2px(12);
        layoutParams.height = ScreenUtils.dp2px(32);
        tagView.setLayoutParams(layoutParams);
        addView(tagView);
    }

    public void addTag(Brand tag) {
        tags.add(tag);
        addTagView(tag);
    }

    /**
     * 多于一行时固定高度
     */
    @Override
    protected void onMeasure(int measureSpec, int heightMeasureSpec) {
        super.onMeasure(measureSpec, heightMeasureSpec);

        // Masking with 0x3fffffff strips the two mode bits of the MeasureSpec and keeps the size,
        // e.g. an EXACTLY spec for 1080 px yields 1080.
        int iWidth = (measureSpec & 0x3fffffff);

        // lines is filled by the parent's measure pass; with two or more rows the height is pinned
        // to 88 dp instead of growing with the content.
        if (lines != null && lines.size() > 1) {
            setMeasuredDimension(iWidth, ScreenUtils.dp2px(88));
        }

        // Children are measured again with the incoming specs after the height override; a child
        // without layout params is skipped.
        for (int i = 0; i < getChildCount(); i++) {
            HistoryTagView view = ((HistoryTagView) getChildAt(i));
            if (view != null) {
                if (view.getLayoutParams() == null)
                    continue;
                measureChild(view,
                        measureSpec,
                        heightMeasureSpec);
            }
        }
    }

    /**
     * False before any measure pass has filled lines; true with two or more rows, or after setData
     * truncated the list.
     */
    public boolean isOverflowing() {
        if (lines == null) {
            return false;
        }
        return lines.size() >= 2 || truncated;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof HistoryTagView) {
            Brand tag = (Brand) v.getTag();
            if (tagClickListener != null) {
                tagClickListener.onTagClick(tag);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // The pool may still be null if the worker post has not run; the resulting exception
            // is swallowed so super.onDetachedFromWindow is still reached.
            viewPool.clear();
        } catch (Exception e) {
            // do nothing
        }
        super.onDetachedFromWindow();
    }

    public void setData(List<Brand> tags) {
        removeAllViews();
        this.tags.clear();

        // Caps the tag count at screen width over 28 dp, e.g. a 1080 px screen at density 3 gives
        // 1080 / 84 = 12 tags.
        int rest = ScreenUtils.getScreenWidthPx() / ScreenUtils.dp2px(28);
        int max = Math.min(rest, tags.size());

        truncated = false;
        if (max < tags.size()) {
            // Reset on every call and set to true here only when tags are dropped.
            truncated = true;
        }

        for (int i = 0; i < max; i++) {
            addTag(tags.get(i));
        }

    }

    public interface OnTagClickListener {
        void onTagClick(Brand tag);
    }
}
