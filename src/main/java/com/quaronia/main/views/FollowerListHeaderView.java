/*
 * A RelativeLayout implementing FollowerItemView. Its constructor reads
 * FollowerConstants.PAGE_TYPE into a local variable, and its data, page-type and listener methods
 * have empty bodies. Its layout is added by its subclass.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.data.enumerable.User;

import org.androidannotations.annotations.EViewGroup;

import unnamed.FollowerConstants;
import unnamed.FollowerItemView;
import unnamed.RecommendCallback;

@EViewGroup
public class FollowerListHeaderView extends RelativeLayout implements FollowerItemView {
    private static final String TAG = FollowerListHeaderView.class.getSimpleName();

    public FollowerListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int currentPageType = FollowerConstants.PAGE_TYPE;
    }

    @Override
    public void setData(User user) {

    }

    public void setItemPageType(int type) {

    }

    @Override
    public void setListener(RecommendCallback callback) {

    }
}
