/*
 * Feeds a RecyclerView with a mixed appraisal-post list: a header, original-picture header, tips
 * and items, and fill-picture header and items. The static factories wrap beans in IndexedItem
 * with a type constant as the position, and getItemViewType returns that tag for onCreateItemView
 * to switch on. Each update rebuilds two SparseIntArray maps between adapter positions and a
 * running index over both kinds of picture rows. Together these maps convert a tapped row into an
 * index in a flat picture list and back. The bean-list getters pull PostPicBean payloads out of
 * the current items by type.
 */
package com.quaronia.main.shop.appraiser.adapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.AppraisalPostDetailBean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.appraiser.views.AppraisalPostDetailFillPicHeaderView_;
import com.quaronia.main.shop.appraiser.views.AppraisalPostDetailHeaderView_;
import com.quaronia.main.shop.appraiser.views.AppraisalPostDetailOriginalPicHeaderView_;
import com.quaronia.main.shop.appraiser.views.AppraisalPostDetailOriginalPicItemView_;
import com.quaronia.main.shop.appraiser.views.AppraisalPostDetailOriginalTipsView_;

import java.util.ArrayList;
import java.util.List;

public class AppraisalPostDetailAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    /**
     * Stored as the IndexedItem position and returned as the view type, so the values must stay
     * distinct.
     */
    public static final int TYPE_HEADER = 10;
    public static final int TYPE_ORIGINAL_PIC_HEADER = 11;
    public static final int TYPE_ORIGINAL_PIC_ITEM = 12;
    public static final int TYPE_FILL_PIC_HEADER = 13;
    public static final int TYPE_FILL_PIC_ITEM = 14;
    public static final int TYPE_ORIGINAL_PIC_TIPS = 15;

    /**
     * Maps an adapter position to the row's index among picture rows of both kinds, counted in
     * adapter order; the field below holds the inverse. Both are null until the first update.
     */
    private SparseIntArray picIndexByAdapterPosition;
    private SparseIntArray adapterPositionByPicIndex;

    public static IndexedItem getFillPicHeaderData(AppraisalPostDetailBean bean) {
        return new IndexedItem(TYPE_FILL_PIC_HEADER, bean);
    }

    public static IndexedItem getHeaderItemData(AppraisalPostDetailBean bean) {
        return new IndexedItem(TYPE_HEADER, bean);
    }

    public static IndexedItem getOriginalPicHeaderData(AppraisalPostDetailBean bean) {
        return new IndexedItem(TYPE_ORIGINAL_PIC_HEADER, bean);
    }

    public static IndexedItem getOriginalPicTipsData(AppraisalPostDetailBean bean) {
        return new IndexedItem(TYPE_ORIGINAL_PIC_TIPS, bean);
    }

    /**
     * A null list gives an empty list; otherwise it returns one TYPE_FILL_PIC_ITEM per bean, in
     * input order.
     */
    public static List<IndexedItem> getFillPicItemDataList(List<AppraisalPostDetailBean.PostPicBean> data) {
        List<IndexedItem> list = new ArrayList<>();
        if (data == null) {
            return list;
        }

        for (AppraisalPostDetailBean.PostPicBean postPicBean : data) {
            list.add(new IndexedItem(TYPE_FILL_PIC_ITEM, postPicBean));
        }

        return list;
    }

    /**
     * Same as the fill variant, but it tags each bean TYPE_ORIGINAL_PIC_ITEM.
     */
    public static List<IndexedItem> getOriginalPicItemDataList(List<AppraisalPostDetailBean.PostPicBean> data) {
        List<IndexedItem> list = new ArrayList<>();
        if (data == null) {
            return list;
        }

        for (AppraisalPostDetailBean.PostPicBean postPicBean : data) {
            list.add(new IndexedItem(TYPE_ORIGINAL_PIC_ITEM, postPicBean));
        }

        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the type tag stored in the item, not an index.
        return getItem(position).getPosition();
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // A type not listed below leaves view null.
        BaseItemView view = null;
        switch (viewType) {
            case TYPE_HEADER:
                view = AppraisalPostDetailHeaderView_.build(parent.getContext());
                break;

            case TYPE_ORIGINAL_PIC_HEADER:
                view = AppraisalPostDetailOriginalPicHeaderView_.build(parent.getContext());
                break;

            case TYPE_ORIGINAL_PIC_ITEM:
                // Both picture-item types register child clicks on R.id.iv_pic and build the same
                // item view class.
                addItemChildClickListener(R.id.iv_pic);
                view = AppraisalPostDetailOriginalPicItemView_.build(parent.getContext());
                break;

            case TYPE_FILL_PIC_HEADER:
                view = AppraisalPostDetailFillPicHeaderView_.build(parent.getContext());
                break;

            case TYPE_FILL_PIC_ITEM:
                addItemChildClickListener(R.id.iv_pic);
                view = AppraisalPostDetailOriginalPicItemView_.build(parent.getContext());
                break;

            case TYPE_ORIGINAL_PIC_TIPS:
                view = AppraisalPostDetailOriginalTipsView_.build(parent.getContext());
                break;

            default:
                break;
        }

        return view;
    }

    @Override
    public void update(List<IndexedItem> list) {
        super.update(list);
        // Runs after super.update so the maps are built from the new items.
        rebuildPositionMaps();
    }

    /**
     * Example: items [HEADER, ORIGINAL_PIC_HEADER, ORIGINAL_PIC_ITEM, ORIGINAL_PIC_ITEM,
     * FILL_PIC_HEADER, FILL_PIC_ITEM] give the pairs 2→0, 3→1 and 5→2, plus the reverse pairs.
     */
    private void rebuildPositionMaps() {
        if (picIndexByAdapterPosition == null) {
            picIndexByAdapterPosition = new SparseIntArray();
        }

        if (adapterPositionByPicIndex == null) {
            adapterPositionByPicIndex = new SparseIntArray();
        }

        // Clearing happens before the null check, so a null items list leaves both maps empty
        // rather than stale.
        picIndexByAdapterPosition.clear();
        adapterPositionByPicIndex.clear();
        if (items == null) {
            return;
        }

        int size = items.size();
        for (int index = 0, picIndex = 0; index < size; index++) {
            IndexedItem item = items.get(index);
            if (item.getPosition() == TYPE_ORIGINAL_PIC_ITEM || item.getPosition() == TYPE_FILL_PIC_ITEM) {
                // Keys rise strictly in both maps because index and picIndex only increase, which
                // suits SparseIntArray.append.
                picIndexByAdapterPosition.append(index, picIndex);
                adapterPositionByPicIndex.append(picIndex, index);
                picIndex++;
            }
        }
    }

    /**
     * Fill pictures come first, then original pictures, each in adapter order.
     */
    public List<AppraisalPostDetailBean.PostPicBean> getPicDataList() {
        List<AppraisalPostDetailBean.PostPicBean> list = new ArrayList<>();
        if (items == null) {
            return list;
        }

        list.addAll(getFillPicBeanList());
        list.addAll(getOriginalPicBeanList());
        return list;
    }

    public List<AppraisalPostDetailBean.PostPicBean> getFillPicBeanList() {
        List<AppraisalPostDetailBean.PostPicBean> list = new ArrayList<>();
        if (items == null) {
            return list;
        }

        for (IndexedItem item : items) {
            // The instanceof check skips fill rows whose payload is not a PostPicBean.
            if (item.getPosition() == TYPE_FILL_PIC_ITEM && item.getItem() instanceof AppraisalPostDetailBean.PostPicBean) {
                list.add((AppraisalPostDetailBean.PostPicBean) item.getItem());
            }
        }

        return list;
    }

    public List<AppraisalPostDetailBean.PostPicBean> getOriginalPicBeanList() {
        List<AppraisalPostDetailBean.PostPicBean> list = new ArrayList<>();
        if (items == null) {
            return list;
        }

        for (IndexedItem item : items) {
            if (item.getPosition() == TYPE_ORIGINAL_PIC_ITEM && item.getItem() instanceof AppraisalPostDetailBean.PostPicBean) {
                list.add((AppraisalPostDetailBean.PostPicBean) item.getItem());
            }
        }

        return list;
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, so a non-picture position gives 0, the same
     * as the first picture. The maps exist only after update has run.
     */
    public int getPicBeanPositionInList(int adapterPosition) {
        return picIndexByAdapterPosition.get(adapterPosition);
    }

    /**
     * Inverse lookup; an unknown picture index also gives 0.
     */
    public int getPicBeanPositionInAdapter(int picPosition) {
        return adapterPositionByPicIndex.get(picPosition);
    }
}
