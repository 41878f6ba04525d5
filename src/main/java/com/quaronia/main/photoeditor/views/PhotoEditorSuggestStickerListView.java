/*
 * Holds a grid of suggested sticker groups and passes data on to its adapter. setData stores the
 * group list and, once the adapter exists, forwards it together with the current group.
 * setIntellijStickerData then updates or inserts the recommended item, depending on what sits at
 * position 1. The list, layout manager and adapter are set up when the layout is bound, so calls
 * made before that only store data.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.photoeditor.views.adapter.StickerSuggestAdapter;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FilterState;
import unnamed.StickerContent;

/**
 * 多个智能判定贴纸列表
 */
@EViewGroup
public class PhotoEditorSuggestStickerListView extends RelativeLayout {

    @ViewById
    RecyclerView suggestList;
    public GridLayoutManager layoutManager;
    public StickerSuggestAdapter suggestAdapter;
    List<StickerContent> suggestBeans;

    public PhotoEditorSuggestStickerListView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public void setData(List<StickerContent> suggestBeans, StickerContent curSuggestBean) {
        this.suggestBeans = suggestBeans;
        if (suggestAdapter != null) {
            suggestAdapter.setSuggestStickerBeanList(this.suggestBeans, curSuggestBean);
        }
    }

    public void setIntellijStickerData(FilterState filterState) {
        // Nothing happens when no groups are set. With groups [X] the item is added, and with [X,
        // a RECOMMEND_PASTERS group] it is updated.
        if (suggestBeans != null && suggestBeans.size() > 0) {
            // 第二项已是推荐贴纸时更新，否则添加
            if (suggestBeans.size() >= 2 && suggestBeans.get(1)
                    .type == StickerContent.StickerGroupType.RECOMMEND_PASTERS) {
                suggestAdapter.updateIntellijStickerItem(filterState.stickerItem);
            } else {
                suggestAdapter.addIntellijStickerItem(filterState.stickerItem);
            }
        }
    }

}
