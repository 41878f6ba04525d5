/*
 * Shows red envelope entries in three row kinds, chosen by each item's style value: 0 detail and 1
 * debris rows are 56dp tall, and 2 send rows are 112dp. Every created row is given the dialog's
 * action listener. The list and remove by index come from RecyclerViewAdapterBase.
 */
package com.quaronia.main.live.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.live.data.RedEnvelopeInfo;
import com.quaronia.main.live.dialog.RedEnvelopeListDialog;
import com.quaronia.main.live.view.AbsRedEnvelopeItemView;
import com.quaronia.main.live.view.RedEnvelopeDebrisItemView;
import com.quaronia.main.live.view.RedEnvelopeDetailItemView;
import com.quaronia.main.live.view.RedEnvelopeSendItemView;
import com.quaronia.utils.ScreenUtils;

public class RedEnvelopeListAdapter extends RecyclerViewAdapterBase<RedEnvelopeInfo, AbsRedEnvelopeItemView> {
    private final RedEnvelopeListDialog.RedEnvelopeActionListener listener;
    /**
     * Converted to pixels once, when the class is first loaded.
     */
    private static final int ITEM_HEIGHT_SMALL = ScreenUtils.dp2px(56f);
    private static final int ITEM_HEIGHT_LARGE = ScreenUtils.dp2px(112f);

    public RedEnvelopeListAdapter(RedEnvelopeListDialog.RedEnvelopeActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected AbsRedEnvelopeItemView onCreateItemView(ViewGroup parent, int viewType) {
        AbsRedEnvelopeItemView itemView;
        switch (viewType) {
            case 0:
                itemView = new RedEnvelopeDetailItemView(parent.getContext());
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT_SMALL));
                break;
            case 1:
                itemView = new RedEnvelopeDebrisItemView(parent.getContext());
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT_SMALL));
                break;
            case 2:
                itemView = new RedEnvelopeSendItemView(parent.getContext());
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT_LARGE));
                break;
            default:
                itemView = null;
                break;
        }
        // The listener is shared by every row, so row actions reach the dialog no matter which
        // kind of row it is.
        itemView.setItemListener(listener);
        return itemView;
    }


    public void remove(RedEnvelopeInfo info) {
        // indexOf matches by equals and finds only the first match; an entry not in the list is
        // ignored.
        int index = this.items.indexOf(info);
        if (index >= 0) {
            this.remove(index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's style value is used directly as the view type handled by the switch in
        // onCreateItemView.
        return items.get(position).style;
    }


}
