/*
 * Backs a brand list that mixes four kinds of rows. Each row is an IndexedItem whose position
 * field holds a view-type tag rather than a list index. Static factories wrap hot-brand blocks and
 * the hot and normal section titles around TabListBean, and wrap normal brands around
 * BrandItemBean. getItemViewType reads the tag back, and onCreateItemView builds the matching
 * view. getItemTitle and getClassifyIndexInAdapter map a section name to the first adapter row
 * carrying it.
 */
package com.quaronia.main.shop.appraisal.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.data.enumerable.AppraisalBrandV2Bean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandItemV2View_;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandV2TitleView;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandV2TitleView_;
import com.quaronia.main.shop.appraisal.views.AppraisalHotBrandHeaderView;
import com.quaronia.main.shop.appraisal.views.AppraisalHotBrandHeaderView_;
import com.quaronia.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌筛选Adapter
 */

public class AppraisalBrandAdapterV2 extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {
    public static final String TAG = "AppraisalBrandAdapterV2";

    /**
     * Row-type tags. The tag also decides which bean class getItemTitle casts the payload to.
     */
    public final static int TYPE_HOT_BRAND_ITEM = 10;

    public final static int TYPE_NORMAL_ITEM = 11;

    public final static int TYPE_NORMAL_ITEM_TITLE = 12;
    public final static int TYPE_HOT_TITLE = 13;

    /**
     * Handed only to hot-brand views created after it is set, because onCreateItemView reads this
     * field at creation time.
     */
    private AppraisalHotBrandHeaderView.OnHotItemClickListener hotItemClickListener;

    /**
     * Returns the first row whose title equals classify, or -1 when there is no match or the list
     * is empty. For example, with the rows hot title A, normal brand B, normal brand B, a classify
     * of B gives 1.
     */
    public int getClassifyIndexInAdapter(String classify) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                String title = getItemTitle(items.get(i));
                if (title.equals(classify)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public String getItemTitle(IndexedItem indexedItem) {
        String title = "";
        if (indexedItem == null) {
            return title;
        }
        try {
            // Normal rows take classifyTitle from BrandItemBean. Title and hot rows take title
            // from TabListBean. Any other tag keeps the empty string.
            switch (indexedItem.getPosition()) {
                case TYPE_NORMAL_ITEM:
                    AppraisalBrandBean.BrandItemBean item = (AppraisalBrandBean.BrandItemBean) indexedItem.getItem();
                    title = item.classifyTitle;
                    break;
                case TYPE_NORMAL_ITEM_TITLE:
                case TYPE_HOT_TITLE:
                case TYPE_HOT_BRAND_ITEM:
                    AppraisalBrandV2Bean.TabListBean tabItem = (AppraisalBrandV2Bean.TabListBean) indexedItem.getItem();
                    title = tabItem.title;
                    break;
            }
        } catch (Exception e) {
            // A payload of the wrong class makes the cast throw before anything is assigned, so
            // the error is logged and the empty title is returned.
            Log.e(TAG, "getItemTitle:" + e.toString());
        }
        return title;
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = null;
        // Normal titles use the default title view. Hot titles reuse the same view with a white
        // background, text size 14 and black text.
        switch (viewType) {
            case TYPE_HOT_BRAND_ITEM:
                AppraisalHotBrandHeaderView hotBrandHeaderView = AppraisalHotBrandHeaderView_.build(parent.getContext());
                hotBrandHeaderView.setOnHotItemClickListener(this.hotItemClickListener);
                view = hotBrandHeaderView;
                break;
            case TYPE_NORMAL_ITEM:
                view = AppraisalBrandItemV2View_.create(parent.getContext());
                break;
            case TYPE_NORMAL_ITEM_TITLE:
                view = AppraisalBrandV2TitleView_.create(parent.getContext());
                break;
            case TYPE_HOT_TITLE:
                AppraisalBrandV2TitleView titleView = AppraisalBrandV2TitleView_.create(parent.getContext());
                titleView.setBgColor(Color.WHITE);
                titleView.setTextSize(14);
                titleView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.black_text_color));
                view = titleView;
                break;
        }
        return view;
    }

    /**
     * Null or empty input yields an empty list rather than null, and every element is tagged as a
     * normal brand row.
     */
    public static List<IndexedItem> getNormalItemList(List<AppraisalBrandBean.BrandItemBean> data) {
        List<IndexedItem> list = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            for (AppraisalBrandBean.BrandItemBean item : data) {
                list.add(new IndexedItem(TYPE_NORMAL_ITEM, item));
            }
        }
        return list;
    }


    /**
     * Index of the first normal brand row, skipping null entries. Returns -1 for a null list or
     * when no such row exists.
     */
    public static int getFirstNormalIndex(List<IndexedItem> list) {
        if (list == null) {
            return -1;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            IndexedItem item = list.get(i);
            if (item != null && item.getPosition() == TYPE_NORMAL_ITEM) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isNormalItem(int viewType) {
        return TYPE_NORMAL_ITEM == viewType;
    }

    /**
     * True only for the two title tags; a null item counts as not a title.
     */
    public static boolean isTitleItem(IndexedItem item) {
        return item != null && (item.getPosition() == TYPE_HOT_TITLE || item.getPosition() == TYPE_NORMAL_ITEM_TITLE);
    }

    public static IndexedItem getHotBrandItemData(AppraisalBrandV2Bean.TabListBean data) {
        return new IndexedItem(TYPE_HOT_BRAND_ITEM, data);
    }

    public static IndexedItem getHotTitleData(AppraisalBrandV2Bean.TabListBean data) {
        return new IndexedItem(TYPE_HOT_TITLE, data);
    }

    public static IndexedItem getNormalItemTitleData(AppraisalBrandV2Bean.TabListBean data) {
        return new IndexedItem(TYPE_NORMAL_ITEM_TITLE, data);
    }


    /**
     * Reports the tag stored in each IndexedItem, which is the value onCreateItemView switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getPosition();
    }

    public void setOnHotItemClickListener(AppraisalHotBrandHeaderView.OnHotItemClickListener listener) {
        this.hotItemClickListener = listener;
    }

}
