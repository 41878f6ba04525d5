/*
 * Backs the appraisal service list. Three header rows, holding slogan, category list and process,
 * come before a run of organization rows. Each row is an IndexedItem whose position field carries
 * a type tag. Static factories wrap the whole AppraisalOrganizationBean for each header and each
 * ChannelListBean for the organization rows. getItemViewType returns the tag, and onCreateItemView
 * picks the view for it. getCategoryListItemPosition and isCategoryListItem locate the
 * category-list header within the current items.
 */
package com.quaronia.main.shop.appraisal.adapter;

import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.appraisal.views.AppraisalServiceHeaderCategoryListView_;
import com.quaronia.main.shop.appraisal.views.AppraisalServiceHeaderProcessView_;
import com.quaronia.main.shop.appraisal.views.AppraisalServiceHeaderSloganView_;
import com.quaronia.main.shop.appraisal.views.OrganizationItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 */

public class AppraisalOrganizationAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Tags stored in each IndexedItem and reused as RecyclerView view types. The values do not
     * overlap the brand adapter's tags.
     */
    public final static int TYPE_HEADER_SLOGAN = 101;
    public final static int TYPE_HEADER_CATEGORY_LIST = 102;
    public final static int TYPE_HEADER_PROCESS = 103;
    public final static int TYPE_ORGANIZATION_ITEM = 104;


    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        BaseItemView view = null;
        switch (viewType) {
            case TYPE_HEADER_SLOGAN:
                view = AppraisalServiceHeaderSloganView_.build(parent.getContext());
                break;
            case TYPE_HEADER_CATEGORY_LIST:
                view = AppraisalServiceHeaderCategoryListView_.build(parent.getContext());
                break;
            case TYPE_HEADER_PROCESS:
                view = AppraisalServiceHeaderProcessView_.build(parent.getContext());
                break;
            case TYPE_ORGANIZATION_ITEM:
                view = OrganizationItemView_.build(parent.getContext());
                break;
        }
        return view;
    }

    /**
     * Adapter index of the first category-list header, or -1 if the list is null, empty or has no
     * such row.
     */
    public int getCategoryListItemPosition() {
        if (items != null && !items.isEmpty()) {
            for (int i = 0, size = items.size(); i < size; i++) {
                if (items.get(i).getPosition() == TYPE_HEADER_CATEGORY_LIST) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Any failure while fetching or reading the row, such as an index outside the list, counts as
     * not the category-list header.
     */
    public boolean isCategoryListItem(int index) {
        try {
            IndexedItem item = getItem(index);
            return item.getPosition() == TYPE_HEADER_CATEGORY_LIST;
        } catch (Exception e) {
            return false;
        }
    }

    public static IndexedItem getHeaderSloganItemData(AppraisalOrganizationBean data) {
        return new IndexedItem(TYPE_HEADER_SLOGAN, data);
    }

    public static IndexedItem getHeaderCategoryListItemData(AppraisalOrganizationBean data) {
        return new IndexedItem(TYPE_HEADER_CATEGORY_LIST, data);
    }

    public static IndexedItem getHeaderProcessItemData(AppraisalOrganizationBean data) {
        return new IndexedItem(TYPE_HEADER_PROCESS, data);
    }

    /**
     * Wraps each channel in order as an organization row, keeping the input order in the adapter.
     */
    public static List<IndexedItem> getOrganizationItemDataList(List<AppraisalOrganizationBean.ChannelListBean> datas) {
        List<IndexedItem> items = new ArrayList<>();
        for (AppraisalOrganizationBean.ChannelListBean item : datas) {
            items.add(new IndexedItem(TYPE_ORGANIZATION_ITEM, item));
        }
        return items;
    }

    /**
     * The tag stored when the row was built becomes its view type, so every row must be created by
     * one of these factories.
     */
    @Override
    public int getItemViewType(int position) {
        return this.getItem(position).getPosition();
    }
}
