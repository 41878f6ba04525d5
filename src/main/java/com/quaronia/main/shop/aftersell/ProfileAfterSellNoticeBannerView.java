/*
 * Shows the after-sale reminders as a row of cards inside a horizontal scroll view, or hides
 * itself when there are none. setData rebuilds the row from the list, and createItemView builds
 * and binds each card. With more than one entry, each card gets a fixed 280dp width so the cards
 * sit side by side and scroll; a single card keeps its full default width.
 */
package com.quaronia.main.shop.aftersell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.AfterSellNoticeBean;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 售后状态提醒view
 */
@EViewGroup(R.layout.view_profile_after_sell_notice_banner)
public class ProfileAfterSellNoticeBannerView extends RelativeLayout {

    @ViewById(R.id.ll_notice)
    LinearLayout noticeContainer;

    @ViewById(R.id.scr_notice)
    HorizontalScrollView scrollView;

    public ProfileAfterSellNoticeBannerView(Context context) {
        super(context);
    }

    public ProfileAfterSellNoticeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProfileAfterSellNoticeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void init() {

    }

    /**
     * 构造子view
     *
     * @param item        状态数据
     * @param isMultProgeress 是否允许多个子view 滚动显示
     * @return 生成好的子view
     */
    public View createItemView(AfterSellNoticeBean.ListBean item, boolean isMultProgeress) {
        AfterSellNoticeItemView itemView = AfterSellNoticeItemView_.build(getContext());
        // Width 0 tells bind to keep the card's full default width, e.g. a list of one gives one
        // wide card, while a list of three gives three 280dp cards.
        itemView.bind(item, isMultProgeress ? ScreenUtils.dp2px(280) : 0);
        return itemView;

    }

    /**
     * 设定数据
     * @param data  售后状态数据
     */

    public void setData(List<AfterSellNoticeBean.ListBean> data) {
        if (data != null && !data.isEmpty()) {
            // Old cards are dropped before adding, so repeated calls replace the row rather than
            // append to it.
            noticeContainer.removeAllViews();
            for (AfterSellNoticeBean.ListBean item : data) {
                noticeContainer.addView(createItemView(item, data.size() > 1));
            }

        } else {
            // A null or empty list only hides the whole banner and leaves any existing cards in
            // place.
            hide();
        }
    }

    //当前view隐藏
    private void hide() {
        setVisibility(GONE);
    }
}
