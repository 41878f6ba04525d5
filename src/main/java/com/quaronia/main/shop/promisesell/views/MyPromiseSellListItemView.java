/*
 * Renders one entry of a promise-sell list and forwards its clicks. bind stores the bean in item,
 * fills the cover, name, size, price and tip views, and rebuilds the bottom button row from
 * item.buttonInfos. item is the state both click paths read. A click on the whole row opens
 * item.h5Url through Router. A click on a bottom button goes through ButtonInfo.onClick and, when
 * that calls back, reaches the registered OnPromiseSellItemClickListener with item and the tapped
 * ButtonInfo. initListeners runs only after the layout's child views have been assigned to the
 * annotated fields.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.StorageListBean;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * <br>Description: 我的承诺寄售列表Item
 */
@EViewGroup(R.layout.view_my_promise_list_item)
public class MyPromiseSellListItemView extends RelativeLayout implements ViewWrapper.ViewBinder<StorageListBean> {
    public static final String GATHER_CLOSE_KEY = "gather_close";

    @ViewById(R.id.sdv_cover)
    protected SquareDraweeView coverImage;
    @ViewById(R.id.tv_product_name)
    protected TextView productNameView;
    @ViewById(R.id.tv_size)
    protected TextView sizeView;
    @ViewById(R.id.tv_price)
    protected TextView priceView;
    @ViewById(R.id.tv_tip)
    protected TextView tipView;
    @ViewById(R.id.ll_new_dynamic_bottom_btn)
    protected LinearLayout bottomButtonContainer;

    /**
     * Last bound bean, read later by both click paths, so it always reflects the most recent bind
     * call, including a null bean.
     */
    private StorageListBean item;


    /**
     * Optional. When it is null, a button tap still runs ButtonInfo.onClick but nothing is
     * reported afterwards.
     */
    private OnPromiseSellItemClickListener clickListener;

    public MyPromiseSellListItemView(Context context) {
        super(context);
    }

    public MyPromiseSellListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPromiseSellListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void initListeners() {
        setOnClickListener(this::onRootClick);
    }

    /* 刷新底部按钮 */
    private void refreshBottomButtons() {
        // The container is emptied first so that rebinding a reused row never stacks buttons from
        // an earlier bean. With no buttons, the container is simply left empty.
        bottomButtonContainer.removeAllViews();
        if (item == null || item.buttonInfos == null || item.buttonInfos.isEmpty()) {
            return;
        }
        int size = item.buttonInfos.size();
        for (int i = 0; i < size; i++) {
            ButtonInfo info = item.buttonInfos.get(i);
            // Null entries get no view. A null result from generateBottomBtn is skipped the same
            // way.
            if (info == null) {
                continue;
            }
            View view = ButtonInfo.generateBottomBtn(getContext(), info);
            if (view != null) {
                // info is captured per iteration, so each button reports its own ButtonInfo rather
                // than the last one in the list.
                view.setOnClickListener(v -> onBottomButtonClick(info, v));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ScreenUtils.dp2px(28)
                );
                // Every button except the one at the last list index gets a 10dp gap on its right.
                // The check uses the list position, so with three entries, buttons 0 and 1 get the
                // gap and entry 2 gets none, even if entry 2 was skipped.
                if (i < size - 1) {
                    params.rightMargin = ScreenUtils.dp2px(10);
                }
                bottomButtonContainer.addView(view, params);
            }
        }
    }

    @Override
    public void bind(StorageListBean bean) {
        // item is assigned before any null check, so a null bean clears it and later row clicks do
        // nothing. The field reads below then throw into the outer catch, leaving the views as
        // they were.
        item = bean;
        try {
            StorageListBean.GoodsInfoBean goodsInfoBean = bean.goodsInfo;
            if (goodsInfoBean != null) {
                // With an empty cover, the image keeps whatever URI an earlier bind set.
                if (!TextUtils.isEmpty(goodsInfoBean.cover)) {
                    coverImage.setUri(Uri.parse(bean.goodsInfo.cover));
                }
                productNameView.setText(bean.goodsInfo.goodsName);
            }
            sizeView.setText(bean.text);
            priceView.setText(bean.priceText);
            tipView.setText(bean.tips);

            // tipsColor is taken without a leading hash; for example, "FF5500" becomes "#FF5500".
            // A string that Color.parseColor rejects is logged, and the previous text color stays.
            if (!TextUtils.isEmpty(bean.tipsColor)) {
                try {
                    tipView.setTextColor(Color.parseColor("#" + bean.tipsColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            tipView.setVisibility(TextUtils.isEmpty(bean.tips) ? GONE : VISIBLE);

            // The container is shown only when there is at least one ButtonInfo.
            // refreshBottomButtons repeats the emptiness check on item, which is this same bean.
            if (bean.buttonInfos == null || bean.buttonInfos.isEmpty()) {
                bottomButtonContainer.setVisibility(GONE);
            } else {
                bottomButtonContainer.setVisibility(VISIBLE);
                refreshBottomButtons();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRootClick(View v) {
        // Does nothing unless the bound item has a non-empty h5Url.
        if (item != null && !TextUtils.isEmpty(item.h5Url)) {
            Router.handleUrlWithContext(Uri.parse(item.h5Url), getContext());
        }
    }

    private void handleButtonClick(Context context, ButtonInfo buttonInfo) {
        // The listener is reached only if ButtonInfo.onClick invokes this callback. The value the
        // callback receives is not passed on; only the tapped buttonInfo is.
        ButtonInfo.onClick(context, buttonInfo, (info) -> notifyItemClick(buttonInfo, info));
    }

    private void notifyItemClick(ButtonInfo buttonInfo, ButtonInfo buttonInfo2) {
        if (clickListener != null) {
            clickListener.onButtonClick(this.item, buttonInfo);
        }
    }

    private void onBottomButtonClick(ButtonInfo buttonInfo, View view) {
        handleButtonClick(getContext(), buttonInfo);
    }

    public void setOnPromiseSellItemClickListener(OnPromiseSellItemClickListener listener) {
        this.clickListener = listener;
    }


    public interface OnPromiseSellItemClickListener {
        /**
         * 点击事件
         *
         * @param bean       数据
         * @param buttonInfo 按钮数据
         */
        void onButtonClick(StorageListBean bean, ButtonInfo buttonInfo);

    }
}
