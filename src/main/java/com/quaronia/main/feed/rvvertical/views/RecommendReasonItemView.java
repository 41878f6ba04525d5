/*
 * Shows one recommendation reason's text as a feed row. bindItem casts the bound object to
 * RecommendReason and hands its text to setData, which keeps it and writes it into reasonText.
 * reasonText is assigned by RecommendReasonItemView_ after inflation, so setData works only after
 * that. The position is only stored, and setListener ignores its listener.
 */
package com.quaronia.main.feed.rvvertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import com.quaronia.common.data.enumerable.RecommendReason;

@EViewGroup
public class RecommendReasonItemView extends RVItemView implements
        FeedItemView<String> {

    private String data;

    private int position;

    @ViewById
    protected
    TextView reasonText;

    @Override
    public final void bindItem(Object data) {
        RecommendReason reason = (RecommendReason) data;

        // On a null reason or empty text nothing changes, so a reused row keeps showing its
        // previous text.
        if (reason == null || TextUtils.isEmpty(reason.text)) {
            return;
        }

        setData(reason.text);
    }

    public RecommendReasonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String data) {
        this.data = data;
        this.reasonText.setText(data);
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setListener(FeedItemListener listener) {
    }


}
