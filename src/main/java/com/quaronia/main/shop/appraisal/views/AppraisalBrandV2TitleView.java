/*
 * Section header row whose text, colors, size and typeface are set in code. The constructors call
 * initViews, which builds one TextView from the current field values. Each setter changes the
 * stored value and applies it to the live TextView at once. bindData, called through BaseItemView,
 * shows the title of an AppraisalBrandV2Bean.TabListBean item.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.data.enumerable.AppraisalBrandV2Bean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;

/**
 * 鉴别v2 自定义布局
 */
@EViewGroup
public class AppraisalBrandV2TitleView extends BaseItemView {
    public static final String TAG = "AppraisalBrandV2TitleView";

    private TextView titleView;

    /**
     * Field initializers run after super() returns and before initViews, so initViews always sees
     * these defaults. Later changes go only through the setters.
     */
    private int bgColor = Color.parseColor("#f2f2f2");
    private int textColor = Color.parseColor("#999999");
    /**
     * Text size in scaled pixels, since TextView.setTextSize(float) reads a plain number that way.
     */
    private int textSize = 11;
    private Typeface textStyle = Typeface.DEFAULT;

    public AppraisalBrandV2TitleView(Context context) {
        super(context);
        initViews(context);
    }

    public AppraisalBrandV2TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AppraisalBrandV2TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        titleView = new TextView(context);
        titleView.setTextSize(textSize);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTypeface(textStyle);
        titleView.setTextColor(textColor);
        setBackgroundColor(bgColor);
        setPadding(ScreenUtils.dp2px(16), 0, 0, 0);
        // The text is 27 dp high and fills the width. The 16 dp left padding belongs to the row,
        // not to the text.
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(27));
        addView(titleView, titleLayoutParams);
    }

    @Override
    protected void bindData() {
        AppraisalBrandV2Bean.TabListBean item = null;
        // A wrong item type makes the cast throw ClassCastException. That is logged along with any
        // other exception, so binding does not throw. A null item returns early and leaves the old
        // title in place.
        try {
            item = (AppraisalBrandV2Bean.TabListBean) data.getItem();
            if(null == item){
                return;
            }
            titleView.setText(item.title);
        }catch (Exception e){
            Log.e(TAG,"refreshUI:" + e.toString());
        }
    }

    /**
     * Stores the color and repaints the row background at once. The stored value is read only by
     * initViews.
     */
    public void setBgColor(int bgColor){
        this.bgColor = bgColor;
        try {
            setBackgroundColor(bgColor);
        }catch (Exception e){
            Log.e(TAG,"setBgColor:" + e.toString());
        }
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
        if(null != titleView){
            try {
                titleView.setTextColor(textColor);
            }catch (Exception e){
                Log.e(TAG,"setTextColor:" + e.toString());
            }
        }
    }

    public void setTextSize(int textSize){
        this.textSize = textSize;
        if(null != titleView){
            titleView.setTextSize(textSize);
        }
    }

    public void setTextStyle(Typeface textStyle){
        this.textStyle = textStyle;
        if(null != titleView){
            try {
                titleView.setTypeface(textStyle);
            }catch (Exception e){
                Log.e(TAG,"setTextStyle:" + e.toString());
            }
        }
    }
}
