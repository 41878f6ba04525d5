/*
 * Fills a placeholder card for a NoDataItem, where the NoDataInfo type picks the image, the
 * message and whether an action button shows. Types 1 and 4 show the button with a label from
 * resources; types 2, 3 and 5 hide it. Any other type leaves the views as they were. onActionClick
 * forwards to the listener while it is still alive.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;
import java.lang.ref.WeakReference;

import unnamed.DiscoverItemListener;
import unnamed.DisplayUtils;
import unnamed.NoDataInfo;
import unnamed.NoDataItem;

public class NoDataView extends SideSlipDiscoverItem {

    static {
        NoDataView.class.getSimpleName();
    }

    /**
     * Held weakly; this class keeps its own reference rather than using weakListener.
     */
    private WeakReference<DiscoverItemListener> listenerRef;
    protected ImageView imageView;
    protected TextView messageView;
    protected Button actionButton;

    public NoDataView(Context context, DiscoverItemListener listener) {
        super(context);
        this.listenerRef = new WeakReference(listener);
        int padding = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public final void bindData(Object data) {
        // Assumes data is a NoDataItem whose data is a NoDataInfo; anything else throws
        // ClassCastException.
        NoDataInfo params = (NoDataInfo) ((NoDataItem) data).data;
        String defaultText = "";
        switch (params.type) {
            case 1:
                imageView.setImageResource(R.drawable.no_data_view_image_resource_4);
                messageView.setText(R.string.no_data_view_text);
                actionButton.setVisibility(VISIBLE);
                actionButton.setText(R.string.no_data_view_text_2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.no_data_view_image_resource_5);
                messageView.setText("多发图，多打标签\n就能遇到更多有意思的内容哦");
                actionButton.setVisibility(GONE);
                break;
            case 3:
                imageView.setImageResource(R.drawable.no_data_view_image_resource);
                messageView.setText("没有数据了");
                actionButton.setVisibility(GONE);
                break;
            case 4:
                imageView.setImageResource(R.drawable.no_data_view_image_resource_3);
                defaultText = "demo上的美图那么多\n搜索在你附近发图的TA";
                messageView.setText(defaultText);
                actionButton.setVisibility(VISIBLE);
                actionButton.setText(R.string.no_data_view_text_3);
                break;
            case 5:
                // Type 5 sets the image's height to the screen width before setting the image, and
                // requestLayout applies the new height.
                float height = DisplayUtils.getScreenWidth(getContext());
                imageView.getLayoutParams().height = (int) height;
                imageView.setImageResource(R.drawable.no_data_view_image_resource_2);
                imageView.requestLayout();
                String s = getResources().getString(R.string.no_data_view_s);
                messageView.setText(s);
                actionButton.setVisibility(GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing if the listener has been collected.
     */
    public final void onActionClick() {
        if (this.listenerRef.get() != null) {
            this.listenerRef.get().onNoDataActionClick();
        }
    }
}
