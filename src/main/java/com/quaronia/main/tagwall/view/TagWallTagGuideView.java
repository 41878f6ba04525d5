package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

/**
 * Static guide row from personal_tag_guide_view. It has no bound fields, so bindData has nothing
 * to do.
 */
@EViewGroup(R.layout.personal_tag_guide_view)
public class TagWallTagGuideView extends BaseItemView {

    public TagWallTagGuideView(Context context) {
        super(context);
    }

    public TagWallTagGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagWallTagGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
    }
}
