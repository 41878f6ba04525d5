/*
 * Shows a ShowTextItem's TextItemInfo in one TextView, taking the background resource from second,
 * the text colour from first, and the text itself. Only bindItem and setData do any work; the
 * other FeedItemView methods are empty or return null or 0. titleView is assigned by the
 * ShowTextItemView_ subclass after inflation, so the view must be created through that subclass.
 */
package com.quaronia.main.feed.rvvertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import items.ShowTextItem;
import items.TextItemInfo;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//使用泛型 省掉强转
@EViewGroup(R.layout.view_show_text_item_view)
public class ShowTextItemView  extends RVItemView<ShowTextItem> implements FeedItemView<TextItemInfo> {


    @ViewById(R.id.title)
    protected TextView titleView;


    public ShowTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * Zero values and empty text are skipped, so a reused view keeps the background, colour or
     * text from its previous binding.
     */
    private void applyStyle(TextItemInfo info) {
        if (info.second != 0) {
            titleView.setBackgroundResource(info.second);
        }
        if (info.first != 0) {
            titleView.setTextColor(info.first);
        }
        if (!TextUtils.isEmpty(info.text)) {
            titleView.setText(info.text);
        }

    }


    @Override
    public void setPosition(int position) {

    }

    @Override
    public void bindItem(ShowTextItem item) {
    if(item==null) return;
           this.setData(item.data);
    }


    @Override
    public void setData(TextItemInfo textItemInfo) {
        if (textItemInfo != null) {
            applyStyle(textItemInfo);
        }

    }

    @Override
    public TextItemInfo getData() {
        return null;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public void setListener(CommentActionListenerAdapter listener) {

    }

    @Override
    public void setType(FeedType type) {

    }
}
