/*
 * Turns the storage-records response into the flat list that the record views display. getListener
 * unwraps each typed response and fails on a non-zero code. collectItems then flattens the month
 * groups into single items. Each item gets a copy of its group's header fields and is marked when
 * it starts a group. Through this mark, a view knows to draw the group header above that item.
 */
package com.quaronia.main.shop.storagerecords.controllers;

import com.quaronia.common.network.ParameterizedTypeImpl;
import com.quaronia.main.shop.base.BaseRxApiTaskListener;
import com.quaronia.main.shop.base.BaseTypedResponse;
import com.quaronia.main.shop.storagerecords.beans.ListItem;
import com.quaronia.main.shop.storagerecords.beans.RecordListItem;
import com.quaronia.main.shop.storagerecords.beans.StorageRecordsResp;

import java.util.List;

import app.request.BaseApiPresenter;
import app.request.ResultView;

public class StorageRecordsTask extends BaseApiPresenter {

    public StorageRecordsTask(ResultView view) {
        super(view);
    }

    /**
     * The listener parses the body as BaseTypedResponse<StorageRecordsResp> through the anonymous
     * ParameterizedTypeImpl, which keeps the generic type for the parser. onTransform then passes
     * only the data part on.
     */
    @Override
    public BaseRxApiTaskListener getListener(final int reqId) {
        return new BaseRxApiTaskListener<StorageRecordsResp, BaseTypedResponse<StorageRecordsResp>>(reqId, new ParameterizedTypeImpl<BaseTypedResponse<StorageRecordsResp>>() {
        }) {

            @Override
            public StorageRecordsResp onTransform(BaseTypedResponse<StorageRecordsResp> object) throws Throwable {
                // Any code other than 0 becomes an exception with the code in its message, so the
                // failure path runs instead of the success path with partial data.
                if (object.code != 0) {
                    throw new Exception("Error code : " + object.code);
                }
                return object.data;
            }
        };
    }

    /**
     * Appends to items in order, so items must already hold any earlier pages. Groups with a null
     * or empty list add nothing, and null entries inside a list are skipped.
     */
    public void collectItems(List<RecordListItem> data, List<ListItem> items) {
        // The last item already loaded decides whether the first incoming group continues a group
        // on the previous page.
        ListItem lastItem = null;
        if (items != null && items.size() > 0) {
            lastItem = items.get(items.size() - 1);
        }
        for (int i = 0; i < data.size(); i++) {
            RecordListItem listItem = data.get(i);
            List<ListItem> list = listItem.getList();
            String tag = listItem.getMonth();
            String note = listItem.getPriceDesc();
            String subHint = listItem.getPriceDescColor();
            String hint = listItem.getPriceText();
            String footer = listItem.getTitle();
            String secondaryText = listItem.getTitleTips();
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    ListItem item = list.get(j);
                    // The first item of a group is marked, unless it continues the group of the last item already loaded
                    if (item != null && j == 0) {
                        // Only the first group of this batch (i == 0) is compared. For example, if
                        // the list ends with tag M and the new data starts with tag M, that first
                        // item stays unmarked, so the header for M is not drawn twice.
                        if (i == 0 && lastItem != null && lastItem.getTag().equals(tag))
                            ;
                        else
                            item.setSelected(true);
                    }
                    if (item != null) {
                        item.setTag(tag);
                        item.setNote(note);
                        item.setSubHint(subHint);
                        item.setHint(hint);
                        item.setFooter(footer);
                        item.setSecondaryText(secondaryText);
                        items.add(item);
                    }
                }
            }

        }
    }
}
