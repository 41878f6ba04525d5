/*
 * Header row showing a section title string. bindData reads it from the bound item, and
 * TagWallTitleView_ fills titleText after inflation.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.text.TextUtils;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_wall_title_view)
public class TagWallTitleView extends BaseItemView {
    @ViewById(R.id.text)
    protected NiceEmojiTextView titleText;

    public TagWallTitleView(Context context) {
        super(context);
    }

    private String title;

    @Override
    protected void bindData() {
        // The bound item must be a String, or this cast throws.
        title = (String) data.getItem();
        // A null or empty title leaves the previous text showing.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }
}
