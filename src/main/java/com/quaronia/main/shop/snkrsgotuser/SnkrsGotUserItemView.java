/*
 * Shows one user row: the avatar, the name, and a styled line listing sizes with their counts.
 * bind stores the item and fills the avatar and name from its user. It then builds the description
 * with getStringWithStyle and applies it. The three view fields are assigned by the subclass after
 * its layout is inflated, so that must happen before bind.
 */
package com.quaronia.main.shop.snkrsgotuser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.snkrsgotuser.bean.SnkrsGotUserData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar40View;

import java.util.ArrayList;
import java.util.List;

public class SnkrsGotUserItemView extends RelativeLayout implements ViewWrapper.Bindable<SnkrsGotUserData.SnkrsGotUserItem> {

    /**
     * Null until the subclass inflates its layout and looks the views up.
     */
    protected Avatar40View avatarView;
    protected TextView nameView;
    protected TextView descView;
    private SnkrsGotUserData.SnkrsGotUserItem item;

    public SnkrsGotUserItemView(Context context) {
        super(context);
    }

    public SnkrsGotUserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnkrsGotUserItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(SnkrsGotUserData.SnkrsGotUserItem data) {
        this.item = data;
        // Any exception here, including one from building the text, is only printed, and bind
        // returns normally.
        try {
            // Without a user, only the description is written.
            if (this.item.user != null) {
                this.avatarView.setData(this.item.user);
                this.nameView.setText(this.item.user.getName());
            }
            this.getStringWithStyle().applyToView(this.descView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Label in the small size, then each size in the large size followed by its count.
    private StringWithStyle getStringWithStyle() {
        // Spans are offsets into builder, so each start is read before its text is appended.
        StringWithStyle result = new StringWithStyle();
        StringBuilder builder = new StringBuilder();
        List<StringWithStyle.StyleItem> list = new ArrayList<>();
        builder.append("中签尺码：");
        // This local shadows the field of the same name, which is why the field is read as
        // this.item below.
        StringWithStyle.StyleItem item = new StringWithStyle.StyleItem();
        item.startIndex = 0;
        item.endIndex = builder.length();
        item.textSize = 22;
        list.add(item);
        if (this.item.sizeList != null && !this.item.sizeList.isEmpty()) {
            for (SnkrsGotUserData.SizeItem sizeItem : this.item.sizeList) {
                if (sizeItem != null) {
                    StringWithStyle.StyleItem sizeStyle = new StringWithStyle.StyleItem();
                    sizeStyle.startIndex = builder.length();
                    // Example: after the 5-character label, size "42" spans 5 to 7 at size 32, and
                    // its count starts at 7.
                    sizeStyle.endIndex = sizeStyle.startIndex + sizeItem.size.length();
                    sizeStyle.textSize = 32;
                    builder.append(sizeItem.size);
                    list.add(sizeStyle);

                    StringWithStyle.StyleItem countStyle = new StringWithStyle.StyleItem();
                    countStyle.startIndex = builder.length();
                    builder.append(sizeItem.num);
                    builder.append("、");
                    countStyle.endIndex = builder.length();
                    countStyle.textSize = 22;
                    list.add(countStyle);
                }
            }
            // Drops the separator appended after the last count.
            builder.deleteCharAt(builder.length() - 1);
        }
        result.text = builder.toString();
        result.styleItems = list;
        return result;
    }
}
