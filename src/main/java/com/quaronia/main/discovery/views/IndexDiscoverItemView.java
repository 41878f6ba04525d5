/*
 * Base for discover cards: it fixes each card's RecyclerView size from the screen and holds the
 * context and listener weakly. Width and height are static, computed by the first instance and
 * then shared by every later card. setPosition and setData do nothing here.
 */
package com.quaronia.main.discovery.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import unnamed.DiscoverItemListener;
import unnamed.DisplayUtils;

public class IndexDiscoverItemView extends RelativeLayout{
    public WeakReference<Context> weakContext;
    public WeakReference<DiscoverItemListener> weakListener;

    static {
        IndexDiscoverItemView.class.getSimpleName();
    }

    /**
     * -1 means the size has not been computed yet.
     */
    private static int itemWidth = -1;
    private static int itemHeight = -1;

    public IndexDiscoverItemView(Context context){
        this(context, null, 0);
    }

    public IndexDiscoverItemView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public IndexDiscoverItemView(final Context context, AttributeSet attrs, int defStyle){

        super(context, attrs, defStyle);
        if(itemWidth == -1)
            itemWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 30.0f);
        // The context is cast to Activity to read the visible window frame, so it must be an
        // Activity.
        if (itemHeight == -1) {
            Rect rect = new Rect();
            ((Activity)getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            // Height is the bottom of the visible frame minus 117 dp and the status bar. If that
            // leaves less than 111 dp beyond the card width, 97 dp is subtracted instead, which
            // gives 20 dp more height.
            itemHeight = rect.bottom - DisplayUtils.dp2px(context, 117.0f) - DisplayUtils.getStatusBarHeight(getContext());
            // not enough room below the square area: use a smaller top/bottom margin
            if((itemHeight - itemWidth) < DisplayUtils.dp2px(context, 111.0f)){
                itemHeight =  rect.bottom - DisplayUtils.dp2px(context, 97.0f) - DisplayUtils.getStatusBarHeight(getContext());
            }
        }
        setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        this.weakContext = new WeakReference(context);
    }

    public void setListener(DiscoverItemListener listener){
        this.weakListener = new WeakReference(listener);
    }

    public  void setPosition(int position){

    }

    public void setData(Object data){

    }
}
