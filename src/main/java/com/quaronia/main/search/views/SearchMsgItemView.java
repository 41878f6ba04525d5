/*
 * Item view that shows one text message. bindData reads the bound item as a String and puts it in
 * msgText, and does nothing when no data or item is set.
 */
package com.quaronia.main.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 显示搜索消息描述信息的item view
 */
@EViewGroup(R.layout.search_msg_item_view)
public class SearchMsgItemView extends BaseItemView {

    @ViewById(R.id.msg_text)
    public TextView msgText;

    private String message;

    public SearchMsgItemView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        if (this.data == null || this.data.getItem() == null) {
            return;
        }
        // The item must be a String; any other type fails this cast.
        message = (String) this.data.getItem();
        msgText.setText(message);
    }

    public SearchMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchMsgItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
