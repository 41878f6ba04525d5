package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;

/**
 * Item with no bound data: bindData is empty and the holder class has no members.
 */
@EViewGroup(R.layout.view_hashtag_text_item)
public class HashtagSearchTextView extends BaseItemView {


    @Override
    protected void bindData() {
    }

    public static class HashtagTextHolder {
    }

    public HashtagSearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
