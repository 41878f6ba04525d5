/*
 * Shows one share channel cell: a title, an icon drawn over a rounded background in the item's
 * color, and an optional mark image loaded from a URI. bind stores the item so that getData later
 * returns the same item the cell shows. The three view fields are injected, so bind may only run
 * after the layout has been inflated and those fields have been filled.
 */
package com.quaronia.main.share.popups.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.PopupShareAdapter;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.Log;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_share_channel)
public class ShareChannelItemView extends RelativeLayout implements ViewWrapper.ViewBinder<PopupShareAdapter.ShareItem> {
    private static final String TAG = "ShareChannelItemView";
    /**
     * Holds the item from the most recent bind, and stays null until the first bind.
     */
    private PopupShareAdapter.ShareItem data;

    @ViewById(R.id.text)
    protected TextView textView;

    @ViewById(R.id.image)
    protected ImageView imageView;

    @ViewById(R.id.mark_icon)
    protected RemoteDraweeView markIcon;

    @Override
    public void bind(PopupShareAdapter.ShareItem data) {
        this.data = data;
        Log.e(TAG, "bind " + data.title);
        this.textView.setText(data.title);
        this.imageView.setImageDrawable(data.icon);
        // The background is rebuilt from data.color on every bind, so a reused cell never keeps
        // the previous item's color.
        ImageUtils.setBackground(
                this.imageView,
                ImageUtils.getRoundCornerDrawable(
                        this.getContext(),
                        data.color));
        // sourceText is parsed as the mark icon's URI. When it is null or empty, the mark uses
        // GONE rather than INVISIBLE so it takes no space, and a rebound cell never keeps an
        // earlier item's mark.
        if (!TextUtils.isEmpty(data.sourceText)) {
            this.markIcon.setVisibility(View.VISIBLE);
            this.markIcon.setUri(Uri.parse(data.sourceText));
        } else {
            this.markIcon.setVisibility(View.GONE);
        }
    }

    public ShareChannelItemView(final Context context) {
        super(context);
    }

    public PopupShareAdapter.ShareItem getData() {
        return data;
    }
}
