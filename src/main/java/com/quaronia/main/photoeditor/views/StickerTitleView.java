/*
 * Binds a TitleItem from the sticker list to a title row made of a bulleted title and a subtitle
 * line. A null item or any other item type leaves the row's text unchanged.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.photoeditor.data.model.PasterListItem;
import com.quaronia.main.photoeditor.data.model.TitleItem;
import com.quaronia.main.photoeditor.views.viewholders.StickerRVItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sticker_title_v2)
public class StickerTitleView extends StickerRVItemView {

    @ViewById(R.id.sticker_title)
    public TextView titleView;

    @ViewById(R.id.sticker_intro)
    public TextView introView;

    public StickerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(PasterListItem item) {
        if (item != null && item instanceof TitleItem) {
            TitleItem titleItem = (TitleItem) item;

            // The title gets a leading space and a BulletSpan over the whole string. A title Hot
            // is therefore shown as a space then Hot, with the bullet drawn in the leading margin.
            SpannableString ss = new SpannableString(" " + titleItem.title);
            BulletSpan span = new BulletSpan();
            ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            titleView.setText(ss);

            // An empty subtitle clears introView.
            if (!TextUtils.isEmpty(titleItem.subtitle)) {
                introView.setText(titleItem.subtitle);
            } else {
                // Clearing the text instead of skipping it stops a subtitle from an earlier
                // binding from staying on this row.
                introView.setText("");
            }
        }
    }
}
