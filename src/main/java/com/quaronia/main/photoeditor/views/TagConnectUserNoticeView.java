/*
 * Shows a tag's brand name next to a user or brand name. The layout is inflated and its two text
 * views are looked up once, in the constructor. bindNotice fills the texts from a Tag and an
 * optional authorized Brand, and setNoticeText sets both texts directly.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

public class TagConnectUserNoticeView extends RelativeLayout {

    private final NiceEmojiTextView tagText;
    private final NiceEmojiTextView userText;

    public TagConnectUserNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_toast_tag_connect_user, this);

        this.tagText = findViewById(R.id.txt_tag);
        this.userText = findViewById(R.id.txt_user);
    }

    public void bindNotice(Tag tag, Brand authorizedBrand) {
        // With no authorized brand, the user text keeps its earlier value. tag and its brand must
        // not be null.
        if (authorizedBrand != null) {
            this.userText.setText(authorizedBrand.name);
        }
        this.tagText.setText(tag.brand.name);
    }

    public void setNoticeText(String tag, String user) {
        this.userText.setText(user);
        this.tagText.setText(tag);
    }
}
