/*
 * Shows one picture as a fixed-size square cell in a five-per-row grid and binds a picture record
 * to it. The cell size is worked out once per instance in the constructor from the screen width.
 * Each bind applies the border background and the square size, then loads the picture. The picture
 * is read from a local Uri when one is set, otherwise from a parsed user picture string.
 */
package com.quaronia.main.shop.sell.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_old_problem_pic)
public class OldProblemPicItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuSecSellInfo.PicsBean> {

    @ViewById(R.id.img)
    protected RemoteDraweeView picImage;

    /**
     * Pixel edge of the square cell. For example, a 1080px-wide screen at density 3 gives (1080 -
     * 48*2 - 36*4) / 5 = 840 / 5 = 168px.
     */
    private int itemSize;

    public OldProblemPicItemView(Context context) {
        this(context, null);
    }

    public OldProblemPicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldProblemPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // five pictures per row between 16dp side margins and 12dp gaps
        this.itemSize = (ScreenUtils.getScreenWidthPx()
                - ScreenUtils.dp2px(16.0F) * 2
                - ScreenUtils.dp2px(12.0F) * 4) / 5;
    }


    @Override
    public void bind(SkuSecSellInfo.PicsBean data) {
        try {
            this.setBackgroundResource(R.drawable.old_problem_border_bg);

            // Width and height are both set to itemSize so the cell is square, and that same
            // params object is then applied to this item view as well.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) picImage.getLayoutParams();
            layoutParams.height = layoutParams.width = itemSize;
            this.setLayoutParams(layoutParams);

            // A non-null picUri takes priority; userPic is only parsed when picUri is null.
            if (data.picUri != null) {
                picImage.setUri(data.picUri);
            } else {
                picImage.setUri(Uri.parse(data.userPic));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
