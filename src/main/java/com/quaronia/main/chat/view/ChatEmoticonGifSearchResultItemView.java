/*
 * One image cell in a gif search result list. bind stores the record and loads its url into the
 * remote image view. onMeasure forces the cell to be square, and getData hands back the bound
 * record.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.NamedUrlRecord;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_chat_emoticon_gif_search_result_item_view)
public class ChatEmoticonGifSearchResultItemView extends RelativeLayout implements ViewWrapper.ItemBinder<NamedUrlRecord> {

    private NamedUrlRecord data;
    @ViewById(R.id.image)
    protected RemoteDraweeView imageView;

    public ChatEmoticonGifSearchResultItemView(Context context) {
        this(context, null, 0);
    }

    public ChatEmoticonGifSearchResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmoticonGifSearchResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(NamedUrlRecord data) {
        // The record is kept so getData can return the item behind this cell later. It is replaced
        // on every bind.
        this.data = data;
        imageView.setUri(Uri.parse(data.url), true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is forced to the measured width. For example, a cell measured 240 px wide
        // becomes 240 by 240.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public NamedUrlRecord getData() {
        return this.data;
    }
}
