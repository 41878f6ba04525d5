/*
 * Text view that shows one price description: its text, font color and, when a tint drawable is
 * set through XML attributes, a background tinted with the description's colors. The constructor
 * reads the drawable and four padding values from R.styleable.DescTextView; setData then applies
 * text, colors and that padding together.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.common.utils.ImageUtils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuBuySize;

/**
 * 类描述：含icon背景的TextView
 */
public class DescTextView extends NiceEmojiTextView{

    /**
     * Fallback used whenever the description gives no font color, and as the last choice for the
     * background tint.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#333333");
    private SkuBuySize.SizePriceDesc priceDesc;
    private Drawable tintDrawable;
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    public DescTextView(Context context) {
        this(context,null);
    }

    public DescTextView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public void setData(SkuBuySize.SizePriceDesc priceDesc) {
        this.priceDesc = priceDesc;

        // A null description is stored but leaves text, colors and background as they were.
        if(priceDesc != null) {
            // Color strings come without the leading hash, so one is added; for example fontColor
            // "FF0000" becomes "#FF0000", and a value parseColor cannot read throws
            // IllegalArgumentException.
            setTextColor(TextUtils.isEmpty(priceDesc.fontColor) ? DEFAULT_COLOR : Color.parseColor("#" + priceDesc.fontColor));
            setText(priceDesc.content);

            if(tintDrawable != null){
                // Tint precedence is bgColor, then fontColor, then DEFAULT_COLOR; with bgColor
                // empty and fontColor "00AA00" the background is tinted #00AA00.
                int tintColor = TextUtils.isEmpty(priceDesc.bgColor) ? TextUtils.isEmpty(priceDesc.fontColor) ? DEFAULT_COLOR : Color.parseColor("#" + priceDesc.fontColor) : Color.parseColor("#" + priceDesc.bgColor) ;
                setBackground(ImageUtils.getTintedDrawable(tintDrawable, tintColor));
            }
            // Padding is set after the background because setBackground can replace it with the
            // drawable's own padding; fields not given in XML stay 0.
            setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        }
    }

    public DescTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 holds the tint drawable, and indices 4, 1, 2 and 3 hold top, bottom, left and
        // right padding; each is read only when present.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DescTextView);
        if(a.hasValue(0)){
            tintDrawable = a.getDrawable(0);
        }
        if(a.hasValue(4)){
            paddingTop = a.getDimensionPixelSize(4,0);
        }
        if(a.hasValue(1)){
            paddingBottom = a.getDimensionPixelSize(1,0);
        }
        if(a.hasValue(2)){
            paddingLeft = a.getDimensionPixelSize(2,0);
        }
        if(a.hasValue(3)){
            paddingRight = a.getDimensionPixelSize(3,0);
        }
        // The TypedArray must be recycled once all attributes are read.
        a.recycle();
    }

}
