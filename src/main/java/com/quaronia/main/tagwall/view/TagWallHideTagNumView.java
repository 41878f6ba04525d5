package com.quaronia.main.tagwall.view;

import android.content.Context;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @类描述: 发现页隐藏标签的数量
 */

@EViewGroup
public class TagWallHideTagNumView extends BaseItemView {

    @ViewById
    protected NiceEmojiTextView countText;

    public TagWallHideTagNumView(Context context) {
        super(context);
    }

    @Override
    protected final void bindData() {
        // The item must hold an Integer, or the cast throws. Counts above 1 use the plural
        // string, while 0 and 1 use the singular.
        int count = (int) data.getItem();
        countText.setText(String.format(getResources().getString(count > 1 ?
                        com.quaronia.main.R.string.tag_wall_hide_tag_num_view_string_2 : com.quaronia.main.R.string.tag_wall_hide_tag_num_view_string), count));
    }

}
