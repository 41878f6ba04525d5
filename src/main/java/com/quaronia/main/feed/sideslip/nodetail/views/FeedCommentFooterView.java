/*
 * A placeholder list item that satisfies Bindable without holding any state: it reports no data
 * and position 0, and ignores whatever data, position or listener it is given.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import unnamed.Bindable;
import unnamed.ItemListener;

public class FeedCommentFooterView extends RelativeLayout implements Bindable {
    private static final String TAG = FeedCommentFooterView.class.getSimpleName();

    public FeedCommentFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setListener(ItemListener listener) {
        WeakReference<ItemListener> listenerWeakReference = new WeakReference<ItemListener>(listener);
    }

    @Override
    public final Object getData() {
        return null;
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public final int getPosition() {
        return 0;
    }

    @Override
    public void setPosition(int position) {
    }
}
