/*
 * Copies the given sizes into its own list and draws each as a plain TextView cell, made on first
 * use and then reused through the holder kept in its tag. The label, colours and click action are
 * set again on every bind, so a reused cell shows only its current size. A tap passes that cell's
 * holder, size and position to whichever listener is set at tap time.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.main.shop.snkrsregister.bean.RegisterDialogResponse.ActivityInfoBean.SizeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The sizes of a SNKRS draw in the register dialog's grid: each cell shows its size, dark when picked, and a tap
 * goes to the size listener.
 */
public class SizeGridAdapter extends BaseAdapter {

    public interface OnSizeClickListener {
        void onSizeClick(ViewHolder holder, SizeListBean sizeBean, int position);
    }

    public static class ViewHolder {
        public final TextView sizeText;

        ViewHolder(TextView sizeText) {
            this.sizeText = sizeText;
        }
    }

    private final List<SizeListBean> data = new ArrayList<>();
    private OnSizeClickListener onSizeClickListener;

    public void setOnSizeClickListener(OnSizeClickListener listener) {
        this.onSizeClickListener = listener;
    }

    /**
     * The list is copied rather than kept, so later changes to the caller's list do not reach the
     * grid until setData is called again; null empties the grid.
     */
    public void setData(List<SizeListBean> sizes) {
        data.clear();
        if (sizes != null) {
            data.addAll(sizes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SizeListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell stores its holder as its tag, which is how a reused cell is read back below.
        if (convertView == null) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            // The minimum height is 40 dp in pixels: at density 2.0 that is 80 px.
            text.setMinHeight((int) (40 * parent.getResources().getDisplayMetrics().density));
            text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolder(text);
            text.setTag(holder);
            convertView = text;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SizeListBean size = getItem(position);
        SizeListBean.ParamsBean params = size == null ? null : size.getParams();
        boolean picked = params != null && params.isSelected();
        // The label is the size from params when present, else the item's content, else an empty
        // string when the item is null.
        holder.sizeText.setText(params != null && params.getSize() != null ? params.getSize()
                : size == null ? "" : size.getContent());
        // A picked cell is white text on #333333; any other is #333333 text on #F2F2F2.
        holder.sizeText.setTextColor(picked ? Color.WHITE : Color.parseColor("#333333"));
        holder.sizeText.setBackgroundColor(picked ? Color.parseColor("#333333") : Color.parseColor("#F2F2F2"));
        final ViewHolder clicked = holder;
        // The listener is replaced on each bind, so a reused cell reports the position and size it
        // shows now, not the ones it was made for.
        convertView.setOnClickListener(v -> {
            if (onSizeClickListener != null) {
                onSizeClickListener.onSizeClick(clicked, size, position);
            }
        });
        return convertView;
    }
}
