/*
 * Renders one payment option: icon, title, subtitle, description, check mark and an optional small
 * sub icon. The selected option also gets a scrolling list of pcredit entries with a price and a
 * left description. bindData shows or hides each part from the bound PayTypeItem.
 * updatePcreditPrices refreshes the price and left description, first from the selected entry at
 * bind time and later from entries tapped in pcreditScrollView. The fields are assigned by
 * PayTypeItemView_.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.enumerable.PayTypeItem;
import com.quaronia.main.shop.purchase.views.PayItemScrollView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_pay_type_item)
public class PayTypeItemView extends BaseItemView {
    @ViewById(R.id.iv_icon)
    RemoteDraweeView iconView;

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.iv_sub_icon)
    RemoteDraweeView subIconView;

    @ViewById(R.id.img_check)
    ImageView checkView;

    @ViewById(R.id.tv_subtitle)
    TextView subtitleView;

    @ViewById(R.id.tv_desc)
    TextView descView;

    @ViewById(R.id.ll_pcredit)
    LinearLayout pcreditLayout;

    @ViewById(R.id.view_pcredit)
    PayItemScrollView pcreditScrollView;

    @ViewById(R.id.price)
    TextView priceView;

    @ViewById(R.id.left_desc)
    TextView leftDescView;

    public PayTypeItemView(Context context) {
        super(context);
    }

    //更新花呗的标语和价格
    private void updatePcreditPrices(PayTypeItem.Pcredit pcredit) {
        // A null entry leaves both labels as they were. Otherwise each label is shown with its
        // text, or hidden when the text is empty.
        if(pcredit == null) {
            return;
        }
        if(!TextUtils.isEmpty(pcredit.money)) {
            priceView.setVisibility(VISIBLE);
            priceView.setText(pcredit.money);
        } else {
            priceView.setVisibility(GONE);
        }
        if(!TextUtils.isEmpty(pcredit.leftDesc)) {
            leftDescView.setVisibility(VISIBLE);
            leftDescView.setText(pcredit.leftDesc);
        } else {
            leftDescView.setVisibility(GONE);
        }
    }
    @Override
    protected void bindData() {
        // Any exception is printed and stops binding at that step, so views handled after it keep
        // their previous state.
        try {
            PayTypeItem typeItem = (PayTypeItem) data.getItem();
            // A null item leaves the whole row untouched.
            if(typeItem == null) {
                return;
            }
            if(!TextUtils.isEmpty(typeItem.iconUrl)) {
                iconView.setVisibility(VISIBLE);
                iconView.setUri(Uri.parse(typeItem.iconUrl));
            } else {
                iconView.setVisibility(GONE);
            }

            if(!TextUtils.isEmpty(typeItem.title)) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(typeItem.title);
            } else {
                titleView.setVisibility(GONE);
            }

            //副标题
            if(typeItem.subTitle != null) {
                subtitleView.setVisibility(VISIBLE);
                // applyToView writes the subtitle object into the label; visibility is handled
                // here.
                typeItem.subTitle.applyToView(subtitleView);
            } else {
                subtitleView.setVisibility(GONE);
            }

            //描述
            if(typeItem.desc != null) {
                descView.setVisibility(VISIBLE);
                typeItem.desc.applyToView(descView);
            } else {
                descView.setVisibility(GONE);
            }

            // The check mark follows the selected flag through the view's selected state.
            checkView.setSelected(typeItem.selected);

            //花呗
            if(typeItem.selected && typeItem.detail != null && !typeItem.detail.isEmpty()) {
                pcreditScrollView.setData(typeItem.detail);
                pcreditLayout.setVisibility(VISIBLE);
                // Every selected entry calls updatePcreditPrices, so the last one wins. With
                // entries a (selected), b, c (selected) the labels show c. If no entry is
                // selected, the labels keep what they showed before.
                for(int i = 0; i < typeItem.detail.size(); i++) {
                    if(typeItem.detail.get(i) != null && typeItem.detail.get(i).selected) { //选中的花呗
                        updatePcreditPrices(typeItem.detail.get(i));
                    }
                }
                // Set on each bind that shows the section, so a tapped entry updates this row's
                // price and left description.
                pcreditScrollView.setOnItemClickListener(new PayItemScrollView.OnItemClickListener() {
                    @Override
                    public void onItemClick(PayTypeItem.Pcredit pcredit) {
                        updatePcreditPrices(pcredit);
                    }
                });
            } else {
                pcreditLayout.setVisibility(GONE);
            }
            if(typeItem.subIcon != null && !TextUtils.isEmpty(typeItem.subIcon.icon)) {
                // The sub icon is sized to half its given width and height in dp, so 40 by 24
                // gives 20dp by 12dp. It is shown only with a non-empty icon URL.
                subIconView.getLayoutParams().width = ScreenUtils.dp2px(typeItem.subIcon.width/2);
                subIconView.getLayoutParams().height = ScreenUtils.dp2px(typeItem.subIcon.height/2);
                subIconView.setUri(Uri.parse(typeItem.subIcon.icon));
                subIconView.setVisibility(VISIBLE);
            } else {
                subIconView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PayTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayTypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
