/*
 * A tile for one DetailPic: it loads the picture from imgUrl, keeps the bound item for getData,
 * and shows selection by switching between a black-stroke and a grey-stroke rounded background.
 */
package com.quaronia.main.shop.sizepicker.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.DetailPic;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AdapterViewHolder;
import unnamed.ErrorReporter;

@EViewGroup
public class PicView extends RelativeLayout implements AdapterViewHolder.Bindable<DetailPic> {
    @ViewById
    protected SquareDraweeView picture;

    /**
     * Item last passed to setData; it is kept even when loading its image fails.
     */
    private DetailPic data;

    public PicView(Context context) {
        super(context);
    }

    public PicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(DetailPic data) {
        this.data = data;

        // A null data or imgUrl makes Uri.parse throw here; the error is reported and the picture
        // is left as it was.
        try {
            picture.setUri(Uri.parse(this.data.imgUrl));
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

    /**
     * 设置选择状态
     */
    @Override
    public void setSelected(boolean selected) {
        // Only the background changes; super.setSelected is not called, so isSelected() keeps its
        // old value.
        this.setBackgroundResource(selected ? R.drawable.bg_round_4dp_black_stroke : R.drawable.bg_round_4dp_grey_stroke);
    }

    public DetailPic getData() {
        return this.data;
    }
}
