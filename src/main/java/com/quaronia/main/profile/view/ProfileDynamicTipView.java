/*
 * Item view that shows the String item held by BaseItemView's data in an emoji-capable text view,
 * whose field is filled by id from the view_profile_dynamic_tip layout.
 */
package com.quaronia.main.profile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_profile_dynamic_tip)
public class ProfileDynamicTipView
        extends BaseItemView {

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;

    public ProfileDynamicTipView(Context context) {
        super(context);
    }

    public ProfileDynamicTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileDynamicTipView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        String text = (String) data.getItem();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        contentView.setText(text);
    }

}
