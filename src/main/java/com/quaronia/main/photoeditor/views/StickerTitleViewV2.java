/*
 * Row view for a title entry in the sticker list. bindData takes a TitleItem and shows its title
 * with a bullet span in front.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.photoeditor.views.viewholders.StickerRVItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.quaronia.main.photoeditor.data.model.PasterListItem;
import com.quaronia.main.photoeditor.data.model.TitleItem;

@EViewGroup
public class StickerTitleViewV2 extends StickerRVItemView {

    @ViewById
    public TextView titleText;

    public StickerTitleViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindData(PasterListItem data) {
        // data must be a TitleItem, or the cast throws.
        PasterListItem item = data;
        // A leading space goes before the title, and the bullet span covers the whole text. For
        // example, the title "Cute" becomes " Cute" with a bullet drawn at its start.
        SpannableString ss = new SpannableString(" " + ((TitleItem) item).title);
        ss.setSpan(new BulletSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(ss);
    }

}
